/*
 * Holds the views of one video row, looked up once by id from the item view; the getters return
 * the same public fields, and the holder has no binding logic of its own.
 */
package com.zaltevex.corelibrary.holder.news;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;

/**
 * 视频
 */

public class VideoHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public SimpleDraweeView coverView;
    public TextView timeDifferenceView;
    public TextView hotView;
    public RelativeLayout itemLayout;

    /**
     * Each cast assumes the layout gives that id the matching widget type; an id the layout lacks
     * leaves its field null.
     */
    public VideoHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.video_title);
        coverView = (SimpleDraweeView) itemView.findViewById(R.id.video_img);
        timeDifferenceView = (TextView) itemView.findViewById(R.id.video_time_difference);
        hotView = (TextView) itemView.findViewById(R.id.video_hot);
        itemLayout = (RelativeLayout) itemView.findViewById(R.id.video_item_rl);
    }

    public TextView getTimeDifferenceView() {
        return timeDifferenceView;
    }

    public TextView getHotView() {
        return hotView;
    }

    public SimpleDraweeView getCoverView() {
        return coverView;
    }

    public RelativeLayout getItemLayout() {
        return itemLayout;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
