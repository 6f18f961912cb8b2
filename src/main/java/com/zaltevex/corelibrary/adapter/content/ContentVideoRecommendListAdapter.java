/*
 * Lists recommended items as a cover image and a title, and opens the video detail screen when a
 * row is tapped. onCreateViewHolder inflates one holder type for every position. onBindViewHolder
 * passes the adapter's context and the item to the holder's bind, which fills the views and sets a
 * click listener. That listener logs an event and then starts the detail activity.
 */
package com.zaltevex.corelibrary.adapter.content;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.content.BaseContentDetailLongScrollActivity;
import com.zaltevex.corelibrary.activities.content.ContentVideoDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentNewsBean;

import java.util.List;

import unnamed.EventLogger;

public class ContentVideoRecommendListAdapter extends BaseListAdapter<ContentNewsBean> {

    public ContentVideoRecommendListAdapter(Context context, List<ContentNewsBean> items) {
        super(context, items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContentVideoRecommendHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_video_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ContentVideoRecommendHolder) holder).bind(getContext(), getItems().get(position));
    }

    public static class ContentVideoRecommendHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.ic_content_pic)
        public SimpleDraweeView icContentPic;
        @BindView(R2.id.tv_title)
        public TextView tvTitle;

        public ContentVideoRecommendHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context context, ContentNewsBean item) {
            icContentPic.setImageURI(Uri.parse(item.getCover_image()));
            tvTitle.setText(item.getTitle());
            // The listener captures this bind's item and context, and each rebind of a recycled
            // row replaces it.
            itemView.setOnClickListener(view -> {
                //用户行为统计-  新闻相关资讯点击
                EventLogger.logEvent(context, "textMoreTuijianList", "资讯详情-相关推荐列表");
                // Passes the item's id and context, its channel id converted to a string, and the
                // fixed string "association" to the detail activity.
                BaseContentDetailLongScrollActivity.startDetailActivity(context, ContentVideoDetailActivity.class, item.getId(), "association", item.getContext(), String.valueOf(item.getChannel_id()));
            });
        }
    }
}
