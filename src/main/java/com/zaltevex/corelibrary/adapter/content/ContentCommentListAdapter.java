/*
 * Shows an article's comments, one row per ContentCommentBean, with the author's details, the like
 * state, the reply context and a preview of the first sub-comment. Each row holder fills its views
 * in bind and sets up three taps. The like area sends a like or unlike request, the preview opens
 * the full thread screen, and the row itself goes to the adapter's item click listener. A like
 * response is written back into the comment bean, refreshes the row's like views and is passed on
 * to the adapter's support listener.
 */
package com.zaltevex.corelibrary.adapter.content;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.content.ContentSubCommentListActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.base.BaseCommentListAdapter;
import com.zaltevex.corelibrary.bean.CommentSupportBean;
import com.zaltevex.corelibrary.bean.content.ContentCommentBean;
import com.zaltevex.corelibrary.bean.content.ContentDetailBean;
import com.zaltevex.corelibrary.bean.content.SubCommentDataBean;
import com.zaltevex.corelibrary.holder.content.ContentSubCommentHolder;
import com.zaltevex.corelibrary.ui.UserIconView;

import java.util.List;

import unnamed.ApiRequest;
import unnamed.BaseParamsRequest;
import unnamed.ContentHolder;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.ResourceUtils;
import unnamed.UserSession;

public class ContentCommentListAdapter extends BaseCommentListAdapter<ContentCommentBean> {
    /**
     * Handed to every row so that a tap on the sub-comment preview can open the thread together
     * with its article.
     */
    public ContentDetailBean contentDetail;

    public ContentCommentListAdapter(Context context, List<ContentCommentBean> items, ContentDetailBean contentDetail) {
        super(context, items);
        this.contentDetail = contentDetail;
    }

    /**
     * All rows use one holder type, so the cast always holds; the adapter's listeners are read at
     * bind time and passed to the row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ContentCommentHolder) holder).bind(getContext(), position, contentDetail, getItems().get(position), getOnItemClickListener(), getOnSupportListener());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_comment, parent, false);
        return new ContentCommentHolder(v);
    }

    public static class ContentCommentHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.ic_user_icon)
        public UserIconView icUserIcon;
        @BindView(R2.id.tv_user_name)
        public TextView tvUserName;
        @BindView(R2.id.tv_user_level)
        public TextView tvUserLevel;
        @BindView(R2.id.tv_create_time)
        public TextView tvCreateTime;
        @BindView(R2.id.tv_zan_count)
        public TextView tvZanCount;
        @BindView(R2.id.iv_zan)
        public ImageView ivZan;
        @BindView(R2.id.ll_zan)
        public LinearLayout llZan;
        @BindView(R2.id.tv_comment_content)
        public TextView tvCommentContent;
        @BindView(R2.id.fl_sub_comment)
        public FrameLayout flSubComment;

        public ContentCommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets every view on each call because the holder is recycled, and replaces the like
         * listener and click lambdas left by the previous comment.
         */
        public void bind(Context context, final int position, ContentDetailBean contentDetail, ContentCommentBean comment, final BaseListAdapter.OnItemClickListener onItemClickListener, BaseCommentListAdapter.SupportListener supportListener) {
            icUserIcon.setUserId(comment.getUser_info().getUid());
            icUserIcon.setImageURI(Uri.parse(comment.getUser_info().getImage_url()));
            tvUserName.setText(comment.getUser_info().getNickname());
            tvUserLevel.setText(ResourceUtils.getString(R.string.lv, comment.getLevel().getLv()));
            tvCreateTime.setText(comment.getCreate_time());
            tvZanCount.setText(comment.getSupport_count());
            // The yellow icon marks a comment the user has already liked; the same choice is made
            // again after a like response.
            ivZan.setImageResource(comment.isIs_support() ? R.drawable.ic_zan_yellow : R.drawable.ic_zan_normal);
            llZan.setOnClickListener(new SupportClickListener(context, comment, supportListener));
            // A prefix is added only when the comment answers someone other than the thread root:
            // with root_id R and a parent with id P, P ≠ R gives "回复<nickname>:<content>", while a
            // direct reply to R shows only the content.
            if (comment.getParent() != null && !comment.getParent().getId().equals(comment.getRoot_id())) {
                StringBuilder replyName = new StringBuilder();
                replyName.append("回复").append(comment.getParent().getUser_info().getNickname()).append(":").append(comment.getContent());
                tvCommentContent.setText(replyName);
            } else {
                tvCommentContent.setText(comment.getContent());
            }
            // Only the first child is previewed, along with the total reply count, and a new
            // preview holder is built on each bind.
            if (comment.getChildren().size() > 0) {
                flSubComment.setVisibility(View.VISIBLE);
                ContentHolder<SubCommentDataBean> contentSubCommentHolder = new ContentSubCommentHolder(context);
                contentSubCommentHolder.setData(new SubCommentDataBean(comment.getChildren().get(0), comment.getReply_count()));
                // Clearing first stops a recycled row from stacking the previews of earlier
                // comments.
                flSubComment.removeAllViews();
                flSubComment.addView(contentSubCommentHolder.getView());
                flSubComment.setOnClickListener(v -> ContentSubCommentListActivity.start(context, contentDetail, comment));
            } else {
                flSubComment.setVisibility(View.GONE);
            }

            // The position captured here is the one from bind time.
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, position);
                }
            });
        }

        /**
         * It is an inner class of the row holder, so the response handler can reach this row's
         * like views through ContentCommentHolder.this.
         */
        private class SupportClickListener implements View.OnClickListener {

            private final Context context;
            private final ContentCommentBean comment;
            private final SupportListener supportListener;

            public SupportClickListener(Context context, ContentCommentBean comment, SupportListener supportListener) {
                this.context = context;
                this.comment = comment;
                this.supportListener = supportListener;
            }

            @Override
            public void onClick(View v) {
                // A logged-out user is sent to the login screen and no request is made.
                if (UserSession.isLoggedIn(context)) {
                    RequestManager.getInstance().execute(new ApiRequest<>(new SupportParamsRequest(), new SupportResultCallback()));//点赞或取消赞
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }

            }

            /**
             * 点赞或取消赞的接口请求参数
             */
            private class SupportParamsRequest extends BaseParamsRequest {
                @Override
                public String getInterfaceKey() {
                    // The key depends on the comment's current state, so each tap toggles it: a
                    // liked comment sends the first key and an unliked one the second.
                    return comment.isIs_support() ?
                            "djIvbmV3cy9jb21tZW50L3Vuc3VwcG9ydA==" : "djIvbmV3cy9jb21tZW50L3N1cHBvcnQ=";
                }

                @Override
                public RequestParams getParams() {
                    // Starts from the base request's parameters and adds only the comment id.
                    RequestParams requestParams = super.getParams();
                    requestParams.put("comment_id", comment.getId());
                    return requestParams;
                }

            }

            /**
             * 点赞或取消赞的接口请求结果处理
             * 赋值后通知view更新
             */
            private class SupportResultCallback extends RequestResultCallback<CommentSupportBean> {
                @Override
                public void onData(CommentSupportBean data) {
                    // The server's values replace the local ones before the views are updated, so
                    // the count and the icon both show the state the server returned.
                    comment.setIs_support(data.isIs_support());
                    comment.setSupport_count(data.getSupport_count());
                    ContentCommentHolder.this.tvZanCount.setText(comment.getSupport_count());
                    ContentCommentHolder.this.ivZan.setImageResource(comment.isIs_support() ? R.drawable.ic_zan_yellow : R.drawable.ic_zan_normal);
                    // The support listener may be null, and then only this row is updated.
                    if (supportListener != null) {
                        supportListener.onSupport(comment.getId(), data);
                    }
                }
            }
        }
    }
}
