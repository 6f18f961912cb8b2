/*
 * Lists questions in a RecyclerView using two row types: answered questions get a layout that
 * shows the answer, and unanswered ones get a title-only layout. getItemViewType chooses the type
 * by whether the item's answer is null. onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder casts back and calls bindData with the context, the item and this
 * adapter. The answered holder extends the unanswered one, so it fills the shared question views
 * through super.bindData before it fills the answer views.
 */
package com.zaltevex.corelibrary.adapter.qa;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.qa.AnswerDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.qa.QAMediaBean;
import com.zaltevex.corelibrary.bean.qa.QuestionListBean;
import com.zaltevex.corelibrary.holder.qa.BaseQAndAListNoAHolder;
import com.zaltevex.corelibrary.holder.qa.QAMediaHolder;
import com.zaltevex.corelibrary.ui.UserIconView;

import java.util.List;

import unnamed.ContentHolder;
import unnamed.EventLogger;
import unnamed.ResourceUtils;

public class BaseQAndAListAdapter extends BaseListAdapter<QuestionListBean> {

    // A表示Answer:answer为null时使用无回答的布局,否则使用带回答的布局。
    public final int viewTypeAnswer = 1;
    public final int viewTypeNoAnswer = 2;

    /**
     * Recomputed from the current item on every call, so an item whose answer changes from null to
     * non-null gets the other row type when it is next bound.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItems().get(position).getAnswer() == null) {
            return viewTypeNoAnswer;
        } else {
            return viewTypeAnswer;
        }
    }

    public BaseQAndAListAdapter(Context context, List<QuestionListBean> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Asks getItemViewType again for this position. The casts below rely on it matching the
        // type onCreateViewHolder used.
        int itemViewType = getItemViewType(position);

        if (itemViewType == viewTypeAnswer) {
            BaseQAanAListHolder baseQAanAListHolder = (BaseQAanAListHolder) holder;
            baseQAanAListHolder.bindData(getContext(),getItems().get(position),this);
        } else if (itemViewType == viewTypeNoAnswer) {
            BaseQAndAListNoAHolder baseQAndAListNoAHolder = (BaseQAndAListNoAHolder) holder;
            baseQAndAListNoAHolder.bindData(getContext(),getItems().get(position),this);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than viewTypeAnswer falls through to the no-answer layout.
        if (viewType == viewTypeAnswer) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.answer_question_description_list_item, parent, false);

            return new BaseQAanAListHolder(view);
        } else {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.question_no_answer_title, parent, false);

            return new BaseQAndAListNoAHolder(view);
        }

    }

    /**
     * 有回答的问题(有answer数据)
     */
    public static class BaseQAanAListHolder extends BaseQAndAListNoAHolder {
        @BindView(R2.id.ic_user_icon)
        public UserIconView icUserIcon;
        @BindView(R2.id.tv_user_name)
        public TextView tvUserName;

        @BindView(R2.id.fl_qa_media)
        public FrameLayout flQaMedia;

        @BindView(R2.id.tv_answer_question_description)
        public TextView tvAnswerQuestionDescription;
        @BindView(R2.id.tv_answer_question_like)
        public TextView tvAnswerQuestionLike;
        @BindView(R2.id.answer_question_support)
        public TextView answerQuestionSupport;
        @BindView(R2.id.answer_question_comment)
        public TextView answerQuestionComment;

        public BaseQAanAListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void bindData(Context context,QuestionListBean bean, BaseListAdapter adapter) {
            super.bindData(context, bean, adapter);
            icUserIcon.setUserId(bean.getAnswer().getUid());
            icUserIcon.setImageURI(Uri.parse(bean.getAnswer().getUser_message().getImage_url()));
            tvUserName.setText(bean.getAnswer().getUser_message().getNickname());


            // && binds tighter than ||, so the media area is shown when the answer has at least
            // one image or at least one video.
            if (bean.getAnswer().getImages_url() != null && bean.getAnswer().getImages_url().size() > 0 ||
                    bean.getAnswer().getVideos_url() != null && bean.getAnswer().getVideos_url().size() > 0 ) {
                flQaMedia.setVisibility(View.VISIBLE);
                // A new QAMediaHolder is created on every bind and given both lists. Which media
                // it shows is decided inside that holder.
                ContentHolder<QAMediaBean> contentHolder = new QAMediaHolder(context);

                contentHolder.setData(new QAMediaBean(bean.getAnswer().getImages_url(), bean.getAnswer().getVideos_url()));

                // Removes the previous bind's media view, since the container is reused when the
                // row is recycled.
                flQaMedia.removeAllViews();
                flQaMedia.addView(contentHolder.getContentView());

            } else {
                flQaMedia.setVisibility(View.GONE);
            }


            tvAnswerQuestionDescription.setText(bean.getAnswer().getContent_section());
            tvAnswerQuestionLike.setText(ResourceUtils.getString(R.string.answer_like_num,
                    bean.getAnswer().getLike_cnt()));
            answerQuestionSupport.setText(ResourceUtils.getString(R.string.answer_support_num,
                    bean.getAnswer().getSupport_cnt()));
            answerQuestionComment.setText(ResourceUtils.getString(R.string.answer_comment_num,
                    bean.getAnswer().getComment_cnt()));

            // Replaces any existing click listener on the row. A tap logs an event and opens the
            // answer detail for this question's id, with false as the last argument.
            itemView.setOnClickListener(v -> {
                EventLogger.logEvent(context, "question_list_item",
                        "问题列表页-卡片");
                AnswerDetailActivity.start(context,bean.getId(), false);
            });
        }

        @Override
        public int getReservedWidth() {
            return ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.coin_tag_width);
        }
    }


}
