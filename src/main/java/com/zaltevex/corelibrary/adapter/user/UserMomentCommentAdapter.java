/*
 * Lists comments a user wrote on moments, each row showing the commenter's avatar, name, time and
 * text next to a preview of the moment that was commented on. Views are injected by ButterKnife
 * into UserMomentCommentHolder; tapping the preview logs an event and opens MomentDetailActivity
 * for that moment.
 */
package com.zaltevex.corelibrary.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.moment.MomentDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.user.UserMomentCommentBean;

import java.util.List;

import unnamed.EventLogger;

public class UserMomentCommentAdapter extends BaseListAdapter<UserMomentCommentBean> {

    public UserMomentCommentAdapter(Context context, List<UserMomentCommentBean> data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((UserMomentCommentHolder) viewHolder).bind(getContext(),getItems().get(i));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every view type gets the same holder, which the cast in onBindViewHolder relies on.
        return new UserMomentCommentHolder(LayoutInflater.from(
                getContext()).inflate(R.layout.user_moment_comment_item, viewGroup, false));
    }

    public static class UserMomentCommentHolder extends RecyclerView.ViewHolder {

        /**
         * R2 ids are used in these annotations because R fields in a library module are not
         * compile-time constants.
         */
        @BindView(R2.id.user_icon)
        public SimpleDraweeView userIcon;
        @BindView(R2.id.user_name)
        public TextView userName;
        @BindView(R2.id.create_time)
        public TextView createTime;
        @BindView(R2.id.comment_content)
        public TextView commentContent;
        @BindView(R2.id.moment_rl)
        public RelativeLayout momentRl;
        @BindView(R2.id.moment_pic)
        public SimpleDraweeView momentPic;
        @BindView(R2.id.moment_user_name)
        public TextView momentUserName;
        @BindView(R2.id.moment_content)
        public TextView momentContent;

        public UserMomentCommentHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bind(final Context context, final UserMomentCommentBean item) {
            // The avatar carries the commenter's uid as its tag; it is stored on the view, not
            // shown.
            userIcon.setTag(item.getUid());
            // Uri.parse throws on null, so head_image must be present; the same holds for the
            // moment's cover image below.
            userIcon.setImageURI(Uri.parse(item.getHead_image()));
            userName.setText(item.getNickname());
            createTime.setText(item.getCreate_time());
            commentContent.setText(item.getContent());
            // The nested moment must be non-null, since three of these lines dereference it.
            momentPic.setImageURI(Uri.parse(item.getMoment().getCover_image()));
            momentUserName.setText(item.getMoment().getNickname());
            momentContent.setText(item.getMoment().getContent());
            // Only the moment preview is clickable, and the listener is replaced on each bind so a
            // recycled row opens its current item.
            momentRl.setOnClickListener(v -> {
                // The event is logged with a fixed name and label before navigation.
                EventLogger.logEvent(context, "pingluntiezi", "他人主页-评论的贴子");
                Intent intent =new Intent(context, MomentDetailActivity.class);
                // The target moment id, not the comment's own id, is sent under the momentId key.
                intent.putExtra("momentId", item.getTarget_moment_id());
                context.startActivity(intent);
            });
        }
    }
}
