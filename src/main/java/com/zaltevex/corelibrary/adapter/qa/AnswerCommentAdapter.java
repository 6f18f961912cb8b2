/*
 * Shows answer comments in a RecyclerView, one row per AnswerCommentBean from the base adapter's
 * item list. onCreateViewHolder inflates item_answer_comment into an AnswerCommentHolder, whose
 * views are filled by ButterKnife. onBindViewHolder hands the holder's bind the item at that
 * position together with the context and the base class's click and support listeners. bind fills
 * in the author, level, time and like state, and wires the like button to a support request or to
 * the login screen. It prefixes nested replies with the replied-to nickname and previews the first
 * child comment.
 */
package com.zaltevex.corelibrary.adapter.qa;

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
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.qa.AnswerSubCommentListActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.base.BaseCommentListAdapter;
import com.zaltevex.corelibrary.bean.qa.AnswerCommentBean;
import com.zaltevex.corelibrary.bean.qa.AnswerSubCommentBean;
import com.zaltevex.corelibrary.holder.qa.AnswerSubCommentHolder;
import com.zaltevex.corelibrary.ui.UserIconView;

import java.util.List;

import unnamed.RequestTask;
import unnamed.StringFormatter;
import unnamed.SupportCallback;
import unnamed.SupportRequest;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.ContentHolder;
import unnamed.UserSession;

public class AnswerCommentAdapter extends BaseCommentListAdapter<AnswerCommentBean> {

    public AnswerCommentAdapter(Context context, List<AnswerCommentBean> items) {
        super(context, items);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates AnswerCommentHolder. The
     * position indexes directly into getItems().
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((AnswerCommentHolder) holder).bind(getContext(), position, getItems().get(position),
                getOnItemClickListener(), getOnSupportListener());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the layout's own layout params apply.
        return new AnswerCommentHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.item_answer_comment, parent, false));
    }

    /**
     * The fields are public so the binding class in this package can assign and clear them.
     */
    public static class AnswerCommentHolder extends RecyclerView.ViewHolder {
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

        public AnswerCommentHolder(View itemView) {
            super(itemView);
            // The annotated fields stay null until this runs.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every rebind of a recycled row, so every listener and the sub-comment container
         * are reset here rather than in the constructor. The lambdas capture this call's bean and
         * position.
         */
        public void bind(Context context, int position, AnswerCommentBean bean, BaseListAdapter.OnItemClickListener itemClickListener, BaseCommentListAdapter.SupportListener supportListener) {
            icUserIcon.setUserId(bean.getUser_info().getUid());
            icUserIcon.setImageURI(Uri.parse(bean.getUser_info().getImage_url_circle()));
            tvUserName.setText(bean.getUser_info().getNickname());
            tvUserLevel.setText(ResourceUtils.getString(R.string.lv, bean.getLevel().getLv()));
            tvCreateTime.setText(bean.getCreate_time());
            tvZanCount.setText(bean.getSupport_count());
            // Shows the filled like icon when isIs_support is true and the outline icon otherwise.
            ivZan.setImageResource(bean.isIs_support() ? R.drawable.ic_qa_like_deep_color : R.drawable.ic_qa_like);
            // For a logged-in user, a tap sends a SupportRequest for this bean through the shared
            // RequestManager, and SupportCallback reports the outcome to supportListener.
            // Otherwise the tap opens the login screen and sends nothing.
            llZan.setOnClickListener(v -> {
                if (UserSession.isLoggedIn(context)) {
                    RequestManager.getInstance().execute(new RequestTask<>(new SupportRequest(this, bean),
                            new SupportCallback(this, bean, supportListener)));
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            });
            //回复非根评论时显示被回复者昵称
            if (!StringFormatter.isBlankOrNull(bean.getParent_id())
                    && !bean.getParent_id().equals("0")
                    && !bean.getParent_id().equals(bean.getRoot_id())
                    && bean.getParent() != null
            ) {
                // Reached only when parent_id is non-blank, not "0", differs from root_id and a
                // parent is loaded. For example, parent_id 12 with root_id 5 shows the reply
                // prefix, the parent's nickname, a colon and then the content. A reply straight to
                // the root, with parent_id 5, shows the plain content.
                StringBuilder html = new StringBuilder();
                html.append("回复").append(bean.getParent().getUser_info().getNickname())
                        .append(":").append(bean.getContent());
                tvCommentContent.setText(html);
            } else {
                tvCommentContent.setText(bean.getContent());
            }
            //显示第一条子评论
            if (bean.getChildren().size() > 0) {
                // Only the first child is previewed, passed together with the total reply count as
                // a string. The container is emptied before adding, so a recycled row does not
                // pile up old previews. Tapping the preview opens the full sub-comment list for
                // this bean.
                flSubComment.setVisibility(View.VISIBLE);
                ContentHolder<AnswerSubCommentBean> subCommentHolder = new AnswerSubCommentHolder(context);
                subCommentHolder.setData(new AnswerSubCommentBean(bean.getChildren().get(0), String.valueOf(bean.getReplay_count())));
                flSubComment.removeAllViews();
                flSubComment.addView(subCommentHolder.getRootView());
                flSubComment.setOnClickListener(v -> AnswerSubCommentListActivity.start(context, bean));
            } else {
                // GONE also hides any preview left in this recycled row by an earlier bean.
                flSubComment.setVisibility(View.GONE);
            }
            // The click uses the position captured at bind time. A null listener makes taps do
            // nothing.
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onClick(v, position);
                }
            });
        }
    }
}
