/*
 * Shows a mixed list of video items and native express ads, choosing the row type at each position
 * from the item's runtime class. getItemViewType marks TTNativeExpressAd items as ads and every
 * other item as video. onCreateViewHolder inflates the matching holder, and onBindViewHolder binds
 * only when the item's class matches the holder's type. add and remove let ad objects be spliced
 * into the same untyped item list. The video holder parses each item's attach JSON, sets up the
 * player through a proxied URL and restarts the player on completion.
 */
package com.zaltevex.corelibrary.adapter.content;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.bean.content.attach.AttachVideoBean;
import com.zaltevex.corelibrary.ui.jzvd.CustomJzvd;
import com.zaltevex.corelibrary.ui.jzvd.JZMediaExo;

import java.util.List;

import unnamed.AdapterDataOperator;
import unnamed.ImageTransformation;
import unnamed.ResourceUtils;
import unnamed.VideoProxyCache;

public class ContentSmallVideoDetailAdapter extends BaseListAdapter implements AdapterDataOperator {
    /**
     * 小视频流
     */
    public static final int TYPE_VIDEO = 33;

    /**
     * 小视频广告
     */
    public static final int TYPE_AD = 34;

    public ContentSmallVideoDetailAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public void add(int position, Object ad) {
        // Inserts only at an existing index from 0 to size minus 1, so inserting at size is
        // rejected, and a null ad is dropped. No change notification is sent here.
        if (position >= 0 && position < getItems().size() && ad != null) {
            getItems().add(position, ad);
        }
    }

    @Override
    public void remove(int position, Object ad) {
        // Removes by index only; the ad argument is not used. After notifyItemRemoved,
        // notifyItemRangeChanged covers positions from 0 with a count of the new size minus 1;
        // e.g. with 5 items left it covers positions 0 to 3.
        getItems().remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(0, getItems().size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not an ad, including one that is not a DataBean, is given the video
        // type.
        if (getItems().get(position) instanceof TTNativeExpressAd) {
            return TYPE_AD;
        }
        return TYPE_VIDEO;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_VIDEO) {
            // A video-typed position whose item is not a DataBean is not bound.
            if (getItems().get(position) instanceof ContentAllTypeListBean.DataBean) {
                ContentAllTypeListBean.DataBean data = (ContentAllTypeListBean.DataBean) getItems().get(position);
                ((SmallVideoDetailHolder) holder).bind(getContext(), data);
            }
        } else if (holder.getItemViewType() == TYPE_AD) {
            if (getItems().get(position) instanceof TTNativeExpressAd) {
                ((DrawFeedAdHolder) holder).bind((TTNativeExpressAd) getItems().get(position));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every viewType other than TYPE_AD gets the video layout.
        if (viewType == TYPE_AD) {
            return new DrawFeedAdHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_draw_feed_ad, parent, false));
        }
        return new SmallVideoDetailHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_small_video_detail, parent, false));
    }

    /**
     * Fixed values reported through AdapterDataOperator: span size 8 here and load count 9 below.
     */
    @Override
    public int getAdSpanSize() {
        return 8;
    }

    @Override
    public int getAdLoadCount() {
        return 9;
    }

    public static class DrawFeedAdHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.fl_video_ad)
        public LinearLayout flVideoAd;

        public DrawFeedAdHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(TTNativeExpressAd nativeExpressAd) {
            // Clears the ad view that a previous bind put into this recycled holder before adding
            // the new one.
            flVideoAd.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.BOTTOM;
            // The ad view fills the container and is placed at its bottom.
            nativeExpressAd.getExpressAdView().setLayoutParams(params);
            flVideoAd.addView(nativeExpressAd.getExpressAdView());
        }
    }

    public static class SmallVideoDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.view_video_player)
        public CustomJzvd viewVideoPlayer;
        @BindView(R2.id.tv_slug)
        public TextView tvSlug;

        public SmallVideoDetailHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context context, ContentAllTypeListBean.DataBean data) {
            tvSlug.setText(data.getTitle());
            // Hidden first so that a recycled row without a parsed video shows no stale player; it
            // becomes visible only after the attach JSON parses to a non-null bean.
            viewVideoPlayer.setVisibility(View.GONE);
            // Only items of type 4 are parsed as video attachments; any other type shows just the
            // title.
            if (data.getType() == 4) {
                final AttachVideoBean attachVideoBean = new Gson().fromJson(data.getAttach(), AttachVideoBean.class);
                if (attachVideoBean != null) {
                    viewVideoPlayer.setVisibility(View.VISIBLE);
                    // Compares poster height with width as floats; e.g. width 720 and height 1280
                    // counts as portrait, and equal sides count as landscape.
                    boolean isPortrait = Float.valueOf(attachVideoBean.getPoster().getHeight()) > Float.valueOf(attachVideoBean.getPoster().getWidth());
                    // The player is given the URL that the proxy cache maps the play address to,
                    // not the play address itself.
                    String proxyUrl = VideoProxyCache.getInstance().getProxyUrl(attachVideoBean.getPlay_addr());
                    viewVideoPlayer.setUp(proxyUrl, "", 0, JZMediaExo.class);
                    if (isPortrait) {
                        // Portrait posters are stretched to fill the thumbnail, while others fit
                        // inside it and keep their ratio.
                        viewVideoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    } else {
                        viewVideoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                    Glide
                            .with(context)
                            .load(attachVideoBean.getPoster().getUrl())
                            .apply(new ImageTransformation())
                            .into(viewVideoPlayer.thumbImageView);
                    viewVideoPlayer.fullscreenButton.setVisibility(View.GONE);
                    viewVideoPlayer.totalTimeTextView.setPadding(0, 0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x10), 0);
                    // The listener captures isPortrait, so the display type is set again each time
                    // this item starts playing; it is a static Jzvd setting shared by all players.
                    viewVideoPlayer.setVideoStateListener(new CustomJzvd.PlaybackStateListener() {

                        @Override
                        public void onPlaying() {
                            // 竖屏视频铺满，横屏视频自适应
                            if (isPortrait) {
                                Jzvd.setVideoImageDisplayType(1);
                            } else {
                                Jzvd.setVideoImageDisplayType(0);
                            }
                        }

                        @Override
                        public void onAutoComplete() {
                            // On completion the start button's click handler is triggered again.
                            viewVideoPlayer.startButton.performClick();
                        }
                    });

                }
            }
        }
    }
}
