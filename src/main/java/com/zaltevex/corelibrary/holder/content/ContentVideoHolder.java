/*
 * Fills a video detail card from a content bean. It parses the news item's attach JSON into a
 * video bean, loads the cover as the player's thumbnail, and points the player at the proxied play
 * address. It then writes the title, the source and release time, the view count and an optional
 * slug into text views. createView supplies the layout and the constructor binds the fields, so
 * bindData depends on both having run first.
 */
package com.zaltevex.corelibrary.holder.content;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.bean.content.ContentDetailBean;
import com.zaltevex.corelibrary.bean.content.attach.AttachVideoBean;
import com.zaltevex.corelibrary.ui.jzvd.CustomJzvd;

import unnamed.ContentHolder;
import unnamed.ResourceUtils;
import unnamed.VideoProxyCache;
import com.bumptech.glide.request.RequestOptions;

public class ContentVideoHolder extends ContentHolder<ContentDetailBean> {

    @BindView(R2.id.view_video_player)
    public CustomJzvd viewVideoPlayer;
    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.tv_source_and_create_time)
    public TextView tvSourceAndCreateTime;
    @BindView(R2.id.tv_viewed)
    public TextView tvViewed;
    @BindView(R2.id.tv_slug)
    public TextView tvSlug;

    public ContentVideoHolder(Context context) {
        super(context);
        ButterKnife.bind(this, view);
    }


    @Override
    public View createView() {
        return View.inflate(getContext(), R.layout.holder_video_info, null);
    }

    public boolean isVideoPlaying() {
        return viewVideoPlayer.isPlaying();
    }

    @Override
    public void bindData(final ContentDetailBean bean) {
        // Gson returns null for a null or empty attach string; in that case the player setup is
        // skipped and only the text fields below are filled.
        AttachVideoBean attachVideoBean = new Gson().fromJson(bean.getNews().getAttach(), AttachVideoBean.class);
        if (attachVideoBean != null) {
            Glide.with(getContext()).load(bean.getNews().getCover().getUrl())
                    .apply(new RequestOptions().centerCrop())
                    .into(viewVideoPlayer.thumbImageView);
            // The player is given the URL returned by VideoProxyCache, not the raw play address
            // from the attach bean.
            String url = VideoProxyCache.getInstance().getProxyUrl(attachVideoBean.getPlay_addr());
            viewVideoPlayer.setUp(url, "", 0);

            // This is set through the Jzvd class rather than through this player instance.
            Jzvd.setVideoImageDisplayType(1);
        }
        tvTitle.setText(bean.getNews().getTitle());
        tvSourceAndCreateTime.setText(ResourceUtils.getString(R.string.source_and_create_time, bean.getNews().getSource_platform(), bean.getNews().getRelease_time()));
        tvViewed.setText(ResourceUtils.getString(R.string.viewed_num, bean.getNews().getPage_view()));

        // A null or empty slug hides the view with GONE so it leaves no gap, and the visibility is
        // set on every bind so a reused card cannot keep an old slug.
        if (bean.getNews().getSlug() != null && bean.getNews().getSlug().length() != 0) {
            tvSlug.setText(bean.getNews().getSlug());
            tvSlug.setVisibility(View.VISIBLE);
        } else {
            tvSlug.setVisibility(View.GONE);
        }
    }
}
