/*
 * Feeds a RecyclerView that shows one moment and its comments. Positions 0, 1 and 2 are fixed
 * rows: the moment body, the zan bar with its icons, and a comment header with a sort picker.
 * Every later position is typed by the base adapter, and its TYPE_ITEM rows show the comment at
 * position minus 3. The inner holders read shared adapter state (the moment bean, sortType and the
 * two listeners) when they are bound or clicked. Sort changes and comment support replies go out
 * through those listeners, while subclasses supply onCommentReply and onMomentUpdated.
 */
package com.zaltevex.corelibrary.adapter.moment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.activities.moment.MomentCommentDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.CommentSupportBean;
import com.zaltevex.corelibrary.bean.moment.MomentBean;
import com.zaltevex.corelibrary.bean.moment.MomentZanResultBean;
import com.zaltevex.corelibrary.http.moment.MomentTopicZanProtocol;
import com.zaltevex.corelibrary.ui.UserIconView;

import java.util.List;

import unnamed.ContentHolder;
import unnamed.CommentSortPopup;
import unnamed.DialogHelper;
import unnamed.ImageTransformation;
import unnamed.MomentViewProtocol;
import unnamed.MomentItemHolder;
import unnamed.MomentZanIconsHolder;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;

public abstract class MomentDetailAdapter extends BaseLoadMoreAdapter<MomentBean.CommentsBean> {

    /**
     * View types for the three fixed rows. They must not collide with the view types the base
     * class returns, because both switches below depend on telling them apart.
     */
    public static final int TYPE_MAIN_CONTENT = 1;
    public static final int TYPE_ZAN_ICONS = 2;
    public static final int TYPE_COMMENT_TITLE = 3;

    /**
     * Sort codes handed to OnSortTypeChangeListener; in this file they are only compared for
     * equality.
     */
    public static final int SORT_BY_TIME = 33;
    public static final int SORT_BY_POPULARITY = 34;

    /**
     * The header label and the popup highlight follow this value; in this file it changes only in
     * the sort popup's click handler.
     */
    public int sortType = SORT_BY_POPULARITY;
    public MomentBean moment;
    /**
     * Both listeners may stay null; every call through them is guarded by a null check.
     */
    public OnSortTypeChangeListener sortTypeChangeListener;
    public OnSupportListener supportListener;

    public MomentDetailAdapter(Context context, MomentBean moment, List<MomentBean.CommentsBean> dataHolder) {
        super(context, dataHolder);
        this.moment = moment;
    }

    public int getSortType() {
        return sortType;
    }

    @Override
    public int getItemCount() {
        // Adds the three fixed rows to the base count, so a moment with no comments still shows
        // its body, its zan bar and the header.
        return super.getItemCount() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_MAIN_CONTENT;
        } else if (position == 1) {
            return TYPE_ZAN_ICONS;
        } else if (position == 2) {
            return TYPE_COMMENT_TITLE;
        }
        // Every other position goes to the base class. The comment rows are handled below under
        // view type TYPE_ITEM.
        return super.getItemViewType(position);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, so each cast below relies on
        // createItemViewHolder having built the matching holder class for that type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_MAIN_CONTENT: {
                ((MainContentViewHolder) holder).bind(moment);
                break;
            }
            case TYPE_ZAN_ICONS: {
                ((MomentZanIconsViewHolder) holder).bind(getContext(), moment, new RequestResultCallback<MomentZanResultBean>() {
                    @Override
                    public void onData(MomentZanResultBean data) {
                        // The cost toast shows when no switch config is loaded or the zan_moment
                        // switch is on; these are the same cases in which the click handler asks
                        // for confirmation first.
                        if (MainActivity.loadSwitchBean() == null || MainActivity.loadSwitchBean().getFunction().getZan_moment().isStatus()) {
                            ToastUtils.show(getContext(), "点赞消耗" + moment.getZan_reward_coin() + "金币");
                        }
                        moment.setIs_zan(true);
                        // The zan count is kept as a string, so it is parsed, incremented and
                        // written back; for example "12" becomes "13". A non-numeric value throws
                        // NumberFormatException here.
                        moment.setZan(String.valueOf(Integer.valueOf(moment.getZan()) + 1));
                        // The new zanner is put first in the list, so the icon view shows them at
                        // the front when the row rebinds.
                        moment.getZan_people().add(0, data.getUser_info());

                        // position was captured at bind time; this row only ever sits at 1, so the
                        // zan bar is redrawn from the updated moment.
                        notifyItemChanged(position);

                        // The subclass is told before the stored coin balance is replaced with the
                        // balance from the reply.
                        onMomentUpdated(moment);
                        UserSession.setCoin(getContext(), data.getCurrency().getCoin());
                    }
                });
                break;
            }
            case TYPE_COMMENT_TITLE: {
                ((CommentSortHeaderViewHolder) holder).bind(moment.getComment_num());
                break;
            }
            // comment item rows
            case TYPE_ITEM: {
                // Comments start after the three fixed rows; for example, position 5 reads comment
                // index 2.
                int index = position - 3;
                final MomentBean.CommentsBean bean = getItem(index);
                int childrenCount;
                // An empty root_id marks a top-level comment, which carries its own reply count. A
                // reply row shows the count of the item just before it; for example, a reply at
                // index 4 shows item 3's children_comment_num.
                if ("".equals(bean.getRoot_id())) {
                    childrenCount = bean.getChildren_comment_num();
                } else {
                    MomentBean.CommentsBean preBean = getItem(index - 1);
                    childrenCount = preBean.getChildren_comment_num();
                }

                ((MomentCommentViewHolder) holder).bind(getContext(), bean, childrenCount, new OnCommentClickListener() {
                    @Override
                    public void onCommentClick(MomentBean.CommentsBean bean) {
                        // Subtracting 3 turns the bound position back into the comment index, the
                        // same index used above.
                        onCommentReply(position - 3, bean);
                    }
                }, supportListener);
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MAIN_CONTENT: {
                View rootView = View.inflate(ResourceUtils.getContext(), R.layout.holder_moment_detail_main_content, null);
                // Creating the body row also sends a MomentViewProtocol request for this moment
                // when the user is logged in. The callback is a plain RequestResultCallback, so
                // nothing here reads the reply, and the request runs once per holder creation
                // rather than once per bind.
                if (UserSession.isLoggedIn(getContext())) {
                    RequestManager.getInstance().execute(new RequestTask<>(new MomentViewProtocol() {
                        @Override
                        public RequestParams getParams() {
                            RequestParams params = super.getParams();
                            params.put("moment_id", moment.getMoment_id());
                            return params;
                        }
                    }, new RequestResultCallback()));
                }
                return new MainContentViewHolder(rootView);
            }
            case TYPE_ZAN_ICONS: {
                View rootView = View.inflate(ResourceUtils.getContext(), R.layout.moment_detail_zan_icons, null);
                return new MomentZanIconsViewHolder(rootView);
            }
            case TYPE_COMMENT_TITLE: {
                View rootView = LayoutInflater.from(getContext()).inflate(R.layout.moment_detail_comment_title, parent, false);
                return new CommentSortHeaderViewHolder(rootView);
            }
            case TYPE_ITEM: {
                View rootView = View.inflate(ResourceUtils.getContext(), R.layout.moment_comment_item, null);
                return new MomentCommentViewHolder(rootView);
            }
        }
        // RecyclerView needs a holder for every type getItemViewType returns, so any type not
        // built here must be handled elsewhere.
        return null;
    }

    /**
     * Receives the comment index, not the adapter position, when a top-level comment row is
     * clicked.
     */
    public abstract void onCommentReply(int index, MomentBean.CommentsBean bean);

    /**
     * Called after a successful zan on the moment, and whenever the body holder reports loaded
     * data through onContactLoaded.
     */
    public abstract void onMomentUpdated(MomentBean moment);

    /**
     * Holds the moment body inside a frame. The frame's tag marks that the content is built, so
     * only the first bind of each holder sets data, and later binds leave that content as it is.
     */
    public class MainContentViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout contentFrame;

        public MainContentViewHolder(View itemView) {
            super(itemView);
            contentFrame = itemView.findViewById(R.id.moment_detail_main_content_fl);
        }

        public void bind(MomentBean momentBean) {
            if (null == contentFrame.getTag()) {
                // The anonymous holder inflates the detail layout, always reports itself visible,
                // does nothing in onContentClicked and forwards onContactLoaded data to
                // onMomentUpdated.
                ContentHolder<MomentBean> momentItemHolder = new MomentItemHolder(getContext()) {
                    @Override
                    public View inflateContentView() {
                        return View.inflate(getContext(), R.layout.moment_detail_main_content, null);
                    }

                    @Override
                    public void onContentClicked(View rootView) {
                    }

                    @Override
                    public boolean isVisibleToUser() {
                        return true;
                    }

                    @Override
                    public void onContactLoaded(MomentBean data) {
                        MomentDetailAdapter.this.onMomentUpdated(data);
                    }
                };
                // Clearing the frame first means it never holds more than one content view.
                contentFrame.removeAllViews();
                momentItemHolder.setData(momentBean);
                contentFrame.addView(momentItemHolder.getRootView());
                // Any non-null tag would do; bind checks only for null.
                contentFrame.setTag("init");
            }
        }
    }

    /**
     * Zan bar for the moment: a button whose look depends on whether the user has already zanned,
     * an optional coin-cost badge, and a reused view of zanner icons.
     */
    public static class MomentZanIconsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_zan)
        public LinearLayout llZan;
        @BindView(R.id.iv_zan_icon)
        public ImageView ivZanIcon;
        @BindView(R.id.ll_zan_coin)
        public LinearLayout llZanCoin;
        @BindView(R.id.iv_zan_coin)
        public ImageView ivZanCoin;
        @BindView(R.id.tv_coin_num)
        public TextView tvCoinNum;
        @BindView(R.id.tv_zan)
        public TextView tvZan;
        @BindView(R.id.fl_zan_icons_content)
        public FrameLayout flZanIconsContent;
        public MomentZanIconsHolder zanIconsView;

        public MomentZanIconsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The callback is passed to the zan request; the adapter's callback updates the moment and
         * redraws this row once the reply arrives.
         */
        public void bind(final Context context, final MomentBean moment, final RequestResultCallback<MomentZanResultBean> callback) {
            llZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users are sent to LoginActivity and no request is made.
                    if (UserSession.isLoggedIn(context)) {
                        // With the zan_moment switch on or no config loaded, the request waits for
                        // the dialog button; with the switch off it is sent at once.
                        if (MainActivity.loadSwitchBean() == null || MainActivity.loadSwitchBean().getFunction().getZan_moment().isStatus()) {
                            DialogHelper.showOneButtonDialog(context, ResourceUtils.getString(R.string.zan), new DialogHelper.OneButtonCallback() {

                                @Override
                                public void fillContent(FrameLayout content) {
                                    View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_moment_zan_hint, content, false);
                                    TextView zanHint = contentView.findViewById(R.id.tv_zan_hint);
                                    // getZan_reward_coin is parsed as an integer for the format
                                    // string, so a non-numeric value throws here.
                                    zanHint.setText(ResourceUtils.formatString(R.string.zan_hint, Integer.valueOf(moment.getZan_reward_coin())));
                                    content.addView(contentView);
                                }

                                @Override
                                public void bindConfirmButton(Button button, final AlertDialog dialog) {
                                    button.setText(R.string.person_info_dialog_win_know);
                                    button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The dialog is closed before the request is queued;
                                            // the callback runs later, whatever the state of the
                                            // dialog.
                                            dialog.dismiss();
                                            RequestManager.getInstance().execute(new RequestTask<>(new MomentTopicZanProtocol() {
                                                @Override
                                                public RequestParams getParams() {
                                                    RequestParams params = super.getParams();
                                                    params.put("moment_id", moment.getMoment_id());
                                                    return params;
                                                }
                                            }, callback));
                                        }
                                    });
                                }
                            });
                        } else {
                            RequestManager.getInstance().execute(new RequestTask<>(new MomentTopicZanProtocol() {
                                @Override
                                public RequestParams getParams() {
                                    RequestParams params = super.getParams();
                                    params.put("moment_id", moment.getMoment_id());
                                    return params;
                                }
                            }, callback));
                        }
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
            // The cost always gets a leading minus, for example "-5" for 5 coins, even when the
            // coin badge is hidden.
            tvCoinNum.setText("-" + moment.getZan_reward_coin());
            // setOnClickListener above makes the view clickable, so setClickable(false) must come
            // after it for a zanned moment to ignore taps.
            if (moment.isIs_zan()) {
                ivZanIcon.setImageResource(R.drawable.ic_zan_blue);
                llZanCoin.setVisibility(View.GONE);
                tvZan.setVisibility(View.VISIBLE);
                tvZan.setText("已赞");
                tvZan.setTextColor(ResourceUtils.getColor(R.color.color_1d7ce8));
                llZan.setBackgroundResource(R.drawable.bg_moment_zan_blue);
                llZan.setClickable(false);
            } else {
                ivZanIcon.setImageResource(R.drawable.ic_not_zan_blue);
                llZan.setBackgroundResource(R.drawable.bg_moment_not_zan_blue);
                // These are the same three cases as in the click handler: the switch on or no
                // config loaded shows the coin badge, and the switch off shows a plain text label
                // instead.
                if (MainActivity.loadSwitchBean() != null) {
                    if (MainActivity.loadSwitchBean().getFunction().getZan_moment().isStatus()) {
                        llZanCoin.setVisibility(View.VISIBLE);
                        // The Glide load is posted to the view's queue, so it runs after this bind
                        // returns; the coin image is loaded at an x9 by x9 size.
                        ivZanCoin.post(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(context).load(R.drawable.ic_coin).apply(new ImageTransformation()
                                        .override(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x9), ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x9)))
                                        .into(ivZanCoin);
                            }
                        });
                        tvZan.setVisibility(View.GONE);
                    } else {
                        llZanCoin.setVisibility(View.GONE);
                        tvZan.setVisibility(View.VISIBLE);
                        tvZan.setText("赞");
                        tvZan.setTextColor(ResourceUtils.getColor(R.color.color_8acaff));
                    }
                } else {
                    llZanCoin.setVisibility(View.VISIBLE);
                    ivZanCoin.post(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(context).load(R.drawable.ic_coin).apply(new ImageTransformation()
                                    .override(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x9), ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x9)))
                                    .into(ivZanCoin);
                        }
                    });
                    tvZan.setVisibility(View.GONE);
                }
                llZan.setBackgroundResource(R.drawable.bg_moment_not_zan_blue);
                // Clickability has to be restored because a recycled holder may last have shown a
                // zanned moment and been left unclickable.
                llZan.setClickable(true);
            }
            // The zanner icon view is created once per holder and added to a cleared frame;
            // setData refreshes it on every bind.
            if (null == zanIconsView) {
                zanIconsView = new MomentZanIconsHolder(context);
                flZanIconsContent.removeAllViews();
                flZanIconsContent.addView(zanIconsView.getRootView());
            }
            zanIconsView.setData(moment);
        }
    }

    /**
     * One comment row. The same layout serves top-level comments and replies, and bind switches
     * the margins, background, click target and zan controls between the two.
     */
    public static class MomentCommentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.moment_comment_user_icon)
        public UserIconView momentCommentUserIcon;
        @BindView(R.id.moment_comment_user_name)
        public TextView momentCommentUserName;
        @BindView(R.id.moment_comment_time)
        public TextView momentCommentTime;
        @BindView(R.id.moment_comment_content)
        public TextView momentCommentContent;
        @BindView(R.id.tv_zan_count)
        public TextView tvZanCount;
        @BindView(R.id.ll_zan)
        public LinearLayout llZan;
        @BindView(R.id.iv_zan)
        public ImageView ivZan;
        @BindView(R.id.line_top)
        public View lineTop;
        @BindView(R.id.moment_comment_more_rl)
        public RelativeLayout momentCommentMoreRl;
        @BindView(R.id.moment_comment_count)
        public TextView momentCommentCount;

        public MomentCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * commentCount is shown only on reply rows; the listener is used only by top-level rows,
         * and supportListener only when the zan controls are shown.
         */
        public void bind(final Context context, final MomentBean.CommentsBean bean, int commentCount, OnCommentClickListener listener, OnSupportListener supportListener) {
            // New layout params on each bind replace those left by a recycled row, so margins from
            // the other row kind never carry over.
            ViewGroup.MarginLayoutParams margin = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // An empty parent_id marks a top-level comment; any other value is laid out as a
            // reply.
            if ("".equals(bean.getParent_id())) {
                itemView.setBackgroundResource(R.color.translate);
                // Top-level rows are inset x8 on the left, and replies x48, which indents replies
                // under their comment.
                margin.setMargins(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x8), 0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x10), ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x10));
                itemView.setPadding(0, 0, 0, 0);
                lineTop.setVisibility(View.GONE);
                momentCommentMoreRl.setVisibility(View.GONE);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onCommentClick(bean);
                        }
                    }
                });

                // Zan controls appear only when the server sent a user_status. ZanClickListener's
                // request and callback both read it, so the listener is attached only in this
                // branch.
                if (null != bean.getUser_status()) {
                    llZan.setVisibility(View.VISIBLE);
                    tvZanCount.setText(bean.getSupport_count());
                    ivZan.setImageResource(bean.getUser_status().isIs_support() ? R.drawable.ic_zan_blue_oval : R.drawable.ic_zan_new);
                    // A new listener on each bind holds this holder and this bean, so a support
                    // reply updates the bean the row showed when it was tapped.
                    llZan.setOnClickListener(new ZanClickListener(this, context, bean, supportListener));
                } else {
                    llZan.setVisibility(View.GONE);
                }
            } else {
                margin.setMargins(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x48), 0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x10), ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x10));
                itemView.setBackgroundResource(R.drawable.bg_dark_gradient);
                int padding = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x5);
                itemView.setPadding(padding, padding, padding, padding);
                lineTop.setVisibility(View.GONE);
                momentCommentMoreRl.setVisibility(View.VISIBLE);
                // The count comes from the adapter: the comment's own children_comment_num, or the
                // previous item's for a reply.
                momentCommentCount.setText(ResourceUtils.formatString(R.string.moment_comment_count, commentCount));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MomentCommentDetailActivity.class);
                        // Reply rows open the comment detail screen keyed by root_id instead of
                        // starting a reply.
                        intent.putExtra("rootId", bean.getRoot_id());
                        context.startActivity(intent);
                    }
                });
                // Replies never show zan controls, even when user_status is present.
                llZan.setVisibility(View.GONE);
            }
            itemView.setLayoutParams(margin);
            // The uid is parsed to an Integer for the tag, so a non-numeric uid throws
            // NumberFormatException.
            momentCommentUserIcon.setTag(Integer.valueOf(bean.getUid()));
            momentCommentUserIcon.setImageURI(Uri.parse(bean.getHead_image()));
            momentCommentUserName.setText(bean.getNickname());
            momentCommentTime.setText(bean.getCreate_time());
            StringBuilder content = new StringBuilder();
            if (!bean.getParent_id().equals("")) {
                content.append(bean.getContent());
                momentCommentContent.setText(content);
            } else {
                content.append(bean.getContent());
                momentCommentContent.setText(content);
            }
        }
    }

    public interface OnCommentClickListener {
        void onCommentClick(MomentBean.CommentsBean bean);
    }

    /**
     * An inner class, so the header can read and set the adapter's sortType and reach its sort
     * listener.
     */
    public class CommentSortHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView commentCountText;
        public LinearLayout sortTypeLayout;
        public TextView sortTypeText;

        public CommentSortHeaderViewHolder(View itemView) {
            super(itemView);
            commentCountText = itemView.findViewById(R.id.tv_comment_count);
            sortTypeLayout = itemView.findViewById(R.id.ll_comment_sort_type);
            sortTypeText = itemView.findViewById(R.id.tv_comment_sort_type);
        }

        /**
         * The comment count arrives as the moment's string value and is passed as-is into the
         * format string.
         */
        public void bind(String commentCount) {
            commentCountText.setText(ResourceUtils.formatString(R.string.moment_all_comment, commentCount));

            // Any sortType other than the two codes leaves the label unchanged.
            if (sortType == SORT_BY_TIME) {
                sortTypeText.setText(ResourceUtils.getString(R.string.comment_sort_by_time));
            } else if (sortType == SORT_BY_POPULARITY) {
                sortTypeText.setText(ResourceUtils.getString(R.string.comment_sort_by_popularity));
            }

            // The listener is attached only on the first bind of this holder; it reads adapter
            // state when clicked, so it stays correct on later binds.
            if (!sortTypeLayout.hasOnClickListeners()) {
                sortTypeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSortPopup(getContext(), sortTypeLayout);
                    }
                });
            }
        }

        private void showSortPopup(Context context, View anchorView) {
            // The same dimension sets width and height, so the popup is x76 square.
            int popupWidth = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x76);
            CommentSortPopup popupWindow = new CommentSortPopup.Builder(context)
                    .setContentView(R.layout.window_sort_answer_popup)
                    .setSize(popupWidth, popupWidth)
                    .setBackgroundAlpha(0.6f)
                    .setOutsideTouchable(true)
                    .setViewInitListener(new CommentSortPopup.ViewInitListener() {
                        @Override
                        public void initView(View view) {
                            TextView sortFever = (TextView) view.findViewById(R.id.tv_sort_fever);
                            TextView sortTime = (TextView) view.findViewById(R.id.tv_sort_time);
                            int selectColor = ResourceUtils.getColor(R.color.color_3ab1ff);
                            int unSelectColor = ResourceUtils.getColor(R.color.color_f7f7f7);

                            // The option matching the current sortType is drawn in the select
                            // color and the other in the unselect color.
                            if (getSortType() == SORT_BY_POPULARITY) {
                                sortFever.setTextColor(selectColor);
                                sortTime.setTextColor(unSelectColor);
                            } else if (getSortType() == SORT_BY_TIME) {
                                sortFever.setTextColor(unSelectColor);
                                sortTime.setTextColor(selectColor);
                            }
                        }
                    })
                    .setViewClickListener(new CommentSortPopup.OnViewClickListener() {
                        @Override
                        public void onViewClicked(View view, int layoutResId, final CommentSortPopup popup) {
                            final TextView sortFever = (TextView) view.findViewById(R.id.tv_sort_fever);
                            final TextView sortTime = (TextView) view.findViewById(R.id.tv_sort_time);

                            // One listener serves both options and tells them apart by view id. It
                            // sets sortType and notifies the listener before closing the popup,
                            // but it does not redraw the header, so the label changes only when
                            // this row is next bound.
                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getId() == R.id.tv_sort_fever) {
                                        sortType = SORT_BY_POPULARITY;
                                        if (null != sortTypeChangeListener) {
                                            sortTypeChangeListener.onSortTypeChanged(sortType);
                                        }
                                    } else if (v.getId() == R.id.tv_sort_time) {
                                        sortType = SORT_BY_TIME;
                                        if (null != sortTypeChangeListener) {
                                            sortTypeChangeListener.onSortTypeChanged(sortType);
                                        }
                                    }
                                    popup.dismiss();
                                }
                            };

                            sortFever.setOnClickListener(onClickListener);
                            sortTime.setOnClickListener(onClickListener);
                        }
                    })
                    .build();
            // Dimming is turned off after build, overriding whatever the builder set.
            popupWindow.setBackgroundDim(false);
            popupWindow.showAsDropDown(anchorView);
        }
    }

    /**
     * Takes effect for later popup clicks; null stops the notifications.
     */
    public void setOnSortTypeChangeListener(OnSortTypeChangeListener listener) {
        this.sortTypeChangeListener = listener;
    }

    public interface OnSortTypeChangeListener {
        void onSortTypeChanged(int sortType);
    }

    /**
     * Each comment row copies this value when it is bound, so rows bound before the call keep the
     * old listener until they rebind.
     */
    public void setOnSupportListener(OnSupportListener supportListener) {
        this.supportListener = supportListener;
    }

    public interface OnSupportListener {
        void onSupport(String commentId, CommentSupportBean supportBean);
    }
}
