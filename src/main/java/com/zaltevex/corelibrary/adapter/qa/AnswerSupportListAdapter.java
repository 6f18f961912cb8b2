/*
 * Shows a row of avatars for the users listed as supporters of an answer, one
 * item_answer_support_icon view per SupportListBean. onCreateViewHolder inflates the row and the
 * holder binds its avatar view. onBindViewHolder passes the item at that position to the holder,
 * which sets the avatar's user id and image. No click handling is set in this adapter.
 */
package com.zaltevex.corelibrary.adapter.qa;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.qa.AnswerBean;
import com.zaltevex.corelibrary.ui.UserIconView;

import java.util.List;

public class AnswerSupportListAdapter extends BaseListAdapter<AnswerBean.SupportListBean> {
    public AnswerSupportListAdapter(Context context, List<AnswerBean.SupportListBean> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this holder type.
        AnswerSupportIconViewHolder answerSupportIconViewHolder = (AnswerSupportIconViewHolder) holder;
        answerSupportIconViewHolder.bind(getItems().get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnswerSupportIconViewHolder(LayoutInflater.from(getContext())
                    .inflate(R.layout.item_answer_support_icon, parent, false));

    }

    public static class  AnswerSupportIconViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.ic_user_icon)
        public UserIconView icUserIcon;



        public AnswerSupportIconViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bind(AnswerBean.SupportListBean item){
            icUserIcon.setUserId(item.getUid());
            // The user id and image URL are read directly from the support entry, not from a
            // nested user object as in AnswerListAdapter.
            icUserIcon.setImageURI(Uri.parse(item.getImage_url()));
        }
    }


}
