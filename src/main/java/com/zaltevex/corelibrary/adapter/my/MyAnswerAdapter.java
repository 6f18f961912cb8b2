/*
 * Shows the user's answers as RecyclerView rows. onCreateViewHolder inflates item_my_answer and
 * wraps it in a MyAnswerHolder, whose views are found through ButterKnife in its constructor.
 * onBindViewHolder hands the item at the position to the holder's bind, which fills the texts,
 * picks a cover image and sets the tap action that opens the answer's detail screen.
 */
package com.zaltevex.corelibrary.adapter.my;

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
import com.zaltevex.corelibrary.activities.qa.AnswerDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.user.UserInfoAnswerBean;

import java.util.List;

public class MyAnswerAdapter extends BaseListAdapter<UserInfoAnswerBean> {

    public MyAnswerAdapter(Context context, List<UserInfoAnswerBean> items) {
        super(context, items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_my_answer, parent, false);
        MyAnswerHolder holder = new MyAnswerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MyAnswerHolder) holder).bind(getContext(), getItems().get(position));
    }


    public static class MyAnswerHolder extends RecyclerView.ViewHolder {
        /**
         * The annotations use R2 ids because a library module's R ids are not compile-time
         * constants; the binding class looks the same views up with the matching R ids.
         */
        @BindView(R2.id.tv_create_time)
        public TextView tvCreateTime;
        @BindView(R2.id.tv_action_type)
        public TextView tvActionType;
        @BindView(R2.id.tv_question_title)
        public TextView tvQuestionTitle;
        @BindView(R2.id.iv_cover_image)
        public SimpleDraweeView ivCoverImage;
        @BindView(R2.id.tv_target_content)
        public TextView tvTargetContent;


        public MyAnswerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context context, UserInfoAnswerBean bean) {
            tvCreateTime.setText(bean.getCreate_time());
            tvActionType.setText(R.string.answered_question);
            tvQuestionTitle.setText(bean.getQuestion_title());
            // The cover is the first image's URL, else the first video's poster, else it is
            // hidden. For example, an answer with no images and two videos shows the poster of
            // videos.get(0).
            if (bean.getImages_url() != null && bean.getImages_url().size() > 0){
                ivCoverImage.setVisibility(View.VISIBLE);
                ivCoverImage.setImageURI(Uri.parse(bean.getImages_url().get(0).getUrl()));
            }else if (bean.getVideos_url() != null && bean.getVideos_url().size() > 0){
                ivCoverImage.setVisibility(View.VISIBLE);
                ivCoverImage.setImageURI(Uri.parse(bean.getVideos_url().get(0).getPoster()));
            }else{
                // Hiding is needed because holders are recycled; without it, a row with no media
                // would keep the previous row's cover visible.
                ivCoverImage.setVisibility(View.GONE);
            }
            tvTargetContent.setText(bean.getContent_section());
            // The listener is replaced on every bind, so it always captures the bean now shown in
            // this row and opens that answer's id.
            itemView.setOnClickListener(view -> {
                AnswerDetailActivity.start(context, bean.getId(), true);
            });
        }
    }
}
