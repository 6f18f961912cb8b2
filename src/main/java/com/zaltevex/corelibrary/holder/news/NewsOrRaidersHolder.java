/*
 * Fills one news or guide row and opens the matching detail page on tap. Items with a priority
 * above 1 get an icon drawn in front of the title. Items of type 2 show a play icon. A tap logs an
 * event, starts RaiderDetailActivity for type 1 or VideoDetailActivity for type 2, and then
 * notifies the caller's callback whatever the type.
 */
package com.zaltevex.corelibrary.holder.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.news.RaiderDetailActivity;
import com.zaltevex.corelibrary.activities.news.VideoDetailActivity;
import com.zaltevex.corelibrary.bean.news.NewsBean;

import unnamed.EventLogger;
import unnamed.IconImageSpan;

/**
 * 资讯或攻略
 */

public class NewsOrRaidersHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public SimpleDraweeView coverView;
    public TextView timeDifferenceView;
    public TextView hotView;
    public ImageView playIcon;
    public RelativeLayout itemLayout;

    public NewsOrRaidersHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.news_title);
        coverView = (SimpleDraweeView) itemView.findViewById(R.id.news_img);
        timeDifferenceView = (TextView) itemView.findViewById(R.id.news_time_difference);
        hotView = (TextView) itemView.findViewById(R.id.news_hot);
        playIcon = (ImageView) itemView.findViewById(R.id.news_video_play_icon);
        itemLayout = (RelativeLayout) itemView.findViewById(R.id.news_item_rl);
    }

    /**
     * callback is captured by the click listener and called on every tap, so passing null makes
     * the tap throw.
     */
    public void bind(final Context context, final NewsBean newsBean, OnItemClickCallback callback) {


        if (newsBean.getPriority() > 1){
            IconImageSpan imageSpan = new IconImageSpan(context, R.drawable.top);
            // The placeholder "[icon]" is six characters, which the span over 0 to 6 replaces with
            // the drawable; the space keeps the title apart, and a change to the placeholder
            // length needs a matching span end.
            SpannableString ss = new SpannableString("[icon] " + newsBean.getTitle());
            ss.setSpan(imageSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(ss);
        }else {
            titleView.setText(newsBean.getTitle());
        }

        coverView.setImageURI(Uri.parse(newsBean.getCover_image()));
        timeDifferenceView.setText(newsBean.getTime_difference());
        hotView.setText(newsBean.getPage_view());
        // Both branches set visibility because a recycled holder may still show the play icon from
        // a video row.
        if (newsBean.getNews_type() == 2){
            playIcon.setVisibility(View.VISIBLE);
        }else {
            playIcon.setVisibility(View.GONE);
        }
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventLogger.logEvent(context,"clicknews","点击任意资讯");
                // Types other than 1 and 2 open no page, but still log the event and reach the
                // callback.
                if (newsBean.getNews_type() == 1){
                    Intent intent = new Intent(context,RaiderDetailActivity.class);
                    intent.putExtra("newsId",newsBean.getNews_id());
                    context.startActivity(intent);
                }else if (newsBean.getNews_type() == 2){
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("newsId",newsBean.getNews_id());
                    context.startActivity(intent);
                }
                // Runs after startActivity, so the caller is told about the tap after the detail
                // page has been requested.
                callback.onClicked();
            }
        });
    }

    /**
     * 条目点击回调
     */
    public interface OnItemClickCallback{
        /**
         * Called once per tap on the row, after any detail page has been started.
         */
        void onClicked();
    }

}
