/*
 * Drives the bottom bar of a news detail screen: a comment input with a send button, comment and
 * like counters, share buttons, and a toggle that spends coins to join a ferris-wheel build along
 * with the comment. Callers pass the detail bean and the ferris-wheel bean to setData, which packs
 * them into a SparseArray under two fixed keys. The bindData override reads them back through two
 * private getters, fills the views and makes this object their click listener. onClick routes each
 * click by view id to the like, share, send and build-toggle handlers, whose network callbacks
 * update both the beans and the views. The reply target lives as tags on the input view, so
 * sendComment can tell a reply from a new comment.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.my.PersonInfoCoinInstructionActivity;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentCommentReplyBean;
import com.zaltevex.corelibrary.bean.content.ContentDetailBean;
import com.zaltevex.corelibrary.bean.content.ContentFerrisWheelDataBean;
import com.zaltevex.corelibrary.bean.content.ContentSupportBean;
import com.zaltevex.corelibrary.bean.share.ShareGetCoinBean;
import com.zaltevex.corelibrary.http.content.ContentCommentReplyProtocol;
import com.zaltevex.corelibrary.http.share.ContentShareGetCoinProtocol;

/**
 * Holder whose bound data is a SparseArray holding the detail bean and the ferris-wheel bean; the
 * instance is also the shared click listener for most of its child views.
 */
public class NewsBottomBar extends ContentHolder<SparseArray<Object>>
        implements View.OnClickListener {
    /**
     * Keys into the SparseArray data. setData writes both, and getContentDetailBean and
     * getFerrisWheelBean read them, so the two values must stay distinct.
     */
    public static final int DETAIL_KEY = 16;
    public static final int FERRIS_WHEEL_KEY = 17;

    /**
     * Besides its text, this view carries the reply target as two tags: comment_reply_id, a String
     * that is empty for a top-level comment, and comment_reply_pos, an Integer that is -1 when
     * there is no target. setReplyTarget writes them and sendComment reads them.
     */
    public EditText commentInput;

    public RelativeLayout supportLayout;
    public ConstraintLayout shareLayout;
    public RelativeLayout commentLayout;
    public TextView commentCount;
    public ImageView supportIcon;
    public TextView supportCount;
    public ImageView shareTypeIcon;
    public TextView shareCoinCount;
    public ImageView shareIcon;
    public TextView sendButton;
    /**
     * Both listeners are optional; when one is null its events are simply not forwarded.
     */
    public CommentIconListener commentIconListener;
    public ReplyActionListener replyListener;
    public View commentDivider;

    /**
     * The ferris-wheel views are shown only in send mode and only while a ferris-wheel bean is
     * bound.
     */
    public RelativeLayout ferrisWheelSelectLayout;
    public LinearLayout ferrisWheelLayout;
    public TextView ferrisWheelText;
    public ImageView coinIcon;
    public TextView subtractingCoinText;
    public TextView coinBalanceText;
    public ImageView helpIcon;

    /**
     * Whether the next comment also joins the ferris-wheel build. It is sent as is_build 1 or 0,
     * passed to ReplyActionListener, and drawn by refreshBuildWheelView. bindData recomputes it
     * only when a ferris-wheel bean is present.
     */
    public boolean buildWheelChosen;

    public NewsBottomBar(Context context) {
        super(context);
    }

    @Override
    public View createView() {

        // Each child view is looked up once here. Later code uses the fields without null checks,
        // except coinBalanceText in refreshCoinBalance.
        View view = View.inflate(getContext(), R.layout.holder_bottom_comment, null);

        commentInput = view.findViewById(R.id.edt_content_comment);
        supportLayout = view.findViewById(R.id.rl_content_support);
        shareLayout = view.findViewById(R.id.ctl_share_by_social_type);
        commentLayout = view.findViewById(R.id.rl_content_comment);
        commentCount = view.findViewById(R.id.tv_comment_count);
        supportIcon = view.findViewById(R.id.iv_support);
        supportCount = view.findViewById(R.id.tv_support_count);
        shareTypeIcon = view.findViewById(R.id.iv_share_by_social_type);
        shareCoinCount = view.findViewById(R.id.tv_share_add_coin_num);
        shareIcon = view.findViewById(R.id.iv_share);
        sendButton = view.findViewById(R.id.btn_send);
        commentDivider = view.findViewById(R.id.view_comment_line_2);
        ferrisWheelSelectLayout = view.findViewById(R.id.rl_build_ferris_wheel_select);
        ferrisWheelLayout = view.findViewById(R.id.ll_build_ferris_wheel);
        ferrisWheelText = view.findViewById(R.id.tv_build_ferris_wheel);
        coinIcon = view.findViewById(R.id.iv_coin);
        subtractingCoinText = view.findViewById(R.id.tv_subtracting_coin);
        coinBalanceText = view.findViewById(R.id.tv_coin_num);
        helpIcon = view.findViewById(R.id.iv_help);

        // Ties the send button's color and clickability to whether the input has text. Typing one
        // character enables it; deleting that character disables it again.
        commentInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setSendEnabled(s.length() != 0);
            }
        });

        // consume clicks so they don't reach the views underneath
        view.setOnClickListener(v -> {
        });

        return view;
    }

    /**
     * With true the bar switches to typing mode: it shows only the input and the send button, plus
     * the divider and the build selector when a ferris-wheel bean is bound. With false it restores
     * the counters and share icons and hides the send and ferris-wheel views. data is tested for
     * null first because getFerrisWheelBean reads it without a check.
     */
    public void setCommentBarMode(boolean shouldShowSendButton) {
        if (shouldShowSendButton) {
            commentLayout.setVisibility(View.GONE);
            supportLayout.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            shareIcon.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            if (data == null || getFerrisWheelBean() == null) {
                commentDivider.setVisibility(View.GONE);
                ferrisWheelSelectLayout.setVisibility(View.GONE);
            } else {
                commentDivider.setVisibility(View.VISIBLE);
                ferrisWheelSelectLayout.setVisibility(View.VISIBLE);
            }
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            supportLayout.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
            shareIcon.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
            commentDivider.setVisibility(View.GONE);
            ferrisWheelSelectLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Either bean may be null. The key is still stored, so the getter returns null and bindData
     * falls back to its defaults.
     */
    public void setData(ContentDetailBean detailBean, ContentFerrisWheelDataBean ferrisWheelBean) {
        SparseArray<Object> data = new SparseArray<>();
        data.put(DETAIL_KEY, detailBean);
        data.put(FERRIS_WHEEL_KEY, ferrisWheelBean);
        super.setData(data);
    }

    @Override
    public void bindData(SparseArray<Object> data) {

        // The getters read the stored data field, not the parameter of the same name.
        ContentDetailBean detailBean = getContentDetailBean();

        // Each bind clears any pending reply target, so a reply id left over from earlier data is
        // not sent with a new comment.
        resetCommentHint();

        if (detailBean != null) {
            // Reply and support counts are kept as strings; sendComment parses the reply count
            // before incrementing it.
            commentCount.setText(detailBean.getNews().getReply_count());
            commentLayout.setOnClickListener(this);

            updateSupportView(detailBean);
            supportLayout.setOnClickListener(this);

            shareCoinCount.setText(detailBean.getNews().getShare_reward_coin());
            shareLayout.setOnClickListener(this);
            // The share icon follows the logged-in user's social type: 2 selects the wechat
            // drawable, and any other value selects the qzone one. For a logged-out user the icon
            // set earlier is kept.
            if (UserSession.isLoggedIn(getContext())) {
                shareTypeIcon.setImageResource(UserSession.getSocialType(getContext()) == 2 ? R.drawable.ic_wechat_share : R.drawable.ic_qzone_share);
            }

            commentInput.setEnabled(true);
            commentInput.setOnClickListener(this);

            shareIcon.setOnClickListener(this);
            sendButton.setOnClickListener(this);
            // Re-syncs the send button with text that is already in the box, because the watcher
            // fires only when the text changes.
            setSendEnabled(commentInput.getText().length() != 0);
        } else {
            // reset default
            commentCount.setText("0");
            commentLayout.setClickable(false);
            updateSupportView(null);
            supportLayout.setClickable(false);
            shareLayout.setClickable(false);
            shareTypeIcon.setImageResource(R.drawable.ic_qzone_share);
            commentInput.setClickable(false);
            commentInput.setEnabled(false);
            shareIcon.setClickable(false);
            sendButton.setClickable(false);
        }

        ContentFerrisWheelDataBean ferrisWheelBean = getFerrisWheelBean();
        // With no ferris-wheel bean, the ferris-wheel views and buildWheelChosen keep whatever
        // state they had before.
        if (ferrisWheelBean != null) {
            // The comparison is inclusive: a balance of 50 against a once_cost of 50 still selects
            // the option here.
            buildWheelChosen = UserSession.isLoggedIn(getContext()) &&
                    !ferrisWheelBean.getFerris_wheel().isIs_finished() &&
                    !ferrisWheelBean.getOther().isIs_join() &&
                    UserSession.getCoin(getContext()) >= ferrisWheelBean.getFerris_wheel().getOnce_cost(); // chosen by default only when logged in, the wheel is unfinished, not yet joined and coin is enough
            ferrisWheelLayout.setOnClickListener(this);
            // The label is formatted with the per-join cost from the wheel bean.
            subtractingCoinText.setText(ResourceUtils.getFormattedString(R.string.subtracting_coin, ferrisWheelBean.getFerris_wheel().getOnce_cost()));
            refreshBuildWheelView();
            refreshCoinBalance();
            helpIcon.setOnClickListener(this);

        }
    }

    /**
     * 重置当前的评论对象回复
     */
    public void resetCommentHint() {
        // An empty id with position -1 marks a top-level comment; sendComment compares the id tag
        // against "" to decide which kind it is.
        setReplyTarget("", ResourceUtils.getString(R.string.hint_content_comment), -1);
    }

    /**
     * text becomes the input hint. replyPosition is handed back unchanged as previousReplyPosition
     * in onReplyUpdated once the reply has been posted.
     */
    public void setReplyTarget(String replyId, String text, int replyPosition) {
        commentInput.setTag(R.id.comment_reply_id, replyId);
        commentInput.setTag(R.id.comment_reply_pos, replyPosition);
        commentInput.setHint(text);
    }

    public void setCommentIconListener(CommentIconListener listener) {
        commentIconListener = listener;
    }

    public void setReplyActionListener(ReplyActionListener listener) {
        replyListener = listener;
    }

    public void showKeyboard() {
        // The cast requires the holder's context to be an Activity.
        KeyboardUtils.showSoftInput((Activity) getContext(), commentInput);
    }

    /**
     * Shows 0 for a logged-out user, whatever coin value is stored.
     */
    public void refreshCoinBalance() {
        if (coinBalanceText != null) {
            coinBalanceText.setText(ResourceUtils.getFormattedString(R.string.coin_balance, UserSession.isLoggedIn(getContext()) ? UserSession.getCoin(getContext()) : 0));
        }
    }

    /**
     * Color and clickability always change together, so a gray button never accepts taps.
     */
    private void setSendEnabled(boolean enabled) {
        if (enabled)
            sendButton.setTextColor(ResourceUtils.getColor(R.color.main_color_f2c31b));
        else
            sendButton.setTextColor(ResourceUtils.getColor(R.color.colorD1D1D1));

        sendButton.setClickable(enabled);
    }


    @Override
    public void onClick(View v) {
        // Routes each click by view id. An id that matches no branch does nothing.
        if (v.getId() == R.id.rl_content_comment) {
            EventLogger.logEvent(getContext(), "textBottomCommentIcon", "资讯底栏-评论图标");
            if (commentIconListener != null)
                commentIconListener.onIconClicked(v);
        } else if (v.getId() == R.id.rl_content_support) {
            onSupportClicked();
        } else if (v.getId() == R.id.ctl_share_by_social_type) {
            shareToSocial();
        } else if (v.getId() == R.id.edt_content_comment) {
            // Makes the input focusable and focused on demand. If the keyboard was hidden and the
            // box is empty, the hint is reset, so the tap starts a top-level comment instead of
            // reusing an old reply target.
            commentInput.setFocusable(true);
            commentInput.setFocusableInTouchMode(true);
            commentInput.requestFocus();
            boolean isShowingKeyboard = KeyboardUtils.isSoftInputShown((Activity) getContext());
            if (!isShowingKeyboard && commentInput.getText().toString().length() == 0) {
                resetCommentHint();
            }
            EventLogger.logEvent(getContext(), "textBottomCommentInput", "资讯底栏-评论输入框");
        } else if (v.getId() == R.id.iv_share) {
            PopupUtil.showSharePopup(getContentDetailBean());
            EventLogger.logEvent(getContext(), "textBottomShare", "资讯底栏-分享");
        } else if (v.getId() == R.id.btn_send) {
            sendComment();
            EventLogger.logEvent(getContext(), "sendComment", "发布评论页面-发送按钮");
        } else if (v.getId() == R.id.ll_build_ferris_wheel) {
            onBuildWheelClicked();
            EventLogger.logEvent(getContext(), "isBuildWheel", "发布评论页面-建造摩天轮按钮");
        } else if (v.getId() == R.id.iv_help) {
            // The help dialog shows the per-join cost and the join reward taken from the wheel
            // bean.
            ContentFerrisWheelDataBean wheelBean = getFerrisWheelBean();
            if (wheelBean != null) {
                DialogHelper.showFerrisWheelBuildDialog(getContext(), wheelBean.getFerris_wheel().getOnce_cost(), wheelBean.getOther().getJoin_award_coin());
                EventLogger.logEvent(getContext(), "iconInSendCommentPage", "发布评论页面-问号图标");
            }
        }
    }

    /**
     * When the option is selected, a confirmation dialog offers to give it up. When it is not
     * selected, a logged-in user is checked in this order: already joined, wheel finished, enough
     * coins, and otherwise a not-enough-coins dialog. A logged-out user is sent to login.
     */
    private void onBuildWheelClicked() {
        ContentFerrisWheelDataBean wheelBean = getFerrisWheelBean();
        if (wheelBean != null) {
            if (buildWheelChosen) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.win_style_dialog);
                View view = View.inflate(getContext(), ResourceIdUtil.getLayoutId(getContext(), "exit_dialog"), null);
                View unCionView = view.findViewById(R.id.un_get_coin_number);
                unCionView.setVisibility(View.GONE);

                // The message is str1 + reward + str2. Both text parts are colored color_f7f7f7
                // and the reward number color_FFEEA8. For example, with str1 of length 10 and a
                // reward of "20", the number spans indices 10 to 12 and str2 is colored from 12 to
                // the end.
                SpannableStringBuilder builder1 = new SpannableStringBuilder();
                String str1 = ResourceUtils.getString(R.string.ferris_wheel_build_give_up_hint_1);
                String str3 = String.valueOf(wheelBean.getOther().getJoin_award_coin());
                String str2 = ResourceUtils.getString(R.string.ferris_wheel_build_give_up_hint_2);
                builder1.append(str1).append(str3).append(str2);
                builder1.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_f7f7f7)), 0, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder1.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_f7f7f7)), (str1.length() + str3.length()), builder1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder1.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFEEA8)), str1.length(), (str1.length() + str3.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView content = view.findViewById(R.id.tv_hint);
                // setPadding takes raw pixels, so this inset does not scale with screen density.
                content.setPadding(150, 0, 150, 0);
                content.setText(builder1);
                content.setGravity(Gravity.CENTER);

                TextView titleTv = view.findViewById(R.id.tv_title);
                titleTv.setText("放弃建造");
                TextView btnCancleTv = view.findViewById(R.id.btn_go_watch_ad);
                btnCancleTv.setText("取消");
                TextView btnConfirmTv = view.findViewById(R.id.btn_confirm);
                ImageView closeImg = view.findViewById(R.id.iv_close_dialog);
                builder.setView(view);
                // The button listeners are attached after show and act on this dialog instance.
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                closeImg.setOnClickListener(v -> {
                    alertDialog.dismiss();
                });
                btnCancleTv.setOnClickListener(v -> {
                    alertDialog.dismiss();
                    EventLogger.logEvent(getContext(), "notCancelBulidWheel", "发布页面-放弃建造弹窗-取消按钮");
                });
                // Only the confirm button clears the option; the cancel and close buttons leave
                // buildWheelChosen unchanged.
                btnConfirmTv.setOnClickListener(v -> {
                    alertDialog.dismiss();
                    buildWheelChosen = false;
                    refreshBuildWheelView();
                    EventLogger.logEvent(getContext(), "cancelBulidWheel", "发布页面-放弃建造弹窗-确认按钮");
                });
            } else if (UserSession.isLoggedIn(getContext())) {
                // Being joined is checked before the finished state, so a joined user on a
                // finished wheel gets the toast, not the completion dialog.
                if (wheelBean.getOther().isIs_join()) {
                    ToastUtils.showToast(getContext(), ResourceUtils.getString(R.string.ferris_wheel_build_joined_hint));
                } else if (wheelBean.getFerris_wheel().isIs_finished()) {
                    //弹窗
                    DialogHelper.showFerrisWheelCompleteDialog((Activity) getContext(), wheelBean.getOther().isIs_join(), wheelBean.getOther().getJoin_award_coin());
                } else if (UserSession.getCoin(getContext()) > wheelBean.getFerris_wheel().getOnce_cost()) {
                    buildWheelChosen = true;
                    refreshBuildWheelView();
                } else {
                    // The callback puts a hint text into the dialog body and rebinds the confirm
                    // button to open the coin instruction screen.
                    DialogHelper.showOneButtonDialog(getContext(), ResourceUtils.getString(R.string.coin_not_enough_2), new DialogHelper.OneButtonCallback() {
                        @Override
                        public void fillContent(FrameLayout content) {
                            View container = LayoutInflater.from(getContext())
                                    .inflate(R.layout.dialog_content_tv_hint, content, false);
                            TextView textView = container.findViewById(R.id.tv_hint);
                            textView.setText(R.string.coin_not_enough_hint);
                            content.addView(container);
                        }

                        @Override
                        public void bindConfirmButton(Button btn, androidx.appcompat.app.AlertDialog alertDialog) {
                            btn.setText(R.string.person_info_how_to_get_coin);
                            btn.setOnClickListener(v -> {
                                PersonInfoCoinInstructionActivity.start(getContext());
                                alertDialog.dismiss();
                                EventLogger.logEvent(getContext(), "howToGetCoin", "发布评论页面-金币不足弹窗-如何获取金币");
                            });
                        }
                    });
                }
            } else {
                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
            }
        }
    }

    /**
     * Changes only the visuals; the selection state itself lives in buildWheelChosen.
     */
    private void refreshBuildWheelView() {
        if (buildWheelChosen) {
            ferrisWheelLayout.setBackgroundResource(R.drawable.bg_ferris_wheel_build_choose);
            ferrisWheelText.setTextColor(ResourceUtils.getColor(R.color.main_color_f2c31b));
            coinIcon.setImageResource(R.drawable.ic_coin);
            subtractingCoinText.setTextColor(ResourceUtils.getColor(R.color.main_color_f2c31b));
        } else {
            ferrisWheelLayout.setBackgroundResource(R.drawable.bg_ferris_wheel_build_not_choose);
            ferrisWheelText.setTextColor(ResourceUtils.getColor(R.color.colorD1D1D1));
            coinIcon.setImageResource(R.drawable.ic_coin_gray);
            subtractingCoinText.setTextColor(ResourceUtils.getColor(R.color.colorD1D1D1));
        }
    }

    /**
     * For a logged-in user, sends a like or unlike request depending on the current is_support
     * flag; otherwise it opens login.
     */
    private void onSupportClicked() {
        if (UserSession.isLoggedIn(getContext())) {

            final ContentDetailBean bean = getContentDetailBean();

            RequestManager.getInstance().execute(new RequestTask<>(new KeyedParamsRequest() {
                @Override
                public String getInterfaceKey() {
                    // is_support 1 selects the first interface key, and any other value selects
                    // the second.
                    return (bean.getNews().getUser_status().getIs_support() == 1) ? "YXBpL25ld3MvbGlzdC91bnN1cHBvcnQ=" : "YXBpL25ld3MvbGlzdC9zdXBwb3J0";
                }

                @Override
                public RequestParams getParams() {
                    RequestParams params = new RequestParams();
                    // index_id carries the news item's id.
                    params.put("index_id", bean.getNews().getId());
                    return params;
                }
            }, new RequestResultCallback<ContentSupportBean>() {
                @Override
                public void onData(ContentSupportBean data) {
                    // toggle the support state between 0 and 1
                    bean.getNews().getUser_status().setIs_support((bean.getNews().getUser_status().getIs_support() + 1) % 2);
                    // The count comes from the server response rather than a local increment,
                    // while the flag is flipped locally, e.g. 1 becomes 0.
                    bean.getNews().setSupport_count(data.getSupport_count());
                    updateSupportView(bean);
                }
            }));
        } else {
            LoginActivity.start(getContext());
        }
    }

    /**
     * Does nothing for empty text. The send button is made unclickable until onFinish, so repeated
     * taps do not issue a second request while one is pending.
     */
    private void sendComment() {
        if (UserSession.isLoggedIn(getContext())) {
            if (commentInput.getText().toString().length() != 0) {
                sendButton.setClickable(false);
                RequestManager.getInstance().execute(new RequestTask<>(new ContentCommentReplyProtocol() {
                    @Override
                    public RequestParams getParams() {
                        RequestParams params = super.getParams();
                        params.put("content", commentInput.getText().toString());
                        // reply_id is added only when the id tag is non-empty, i.e. when the
                        // comment answers an earlier one.
                        if (!"".equals(commentInput.getTag(R.id.comment_reply_id))) {
                            params.put("reply_id", (String) commentInput.getTag(R.id.comment_reply_id));
                        }
                        params.put("news_id", getContentDetailBean().getNews().getId());
                        // is_build is sent as "1" or "0" from the current selection.
                        params.put("is_build", String.valueOf(buildWheelChosen ? 1 : 0));
                        return params;
                    }
                }, new RequestResultCallback<ContentCommentReplyBean>() {
                    @Override
                    public void onFinish() {
                        sendButton.setClickable(true);
                    }

                    @Override
                    public void onData(ContentCommentReplyBean data) {
                        // Clearing the text runs the watcher, which grays out the send button
                        // again.
                        commentInput.setText("");
                        // The local reply count is bumped only when it parses as a number: "12"
                        // becomes "13", and a non-numeric value stays as it is.
                        if (StringFormatter.isNumeric(getContentDetailBean().getNews().getReply_count())) {
                            int commentCount = Integer.valueOf(getContentDetailBean().getNews().getReply_count()) + 1;
                            getContentDetailBean().getNews().setReply_count(String.valueOf(commentCount));
                            NewsBottomBar.this.commentCount.setText(String.valueOf(commentCount));
                        }
                        if (KeyboardUtils.isSoftInputShown((Activity) getContext())) {
                            KeyboardUtils.hideSoftInput((Activity) getContext());
                        }
                        if (replyListener != null) {
                            // The id tag is read before resetCommentHint runs at the end;
                            // resetting first would make every reply look like a new comment.
                            if (!"".equals(commentInput.getTag(R.id.comment_reply_id))) {
                                replyListener.onReplyUpdated(data, (Integer) commentInput.getTag(R.id.comment_reply_pos), buildWheelChosen);
                            } else {
                                replyListener.onReplyAdded(data, buildWheelChosen);
                                // The EventBus post happens only for top-level comments, and only
                                // when a ReplyActionListener is set.
                                EventBus.getDefault().post(new CommentPostedEvent(data.getComment().getNews_id(), data.getComment().getContent(), String.valueOf(data.getComment().getUser_info().getUid()), data.getComment().getUser_info().getImage_url_circle()));
                            }
                        }
                        // Drops the reply target after a successful post, so the next comment is
                        // top-level unless a target is set again.
                        resetCommentHint();
                    }
                }));
            }
        } else {
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    /**
     * Builds a web share card from the detail bean's url, title, cover and slug. The platform is
     * chosen by social type: 2 uses WEIXIN, and any other value, or a logged-out user, uses QZONE.
     */
    private void shareToSocial() {

        final ContentDetailBean detail = getContentDetailBean();

        UMWeb web = new UMWeb(detail.getNews().getShare_url());
        web.setTitle(detail.getNews().getTitle());
        web.setThumb(new UMImage(ResourceUtils.getAppContext(), detail.getNews().getCover().getUrl()));
        web.setDescription(detail.getNews().getSlug());
        ShareAction shareAction = new ShareAction(BaseActivity.getCurrentActivity())
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Only a finished share by a logged-in user requests the coin reward;
                        // errors and cancellations are ignored.
                        if (UserSession.isLoggedIn(getContext())) {
                            RequestManager.getInstance().execute(new RequestTask<>(new ContentShareGetCoinProtocol() {
                                @Override
                                public RequestParams getParams() {
                                    RequestParams params = new RequestParams();
                                    params.put("type", "news");
                                    params.put("item_id", detail.getNews().getId());
                                    return params;
                                }
                            }, new RequestResultCallback<ShareGetCoinBean>() {
                                @Override
                                public void handleData(RequestResult<ShareGetCoinBean> result) {
                                    // The returned coin value replaces the stored balance and the
                                    // server message is shown; the balance text on this bar is not
                                    // refreshed here.
                                    UserSession.setCoin(getContext(), result.getD().getCurrency().getCoin());
                                    ToastUtils.showMessage(result.getM());
                                }
                            }));
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });

        if (UserSession.isLoggedIn(getContext())) {
            if (UserSession.getSocialType(getContext()) == 2) {
                shareToWechat(shareAction);
            } else {
                shareToQq(shareAction);
            }
        } else {
            shareToQq(shareAction);
        }
    }

    /**
     * The share runs only when the target app's package is installed; otherwise a toast is shown.
     */
    private void shareToQq(ShareAction shareAction) {
        EventLogger.logEvent(getContext(), "textBottomQQ", "资讯底栏-QQ");
        shareAction.setPlatform(SHARE_MEDIA.QZONE);
        boolean hasQQInstalled = FileUtils.isAppInstalled(getContext(), "com.tencent.mobileqq");
        if (hasQQInstalled) {
            shareAction.share();
        } else {
            ToastUtils.showToast(getContext(), ResourceUtils.getString(R.string.qq_not_install));
        }
    }

    /**
     * Same install check as shareToQq, but for the WEIXIN platform.
     */
    private void shareToWechat(ShareAction shareAction) {
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
        EventLogger.logEvent(getContext(), "textBottomWechat", "资讯底栏-微信");
        boolean hasWxInstalled = FileUtils.isAppInstalled(getContext(), "com.tencent.mm");
        if (hasWxInstalled) {
            shareAction.share();
        } else {
            ToastUtils.showToast(getContext(), ResourceUtils.getString(R.string.qq_not_install));
        }
    }

    /**
     * Returns null when setData stored null for this key. A null data field makes the get call
     * throw, which is why setCommentBarMode tests data first.
     */
    private ContentDetailBean getContentDetailBean() {
        return (ContentDetailBean) data.get(DETAIL_KEY);
    }

    private ContentFerrisWheelDataBean getFerrisWheelBean() {
        return (ContentFerrisWheelDataBean) data.get(FERRIS_WHEEL_KEY);
    }

    /**
     * A null bean resets the bar to the not-supported icon and a count of "0".
     */
    private void updateSupportView(ContentDetailBean detailBean) {
        if (detailBean != null) {
            supportIcon.setImageResource(detailBean.getNews().getUser_status().getIs_support() == 1 ? R.drawable.ic_supported : R.drawable.ic_not_support);
            supportCount.setText(detailBean.getNews().getSupport_count());
        } else {
            supportIcon.setImageResource(R.drawable.ic_not_support);
            supportCount.setText("0");
        }
    }


    public CommentIconListener getCommentIconListener() {
        return commentIconListener;
    }

    /**
     * Notified when the comment counter area is tapped.
     */
    public interface CommentIconListener {

        void onIconClicked(View v);
    }

    /**
     * onReplyAdded is called for top-level comments and onReplyUpdated for replies, with the
     * stored position. buildWheel carries the selection as it stood when the post succeeded.
     */
    public interface ReplyActionListener {

        void onReplyAdded(ContentCommentReplyBean reply, boolean buildWheel);

        void onReplyUpdated(ContentCommentReplyBean reply, int previousReplyPosition, boolean buildWheel);
    }
}
