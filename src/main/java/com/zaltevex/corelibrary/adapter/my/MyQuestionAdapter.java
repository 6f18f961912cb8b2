/*
 * Lists the user's questions, one row each showing time and title; tapping a row opens that
 * question's detail. onCreateViewHolder inflates the question row, and onBindViewHolder takes the
 * item at the position and hands it to the holder. The holder's views are filled by ButterKnife in
 * its constructor.
 */
package com.zaltevex.corelibrary.adapter.my;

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
import com.zaltevex.corelibrary.activities.qa.QuestionDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.my.MyQuestionBean;

import java.util.List;

public class MyQuestionAdapter extends BaseListAdapter<MyQuestionBean> {

    public MyQuestionAdapter(Context context, List<MyQuestionBean> mItems) {
        super(context, mItems);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MyQuestionHolder) holder).bindData(getContext(), getItems().get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyQuestionHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_my_question, parent, false));
    }

    public static class MyQuestionHolder extends RecyclerView.ViewHolder {
        /**
         * The annotations use R2 ids, while the binding class looks the same views up by the
         * matching R ids.
         */
        @BindView(R2.id.tv_time)
        public TextView tvTime;
        @BindView(R2.id.tv_title)
        public TextView tvTitle;

        public MyQuestionHolder(View itemView) {
            super(itemView);
            // This must run before bindData, which dereferences both bound fields.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Context context, MyQuestionBean bean) {
            tvTime.setText(bean.getTime());
            tvTitle.setText(bean.getTitle());
            // The listener is replaced on every bind, so a recycled row opens the question it now
            // shows.
            itemView.setOnClickListener(view -> QuestionDetailActivity.start(context, bean.getId()));
        }
    }
}
