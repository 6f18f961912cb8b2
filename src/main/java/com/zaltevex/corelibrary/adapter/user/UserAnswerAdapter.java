/*
 * Shows a user's answers as a list of rows giving creation time, question title and a text
 * excerpt. Each row is a UserAnswerHolder whose views are injected by ButterKnife, and tapping a
 * row opens AnswerDetailActivity for that answer.
 */
package com.zaltevex.corelibrary.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.qa.AnswerDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.user.UserInfoAnswerBean;

import java.util.List;

import unnamed.ResourceUtils;
import unnamed.StringFormatter;

public class UserAnswerAdapter extends BaseListAdapter<UserInfoAnswerBean> {

    public UserAnswerAdapter(Context context, List<UserInfoAnswerBean> items) {
        super(context, items);

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((UserAnswerHolder) viewHolder).bind(getContext(), getItems().get(i));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

        // Inflated with the parent's context and without attaching, since RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_answer, parent, false);
        return new UserAnswerHolder(view);
    }

    public static class UserAnswerHolder extends RecyclerView.ViewHolder {

        /**
         * R2 ids are used in annotations because R ids in a library module are not compile-time
         * constants.
         */
        @BindView(R2.id.tv_create_time)
        public TextView tvCreateTime;
        @BindView(R2.id.tv_title)
        public TextView tvTitle;
        @BindView(R2.id.tv_content)
        public TextView tvContent;

        public UserAnswerHolder(@NonNull View itemView) {
            super(itemView);
            // Injects the annotated fields; they stay null until this runs.
            ButterKnife.bind(this, itemView);
        }


        public void bind(final Context context, final UserInfoAnswerBean item) {
            // The create time is inserted into the answer_time string resource rather than shown
            // raw.
            tvCreateTime.setText(ResourceUtils.formatString(R.string.answer_time, item.getCreate_time()));
            tvTitle.setText(item.getQuestion_title());
            // When the excerpt is blank or null the row shows the answer_pic_or_video string
            // instead, so an answer without text still shows a placeholder.
            tvContent.setText(StringFormatter.isBlankOrNull(item.getContent_section()) ?
                    ResourceUtils.getString(R.string.answer_pic_or_video)
                    : item.getContent_section());
            // The listener is replaced on every bind, so a recycled row always opens the answer it
            // currently shows; the second argument is always true here.
            itemView.setOnClickListener(v -> AnswerDetailActivity
                    .start(context, item.getId(), true));
        }


    }


}
