/*
 * Builds the gift-pack (libao) dialogs and binds the grab buttons whose clicks lead to them. Each
 * bind method styles a button from a status string and installs a click listener. That listener
 * checks login, sends a request through RequestManager, and routes the outcome to a success,
 * waiting, share-fail, invite, award or get-code dialog. The class keeps no fields of its own;
 * shared state lives in UserSession and DataCache, which several success paths update. Countdown
 * dialogs keep their CountDownTimer in a one-element array so the dismiss listener can cancel the
 * timer the show callback created. The alias methods only forward to the real ones.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.RewardVideoAdOfTTActivity;
import com.zaltevex.corelibrary.activities.SharePanelDialogActivity;
import com.zaltevex.corelibrary.activities.balance.BalanceRechargeActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.activities.my.MyAwardActivity;
import com.zaltevex.corelibrary.activities.my.MyLiBaoActivity;
import com.zaltevex.corelibrary.activities.my.PersonInfoCoinInstructionActivity;
import com.zaltevex.corelibrary.activities.news.ContentFragment;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentListDataBean;
import com.zaltevex.corelibrary.bean.content.attach.AttachLuckyLibaoBean;
import com.zaltevex.corelibrary.bean.content.tab.TabEditBean;
import com.zaltevex.corelibrary.bean.libao.CatchCodeBean;
import com.zaltevex.corelibrary.bean.libao.LuckyLibaoCatchCodeBean;
import com.zaltevex.corelibrary.bean.my.CurrencyBean;
import com.zaltevex.corelibrary.http.libao.CatchCodeProtocol;
import com.zaltevex.corelibrary.http.libao.LuckyLibaoCatchProtocol;
import com.zaltevex.corelibrary.util.MomentUtil;
import com.zaltevex.corelibrary.util.dialog.LibaoDialogUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds and shows the libao (gift pack) dialogs and binds the grab buttons that open them.
 */
public class LuckyLibaoDialogs {

    /**
     * Status codes passed to onResult. buildCatchCallback reports STATUS_CLAIMED when the grab
     * returns data, and STATUS_ALREADY_CLAIMED when the server answers with the "已经领取过了" message.
     */
    public interface ResultCallback {
        int STATUS_NONE = 0;
        int STATUS_CLAIMED = 1;
        int STATUS_ALREADY_CLAIMED = 2;

        void onResult(int status);
    }

    /**
     * Used by bindNoviceButton. getCountdownMillis is read when the server returns a message error
     * and becomes the duration of the novice waiting dialog's timer. onDismissed is called when
     * the novice success dialog closes.
     */
    public interface CountdownCallback {
        long getCountdownMillis();

        void onDismissed();
    }

    /**
     * Replaces whatever hierarchy the view already had, so drawee settings made on it earlier are
     * lost. The hierarchy is built from the app-wide resources that ResourceUtils returns, not
     * from the view's own context.
     */
    public static void applyCircleHierarchy(SimpleDraweeView imageView) {
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setRoundAsCircle(true);
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(ResourceUtils.getResources())
                .setRoundingParams(roundingParams)
                .setRoundingParams(RoundingParams.fromCornersRadius(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x18)))
                .build();
        imageView.setHierarchy(hierarchy);
    }

    public static void showInviteDialog(Context context, AttachLuckyLibaoBean attachLuckyLibaoBean) {
        // The layout is inflated with no parent, so rootView has no layout params until the dialog
        // attaches it during show().
        View rootView = View.inflate(context, R.layout.dialog_libao_activity_invite, null);
        View btnInvite = rootView.findViewById(R.id.btn_invite);
        Button btnClose = (Button) rootView.findViewById(R.id.btn_close);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.win_style_dialog);
        builder.setView(rootView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // This has to come after show(): before that, getLayoutParams() on the parentless rootView
        // would return null. The root is then stretched to the full display size in pixels.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = ResourceUtils.getDisplayMetrics().widthPixels;
        layoutParams.height = ResourceUtils.getDisplayMetrics().heightPixels;
        rootView.setLayoutParams(layoutParams);

        // A logged-in user gets the share panel with this libao's id and its sharing link and
        // text; anyone else is sent to login. The dialog closes either way.
        btnInvite.setOnClickListener(v -> {
            if (UserSession.isLoggedIn()) {
                SharePanelDialogActivity.launch(context, attachLuckyLibaoBean.getLibao_id(),
                        attachLuckyLibaoBean.getSharing_info().getLink(),
                        attachLuckyLibaoBean.getSharing_info().getText());
            } else {
                LoginActivity.start(context);
            }
            alertDialog.dismiss();
        });
        btnClose.setOnClickListener(v -> alertDialog.dismiss());
    }

    /**
     * Uses the framework android.app.AlertDialog rather than the AppCompat one used elsewhere. The
     * content view is inflated into dialog_content_fl with attachToRoot false and added by hand
     * further down.
     */
    public static void showGetCodeDialog(Context context, boolean isCustomMade, CatchCodeBean catchCodeBean, String libaoIdentity, String libaoId, int libaoCoin) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context, R.style.win_style_dialog);

        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_libao, null);
        FrameLayout dialogContentFl = (FrameLayout) rootView.findViewById(R.id.dialog_content_fl);
        TextView dialogTitleTv = (TextView) rootView.findViewById(R.id.dialog_title);
        Button btnConfirm = (Button) rootView.findViewById(R.id.btn_confirm);
        ImageView dialogBgIv = (ImageView) rootView.findViewById(R.id.dialog_bg);
        ImageView dialogIconIv = (ImageView) rootView.findViewById(R.id.dialog_icon);

        View dialogContentView = LayoutInflater.from(context).inflate(R.layout.libao_get_code_dialog_content, dialogContentFl, false);
        TextView giftCodeTv = (TextView) dialogContentView.findViewById(R.id.gift_code_tv);
        FrameLayout giftCodeFl = (FrameLayout) dialogContentView.findViewById(R.id.gift_code_fl);
        TextView giftTaoCodeWarn = (TextView) dialogContentView.findViewById(R.id.gift_tao_code_warn);
        LinearLayout attentionLl = (LinearLayout) dialogContentView.findViewById(R.id.attention_ll);

        // isCustomMade shows the warning and attention rows under title1. Otherwise it hides them,
        // sets title2 and gives the code frame a top margin of 28. LayoutParams margins are in raw
        // pixels, so that gap looks smaller on denser screens.
        if (isCustomMade) {
            giftTaoCodeWarn.setVisibility(View.VISIBLE);
            attentionLl.setVisibility(View.VISIBLE);
            dialogTitleTv.setText(ResourceUtils.getString(R.string.gift_tao_code_dialog_title1));
        } else {
            giftTaoCodeWarn.setVisibility(View.GONE);
            attentionLl.setVisibility(View.GONE);
            LinearLayout.LayoutParams giftCodeFlLayoutParams = (LinearLayout.LayoutParams) giftCodeFl.getLayoutParams();
            giftCodeFlLayoutParams.topMargin = 28;
            giftCodeFl.setLayoutParams(giftCodeFlLayoutParams);
            dialogTitleTv.setText(ResourceUtils.getString(R.string.gift_tao_code_dialog_title2));
        }

        // The code row is forced visible whatever the layout's default, and it shows the
        // server-issued code from catchCodeBean.
        giftCodeTv.setVisibility(View.VISIBLE);
        giftCodeTv.setText(catchCodeBean.getCode());
        dialogContentFl.addView(dialogContentView);

        dialogIconIv.setImageResource(R.drawable.dialog_icon_success_snatch);
        btnConfirm.setText(R.string.gift_copy_code);
        btnConfirm.setBackgroundResource(R.drawable.btn_libao_detail);
        btnConfirm.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));
        // Unless the identity is "淘号", showing this dialog also records the grab. It updates the
        // coin via UserSession, raises the daily "LiBaoDateCount" counter by one, and stores a
        // true flag under libaoId concatenated with the user id. These writes happen while the
        // dialog is built, before it is shown. bindLibaoButton's "淘号" path passes that status as
        // libaoIdentity, so it skips all three.
        if (!"淘号".equals(libaoIdentity)) {
            UserSession.updateCoin(context, false, libaoCoin);
            DataCache.putInt("LiBaoDateCount", DataCache.getInt("LiBaoDateCount") + 1);
            DataCache.putBoolean(libaoId + UserSession.getUserId(context), true);
        }
        builder.setView(rootView);
        // The dialog is created before the click listeners are wired because those lambdas capture
        // alertDialog to dismiss it.
        android.app.AlertDialog alertDialog = builder.create();
        // A libao_type of 17 turns the confirm button into a link: its text changes and a tap
        // opens MyAwardActivity and closes the dialog. Any other type copies the displayed code
        // and shows a toast, leaving the dialog open so only the close icon dismisses it.
        if (catchCodeBean.getLibao_type() == 17) {
            btnConfirm.setText(R.string.go_activate);
            btnConfirm.setOnClickListener(v -> {
                EventLogger.logEvent(context, "quDuihuan", "抢礼包成功弹窗-去兑换按钮");
                context.startActivity(new Intent(context, MyAwardActivity.class));
                alertDialog.dismiss();
            });
        } else {
            btnConfirm.setOnClickListener(v -> {
                FileUtils.copyText(giftCodeTv.getText().toString());
                ToastUtils.showToast(context, ResourceUtils.getString(R.string.my_libao_toast));
            });
        }
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }

    /**
     * Shown by bindLuckyButton when the grab request fails with server code 2 for non-22/23 types.
     * The controller supplies the frame, title, share button and fail icon; this method supplies
     * the content view.
     */
    public static void showShareFailDialog(Context context, String libaoId, LuckyLibaoCatchCodeBean data) {
        LibaoDialogUtil.Controller controller = new LibaoDialogUtil.Controller(context)
                .setStyle(790)
                .setTitle(data.getSubject())
                .setConfirmTextRes(R.string.share)
                .setIconRes(R.drawable.dialog_icon_fail_snatch);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_content_lucky_libao_waiting, controller.getContentFl(), false);
        TextView tvHint = (TextView) contentView.findViewById(R.id.tv_hint);
        TextView tvKeyNum = (TextView) contentView.findViewById(R.id.tv_key_num);

        // On a first share the controller shows the coin reward count taken from
        // sharing_reward.more.num. On later shares it shows the add-key bubble instead.
        if (data.isIs_first_sharing()) {
            controller.showCoin(data.getSharing_reward().getMore().getNum());
        } else {
            controller.setBubbleAddKeyVisible(true);
        }
        tvHint.setText(data.getMain());
        // The label from R.string.key_num is followed by the key count, and the red span covers
        // only the count. It starts at the label's length and ends at the builder's end. For
        // example, a 4-character label and key_num "3" give a span from 4 to 5.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(ResourceUtils.getString(R.string.key_num));
        builder.append(data.getKey_num());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.colorE64B4B));
        builder.setSpan(colorSpan, ResourceUtils.getString(R.string.key_num).length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvKeyNum.setText(builder);
        controller.setContentView(contentView);
        // Listeners are wired inside the callback because it receives the dialog that
        // showLibaoDialog created. shareContent gets the negation of isIs_first_sharing as its
        // last argument, so a first share passes false.
        LibaoDialogUtil.showLibaoDialog(context, controller, alertDialog -> {
            controller.setConfirmClickListener(v -> {
                EventLogger.logEvent(context, "luckygift_qianghaoshibai_tanchuang_share", "幸运礼包-抢号失败弹窗-分享按钮");
                PopupUtil.shareContent(context, data.getSharing_info().getPic().getUrl(), libaoId, !data.isIs_first_sharing());
                alertDialog.dismiss();
            });
            controller.getRootView().findViewById(R.id.iv_close).setOnClickListener(v -> {
                EventLogger.logEvent(context, "luckygift_qianghaoshibai_tanchuang_close", "幸运礼包-抢号失败弹窗-关闭按钮");
                alertDialog.dismiss();
            });
        });
    }

    /**
     * Plays the grab animation in a popup and then chains to the result dialog. Called through
     * showLuckyLibaoAnimationAt from both onData paths of bindLuckyButton.
     */
    public static void showLuckyLibaoAnimation(Context context,
                                               View view,
                                               LuckyLibaoCatchCodeBean data,
                                               String libaoId,
                                               String typeId) {
        CommentSortPopup popup = new CommentSortPopup.Builder(context)
                .setContentView(R.layout.activity_lucky_libao_get_anim)
                .setAnimationStyle(R.style.AnimFade)
                .setBackgroundAlpha(0.6f)
                .setOutsideTouchable(true)
                .setSize(-1, -1)
                .build();
        // The follow-up dialog is opened from the dismiss listener, so it appears however the
        // popup closes: by outside touch or by the timer below. Type ids other than "23" and "22"
        // get the success dialog with an empty dismiss listener; those two get the award dialog.
        popup.setOnDismissListener(() -> {
            if (!typeId.equals("23") && !typeId.equals("22")) {
                showGetSuccessDialog(context, libaoId, data, dialog -> {

                });
            } else {
                showAwardDialog(context, libaoId, data);
            }
        });
        popup.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Closes the popup after the 3000 delay. The isShowing check means the timer does nothing
        // when an outside touch has already closed it.
        ResourceUtils.runDelayed(() -> {
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }, 3000);
    }

    /**
     * Same content as the share-fail dialog, but with style 788, the success icon and the
     * tv_award_content view. The caller's onDismissListener goes to showLibaoDialogWithListener;
     * showLuckyLibaoAnimation passes an empty one.
     */
    public static void showGetSuccessDialog(Context context, String libaoId, LuckyLibaoCatchCodeBean data, DialogInterface.OnDismissListener onDismissListener) {
        LibaoDialogUtil.Controller controller = new LibaoDialogUtil.Controller(context)
                .setStyle(788)
                .setTitle(data.getSubject())
                .setConfirmTextRes(R.string.share)
                .setIconRes(R.drawable.dialog_icon_success_snatch);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_content_lucky_libao_get, controller.getContentFl(), false);
        TextView tvAwardContent = (TextView) contentView.findViewById(R.id.tv_award_content);
        TextView tvKeyNum = (TextView) contentView.findViewById(R.id.tv_key_num);

        // The first share shows the coin reward; later shares show the key bubble, exactly as in
        // the share-fail dialog.
        if (data.isIs_first_sharing()) {
            controller.showCoin(data.getSharing_reward().getMore().getNum());
        } else {
            controller.setBubbleAddKeyVisible(true);
        }
        tvAwardContent.setText(data.getMain());
        // The red span again starts after the key_num label, so only the appended count is
        // colored.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(ResourceUtils.getString(R.string.key_num));
        builder.append(data.getKey_num());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.colorE64B4B));
        builder.setSpan(colorSpan, ResourceUtils.getString(R.string.key_num).length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvKeyNum.setText(builder);
        controller.setContentView(contentView);

        LibaoDialogUtil.showLibaoDialogWithListener(context, controller, alertDialog -> {
            controller.setConfirmClickListener(v -> {
                EventLogger.logEvent(context, "luckygift_qianghaochenggong_tanchuang_share", "幸运礼包-抢号成功弹窗-分享按钮");
                PopupUtil.shareContent(context, data.getSharing_info().getPic().getUrl(), libaoId, !data.isIs_first_sharing());
                alertDialog.dismiss();
            });
            controller.getRootView().findViewById(R.id.iv_close).setOnClickListener(v -> {
                EventLogger.logEvent(context, "luckygift_qianghaochenggong_tanchuang_close", "幸运礼包-抢号成功弹窗-关闭按钮");
                alertDialog.dismiss();
            });
        }, onDismissListener);
    }

    /**
     * Static rules dialog: the close icon and the icon image are hidden, so the confirm button is
     * its only way out besides whatever the controller's dialog allows.
     */
    public static void showKeyRuleDialog(Context context) {
        LibaoDialogUtil.Controller controller = new LibaoDialogUtil.Controller(context);
        controller.setStyle(790)
                .setTitleRes(R.string.lucky_libao_rule_title).
                setCloseVisible(false)
                .setConfirmTextRes(R.string.person_info_dialog_win_know)
                .setIconVisible(false)
                .setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_content_lucky_libao_rule, controller.getContentFl(), false));
        LibaoDialogUtil.showLibaoDialog(context, controller, alertDialog -> controller.setConfirmClickListener(view -> {
            EventLogger.logEvent(context, "luckygift_key_tanchuang_close", "钥匙说明弹窗-关闭按钮");
            alertDialog.dismiss();
        }));
    }

    /**
     * Shown by bindLuckyButton when the grab returns a message error for non-22/23 types.
     * isShow_countdown picks between a static hint with the key count and a live countdown to
     * btime.
     */
    public static void showWaitingDialog(Context context, String libaoId, LuckyLibaoCatchCodeBean data) {
        LibaoDialogUtil.Controller controller = new LibaoDialogUtil.Controller(context)
                .setStyle(790)
                .setTitle(data.getSubject())
                .setConfirmTextRes(R.string.share)
                .setIconRes(R.drawable.dialog_icon_wait_snatch);

        // The coin-or-key-bubble choice is made before either branch, so it applies to both
        // layouts.
        if (data.isIs_first_sharing()) {
            controller.showCoin(data.getSharing_reward().getMore().getNum());
        } else {
            controller.setBubbleAddKeyVisible(true);
        }

        // Without a countdown, the waiting layout shows the main hint and the key count, with the
        // count alone colored red as in the other dialogs. Only the confirm (share) button is
        // wired here.
        if (!data.isShow_countdown()) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_content_lucky_libao_waiting, controller.getContentFl(), false);
            TextView tvTips = (TextView) contentView.findViewById(R.id.tv_tips);
            TextView tvHint = (TextView) contentView.findViewById(R.id.tv_hint);
            TextView tvKeyNum = (TextView) contentView.findViewById(R.id.tv_key_num);

            tvHint.setText(data.getMain());
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(ResourceUtils.getString(R.string.key_num));
            builder.append(data.getKey_num());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.colorE64B4B));
            builder.setSpan(colorSpan, ResourceUtils.getString(R.string.key_num).length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvKeyNum.setText(builder);
            controller.setContentView(contentView);

            LibaoDialogUtil.showLibaoDialog(context, controller, alertDialog -> {
                controller.setConfirmClickListener(v -> {
                    PopupUtil.shareContent(context, data.getSharing_info().getPic().getUrl(), libaoId, !data.isIs_first_sharing());
                    alertDialog.dismiss();
                });
            });
        } else {
            // The countdown branch uses the novice waiting layout, whose only bound view is the
            // time text.
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_content_novice_libao_waiting, controller.getContentFl(), false);
            final TextView tvCountDownTime = (TextView) contentView.findViewById(R.id.tv_count_down_time);
            controller.setContentView(contentView);
            // A one-element array lets the show callback create the timer and the dismiss lambda
            // cancel that same timer. A plain local could not be assigned inside a lambda.
            final CountDownTimer[] countDownTimer = new CountDownTimer[1];

            LibaoDialogUtil.showLibaoDialogWithListener(context, controller, alertDialog -> {
                controller.setConfirmClickListener(v -> {
                    EventLogger.logEvent(context, "luckygift_zuodengqianghao_tanchuang_share", "幸运礼包-坐等抢号弹窗-分享按钮");
                    PopupUtil.shareContent(context, data.getSharing_info().getPic().getUrl(), libaoId, !data.isIs_first_sharing());
                    alertDialog.dismiss();
                });
                controller.getRootView().findViewById(R.id.iv_close).setOnClickListener(v -> {
                    EventLogger.logEvent(context, "luckygift_zuodengqianghao_tanchuang_close", "幸运礼包-坐等抢号弹窗-关闭按钮");
                    alertDialog.dismiss();
                });
                // btime is parsed as a long and the current time in milliseconds is subtracted
                // from it. If btime is 90000 ms ahead of now, the timer runs 90 s with a tick per
                // second. A btime that is not numeric throws NumberFormatException. A btime
                // already past gives a duration of zero or less, and CountDownTimer.start then
                // calls onFinish at once, closing the dialog immediately.
                long countDownTimeLong = Long.valueOf(data.getBtime()) - System.currentTimeMillis();
                countDownTimer[0] = new CountDownTimer(countDownTimeLong, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick writes the remaining milliseconds, formatted by
                        // TimeFormatUtil, into the time view.
                        tvCountDownTime.setText(TimeFormatUtil.format(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        // On finish the text is set to zeros and the dialog is dismissed, which
                        // also runs the cancel in the dismiss listener.
                        tvCountDownTime.setText("00:00:00");
                        alertDialog.dismiss();
                    }
                };
                countDownTimer[0].start();
            }, dialog -> countDownTimer[0].cancel());
        }
    }

    /**
     * The dialog is shown at once with the layout's default icon and text. Its content is filled
     * in later, when the content-list request returns.
     */
    public static void showNewerLibaoDialog(Context context) {
        LibaoDialogUtil.Controller controller = new LibaoDialogUtil.Controller(context);
        controller.setStyle(790)
                .setTitleRes(R.string.newer_libao_window)
                .setConfirmTextRes(R.string.goto_watch_newer_libao)
                .setIconRes(R.drawable.pic_cat)
                .setIconPadding(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x14));
        View contentView = LayoutInflater.from(context).inflate(R.layout.draw_dialog_newer_libao_content, controller.getContentFl(), false);
        final SimpleDraweeView ivIcon = (SimpleDraweeView) contentView.findViewById(R.id.iv_icon);
        final TextView tvAwardContent = (TextView) contentView.findViewById(R.id.tv_award_content);

        // The request runs asynchronously, so onData may arrive after the dialog is already
        // visible, or after it has been closed.
        RequestManager.getInstance().execute(new RequestTask<>(new ContentListRequest(), new RequestResultCallback<ContentListDataBean>() {

            @Override
            public void onData(ContentListDataBean contentListDataBean) {
                // A null bean, null data or empty list returns early and leaves the default
                // content in place.
                if (null == contentListDataBean || contentListDataBean.getData() == null || contentListDataBean.getData().size() <= 0) {
                    return;
                }
                // Each item's attach JSON is parsed as an AttachLuckyLibaoBean. The first item
                // whose type_id is "18" sets the cover image and the introduce text, and the loop
                // stops there; items that parse to null are skipped.
                for (int i = 0; i < contentListDataBean.getData().size(); i++) {
                    Gson gson = new Gson();
                    AttachLuckyLibaoBean attachLuckyLibaoBean = gson.fromJson(contentListDataBean.getData().get(i).getAttach(), AttachLuckyLibaoBean.class);
                    if (null != attachLuckyLibaoBean) {
                        if ("18".equals(attachLuckyLibaoBean.getType_id())) {
                            ivIcon.setImageURI(Uri.parse(contentListDataBean.getData().get(i).getCover().getUrl()));
                            tvAwardContent.setText(attachLuckyLibaoBean.getIntroduce());
                            return;
                        }
                    }
                }
            }
        }));
        controller.setContentView(contentView);

        LibaoDialogUtil.showLibaoDialog(context, controller, alertDialog -> {
            // Confirm moves the main pager to page 0, then looks for the content tab whose channel
            // id is 30 and selects it. The loop does not break, so if several tabs match, the last
            // one ends up selected. When getTabs() returns null, only the main page changes.
            controller.setConfirmClickListener(v -> {
                EventLogger.logEvent(context, "freshgift_tanchuang_go", "新手大礼包弹窗-去查看按钮");
                ViewPager mainPager = MainActivity.getMainPager();
                mainPager.setCurrentItem(0);
                List<TabEditBean> tabs = ContentFragment.getTabs();
                if (tabs != null) {
                    for (int i = 0; i < tabs.size(); i++) {
                        if (tabs.get(i).getContentChannel().getId() == 30) {
                            ContentFragment.getPager().setCurrentItem(i);
                        }
                    }
                }
                alertDialog.dismiss();
            });
            controller.getRootView().findViewById(R.id.iv_close).setOnClickListener(v -> {
                EventLogger.logEvent(context, "freshgift_tanchuang_close", "新手大礼包弹窗-关闭按钮");
                alertDialog.dismiss();
            });
        });
    }

    /**
     * Novice success dialog: no style is set, so the controller's default applies. The coin reward
     * is always shown, with no first-share check. Confirm opens MyLiBaoActivity.
     */
    @SuppressLint("SetTextI18n")
    public static void showNoviceGetSuccessDialog(Context context, String libaoId, LuckyLibaoCatchCodeBean data, DialogInterface.OnDismissListener onDismissListener) {
        LibaoDialogUtil.Controller controller = new LibaoDialogUtil.Controller(context)
                .setTitle(data.getSubject())
                .setConfirmTextRes(R.string.goto_watch_newer_libao)
                .setIconRes(R.drawable.dialog_icon_success_snatch);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_content_novice_libao_get_code_suc, controller.getContentFl(), false);
        TextView tvAwardContent = (TextView) contentView.findViewById(R.id.tv_award_content);

        tvAwardContent.setText(data.getMain());
        controller.setContentView(contentView);
        // This reads sharing_reward.more.num without any check, so the server data must include
        // that path.
        controller.showCoin(data.getSharing_reward().getMore().getNum());
        LibaoDialogUtil.showLibaoDialogWithListener(context, controller, alertDialog -> {
            controller.setConfirmClickListener(v -> {
                EventLogger.logEvent(context, "freshgift_qianghaochenggong_tanchuang_go", "新手大礼包-抢号成功弹窗-去查看按钮");
                context.startActivity(new Intent(context, MyLiBaoActivity.class));
                alertDialog.dismiss();
            });
            controller.getRootView().findViewById(R.id.iv_close).setOnClickListener(v -> {
                EventLogger.logEvent(context, "freshgift_qianghaochenggong_tanchuang_close", "新手大礼包-抢号成功弹窗-关闭按钮");
                alertDialog.dismiss();
            });
        }, onDismissListener);
    }

    /**
     * Unlike showWaitingDialog, the countdown length comes from the caller's getDataTime, in
     * milliseconds, not from btime. The share call always passes false as its last argument.
     */
    @SuppressLint("SetTextI18n")
    public static void showNoviceWaitingDialog(Context context, String libaoId, LuckyLibaoCatchCodeBean data, long getDataTime) {
        LibaoDialogUtil.Controller controller = new LibaoDialogUtil.Controller(context)
                .setStyle(790)
                .setTitleRes(R.string.home_item_4)
                .setConfirmTextRes(R.string.share)
                .setIconRes(R.drawable.dialog_icon_wait_snatch);

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_content_novice_libao_waiting, controller.getContentFl(), false);
        final TextView tvCountDownTime = (TextView) contentView.findViewById(R.id.tv_count_down_time);
        controller.setContentView(contentView);
        // Same one-element holder trick as in showWaitingDialog, so the dismiss lambda cancels the
        // timer that the show callback started.
        final CountDownTimer[] countDownTimer = new CountDownTimer[1];
        controller.showCoin(data.getSharing_reward().getMore().getNum());
        LibaoDialogUtil.showLibaoDialogWithListener(context, controller, alertDialog -> {
            controller.setConfirmClickListener(v -> {
                EventLogger.logEvent(context, "freshgift_zuodengqianghao_tanchuang_share", "新手大礼包-坐等抢号弹窗-分享按钮");
                PopupUtil.shareContent(context, data.getSharing_info().getPic().getUrl(), libaoId, false);
                alertDialog.dismiss();
            });
            controller.getRootView().findViewById(R.id.iv_close).setOnClickListener(v -> {
                EventLogger.logEvent(context, "freshgift_zuodengqianghao_tanchuang_close", "新手大礼包-坐等抢号弹窗-关闭按钮");
                alertDialog.dismiss();
            });

            // getDataTime is used directly as the timer duration. A value of zero or less makes
            // start() call onFinish right away, which dismisses the dialog.
            countDownTimer[0] = new CountDownTimer(getDataTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvCountDownTime.setText(TimeFormatUtil.format(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    tvCountDownTime.setText("00:00:00");
                    alertDialog.dismiss();
                }
            };
            countDownTimer[0].start();
        }, dialog -> countDownTimer[0].cancel());
    }

    /**
     * Forwards unchanged to showGetCodeDialog. Both catch-callback builders reach the get-code
     * dialog through here.
     */
    public static void showGetCodeDialogAlias(Context context, boolean isCustomMade, CatchCodeBean catchCodeBean,
                                              String libaoIdentity, String libaoId, int libaoCoin) {
        showGetCodeDialog(context, isCustomMade, catchCodeBean, libaoIdentity, libaoId, libaoCoin);
    }

    /**
     * Forwards unchanged to showLuckyLibaoAnimation; bindLuckyButton's success paths call this.
     */
    public static void showLuckyLibaoAnimationAt(Context context, View view,
                                                 LuckyLibaoCatchCodeBean data, String libaoId, String typeId) {
        showLuckyLibaoAnimation(context, view, data, libaoId, typeId);
    }

    /**
     * Forwards to showWaitingDialog; used by bindLuckyButton on a message error.
     */
    public static void showWaitingDialogAlias(Context context, String libaoId, LuckyLibaoCatchCodeBean luckyLibaoCatchCodeBean) {
        showWaitingDialog(context, libaoId, luckyLibaoCatchCodeBean);
    }

    /**
     * Forwards to showShareFailDialog; used by bindLuckyButton on server code 2.
     */
    public static void showShareFailDialogAlias(Context context, String libaoId, LuckyLibaoCatchCodeBean luckyLibaoCatchCodeBean) {
        showShareFailDialog(context, libaoId, luckyLibaoCatchCodeBean);
    }

    /**
     * Forwards to showNoviceWaitingDialog; used by bindNoviceButton on a message error.
     */
    public static void showNoviceWaitingDialogAlias(Context context, String libaoId, LuckyLibaoCatchCodeBean data, long getDataTime) {
        showNoviceWaitingDialog(context, libaoId, data, getDataTime);
    }

    /**
     * Forwards to setDisabledButtonState, so the button is also made non-clickable.
     */
    public static void setDisabledButtonWithText(Button button, String status) {
        setDisabledButtonState(button, status);
    }

    /** 不校验钥匙的邀请弹窗。 */
    public static void showInvite2Simple(Context context, String libaoId, LuckyLibaoCatchCodeBean data) {
        // Passing check false means the key-count test in showInvite2Dialog is skipped, and the
        // countdown runs when show_countdown is set.
        showInvite2Dialog(context, libaoId, data, false);
    }

    /**
     * Full-screen invite dialog. With check true it may switch to a not-enough-keys message; with
     * check false it may run a countdown in the content text.
     */
    public static void showInvite2Dialog(Context context, final String libaoId, final LuckyLibaoCatchCodeBean data,final boolean check) {
        View rootView = View.inflate(context, R.layout.dialog_libao_activity_invite2, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.win_style_dialog);
        builder.setView(rootView);

        final AlertDialog alertDialog = builder.create();

        Button btnInvite = (Button) rootView.findViewById(R.id.btn_invite);
        Button btnClose = (Button) rootView.findViewById(R.id.btn_close);
        final TextView tvContent = (TextView) rootView.findViewById(R.id.tv_content);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);

        tvTitle.setText(data.getSubject());
        // With a countdown, main is not set here, because the timer writes it later as a format
        // template filled with the remaining time.
        if (!data.isShow_countdown()) {
            tvContent.setText(data.getMain());
        }
        // The invite button opens the share panel with this libao's sharing link and text, then
        // closes the dialog.
        btnInvite.setOnClickListener(v -> {
            EventLogger.logEvent(context, "libaotanchuan-yaoqinghaoyou", "点击弹窗-邀请好友按钮");
            SharePanelDialogActivity.launch(context, libaoId, data.getSharing_info().getLink(), data.getSharing_info().getText());
            alertDialog.dismiss();
        });

        btnClose.setOnClickListener(v -> alertDialog.dismiss());

        // With check on, a key_num that is not blank and parses to zero or less replaces the
        // title, content and button text. A key_num that is not an integer throws
        // NumberFormatException. In this branch no countdown ever starts, so if show_countdown is
        // also set, the content keeps whatever the layout gave it.
        if(check){
            if(!StringFormatter.isBlankOrNull(data.getKey_num())){
                if(Integer.parseInt(data.getKey_num()) <= 0){
                    tvTitle.setText("钥匙不足");
                    tvContent.setText("当前钥匙不足，每邀请1位新\n好友注册成功即可获得1把钥匙");
                    btnInvite.setText("去邀请好友");
                }
            }
        }else{
            if (data.isShow_countdown()) {
                CountDownTimer[] countDownTimer = new CountDownTimer[1];
                // The duration is btime minus now in milliseconds, as in showWaitingDialog, with
                // the same throw on a non-numeric btime and the same immediate finish when btime
                // is past.
                long countDownTimeLong = Long.valueOf(data.getBtime()) - System.currentTimeMillis();
                countDownTimer[0] = new CountDownTimer(countDownTimeLong, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // main is passed to String.format with the formatted time as its one
                        // argument. If main has no format specifier, the argument is ignored and
                        // the text stays as main.
                        tvContent.setText(String.format(data.getMain(), TimeFormatUtil.format(millisUntilFinished)));
                    }

                    @Override
                    public void onFinish() {
                        tvContent.setText(String.format(data.getMain(), "00:00:00"));
                        alertDialog.dismiss();
                    }
                };
                countDownTimer[0].start();
                // The dismiss listener is set before show so the timer is cancelled however the
                // dialog closes, including by onFinish itself.
                alertDialog.setOnDismissListener(dialog -> countDownTimer[0].cancel());
            }
        }

        // The dialog is shown before the layout params are read, for the same reason as in
        // showInviteDialog: the parentless rootView has none until then.
        alertDialog.show();

        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = ResourceUtils.getDisplayMetrics().widthPixels;
        layoutParams.height = ResourceUtils.getDisplayMetrics().heightPixels;
        rootView.setLayoutParams(layoutParams);
    }

    /**
     * Reuses the invite2 layout for the award result of type ids 22 and 23. The invite button is
     * relabelled, and a tap opens MyAwardActivity and closes the dialog.
     */
    public static void showAwardDialog(Context context, String libaoId, LuckyLibaoCatchCodeBean data) {
        View rootView = View.inflate(context, R.layout.dialog_libao_activity_invite2, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.win_style_dialog);
        builder.setView(rootView);

        final AlertDialog alertDialog = builder.create();

        Button btnInvite = (Button) rootView.findViewById(R.id.btn_invite);
        Button btnClose = (Button) rootView.findViewById(R.id.btn_close);
        final TextView tvContent = (TextView) rootView.findViewById(R.id.tv_content);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);

        tvTitle.setText(data.getSubject());
        tvContent.setText(data.getMain());
        btnInvite.setText("去领奖");
        btnInvite.setOnClickListener(v -> {
            EventLogger.logEvent(context, "libaotanchuan-qulingjiang", "点击弹窗-去领奖按钮");
            MyAwardActivity.start(context);
            alertDialog.dismiss();
        });

        btnClose.setOnClickListener(v -> alertDialog.dismiss());

        alertDialog.show();

        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = ResourceUtils.getDisplayMetrics().widthPixels;
        layoutParams.height = ResourceUtils.getDisplayMetrics().heightPixels;
        rootView.setLayoutParams(layoutParams);
    }

    /**
     * Full-screen reminder listing up to three rewards. A row is shown only when its string is not
     * blank; blank or null values leave the row at its layout default visibility.
     */
    public static void showRemindDialog(Context context, String cash, String coin, String paidDiamonds, View.OnClickListener listener){
        View rootView = View.inflate(context, R.layout.dialog_libao_activity_remind, null);

        View btnNowJoin = rootView.findViewById(R.id.btn_now_join);
        View imgClose = rootView.findViewById(R.id.img_close);

        TextView tvCash = (TextView) rootView.findViewById(R.id.tv_cash);
        TextView tvCoin = (TextView) rootView.findViewById(R.id.tv_coin);
        TextView tvDiamond = (TextView) rootView.findViewById(R.id.tv_diamond);

        LinearLayout llCash = (LinearLayout) rootView.findViewById(R.id.ll_cash_warp);
        LinearLayout llCoin = (LinearLayout) rootView.findViewById(R.id.ll_coin_warp);
        LinearLayout llDiamond = (LinearLayout) rootView.findViewById(R.id.ll_diamond_warp);

        // The amount and its unit are concatenated directly; for example cash "5" becomes "5元现金".
        if(!StringFormatter.isBlankOrNull(cash)) {
            tvCash.setText(cash + "元现金");
            llCash.setVisibility(View.VISIBLE);
        }
        if(!StringFormatter.isBlankOrNull(coin)) {
            tvCoin.setText(coin + "金币");
            llCoin.setVisibility(View.VISIBLE);
        }
        if(!StringFormatter.isBlankOrNull(paidDiamonds)) {
            tvDiamond.setText(paidDiamonds + "钻石");
            llDiamond.setVisibility(View.VISIBLE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.win_style_dialog);
        builder.setView(rootView);

        final AlertDialog alertDialog = builder.create();

        alertDialog.show();

        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = ResourceUtils.getDisplayMetrics().widthPixels;
        layoutParams.height = ResourceUtils.getDisplayMetrics().heightPixels;

        rootView.setLayoutParams(layoutParams);

        // The caller's listener is optional and runs before the dialog is dismissed. With null,
        // the button only closes the dialog.
        btnNowJoin.setOnClickListener(v -> {
            if(listener != null){
                listener.onClick(v);
            }
            alertDialog.dismiss();
        });

        imgClose.setOnClickListener(v -> alertDialog.dismiss());

    }
    /**
     * Opened by setupGrabButton when the available balance is below the price. coin is the price,
     * balance is what the user has, and the shortfall is computed below.
     */
    public static void showDiamondsInsufficientDialog(Context context, double coin, double balance){
        View rootView = View.inflate(context, R.layout.dialog_diamonds_insufficient, null);
        TextView tvConsumerBalance = (TextView) rootView.findViewById(R.id.tv_consumer_balance);
        TextView tvAvailableBalance = (TextView) rootView.findViewById(R.id.tv_available_balance);
        TextView tvNeedBalance = (TextView) rootView.findViewById(R.id.tv_need_balance);
        TextView tvGoRecharge = (TextView) rootView.findViewById(R.id.tv_go_recharge);

        // These use Java's double-to-string conversion, so 10.0 is shown as "10.0钻石", not "10钻石".
        tvConsumerBalance.setText(coin + "钻石");
        tvAvailableBalance.setText(balance + "钻石");
        // BigDecimal.valueOf takes each double's shortest decimal form, and the difference is
        // rounded half-up to two places before display. For example, coin 10.0 and balance 3.456
        // give 6.544, shown as 6.54. The shown callers only open this dialog when balance is below
        // coin, so the shortfall is positive.
        final BigDecimal needBalance = BigDecimal.valueOf(coin).subtract(BigDecimal.valueOf(balance)).setScale(2, BigDecimal.ROUND_HALF_UP);
        // doubleValue drops trailing zeros, so a shortfall of 6.50 is shown as 6.5.
        tvNeedBalance.setText(needBalance.doubleValue() + "钻石");

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.win_style_dialog);
        builder.setView(rootView);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // In order: the click logs the event, closes the dialog, posts a RechargeSuccessEvent on
        // the default EventBus, then opens the recharge screen with the shortfall formatted to two
        // decimals as the preset amount.
        tvGoRecharge.setOnClickListener(v -> {
            EventLogger.logEvent(context, "zuanshibuzu-quchongzhi", "钻石余额不足弹窗-去充值按钮");
            alertDialog.dismiss();
            EventBus.getDefault().post(new RechargeSuccessEvent());

            BalanceRechargeActivity.start(context, StringFormatter.formatTwoDecimals(needBalance.doubleValue()));
        });

    }

    /**
     * Plain confirmation dialog whose single button only closes it.
     */
    public static void showRechargeSuccessDialog(Context context){
        View rootView = View.inflate(context, R.layout.dialog_diamonds_recharge_success, null);
        TextView tvGo = (TextView) rootView.findViewById(R.id.tv_go);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.win_style_dialog);
        builder.setView(rootView);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        tvGo.setOnClickListener(v -> alertDialog.dismiss());
    }

    // ---------- 抢礼包按钮及其弹窗 ----------

    /** 抢礼包按钮（"抢完了/已抢完/坐等抢号/已领取" 时为灰态按钮）。 */
    public static void setupGrabButton(final Context context,
                                       final Button button,
                                       final String status,
                                       final String libaoId,
                                       final double libaoPrice) {
        // Only the four listed statuses give the gray, do-nothing button. Any other value,
        // including null, gives the active grab button.
        if (!"抢完了".equals(status) && !"已抢完".equals(status)
                && !"坐等抢号".equals(status) && !"已领取".equals(status)) {
            button.setText("抢礼包");
            button.setTextColor(ResourceUtils.getColor(R.color.normal_white_text));
            button.setBackgroundResource(R.drawable.yellow_problem_button);

            button.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.isLoggedIn(context)) {
                        ActivityNavigator.navigate(context, LoginActivity.class);
                    } else {
                        // The available balance string is parsed on every click, so it is always
                        // current. A non-numeric value throws NumberFormatException. A balance
                        // equal to the price is enough to proceed.
                        final double balance = Double.valueOf(UserSession.getAvailableBalance(context));
                        double consumerBalance = libaoPrice;

                        if (balance < consumerBalance) {
                            LuckyLibaoDialogs.showDiamondsInsufficientDialog(context, consumerBalance, balance);
                        } else {
                            // The protocol is an anonymous CatchCodeProtocol whose only override
                            // supplies this button's libaoId.
                            RequestManager.getInstance().execute(new RequestTask<CatchCodeBean>(new CatchCodeProtocol() {
                                @Override
                                public String getLibaoId() {
                                    return libaoId;
                                }
                            }, new RequestResultCallback<CatchCodeBean>() {
                                @Override
                                public void onData(CatchCodeBean catchCodeBean) {
                                    // On success the button is shown as claimed, and the stored
                                    // balances are reduced by the price without waiting for a
                                    // server balance.
                                    button.setText("已领取");
                                    button.setBackgroundResource(R.drawable.gray_problem_button);

                                    // Total balance is the stored getBalance2 value minus the
                                    // price. Available balance is the value read at click time
                                    // minus the price. Both are rounded half-up to two places, and
                                    // the unavailable balance is kept as is. Example: total
                                    // "20.00", available 15.5, price 3.456 give 16.544 → 16.54 and
                                    // 12.044 → 12.04. A stored total that is not numeric makes new
                                    // BigDecimal throw.
                                    String oldBalance = UserSession.getBalance2(context);

                                    BigDecimal oldBigBalance = new BigDecimal(oldBalance);
                                    BigDecimal bigConsumerBalance = BigDecimal.valueOf(libaoPrice);

                                    BigDecimal newAvailable = BigDecimal.valueOf(balance).subtract(bigConsumerBalance).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    BigDecimal newBalance = oldBigBalance.subtract(bigConsumerBalance).setScale(2, BigDecimal.ROUND_HALF_UP);

                                    UserSession.setBalances(context,
                                            StringFormatter.formatTwoDecimals(newBalance.doubleValue()),
                                            StringFormatter.formatTwoDecimals(newAvailable.doubleValue()),
                                            UserSession.getUnavailableBalance(context));

                                    // The dialog shows the issued code and lets the user copy it.
                                    LuckyLibaoDialogs.showGrabSuccessDialog(context, catchCodeBean.getCode());
                                }

                                @Override
                                public void showError(String message) {
                                    // Server messages are matched by exact text. The daily-limit
                                    // message sets LiBaoDateCount to 5, the cap it names. Any
                                    // other message is shown as a toast.
                                    if (message.equals("已经领取过了")) {
                                        ToastUtils.showToast(context, "已经领取过该礼包了，快去“我的礼包”那里看看吧");
                                    } else if (message.equals("每天最多只能领取5个礼包")) {
                                        DataCache.putInt("LiBaoDateCount", 5);
                                        ToastUtils.showToast(context, "亲，每天只能领取5个礼包噢，请明天再来吧");
                                    } else {
                                        ToastUtils.showToast(context, message);
                                    }
                                }
                            }));
                        }
                    }
                }
            });
        } else {
            // The status text is shown on a gray button. The empty listener replaces any earlier
            // one, so a reused button no longer grabs, though it stays clickable.
            button.setText(status);
            button.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
            button.setBackgroundResource(R.drawable.gray_problem_button);
            button.setOnClickListener(v -> {
            });
        }
    }

    /**
     * Android's setOnClickListener sets clickable back to true, so this only holds if no listener
     * is attached afterwards. bindNoviceButton keeps that order by attaching its listener first.
     */
    public static void setDisabledButtonState(Button button, String status) {
        button.setText(status);
        button.setBackgroundResource(R.drawable.gray_problem_button);
        button.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
        button.setClickable(false);
    }

    /**
     * Asks the user to confirm spending coin. Only the displayed text uses coin; the request is
     * keyed by libaoIdentity.
     */
    public static void showConsumerCoinDialog(Context context, int coin,
                                              String libaoIdentity, View.OnClickListener confirmCallback) {
        View rootView = View.inflate(context, R.layout.dialog_consume_coin_for_out_side_libao, null);

        TextView go = (TextView) rootView.findViewById(R.id.tv_go);
        TextView tvCoin = (TextView) rootView.findViewById(R.id.tv_consume_coin_check);
        tvCoin.setText(coin + "金币");

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.win_style_dialog);
        builder.setView(rootView);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // Confirming sends the currency request. Only onData is overridden, so the caller's
        // callback runs, the balances returned by the server are stored and the dialog closes only
        // on success. Any other outcome uses the base callback's handling and leaves the dialog
        // open.
        go.setOnClickListener(v -> {
            EventLogger.logEvent(context, "tishixiaohaojinbi-Lquchakan", "点击提示消耗金币弹窗-去查看按钮");
            RequestManager.getInstance().execute(new RequestTask<CurrencyBean>(new CurrencyProtocol(libaoIdentity), new RequestResultCallback<CurrencyBean>() {
                @Override
                public void onData(CurrencyBean currencyBean) {
                    if (confirmCallback != null) {
                        confirmCallback.onClick(v);
                    }
                    UserSession.setBalances(context, currencyBean.getCurrency().getBalance(),
                            currencyBean.getCurrency().getAvailable_balance(),
                            currencyBean.getCurrency().getUnavailable_balance());
                    alertDialog.dismiss();
                }
            }));
        });
    }

    /**
     * Offers the coin instructions screen; the button opens it and closes the dialog.
     */
    public static void showCoinNotEnoughDialog(Context context) {
        View rootView = View.inflate(context, R.layout.dialog_coin_not_enough, null);

        TextView go = (TextView) rootView.findViewById(R.id.tv_go);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.win_style_dialog);
        builder.setView(rootView);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        go.setOnClickListener(v -> {
            PersonInfoCoinInstructionActivity.start(context);
            alertDialog.dismiss();
        });
    }

    /**
     * Shows the issued code after setupGrabButton succeeds. copyData is both displayed and placed
     * on the clipboard.
     */
    public static void showGrabSuccessDialog(final Context context, final String copyData) {
        View rootView = View.inflate(context, R.layout.dialog_grab_number_success, null);

        TextView showCode = (TextView) rootView.findViewById(R.id.tv_code);
        TextView copyCode = (TextView) rootView.findViewById(R.id.tv_copy_code);
        showCode.setText(copyData);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.win_style_dialog);

        builder.setView(rootView);
        final AlertDialog dialog = builder.create();
        dialog.show();

        copyCode.setOnClickListener(v -> {
            // On API levels above 11 the code is put on the primary clip as plain text with the
            // label "Simple text". The toast and the guarded dismiss then run on every tap.
            if (Build.VERSION.SDK_INT > 11) {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Simple text", copyData);
                clipboardManager.setPrimaryClip(clipData);
            } else {
                android.text.ClipboardManager clipboardManager2 = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboardManager2.hasText()) {
                    clipboardManager2.getText();
                }
            }
            ToastUtils.show("已复制");
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    // ---------- 内部回调 helper builders ----------

    public static RequestResultCallback<CatchCodeBean> buildCatchCallback(final Context context,
                                                                          final String libaoIdentity,
                                                                          final String libaoId,
                                                                          final int coin,
                                                                          final ResultCallback callback) {
        // Shows the get-code dialog with isCustomMade false and reports STATUS_CLAIMED. A
        // forbidden result shows the sorry dialog with result.getM(). Errors follow the same
        // message matching as setupGrabButton, but only the already-claimed case is reported to
        // callback; a null callback is allowed.
        return new RequestResultCallback<CatchCodeBean>() {
            @Override
            public void onData(CatchCodeBean catchCodeBean) {
                showGetCodeDialogAlias(context, false, catchCodeBean, libaoIdentity, libaoId, coin);
                if (callback != null) {
                    callback.onResult(ResultCallback.STATUS_CLAIMED);
                }
            }

            @Override
            public void handleForbidden(RequestResult<CatchCodeBean> result) {
                MomentUtil.showSorryDialog(context, result.getM());
            }

            @Override
            public void showError(String message) {
                if (message.equals("已经领取过了")) {
                    ToastUtils.showToast(context, "已经领取过该礼包了，快去“我的礼包”那里看看吧");
                    if (callback != null) {
                        callback.onResult(ResultCallback.STATUS_ALREADY_CLAIMED);
                    }
                } else if (message.equals("每天最多只能领取5个礼包")) {
                    DataCache.putInt("LiBaoDateCount", 5);
                    ToastUtils.showToast(context, "亲，每天只能领取5个礼包噢，请明天再来吧");
                } else {
                    ToastUtils.showToast(context, message);
                }
            }
        };
    }

    public static RequestResultCallback<CatchCodeBean> buildCatchCallbackNoFallback(final Context context,
                                                                                    final String libaoIdentity,
                                                                                    final String libaoId,
                                                                                    final int coin) {
        // Only onData is overridden: it opens the get-code dialog with isCustomMade true.
        // Forbidden and error results use the base callback's handling, and nothing is reported
        // back.
        return new RequestResultCallback<CatchCodeBean>() {
            @Override
            public void onData(CatchCodeBean catchCodeBean) {
                showGetCodeDialogAlias(context, true, catchCodeBean, libaoIdentity, libaoId, coin);
            }
        };
    }

    // ---------- 淘号 / 抢号按钮 ----------

    /**
     * 淘号 / 猛击抢号 按钮（"抢完了/坐等抢号/已领取" 时为灰态按钮）。
     */
    public static void bindLibaoButton(final Context context,
                                       final Button button,
                                       final String status,
                                       final String libaoId,
                                       final int coin,
                                       final String rewardName,
                                       final String adapterIdentity,
                                       final boolean isOpenAd,
                                       final ResultCallback callback) {
        // The three status checks are separate ifs, but their values never overlap, so at most one
        // applies. A status outside all of them leaves the button's earlier text, style and
        // listener untouched.
        if ("淘号".equals(status)) {
            button.setText(R.string.home_item_1);
            button.setTextColor(ResourceUtils.getColor(R.color.normal_white_text));
            button.setBackgroundResource(R.drawable.blue_main_button);
            button.setClickable(true);

            button.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.isLoggedIn(context)) {
                        ActivityNavigator.navigate(context, LoginActivity.class);
                    } else {
                        EventLogger.logEvent(context, "taohao", "点击淘号按钮");
                        // The "淘号" request goes through TaoCodeProtocol. Its callback receives
                        // status as libaoIdentity, so the get-code dialog skips the coin and
                        // daily-count updates described there.
                        RequestManager.getInstance().execute(new RequestTask<>(new TaoCodeProtocol() {
                            @Override
                            public String getLibaoId() {
                                return libaoId;
                            }
                        }, buildCatchCallbackNoFallback(context, status, libaoId, coin)));
                    }
                }
            });
        }

        if ("猛击抢号".equals(status)) {
            button.setText(R.string.home_item_2);
            button.setTextColor(ResourceUtils.getColor(R.color.normal_white_text));
            button.setBackgroundResource(R.drawable.yellow_problem_button);
            button.setClickable(true);
            button.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.isLoggedIn(context)) {
                        ActivityNavigator.navigate(context, LoginActivity.class);
                    } else {
                        EventLogger.logEvent(context, "qianglibao", "点击抢礼包按钮");
                        // The consumption dialog gets two listeners. The first is wired to the
                        // watch-video option and launches the rewarded video; the second is wired
                        // to the consume-coin option and checks coins before requesting.
                        showConsumptionWayDialog(context, false, "" + coin, isOpenAd,
                                v1 -> {
                                    // One seconds timestamp goes both into the map and to
                                    // launchWithExtras, so both carry the same value. The map also
                                    // holds the id, adapter identity, status and coin as strings.
                                    final String currentTimeSeconds = StringFormatter.currentTimeSeconds();
                                    Map<String, String> map = new HashMap<>();
                                    map.put("LiBaoId", libaoId);
                                    map.put("adapterIdentity", adapterIdentity);
                                    map.put("status", status);
                                    map.put("coin", "" + coin);
                                    map.put("timestamp", currentTimeSeconds);

                                    RewardVideoAdOfTTActivity.launchWithExtras(context, 1, currentTimeSeconds, "getLiBao", BuildSettings.getInstance().getConfig().getAppId(), rewardName, map);
                                },
                                v2 -> {
                                    // The local coin check allows a grab when coins exactly equal
                                    // the cost. Fewer coins open the not-enough dialog without
                                    // sending any request.
                                    if (UserSession.getCoin(context) >= coin) {
                                        RequestManager.getInstance().execute(new RequestTask<>(new CatchCodeProtocol() {
                                            @Override
                                            public String getLibaoId() {
                                                return libaoId;
                                            }
                                        }, buildCatchCallback(context, status, libaoId, coin, callback)));
                                    } else {
                                        showCoinNotEnoughDialog(context);
                                    }
                                });
                    }
                }
            });
        }

        // Finished or waiting statuses get gray text and a no-op listener. Clickability is not
        // touched here, so a tap does nothing.
        if ("抢完了".equals(status) || "坐等抢号".equals(status) || "已领取".equals(status)) {
            button.setText(status);
            button.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
            button.setBackgroundResource(R.drawable.gray_problem_button);
            button.setOnClickListener(v -> {
            });
        }
    }

    // ---------- 幸运礼包按钮及其弹窗 ----------

    public static void bindLuckyButton(final Context context,
                                       final Button button,
                                       final String libaoId,
                                       final String buttonText,
                                       final String typeId) {
        // Only these two texts restyle the button. Any other text keeps its current look but still
        // gets the click listener below.
        if ("猛击抢号".equals(buttonText)) {
            button.setText(ResourceUtils.getString(R.string.home_item_2));
            button.setBackgroundResource(R.drawable.yellow_problem_button);
            button.setTextColor(ResourceUtils.getColor(R.color.normal_white_text));
        } else if ("坐等抢号".equals(buttonText)) {
            button.setText(buttonText);
            button.setBackgroundResource(R.drawable.blue_main_button);
            button.setTextColor(ResourceUtils.getColor(R.color.normal_white_text));
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event name depends on the text and on typeId: "坐等抢号" with type "23" logs the
                // festival event, and with any other type logs the lucky-gift one. typeId must not
                // be null, because equals is called on it.
                if ("猛击抢号".equals(buttonText)) {
                    EventLogger.logEvent(context, "luckygift_qianglibao", "幸运礼包-抢礼包按钮");
                } else if ("坐等抢号".equals(buttonText) && typeId.equals("23")) {
                    EventLogger.logEvent(context, "jierihuodonglibao-zuodengqianghao", "点击节日活动礼包-坐等抢号");
                } else if ("坐等抢号".equals(buttonText)) {
                    EventLogger.logEvent(context, "luckygift_zuodengqianghao", "幸运礼包-坐等抢号按钮");
                }
                if (UserSession.isLoggedIn(context)) {
                    // Both branches send the same catch request keyed by libao_id and handle
                    // onData identically. They differ in error routing. Other types go to the
                    // waiting dialog or the share-fail dialog. Types 22 and 23 go to the invite2
                    // dialog, which checks keys only on server code 2.
                    if (!typeId.equals("23") && !typeId.equals("22")) {
                        RequestManager.getInstance().execute(new RequestTask<LuckyLibaoCatchCodeBean>(new LuckyLibaoCatchProtocol() {
                            @Override
                            public RequestParams getParams() {
                                RequestParams params = new RequestParams();
                                params.put("libao_id", libaoId);
                                return params;
                            }
                        }, new RequestResultCallback<LuckyLibaoCatchCodeBean>() {
                            @Override
                            public void onData(LuckyLibaoCatchCodeBean data) {
                                // The animation is keyed to this button as anchor, and its dismiss
                                // picks the follow-up dialog from typeId.
                                showLuckyLibaoAnimationAt(context, button, data, libaoId, typeId);
                                // EventBus subscribers get the libaoId and new key count. The
                                // user's coin and all three balances are then overwritten with the
                                // server's values.
                                EventBus.getDefault().post(new KeyNumChangedEvent(libaoId, data.getKey_num()));
                                UserSession.setCoin(context, data.getCurrency().getCoin());
                                UserSession.setBalances(context,
                                        data.getCurrency().getBalance(),
                                        data.getCurrency().getAvailable_balance(),
                                        data.getCurrency().getUnavailable_balance());
                            }

                            @Override
                            public void handleMessageError(RequestResult<LuckyLibaoCatchCodeBean> result) {
                                // The waiting dialog is built from the result's getD() bean, so
                                // that bean must be present on this error.
                                showWaitingDialogAlias(context, libaoId, result.getD());
                            }

                            @Override
                            public void handleServerError(RequestResult<LuckyLibaoCatchCodeBean> result) {
                                // Only getC() equal to 2 opens the share-fail dialog; every other
                                // server error falls back to the base handling.
                                if(result.getC() == 2){
                                    showShareFailDialogAlias(context, libaoId, result.getD());
                                }else{
                                    super.handleServerError(result);
                                }
                            }
                        }));

                    } else {
                        // Type "23" logs an extra event here, on top of the one already logged in
                        // this click.
                        if (typeId.equals("23")) {
                            EventLogger.logEvent(context, "jierihuodonglibao-qianglibao", "点击节日活动礼包-抢礼包");
                        }
                        RequestManager.getInstance().execute(new RequestTask<LuckyLibaoCatchCodeBean>(new LuckyLibaoCatchProtocol() {
                            @Override
                            public RequestParams getParams() {
                                RequestParams params = new RequestParams();
                                params.put("libao_id", libaoId);
                                return params;
                            }
                        }, new RequestResultCallback<LuckyLibaoCatchCodeBean>() {
                            @Override
                            public void onData(LuckyLibaoCatchCodeBean data) {
                                showLuckyLibaoAnimationAt(context, button, data, libaoId, typeId);
                                EventBus.getDefault().post(new KeyNumChangedEvent(libaoId, data.getKey_num()));
                                UserSession.setCoin(context, data.getCurrency().getCoin());
                                UserSession.setBalances(context,
                                        data.getCurrency().getBalance(),
                                        data.getCurrency().getAvailable_balance(),
                                        data.getCurrency().getUnavailable_balance());
                            }

                            @Override
                            public void handleMessageError(RequestResult<LuckyLibaoCatchCodeBean> result) {
                                // 跳过钥匙检测
                                showInvite2Simple(context, libaoId, result.getD());
                            }

                            @Override
                            public void handleServerError(RequestResult<LuckyLibaoCatchCodeBean> result) {
                                if(result.getC() == 2){
                                    // Server code 2 opens the invite2 dialog with check true, so a
                                    // key count of zero or less switches it to the not-enough-keys
                                    // message.
                                    showInvite2Dialog(context, libaoId, result.getD(), true);  //执行钥匙检测
                                }else{
                                    super.handleServerError(result);
                                }
                            }
                        }));
                    }
                } else {
                    // Logged-out users go to login, and no request is sent.
                    LoginActivity.start(context);
                }
            }
        });
    }

    // ---------- 新手礼包按钮及其弹窗 ----------

    public static void bindNoviceButton(final Context context,
                                        final Button button,
                                        final String libaoId,
                                        final String status,
                                        final CountdownCallback countdownCallback) {
        // The listener is attached before the status styling below. That lets the "已领取" case call
        // setDisabledButtonState afterwards and keep the button non-clickable.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("猛击抢号".equals(status)) {
                    EventLogger.logEvent(context, "freshgift_qianglibao", "新手大礼包列表页-抢礼包按钮");
                } else if ("坐等抢号".equals(status)) {
                    EventLogger.logEvent(context, "freshgift_zuodengqianghao", "新手大礼包列表页-坐等抢号按钮");
                }
                if (UserSession.isLoggedIn(context)) {
                    RequestManager.getInstance().execute(new RequestTask<LuckyLibaoCatchCodeBean>(new LuckyLibaoCatchProtocol() {
                        @Override
                        public RequestParams getParams() {
                            RequestParams params = new RequestParams();
                            params.put("libao_id", libaoId);
                            return params;
                        }
                    }, new RequestResultCallback<LuckyLibaoCatchCodeBean>() {
                        @Override
                        public void handleMessageError(RequestResult<LuckyLibaoCatchCodeBean> result) {
                            // The waiting dialog's countdown length comes from the caller through
                            // countdownCallback, read at the moment the error arrives.
                            showNoviceWaitingDialogAlias(context, libaoId, result.getD(), countdownCallback.getCountdownMillis());
                        }

                        @Override
                        public void handleServerError(RequestResult<LuckyLibaoCatchCodeBean> result) {
                            // The base handling runs first. Server code 2 then also marks the
                            // button as claimed and disables it.
                            super.handleServerError(result);

                            if (result.getC() == 2) {
                                setDisabledButtonWithText(button, "已领取");
                            }
                        }

                        @Override
                        public void onData(final LuckyLibaoCatchCodeBean data) {
                            // The button is disabled and the caller notified only when the success
                            // dialog closes. Coin and balances are stored right away from the
                            // server's currency data.
                            showNoviceGetSuccessDialog(context, libaoId, data, dialog -> {
                                countdownCallback.onDismissed();
                                setDisabledButtonWithText(button, "已领取");
                            });
                            UserSession.setCoin(context, data.getCurrency().getCoin());
                            UserSession.setBalances(context,
                                    data.getCurrency().getBalance(),
                                    data.getCurrency().getAvailable_balance(),
                                    data.getCurrency().getUnavailable_balance());
                        }
                    }));
                } else {
                    LoginActivity.start(context);
                }
            }
        });

        // Status styling. "已领取" goes through setDisabledButtonWithText, which sets clickable false
        // after the listener above and so blocks clicks; other statuses keep the layout's look.
        if ("猛击抢号".equals(status)) {
            button.setText(ResourceUtils.getString(R.string.home_item_2));
            button.setBackgroundResource(R.drawable.yellow_problem_button);
            button.setTextColor(ResourceUtils.getColor(R.color.normal_white_text));
        } else if ("坐等抢号".equals(status)) {
            button.setText(status);
            button.setBackgroundResource(R.drawable.blue_main_button);
            button.setTextColor(ResourceUtils.getColor(R.color.normal_white_text));
        } else if ("已领取".equals(status)) {
            setDisabledButtonWithText(button, status);
        }
    }

    /**
     * “观看视频” 与 “消费金币” 二选一的弹窗。
     */
    public static void showConsumptionWayDialog(Context context,
                                                boolean isNewLibao,
                                                String coinText,
                                                boolean isOpenAd,
                                                View.OnClickListener rewardedAd,
                                                View.OnClickListener watchAd) {
        View rootView = View.inflate(context, R.layout.dialog_consumption_way, null);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        TextView tvConsumerCoin = (TextView) rootView.findViewById(R.id.tv_consumer_coin);
        TextView tvExplain = (TextView) rootView.findViewById(R.id.tv_explain);
        TextView tvWatchAdCheck = (TextView) rootView.findViewById(R.id.tv_watch_ad_check);
        TextView tvConsumeCoinCheck = (TextView) rootView.findViewById(R.id.tv_consume_coin_check);
        tvConsumerCoin.setText(coinText + "金币");
        // isNewLibao switches the dialog between view-details wording, with the explanation shown,
        // and grab wording, with the explanation hidden.
        if (isNewLibao) {
            tvTitle.setText("查看详情");
            tvExplain.setVisibility(View.VISIBLE);
            tvWatchAdCheck.setText("观看视频免费查看");
            tvConsumeCoinCheck.setText("消费金币查看");
        } else {
            tvTitle.setText("抢礼包");
            tvExplain.setVisibility(View.GONE);
            tvWatchAdCheck.setText("观看视频免费领取");
            tvConsumeCoinCheck.setText("消费金币领取");
        }

        // When isOpenAd is false the video option is INVISIBLE rather than GONE, so it keeps its
        // space in the layout but cannot be tapped.
        if (isOpenAd) {
            tvWatchAdCheck.setVisibility(View.VISIBLE);
        } else {
            tvWatchAdCheck.setVisibility(View.INVISIBLE);
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context, R.style.win_style_dialog);

        builder.setView(rootView);

        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // Each option runs its caller's listener first and then closes the dialog. Neither
        // listener is checked for null, so a null one throws when its option is tapped.
        tvWatchAdCheck.setOnClickListener(v -> {
            rewardedAd.onClick(v);
            alertDialog.dismiss();
        });

        tvConsumeCoinCheck.setOnClickListener(v -> {
            watchAd.onClick(v);
            alertDialog.dismiss();
        });
    }
}
