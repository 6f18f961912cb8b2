/*
 * Static helpers that build and show the lucky-draw dialogs; the class keeps no state of its own.
 * Five of the methods follow one pattern: configure a DrawDialogUtil.Controller with background,
 * icon and confirm text, inflate content into its getFlDialogContent() container, hand it over
 * with setContentView, then call showDrawDialog. That call takes a callback receiving the shown
 * dialog, where the confirm button is wired, and optionally a second callback used here for
 * close-time work. The exit and notification-permission dialogs instead build a framework or
 * AppCompat AlertDialog directly. The only persisted state touched is the tooltip show counter in
 * DataCache.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.balance.BalanceRechargeActivity;
import com.zaltevex.corelibrary.activities.content.FunctionBarItemActivity;
import com.zaltevex.corelibrary.activities.my.MyAwardActivity;
import com.zaltevex.corelibrary.activities.my.PersonInfoCoinInstructionActivity;
import com.zaltevex.corelibrary.bean.draw.DrawBean;
import com.zaltevex.corelibrary.ui.HuaKangPosterTextView;
import com.zaltevex.corelibrary.util.dialog.DrawDialogUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DrawDialogs {

    /**
     * Called exactly once per showDrawTooltip call: either at once when the limit is reached, or
     * when the tooltip closes by confirm or by timeout.
     */
    public interface TooltipCallback {
        void onDone();
    }

    /** 抽奖提示 */
    public static void showDrawTooltip(Activity activity, TooltipCallback callback) {
        // The counter under this key caps the tooltip at three showings: it is read as 0, 1 and 2
        // on the first three calls, and from the fourth call on the dialog is skipped.
        int hasShowCount = DataCache.getInt("Draw ToolTip Count");
        if (hasShowCount >= 3) {
            callback.onDone();
            return;
        }
        DrawDialogUtil.Controller mController = new DrawDialogUtil.Controller(activity)
                .setBgImageRes(R.drawable.draw_tooltip_bg)
                .setConfirmVisible(true)
                .setConfirmText("确认");
        String words = activity.getString(R.string.lucky_draw_tooltip_content);
        SpannableString style = new SpannableString(words);
        // White covers the whole text first, then the three fixed character ranges below are
        // recolored on top; the ranges assume the string resource is at least 24 characters long.
        style.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.white)), 0, words.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_ff5b5b)), 4, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_ff5b5b)), 11, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_ff5b5b)), 20, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.tooltip_content, mController.getFlDialogContent(), false);
        HuaKangPosterTextView contentTv = contentView.findViewById(R.id.tooltip_content);
        contentTv.setText(style);
        contentTv.setTextSize(14);
        mController.setContentView(contentView);
        // The confirm listener is attached inside this callback so it can dismiss the dialog
        // instance that was actually shown.
        DrawDialogUtil.showDrawDialog(activity, mController, matDialog -> {
            mController.setConfirmClickListener(v -> {
                matDialog.dismiss();
                callback.onDone();
            });
            // Auto-closes after 5000 ms; the isShowing check stops onDone from firing a second
            // time when the user already confirmed.
            ResourceUtils.postDelayed(() -> {
                if (matDialog.isShowing()) {
                    matDialog.dismiss();
                    callback.onDone();
                }
            }, 5000);
        }, null);
        // Incremented right after the dialog is requested, not when it closes, so a tooltip shown
        // and left open still counts toward the limit.
        DataCache.putInt("Draw ToolTip Count", hasShowCount + 1);
    }

    public interface CloseListener {
        void onClose();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    /** 抽奖结果 */
    public static void showWinAwardDialog(Context context, DrawBean.InfoBean data, CloseListener closeListener) {
        StringBuilder sb = new StringBuilder();
        // An empty award list selects the no-award variant with a plain centered TextView; any
        // non-empty list selects the award variant below.
        if (data.getWin_awards().size() == 0) {
            DrawDialogUtil.Controller mController = new DrawDialogUtil.Controller(context)
                    .setIconRes(R.drawable.ic_draw_no_award_title)
                    .setBgImageRes(R.drawable.bg_draw_dialog_no_award)
                    .setConfirmTextRes(R.string.draw_continue);
            TextView textView = new TextView(context);
            textView.setTextColor(ResourceUtils.getColor(R.color.white));
            // The size comes from a dimension in pixels, so COMPLEX_UNIT_PX is needed to stop the
            // value being scaled again as sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getResources().getDimensionPixelSize(R.dimen.x11));
            textView.setText(R.string.draw_no_award);
            textView.setGravity(Gravity.CENTER);
            mController.setContentView(textView);
            DrawDialogUtil.showDrawDialog(context, mController, matDialog -> {
                mController.setConfirmClickListener(v -> matDialog.dismiss());
            }, dialog -> {
                closeListener.onClose();
                sb.delete(0, sb.length());
                UserSession.refreshLevelUpRecords();
            });
        } else {
            DrawDialogUtil.Controller mController = new DrawDialogUtil.Controller(context)
                    .setIconRes(R.drawable.ic_draw_win_award_title)
                    .setBgImageRes(R.drawable.bg_draw_dialog_win_award)
                    .setConfirmTextRes(R.string.draw_get_my_award);
            View contentView = LayoutInflater.from(context).inflate(R.layout.draw_dialog_award_content,
                    mController.getFlDialogContent(), false);
            TextView contentTxt = contentView.findViewById(R.id.draw_award_content);
            mController.setContentView(contentView);
            mController.releaseAdWrap();
            // Builds one "name*quantity" line per award, with newlines only between entries; for
            // awards A×1 and B×2 the text is "A*1\nB*2".
            for (int i = 0; i < data.getWin_awards().size(); i++) {
                if (i > 0) {
                    sb.append("\n");
                }
                sb.append(data.getWin_awards().get(i).getName());
                sb.append("*");
                sb.append(data.getWin_awards().get(i).getQuantity());
            }
            contentTxt.setText(sb);
            DrawDialogUtil.showDrawDialog(context, mController, matDialog -> {
                mController.setConfirmClickListener(v -> {
                    // The confirm button opens the award list with the myDrawAward flag, then
                    // closes the dialog; the close callback still runs afterwards.
                    Intent intent = new Intent(context, MyAwardActivity.class);
                    intent.putExtra("myDrawAward", true);
                    context.startActivity(intent);
                    matDialog.dismiss();
                });
            }, dialog -> {
                closeListener.onClose();
                sb.delete(0, sb.length());
                UserSession.refreshLevelUpRecords();
            });
        }
    }
    /** 无抽奖权限 */
    public static void showNoPermissionDialog(Context context, String st, String sb) {
        DrawDialogUtil.Controller mController = new DrawDialogUtil.Controller(context)
                .setIconRes(R.drawable.ic_draw_no_permission_title)
                .setBgImageRes(R.drawable.bg_draw_dialog_sorry)
                .setConfirmText("去扭蛋");
        View contentView = LayoutInflater.from(context).inflate(R.layout.draw_dialog_no_permission_content,
                mController.getFlDialogContent(), false);
        TextView contentTxt = contentView.findViewById(R.id.tv_hint);
        TextView tipTxt = contentView.findViewById(R.id.tv_tip);
        st = st.replaceAll("333333", "FFFFFF").replaceAll("FEC53A", "F2C31B");
        contentTxt.setTextSize(12);
        contentTxt.setText(Html.fromHtml(st));
        sb = sb.replaceAll("333333", "FFFFFF").replaceAll("FEC53A", "F2C31B");
        tipTxt.setTextSize(12);
        tipTxt.setText(Html.fromHtml(sb));
        mController.setContentView(contentView);
        DrawDialogUtil.showDrawDialog(context, mController, matDialog -> {
            mController.setConfirmClickListener(v -> {
                matDialog.dismiss();
                // Dismisses first, then opens the gashapon screen.
                FunctionBarItemActivity.start(context, FunctionBarItemActivity.ItemType.GASHAPON);
            });
        }, null);
    }

    /** 金币不足 */
    public static void showCoinNotEnoughDialog(Context context) {
        DrawDialogUtil.Controller mController = new DrawDialogUtil.Controller(context)
                .hideDialogIcon()
                .setBgImageRes(R.drawable.bg_draw_dialog_coin_not_enough);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_draw_coin_not_enough,
                mController.getFlDialogContent(), false);
        TextView tvHint = contentView.findViewById(R.id.tv_get_award_hint);
        TextView tvHint1 = contentView.findViewById(R.id.tv_hint);
        TextView tvHint2 = contentView.findViewById(R.id.watch_ad_get);

        tvHint1.setTextColor(ResourceUtils.getColor(R.color.normal_white_text));
        tvHint2.setTextColor(ResourceUtils.getColor(R.color.normal_white_text));

        // The confirm text is set here, after inflation, rather than in the builder chain; either
        // works because the controller is not shown until showDrawDialog.
        mController.setConfirmTextRes(R.string.gift_detail_get_coin);
        tvHint.setText("");
        tvHint1.setText(R.string.go_get_coin_hint2);
        // The award hint is emptied and the tips label and watch-ad text hidden, leaving only the
        // go-get-coin hint visible.
        contentView.findViewById(R.id.tips_label).setVisibility(View.GONE);
        tvHint2.setVisibility(View.GONE);

        // The confirm button only starts the coin instruction screen; nothing in this listener
        // dismisses the dialog.
        View.OnClickListener confirmClickListener = v -> PersonInfoCoinInstructionActivity.start(context);
        mController.setContentView(contentView);
        DrawDialogUtil.showDrawDialog(context, mController, matDialog -> {
            mController.setConfirmClickListener(confirmClickListener);
        }, null);
    }

    public static void showExitDialog(Context context, String drawByUserHint) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context, R.style.win_style_dialog);
        // The layout id is looked up by resource name at runtime instead of through R.layout.
        View view = View.inflate(context, ResourceIdUtil.getLayoutId(context, "exit_dialog"), null);
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        TextView descView = (TextView) view.findViewById(R.id.tv_hint);
        view.findViewById(R.id.view_go_watch_ad);
        TextView tvConfirm = (TextView) view.findViewById(R.id.btn_confirm);
        TextView tvAdWatch = (TextView) view.findViewById(R.id.btn_go_watch_ad);
        TextView tvDrawHint = (TextView) view.findViewById(R.id.un_get_coin_number);
        ImageView tvClose = (ImageView) view.findViewById(R.id.iv_close_dialog);

        titleView.setText(R.string.my_award_detail);
        descView.setVisibility(View.INVISIBLE);
        SpannableStringBuilder spanDrawByUserHint = new SpannableStringBuilder();
        // The fixed suffix is appended after the caller's hint, so the span's start equals
        // drawByUserHint.length(); it covers the first four characters of that suffix.
        spanDrawByUserHint.append(drawByUserHint).append("点击此处查看详细说明");
        spanDrawByUserHint.setSpan(new DetailLinkSpan(), drawByUserHint.length(), drawByUserHint.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the clickable span receive taps; without it the text
        // renders but ignores touches.
        tvDrawHint.setMovementMethod(LinkMovementMethod.getInstance());
        // Padding is in raw pixels (120 on left and right), not density-scaled.
        tvDrawHint.setPadding(120, 0, 120, 0);
        tvDrawHint.setGravity(Gravity.CENTER);
        tvDrawHint.setText(spanDrawByUserHint);
        tvConfirm.setText(R.string.pickerview_submit);
        tvAdWatch.setText(R.string.my_award_contact_service);

        // 拦截内容区域的点击
        view.findViewById(R.id.dialog_ll).setOnClickListener(v -> {

        });
        builder.setView(view);
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
        // Listeners are set after show(); they only need the dialog reference, which exists once
        // create() has returned.
        tvAdWatch.setOnClickListener(v -> {
            // Opens the customer-service entry first, then closes this dialog.
            CustomerServiceDialog.showByConfig(context);
            dialog.dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tvClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    public static void showBalanceNotEnoughDialog(Context context, int luckyNum, double rechargeCoin, int proportion) {
        DrawDialogUtil.Controller mController = new DrawDialogUtil.Controller(context)
                .hideDialogIcon()
                .setConfirmTextRes(R.string.go_to_recharge)
                .setBgImageRes(R.drawable.bg_draw_dialog_balance_not_enough);
        View contentView = LayoutInflater.from(context).inflate(R.layout.draw_dialog_balance_not_enough_content,
                mController.getFlDialogContent(), false);
        TextView drawHint = contentView.findViewById(R.id.lucky_draw_num_not_enough_hint);
        TextView drawCost = contentView.findViewById(R.id.pay_cost_num);
        TextView payBalance = contentView.findViewById(R.id.pay_user_balance);
        TextView payRecharge = contentView.findViewById(R.id.pay_need_recharge_num);

        // Formats the hint with the total luckyNum * proportion (5 draws at proportion 10 gives
        // 50); luckyNum 1 selects the first word, and any other value selects the second.
        drawHint.setText(ResourceUtils.getString(R.string.lucky_draw_num_not_enough_hint, luckyNum * proportion, (luckyNum == 1 ? "一" : "五")));

        // "0.##" drops trailing zeros and keeps at most two decimals: cost 2.5 × 5 = 12.5 shows
        // "12.5", while 3.0 shows "3".
        drawCost.setText(ResourceUtils.getString(R.string.diamond_num, new DecimalFormat("0.##").format(rechargeCoin * luckyNum)));
        payBalance.setText(ResourceUtils.getString(R.string.gacha_account_balance_no, new DecimalFormat("0.##").format(new BigDecimal(UserSession.getAvailableBalance(context)))));

        // The amount still to recharge is cost minus current balance; with rechargeCoin 2.5,
        // luckyNum 5 and balance 10 that is 12.5 − 10 = 2.5. The balance is read again here,
        // separately from the display above.
        BigDecimal b1 = new BigDecimal(rechargeCoin * (double) luckyNum);
        BigDecimal b2 = new BigDecimal(UserSession.getAvailableBalance(context));
        final Double rechargeNUm = b1.subtract(b2).doubleValue();
        payRecharge.setText(ResourceUtils.getString(R.string.diamond_num, new DecimalFormat("0.##").format(rechargeNUm)));
        mController.setContentView(contentView);
        DrawDialogUtil.showDrawDialog(context, mController, matDialog -> {
            mController.setConfirmClickListener(v -> {
                EventLogger.logEvent(context, "chongzhi1", "点击“去充值”按钮");
                Intent intent = new Intent(context, BalanceRechargeActivity.class);
                // The same difference is passed to the recharge screen as a string via
                // Double.toString, so it may show more digits than the two-decimal label.
                intent.putExtra("rechargeNum", rechargeNUm.toString());
                context.startActivity(intent);
                matDialog.dismiss();
            });
        }, null);
    }

    public static void showNotificationPermissionDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.win_style_dialog);
        View view = View.inflate(context, R.layout.draw_notification_permission, null);

        Button openBtn = view.findViewById(R.id.btn_open_notification_permission);
        TextView cancelBtn = view.findViewById(R.id.tv_talk_later);

        // Setting the flags replaces the paint's existing flags with just the underline flag.
        cancelBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        builder.setView(view);

        AlertDialog dialog = builder.create();

        openBtn.setOnClickListener(v -> {
            // Each button logs its own analytics event before acting, then dismisses the dialog.
            EventLogger.logEvent(context, "inform_permission_go", "获取推送权限引导弹窗-马上开启按钮");
            NotificationUtil.openNotificationSettings(context);
            dialog.dismiss();
        });

        cancelBtn.setOnClickListener(v -> {
            EventLogger.logEvent(context, "inform_permission_close", "获取推送权限引导弹窗-以后再说按钮");
            dialog.dismiss();
        });

        // Casts context to Activity, so callers must pass an Activity; skipping show() while it is
        // finishing avoids attaching a window to an Activity that is going away.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
            if (dialog.getWindow() != null) {
                // Size attributes are applied only after show() and only when a window exists;
                // both values come from dimension resources in pixels.
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                //! 这样做可以设置对话框的大小
                params.width = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x273);
                params.height = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.y243);
                dialog.getWindow().setAttributes(params);
            }
        }
    }
}
