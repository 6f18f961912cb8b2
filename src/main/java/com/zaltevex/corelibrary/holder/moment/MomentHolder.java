/*
 * View holder for one moment row. bindMoment fills the content area, zan button, zan avatars,
 * share button, up to three comment previews and the inline comment box from a MomentBean. Taps
 * hand off to package classes such as ZanClickListener and DeleteDialogListener; these keep
 * references back to this holder, the bean and the MomentActionListener, and report results
 * through onMomentUpdated or onMomentDeleted. The more popup and the delete popup are stored in
 * fields while they exist and are set to null on dismiss. The context is cast to Activity before a
 * popup is shown, so it must be one.
 */
package com.zaltevex.corelibrary.holder.moment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.activities.moment.MomentDetailActivity;
import com.zaltevex.corelibrary.bean.moment.MomentBean;

import unnamed.CommentResultCallback;
import unnamed.CommentSortPopup;
import unnamed.ContentHolder;
import unnamed.EventLogger;
import unnamed.ImageTransformation;
import unnamed.KeyboardUtils;
import unnamed.MomentCommentProtocol;
import unnamed.MomentItemHolder;
import unnamed.PopupUtil;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.ZanIconsHolder;

public class MomentHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.main_content)
    public FrameLayout mainContent;
    @BindView(R2.id.tv_coin_num)
    public TextView tvCoinNum;
    @BindView(R2.id.iv_zan_coin)
    public ImageView ivZanCoin;
    @BindView(R2.id.ll_zan_coin)
    public LinearLayout llZanCoin;
    @BindView(R2.id.iv_zan_icon)
    public ImageView ivZanIcon;
    @BindView(R2.id.tv_zan)
    public TextView tvZan;
    @BindView(R2.id.ll_zan)
    public LinearLayout llZan;
    @BindView(R2.id.fl_zan_icons_content)
    public FrameLayout flZanIconsContent;
    @BindView(R2.id.ic_share)
    public ImageView icShare;
    @BindView(R2.id.tv_comment_count)
    public TextView tvCommentCount;
    @BindView(R2.id.moment_item_comments)
    public LinearLayout momentItemComments;
    @BindView(R2.id.moment_item_comments_ll)
    public LinearLayout momentItemCommentsLl;
    @BindView(R2.id.edt_moment_comment)
    public EditText edtMomentComment;
    /**
     * Marked nullable, so the layout may omit this view; bindMoment then sets no more-button
     * listener.
     */
    @BindView(R2.id.iv_more)
    @Nullable
    public ImageView ivMore;

    /**
     * Created and attached on the first bind and reused on rebinds; later binds only pass it the
     * new moment.
     */
    public ZanIconsHolder zanIconsAdapter;

    public MomentHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Static accessor used by the delete popup's buttons and callback to reach the popup currently
     * shown. It returns null once that popup has been dismissed.
     */
    public static CommentSortPopup getDeleteDialog(MomentHolder holder) {
        return holder.deleteDialog;
    }

    /**
     * Recycled holders are bound again, so each section clears or overwrites what the previous
     * moment set. The position and action values are passed to MomentDetailActivity as extras.
     */
    public void bindMoment(final MomentBean moment, final Context context, final int position,
                           final MomentActionListener listener, final String action) {
        // A new content holder is built on every bind. On click it logs an event and opens the
        // detail screen for this moment.
        ContentHolder<MomentBean> contentHolder = new MomentItemHolder(context) {
            @Override
            public View inflateContentView() {
                return View.inflate(getContext(), getContentLayout(), null);
            }

            @Override
            public void onContentClicked(View v) {
                EventLogger.logEvent(context, "tiezi", "点击任意贴子");
                Intent intent = new Intent(context, MomentDetailActivity.class);
                intent.putExtra("momentId", moment.getMoment_id());
                intent.putExtra("momentPosition", position);
                intent.putExtra("momentUpdateAction", action);
                context.startActivity(intent);
            }

            @Override
            public boolean isVisibleToUser() {
                return false;
            }

            @Override
            public Context getContext() {
                return context;
            }
        };

        // Old content is removed before the new view is added, so a recycled row shows only this
        // moment.
        mainContent.removeAllViews();
        contentHolder.setData(moment);
        mainContent.addView(contentHolder.getView());

        if (ivMore != null) {
            ivMore.setOnClickListener(view -> showMoreDialog(context, view, moment, listener));
        }

        // A null reward coin hides the whole zan button.
        if (moment.getZan_reward_coin() != null) {
            llZan.setVisibility(View.VISIBLE);
            llZan.setOnClickListener(new ZanClickListener(this, context, moment, listener));

            // Shows the reward as a cost, so a reward of "5" reads "-5".
            tvCoinNum.setText(new StringBuilder().append("-").append(moment.getZan_reward_coin()));
            // Already zanned: setClickable(false) comes after setOnClickListener, which would
            // otherwise make the view clickable again, so the listener cannot fire.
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
                // With no switch bean loaded, the coin variant is shown. ZanClickListener shows
                // the hint dialog in that case too.
                if (MainActivity.loadSwitchBean() != null) {
                    // When the switch is on, the coin icon replaces the text label; when it is
                    // off, the plain label is shown.
                    if (MainActivity.loadSwitchBean().getFunction().getZan_moment().isStatus()) {
                        llZanCoin.setVisibility(View.VISIBLE);
                        // The Glide load is posted to the coin view and resizes the drawable to
                        // the x9 dimension on both sides.
                        ivZanCoin.post(() -> {
                            Glide.with(context).load(R.drawable.ic_coin).apply(new ImageTransformation().resize(
                                    ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x9),
                                    ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x9))
                            ).into(ivZanCoin);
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
                    ivZanCoin.post(() -> {
                        Glide.with(context).load(R.drawable.ic_coin).apply(new ImageTransformation().resize(
                                ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x9),
                                ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x9))
                        ).into(ivZanCoin);
                    });
                    tvZan.setVisibility(View.GONE);
                }
                llZan.setBackgroundResource(R.drawable.bg_moment_not_zan_blue);
                // This restores clicks that a recycled holder may have lost in the zanned branch.
                llZan.setClickable(true);
            }
        }else {
            llZan.setVisibility(View.GONE);
        }

        // The avatar container is cleared and filled only once, when the holder first creates
        // zanIconsAdapter.
        if (zanIconsAdapter == null) {
            zanIconsAdapter = new ZanIconsHolder(context) {
                @Override
                public Context getContext() {
                    return context;
                }
            };
            flZanIconsContent.removeAllViews();
            flZanIconsContent.addView(zanIconsAdapter.getView());
        }
        zanIconsAdapter.setData(moment);

        // The share cover is the first resource's, when there is one.
        icShare.setOnClickListener(v -> PopupUtil.share(
                moment.getShare_url(),
                moment.getNickname() + "发的贴子",
                moment.getResources().isEmpty() ? "" : moment.getResources().get(0).getCover_url(),
                moment.getContent()));

        // Comment previews are rebuilt from scratch on every bind.
        momentItemComments.removeAllViews();
        if (moment.getComments().size() == 0) {
            momentItemCommentsLl.setVisibility(View.GONE);
        } else {
            momentItemCommentsLl.setVisibility(View.VISIBLE);
            // The count is capped: comment_num "150" shows "99+" and "42" shows "42".
            // Integer.valueOf throws on text that is not a number.
            tvCommentCount.setText(ResourceUtils.getFormattedString(R.string.moment_all_comment, Integer.valueOf(moment.getComment_num()) < 100 ? moment.getComment_num() : "99+"));
            // Tapping the preview area opens the same detail screen, with the same extras as a tap
            // on the content.
            momentItemCommentsLl.setOnClickListener(view -> {
                Intent intent = new Intent(context, MomentDetailActivity.class);
                intent.putExtra("momentId", moment.getMoment_id());
                intent.putExtra("momentPosition", position);
                intent.putExtra("momentUpdateAction", action);
                context.startActivity(intent);
            });
            int size = moment.getComments().size();
            // At most three previews are shown: five comments show the first three, and two
            // comments show both.
            int commentSize = size > 3 ? 3 : size;
            for (int i = 0; i < commentSize; i++) {
                View commentView = LayoutInflater.from(context).inflate(R.layout.item_moment_list_comment, momentItemComments, false);
                TextView tv_comment_content = commentView.findViewById(R.id.tv_comment_content);
                StringBuilder content = new StringBuilder();

                // A non-empty parent_id marks a reply, shown as "A回复B:text"; any other comment
                // shows as "A:text".
                if (!moment.getComments().get(i).getParent_id().equals("")) {
                    content.append(moment.getComments().get(i).getNickname()).append("回复").append(moment.getComments().get(i).getTo().getNickname());
                } else {
                    content.append(moment.getComments().get(i).getNickname());
                }
                SpannableString spannableString = new SpannableString(content.append(":").append(moment.getComments().get(i).getContent()));
                // Only the commenter's nickname at the start is bold; the reply target and the
                // text stay regular.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, moment.getComments().get(i).getNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_comment_content.setText(spannableString);
                momentItemComments.addView(commentView);
            }
        }

        // The send action hides the keyboard and posts the typed text. Any other action returns
        // false, so the default editor handling still runs.
        edtMomentComment.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                KeyboardUtils.hideKeyboard(BaseActivity.getCurrentActivity());
                postComment(context, edtMomentComment.getText().toString(), moment.getMoment_id(), new CommentResultCallback(this, moment, listener));
                return true;
            }
            return false;
        });
    }

    /**
     * A logged-in user gets a comment request that adds content and target_id to the base
     * parameters. Anyone else is sent to the login screen, and nothing is posted.
     */
    private void postComment(Context context, String content, String moment_id, RequestResultCallback<MomentBean.CommentsBean> callback) {
        if (UserSession.isLoggedIn(context)) {
            RequestManager.getInstance().execute(new RequestTask<>(new MomentCommentProtocol() {
                @Override
                public RequestParams getParams() {
                    RequestParams params = super.getParams();
                    params.put("content", content);
                    params.put("target_id", moment_id);
                    return params;
                }
            }, callback));
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    public int getContentLayout() {
        return R.layout.moment_item_main_content;
    }

    /**
     * Holds the more popup while it exists; its dismiss listener sets it back to null.
     */
    public CommentSortPopup moreDialog;

    private void showMoreDialog(Context context, View v, MomentBean momentBean,
                                MomentActionListener listener) {
        // The popup is rebuilt on every tap of the more button. Its delete button closes it first,
        // then opens the delete confirmation anchored at that button.
        moreDialog = new CommentSortPopup.Builder(context)
                .setLayout(R.layout.window_moment_more_bottom)
                .setAnimationStyle(R.style.AnimFade)
                .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setViewCallback((contentView, position, popu) -> {
                    TextView btnDelete = contentView.findViewById(R.id.btn_delete);
                    TextView btnCancel = contentView.findViewById(R.id.btn_cancel);
                    btnDelete.setOnClickListener(v1 -> {
                        moreDialog.dismiss();
                        showDeleteDialog(context, v1, momentBean, listener);
                    });
                    btnCancel.setOnClickListener(v12 -> moreDialog.dismiss());
                })
                .setOutsideTouchable(true)
                .setBackgroundAlpha(0.7f)
                .create();
        moreDialog.setOnDismissListener(() -> moreDialog = null);
        // Casting requires an Activity context. When the activity is finishing, the popup is built
        // but not shown.
        if (!((Activity) context).isFinishing()) {
            moreDialog.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Read through getDeleteDialog by DeleteDialogListener and DeleteMomentCallback; it is null
     * whenever no delete popup exists.
     */
    public CommentSortPopup deleteDialog;

    private void showDeleteDialog(Context context, View v, MomentBean momentBean, MomentActionListener listener) {
        // DeleteDialogListener wires the buttons and carries this holder, so the delete callback
        // can dismiss this popup.
        deleteDialog = new CommentSortPopup.Builder(context)
                .setLayout(R.layout.window_moment_delete)
                .setAnimationStyle(R.style.AnimFade)
                .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setViewCallback(new DeleteDialogListener(this, momentBean, listener, context))
                .setOutsideTouchable(true)
                .setBackgroundAlpha(0.7f)
                .create();
        deleteDialog.setOnDismissListener(() -> deleteDialog = null);
        if (!((Activity) context).isFinishing()) {
            deleteDialog.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Receives row changes: the zan callbacks call onMomentUpdated, and the delete callback calls
     * onMomentDeleted, each with the bound bean.
     */
    public interface MomentActionListener {
        public void onMomentUpdated(MomentBean bean);

        public void onMomentDeleted(MomentBean bean);
    }
}
