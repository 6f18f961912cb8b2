/*
 * Shows the replies under one parent comment as a load-more list with two fixed leading rows: row
 * 0 is the parent comment, row 1 is an "all comments" header, and list items follow, shifted down
 * by two. getItemCount adds the two rows and getItemViewType tags them. createItemViewHolder
 * builds a plain TextView for the header and a CommentViewHolder for any other type, and
 * bindItemViewHolder fills the rows. Clicks on a comment row go to the abstract handleCommentClick
 * that a subclass supplies. The like control in a row sends a request and rewrites the comment
 * bean and the row when data comes back.
 */
package com.zaltevex.corelibrary.adapter.moment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.CommentSupportBean;
import com.zaltevex.corelibrary.bean.moment.MomentBean;
import com.zaltevex.corelibrary.ui.UserIconView;

import java.util.List;

import unnamed.ApiRequest;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.UserSession;

public abstract class MomentCommentDetailListAdapter extends BaseLoadMoreAdapter<MomentBean.CommentsBean> {

    /**
     * Row types for the two fixed leading rows; TYPE_ITEM, used for replies, comes from
     * BaseLoadMoreAdapter.
     */
    public static final int TYPE_PARENT_COMMENT = 1;
    public static final int TYPE_HEADER = 2;
    /**
     * Bound into row 0 and held apart from the list passed to the base class.
     */
    public MomentBean.CommentsBean parentComment;
    /**
     * Both sizes are read once when the class loads, so ResourceUtils must be able to supply
     * resources by then.
     */
    public static final int VERTICAL_PADDING = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x5);
    public static final int HORIZONTAL_PADDING = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x10);

    public MomentCommentDetailListAdapter(Context context, MomentBean.CommentsBean parentComment, List<MomentBean.CommentsBean> list) {
        super(context, list);
        this.parentComment = parentComment;
    }

    public static int getHorizontalPadding() {
        return HORIZONTAL_PADDING;
    }

    @Override
    public int getItemCount() {
        // Two rows ahead of whatever the base class counts; if the base count is 4, there are 6
        // rows.
        return super.getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are decided here before the base class is asked; from position 2 on,
        // the base class picks the type.
        if (position == 0) {
            return TYPE_PARENT_COMMENT;
        } else if (position == 1) {
            return TYPE_HEADER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position, so it always agrees with getItemViewType
        // above.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_PARENT_COMMENT:
                CommentViewHolder parentHolder = (CommentViewHolder) holder;
                // The parent comment gets the same click routing as replies, so a subclass sees
                // both through handleCommentClick.
                parentHolder.bindComment(getContext(), position, parentComment, new CommentClickListener() {
                    @Override
                    public void onCommentClick(MomentBean.CommentsBean comment) {
                        handleCommentClick(comment);
                    }
                });
                break;
            case TYPE_ITEM:
                CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
                // the first two rows are the parent comment and the header
                commentViewHolder.bindComment(getContext(), position, getItem(position - 2), new CommentClickListener() {
                    @Override
                    public void onCommentClick(MomentBean.CommentsBean comment) {
                        handleCommentClick(comment);
                    }
                });
                break;
            // The header needs no binding because its text and style are fixed when it is created.
            default:
        }
    }

    /**
     * Lets a row report a click without holding a reference to the adapter.
     */
    public interface CommentClickListener {
        void onCommentClick(MomentBean.CommentsBean comment);
    }

    /**
     * Called for clicks on the parent comment and on every reply row.
     */
    public abstract void handleCommentClick(MomentBean.CommentsBean comment);

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The header has no layout file: it is a full-width TextView with fixed text, colour,
        // padding and background.
        if (viewType == TYPE_HEADER) {
            TextView textView = new TextView(getContext());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            textView.setText(ResourceUtils.getString(R.string.all_comment));
            textView.setTextColor(ResourceUtils.getColor(R.color.black_33));
            textView.setPadding(HORIZONTAL_PADDING, VERTICAL_PADDING, HORIZONTAL_PADDING, VERTICAL_PADDING);
            textView.setBackgroundResource(R.color.colorF7F7F7);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to
            // wrap the TextView.
            return new RecyclerView.ViewHolder(textView) {
            };
        }
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.moment_comment_item, parent, false);
        return new CommentViewHolder(view);
    }

    /**
     * Holds the views of one comment row; the fields are filled by ButterKnife.bind from the R2
     * ids.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.line_top)
        public View lineTop;
        @BindView(R2.id.moment_comment_user_icon)
        public UserIconView momentCommentUserIcon;
        @BindView(R2.id.moment_comment_user_name)
        public TextView momentCommentUserName;
        @BindView(R2.id.moment_comment_time)
        public TextView momentCommentTime;
        @BindView(R2.id.moment_comment_content)
        public TextView momentCommentContent;
        @BindView(R2.id.tv_zan_count)
        public TextView tvZanCount;
        @BindView(R2.id.iv_zan)
        public ImageView ivZan;
        @BindView(R2.id.ll_zan)
        public LinearLayout llZan;
        @BindView(R2.id.line)
        public View line;
        @BindView(R2.id.iv_more)
        public ImageView ivMore;
        @BindView(R2.id.moment_comment_count)
        public TextView momentCommentCount;
        @BindView(R2.id.moment_comment_more_rl)
        public RelativeLayout momentCommentMoreRl;
        @BindView(R2.id.comment_item_rl)
        public RelativeLayout commentItemRl;

        public CommentViewHolder(View itemView) {
            super(itemView);
            // Has to run before bindComment, which uses these fields directly.
            ButterKnife.bind(this, itemView);
            // Replaces any padding the layout gave the row: the sides get the shared horizontal
            // padding, and top and bottom get 0.
            itemView.setPadding(getHorizontalPadding(), 0, getHorizontalPadding(), 0);
        }

        public void bindComment(final Context context, int position, final MomentBean.CommentsBean bean, final CommentClickListener listener) {
            // The top divider shows only on the parent (row 0) and the first reply (row 2). The
            // else branch hides it again when a recycled row lands at a later position.
            if (position == 2 || position == 0) {
                lineTop.setVisibility(View.VISIBLE);
            } else {
                lineTop.setVisibility(View.GONE);
            }
            momentCommentUserIcon.setImageURI(Uri.parse(bean.getHead_image()));
            momentCommentUserIcon.setTag(bean.getUid());
            momentCommentUserName.setText(bean.getNickname());
            momentCommentTime.setText(bean.getCreate_time());
            momentCommentContent.setText(bean.getContent());
            // Hidden on every bind, so this adapter never shows the more row.
            momentCommentMoreRl.setVisibility(View.GONE);
            // A new listener is set on each bind, so a recycled row reports the bean it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCommentClick(bean);
                }
            });

            // A comment without user_status gets no like control; the else branch hides it again
            // on a recycled row.
            if (bean.getUser_status() != null) {
                llZan.setVisibility(View.VISIBLE);
                tvZanCount.setText(bean.getSupport_count());
                ivZan.setImageResource(bean.getUser_status().isIs_support() ? R.drawable.ic_zan_yellow : R.drawable.ic_zan_normal);
                llZan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A user who is not logged in is sent to LoginActivity and no request is
                        // made.
                        if (UserSession.isLoggedIn(context)) {
                            RequestTask<CommentSupportBean> task = new RequestTask<>(new ApiRequest() {
                                @Override
                                public String getInterfaceKey() {
                                    // The key is chosen when the request asks for it: one key if
                                    // the comment is already supported, the other if not.
                                    if (bean.getUser_status().isIs_support()) {
                                        return "djMvbW9tZW50L2NvbW1lbnQtdW5zdXBwb3J0";
                                    }
                                    return "djMvbW9tZW50L2NvbW1lbnQtc3VwcG9ydA==";
                                }

                                @Override
                                public RequestParams getParams() {
                                    RequestParams p = new RequestParams();
                                    p.put("comment_id", bean.getComment_id());
                                    return p;
                                }
                            }, new RequestResultCallback<CommentSupportBean>() {
                                @Override
                                public void onData(CommentSupportBean data) {
                                    // The returned count and flag are written into the bean before
                                    // the views are refreshed from it, so a later rebind of this
                                    // row shows the same state.
                                    bean.setSupport_count(data.getSupport_count());
                                    bean.getUser_status().setIs_support(data.isIs_support());
                                    tvZanCount.setText(bean.getSupport_count());
                                    ivZan.setImageResource(bean.getUser_status().isIs_support() ? R.drawable.ic_zan_yellow : R.drawable.ic_zan_normal);
                                }
                            });
                            // Only onData is overridden here, so the row changes only when data
                            // arrives.
                            RequestManager.getInstance().execute(task);
                        } else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                });
            } else {
                llZan.setVisibility(View.GONE);
            }

        }
    }
}
