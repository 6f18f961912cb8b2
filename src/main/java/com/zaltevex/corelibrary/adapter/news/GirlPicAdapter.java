/*
 * Shows picture rows, each with an image sized to its stored aspect ratio, two share controls and
 * a zan button with its count. createItemViewHolder builds a GirlPicHolder only for TYPE_ITEM, and
 * bindItemViewHolder binds only those rows, reading data through getItem. Clicks on the image and
 * on an enabled zan button go to the abstract onItemClick and onZanClick, so a subclass decides
 * what they do.
 */
package com.zaltevex.corelibrary.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.news.GirlPicBean;
import com.zaltevex.corelibrary.ui.RatioImageView;

import java.util.List;

import unnamed.PopupUtil;
import unnamed.ResourceUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;

public abstract class GirlPicAdapter extends BaseLoadMoreAdapter<GirlPicBean> {
    public GirlPicAdapter(Context context, List<GirlPicBean> data) {
        super(context, data);
    }

    public class GirlPicHolder extends RecyclerView.ViewHolder {

        public RatioImageView icon;
        public ImageView              share;
        public TextView shareHint;
        public ImageView              zan;
        public TextView zanCount;

        public GirlPicHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.girl_icon);
            share = itemView.findViewById(R.id.girl_share);
            shareHint = itemView.findViewById(R.id.girl_share_hint);
            zan = (ImageView) itemView.findViewById(R.id.girl_zan);
            zanCount = itemView.findViewById(R.id.girl_zan_count);
        }

        public void bind(final int position) {
            // A height of 0 gives no usable ratio, so a fixed 236 by 354 ratio is used instead.
            // Otherwise the item's own width and height set it, e.g. 600 and 900 give 600:900.
            if (Integer.valueOf(getItem(position).getHeight())==0){
                icon.setAspectRatio(236, 354);
            }else {
                icon.setAspectRatio(Integer.valueOf(getItem(position).getWidth()), Integer.valueOf(getItem(position).getHeight()));
            }

            // Wraps the image URL in a GlideUrl that sends the item's referer as a "referer"
            // request header.
            GlideUrl url = new GlideUrl(getItem(position).getImage_url(), new LazyHeaders.Builder().addHeader("referer", getItem(position).getReferer()).build());
            // Loaded with the application context, so the request is not tied to an activity's
            // lifecycle. All data is disk-cached, a white placeholder shows until the image loads,
            // and the image fades in over 300 ms.
            Glide
                    .with(ResourceUtils.getAppContext())
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.color.bg_white)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .fitCenter())
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(icon);

            // The listeners capture the position at bind time, so a later click reports that
            // position and reads getItem with it.
            icon.setOnClickListener(v -> onItemClick(v, position));
            // The share icon and its hint text behave the same: both pass the item's local image
            // URL to PopupUtil.showImage.
            share.setOnClickListener(v -> {
                String url1 = getItem(position).getLocal_image_url();
                PopupUtil.showImage(url1);
            });
            shareHint.setOnClickListener(v -> {
                String url1 = getItem(position).getLocal_image_url();
                PopupUtil.showImage(url1);
            });
            // Compared as a string. Only "1" shows zan_normal_girl and enables a click that calls
            // onZanClick with type 1; any other value shows zan_girl and makes the button
            // unclickable.
            if (getItem(position).getIs_zan().equals("1")) {
                zan.setImageResource(R.drawable.zan_normal_girl);
                zan.setClickable(true);
                zan.setOnClickListener(v -> onZanClick(getItem(position).getGirl_id(), 1, position));
            } else {
                zan.setImageResource(R.drawable.zan_girl);
                zan.setClickable(false);
            }
            zanCount.setText("(" + getItem(position).getZan() + ")");
        }
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only data rows (TYPE_ITEM) are bound here.
        if (getItemViewType(position) == TYPE_ITEM) {
            GirlPicHolder girlPicHolder = (GirlPicHolder) holder;
            girlPicHolder.bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.girl_pic_item, parent, false);
            holder = new GirlPicHolder(itemView);
        }
        return holder;
    }

    public abstract void onItemClick(View view, int position);

    public abstract void onZanClick(String girl_id, int type, int position);

}
