/*
 * Builds and shows the gashapon (capsule draw) dialogs: the draw panel with 1/3/10 draw options,
 * the insufficient-balance and recharge prompt, the rules and draw-record lists, a capped tooltip,
 * the win-award grid, and a scrolling winners line with avatars. Every dialog is a
 * GashaponDialogUtil.Controller that gets a title image, confirm styling and a content view, then
 * is shown through showGashaponDialog. Its second argument binds confirm actions once the
 * AlertDialog exists, and its last argument is a dismiss listener. The draw panel shares a
 * one-element price array with its switch-button handlers. Each click rebinds the confirm action,
 * and callers learn the outcome through DrawCallback. Network loads run as Runnables on
 * RequestManager and post UI work back to the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.balance.BalanceRechargeActivity;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.activities.my.MyAwardActivity;
import com.zaltevex.corelibrary.adapter.gashapon.GashaponRuleAdapter;
import com.zaltevex.corelibrary.adapter.gashapon.GashaponWinAwardAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.draw.DrawBean;
import com.zaltevex.corelibrary.bean.gashapon.GashaponWinnersBean;
import com.zaltevex.corelibrary.bean.gashapon.UserRecordBean;
import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;
import com.zaltevex.corelibrary.ui.HuaKangPosterTextView;
import com.zaltevex.corelibrary.util.dialog.GashaponDialogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Only static helpers plus nested task and callback types; the class keeps no instance state. The
 * one shared state is RulesLoadTask.ruleList.
 */
public class GashaponDialogHelper {

    /**
     * 抽奖面板
     * @param various 余额是否足够
     * @param balance 账户余额
     * @param callback 抽奖按钮点击后回调此接口
     */
    public static void showDrawPanel(final Activity aty,
                                        final boolean various,
                                        double balance,
                                        final double price,
                                        final String title,
                                        final DrawCallback callback){

        // The confirm text starts as the generic confirm string. The panel binder decides later
        // what the confirm button does.
        GashaponDialogUtil.Controller controller =
                new GashaponDialogUtil.Controller(aty)
                        .setTitleImageRes(R.drawable.immediate_gashspon)
                        .setConfirmBackgroundRes(R.drawable.gashapon_btn_bg_yellow)
                        .setConfirmText(ResourceUtils.getString(R.string.ssdk_oks_confirm));
        // Inflated against the content frame but not attached, so its layout params come from that
        // frame. The controller inserts it through setContentView.
        View layout = LayoutInflater.from(aty).inflate(R.layout.gashapon_balance_not_enough_content, controller.getContentFl(), false);

        TextView tvDrawBalanceHint = layout.findViewById(R.id.draw_balance_hint);

        TextView tvPayCostNum = layout.findViewById(R.id.pay_cost_num);

        final Button btnSwitchOne = layout.findViewById(R.id.btn_switch_one_time);
        final Button btnSwitchThree = layout.findViewById(R.id.btn_switch_three_time);
        final Button btnSwitchTen = layout.findViewById(R.id.btn_switch_ten_time);

        btnSwitchOne.setTypeface(FontLoader.getTypeface(aty));
        btnSwitchOne.setText(ResourceUtils.getString(R.string.switch_one_time));
        btnSwitchThree.setTypeface(FontLoader.getTypeface(aty));
        btnSwitchThree.setText(ResourceUtils.getString(R.string.switch_three_time));
        btnSwitchTen.setTypeface(FontLoader.getTypeface(aty));
        btnSwitchTen.setText(ResourceUtils.getString(R.string.switch_ten_time));
        // The panel opens on the single-draw option, and the updateSwitchOption call below fills
        // the cost and hint texts to match.
        btnSwitchOne.setSelected(true);

        //默认情况为1次
        final Double[] realPrice = {price};
        // The one-element array lets the click lambdas in bindSwitchButtons overwrite the selected
        // total price after this method returns. It starts at the single-draw price.
        updateSwitchOption(btnSwitchOne, btnSwitchTen, btnSwitchThree, price, tvPayCostNum, tvDrawBalanceHint, title, 1);

        controller.setContentView(layout);

        // The binder gets both the starting price and the shared array. Its handlers read and
        // write realPrice[0] as the user switches between 1, 3 and 10 draws.
        GashaponDialogUtil.showGashaponDialog(aty, controller,new DrawPanelBinder(aty, callback, various, controller, realPrice[0], balance, title, btnSwitchOne, realPrice, btnSwitchThree, btnSwitchTen, tvPayCostNum, tvDrawBalanceHint), null);


    }

    /**
     * 余额不足，跳转支付界面
     * @param accBalance 账户余额
     * @param needCost 所需余额
     * @param time 抽奖次数
     */
    public static void showInsufficientBalanceDialog(
            final Activity activity,
            final double accBalance,
            final double needCost,
            final String ssTitle,
            final String needDrawTime,//需要抽几次
            final int time,
            final DrawCallback callback){
        GashaponDialogUtil.Controller controller =
                new GashaponDialogUtil.Controller(activity)
                        .setTitleImageRes(R.drawable.gashapon_balance_not_enough)
                        .setConfirmTextRes(R.string.go_to_recharge)
                        .setConfirmBackgroundRes(R.drawable.gashapon_btn_bg_red);

        View layout = LayoutInflater.from(activity).inflate(R.layout.gashapon_balance_not_enough_pay, controller.getContentFl(), false);

        TextView tvDrawTime = layout.findViewById(R.id.draw_time);
        TextView tvPayCostNum = layout.findViewById(R.id.pay_cost_num);
        TextView tvDrawBalanceHint = layout.findViewById(R.id.draw_balance_hint);
        TextView tvAccBalance = layout.findViewById(R.id.account_balance);
        TextView tvNeedToRecharge = layout.findViewById(R.id.need_to_recharge);
        tvDrawTime.setText(needDrawTime);
        // "0.##" drops trailing zeros and keeps at most two decimals, so 3.0 shows as "3" and
        // 12.50 as "12.5".
        tvPayCostNum.setText(ResourceUtils.formatString(R.string.money_num, new DecimalFormat("0.##").format(needCost)));
        // ssTitle must parse as an integer or Integer.valueOf throws NumberFormatException. With
        // title "2" and time 3, the hint gets 6 and 3.
        tvDrawBalanceHint.setText(ResourceUtils.formatString(R.string.gacha_balance_dialog_hint,  Integer.valueOf(ssTitle) * time, time));
        tvAccBalance.setText(ResourceUtils.formatString(R.string.gacha_account_balance_no,  new DecimalFormat("0.##").format(accBalance)));

        // Going through Double.toString into BigDecimal subtracts the decimal values as printed,
        // so 0.3 minus 0.1 yields 0.2 instead of a binary rounding tail.
        BigDecimal b1 = new BigDecimal(Double.toString(accBalance));
        BigDecimal b2 = new BigDecimal(Double.toString(needCost));
        // The absolute difference is the amount to recharge. With balance 5 and needed 20 the
        // result is 15, which is shown and passed to the recharge screen.
        final Double neeToRechargeNum = b1.subtract(b2).abs().doubleValue();

        tvNeedToRecharge.setText(ResourceUtils.formatString(R.string.money_num,  new DecimalFormat("0.##").format(neeToRechargeNum)));

        controller.setContentView(layout);

        // Holds a mutable flag that the confirm lambda sets and the dismiss lambda reads. It
        // records whether the user left for recharge.
        final boolean[] isRecharged = {false};

        // Confirm opens BalanceRechargeActivity with the shortfall as a string extra
        // "rechargeNum". The flag is set before dismiss, so the dismiss listener already sees it.
        GashaponDialogUtil.showGashaponDialog(activity, controller, dialog -> controller.setConfirmClickListener(v -> {
            Intent intent = new Intent(activity, BalanceRechargeActivity.class);
            intent.putExtra("rechargeNum",neeToRechargeNum.toString());
            isRecharged[0] = true;
            activity.startActivity(intent);
            dialog.dismiss();
        }), dialog -> {
            // Each dismissal reports exactly one outcome: onRecharged when confirm was pressed,
            // otherwise onDismiss(true), for example on back or an outside tap.
            if (isRecharged[0]){
                callback.onRecharged();
            }else{
                callback.onDismiss(true);
            }
        });
    }

    /**
     * 加载中奖信息
     */
    public static void showWinnersMarquee(final TextView view, final List<GashaponWinnersBean.CircleBean> circleList) {

        // One builder holds every winner entry in sequence. Avatar tasks later attach image spans
        // to it in place and re-set it on the view.
        final SpannableStringBuilder ssb = new SpannableStringBuilder();
        final int avatarSize = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x14);
        final String congratulations = ResourceUtils.getString(R.string.congratulations_user);
        final String icTag = ResourceUtils.getString(R.string.icon_tag);
        final int prizeColor = ResourceUtils.getColor(R.color.main_color);
        final int resultColor = ResourceUtils.getColor(R.color.colorE64B4B);

        // A null list leaves the view untouched, and an empty list sets empty text.
        if (circleList != null) {
            for (int i=0; i<circleList.size(); i++){
                // Each entry is the congratulations text, the icon tag, a space, then the
                // formatted nickname and prize. Spans are placed by offsets from start.
                int start = ssb.length();
                // The nickname span assumes the formatted string begins with the nickname, and the
                // prize span assumes it ends with the award text. Example: congratulations of
                // length 2, a tag of length 1 and start 0 colour the nickname from index 4.
                String content = congratulations + icTag + " " + ResourceUtils.formatString(R.string.username_winning_prize, circleList.get(i).getNickname(), circleList.get(i).getWin_awards());
                ssb.append(content);
                //设置用户名颜色
                ssb.setSpan(new ForegroundColorSpan(prizeColor), start + congratulations.length() + icTag.length() + 1, start + congratulations.length() + icTag.length() + 1 + circleList.get(i).getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置奖品信息颜色
                ssb.setSpan(new ForegroundColorSpan(resultColor), start + content.length()-circleList.get(i).getWin_awards().length(), start + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The avatar download runs off the main thread and takes the entry's offsets. It
                // later swaps the icon-tag characters for an AvatarSpan.
                RequestManager.getInstance().execute(new AvatarLoadTask(circleList,i,avatarSize,ssb,start,congratulations,icTag,view));

                // Six spaces separate consecutive winners in the marquee text.
                ssb.append("      ");
            }
            // The text is set once here with the tag placeholders. Each avatar task re-sets the
            // same builder when its image arrives.
            if(view != null){
                view.setText(ssb);
            }
        }
    }

    /**
     * 显示抽奖记录
     */
    public static void showDrawRecords(final Activity aty, String accessToken){
        // The token is used as the record loader's key. Loading and display happen in
        // DrawRecordsTask.
        RequestManager.getInstance().execute(new DrawRecordsTask(aty,accessToken));
    }

    /**
     * 显示扭蛋规则
     */
    public static void showRules(final Activity aty){
        // Rules are fetched once per process and cached in RulesLoadTask.ruleList. Later calls
        // show the cached list.
        RequestManager.getInstance().execute(new RulesLoadTask(aty));
    }

    /**
     * 增加抽奖次数提示框
     */
    public static void showAddDrawNumDialog(Context context){
        GashaponDialogUtil.Controller controller =
                new GashaponDialogUtil.Controller(context)
                        .setTitleImageRes(R.drawable.gashapon_comfirm)
                        .setConfirmTextRes(R.string.go_to_gashapon)
                        .setConfirmBackgroundRes(R.drawable.gashapon_btn_bg_red);

        View layout = LayoutInflater.from(context).inflate(R.layout.gashapon_add_draw_num_content, controller.getContentFl(), false);

        controller.setContentView(layout);

        // Confirm only closes the dialog, and no dismiss listener is given.
        GashaponDialogUtil.showGashaponDialog(context, controller, dialog -> controller.setConfirmClickListener(v -> dialog.dismiss()), null);
    }

    /**
     * 抽奖提示（只用于提示，不用于确认），最多显示3次
     */
    public static void showTooltipOnce(final Activity aty, final TooltipCallback callback) {
        // The count persists in DataCache under "ToolTip Count". After three showings the callback
        // fires at once and no dialog appears.
        int showTime = DataCache.getInt("ToolTip Count");
        if (showTime >= 3) {
            callback.onComplete();
            return;
        }
        // No confirm text or background is set here, so the controller's defaults apply.
        GashaponDialogUtil.Controller controller =
                new GashaponDialogUtil.Controller(aty)
                        .setTitleImageRes(R.drawable.gashapon_tooltip_title);

        String tooltipContent = aty.getString(R.string.tooltip_content);
        SpannableString ss = new SpannableString(tooltipContent);
        // The three spans colour fixed character ranges 4–8, 11–16 and 20–24 (end exclusive) of
        // the tooltip string. The resource text must be at least 24 characters, or setSpan throws.
        ss.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_ff5b5b)), 4, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_ff5b5b)), 11, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_ff5b5b)), 20, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        View layout = LayoutInflater.from(aty).inflate(R.layout.tooltip_content, controller.getContentFl(), false);
        ((HuaKangPosterTextView)layout.findViewById(R.id.tooltip_content)).setText(ss);
        controller.setContentView(layout);
        // Both paths guard a single completion. Confirm dismisses first, so the delayed check
        // below sees the dialog closed and does not call onComplete again.
        GashaponDialogUtil.showGashaponDialog(aty, controller, dialog -> {

            controller.setConfirmClickListener(v -> {
                dialog.dismiss();
                callback.onComplete();
            });

            // Auto-closes after 5000 ms. It completes only if the dialog is still showing, so a
            // user-closed tooltip does not complete twice.
            ResourceUtils.postDelayed(() -> {
                if (dialog.isShowing()){
                    dialog.dismiss();
                    callback.onComplete();
                }
            }, 5000);

        }, null);
        // The count is incremented once the dialog has been requested, so showings 0, 1 and 2
        // display and the fourth call skips.
        DataCache.putInt("ToolTip Count", ++showTime);
    }

    /**
     * 中奖提示弹窗
     */
    public static void showWinAwards(final Activity aty, DrawBean.InfoBean drawBean, int tryTime){

        GashaponDialogUtil.Controller controller =
                new GashaponDialogUtil.Controller(aty)
                        .setTitleImageRes(R.drawable.gashapon_result_picture)
                        .setConfirmTextRes(R.string.draw_get_my_award);

        View layout = LayoutInflater.from(aty).inflate(R.layout.gashapon_win_award_content, controller.getContentFl(), false);
        RecyclerView recyclerView = layout.findViewById(R.id.gashapon_get_awards);

        List<DrawBean.InfoBean.WinAwardsBean> winAwardsList = drawBean.getWin_awards();
        recyclerView.setHasFixedSize(true);
        controller.releaseAdWrap();

        // The grid shape follows the award count: one award in a vertical list, three in a
        // 3-column row, ten in a 5-column grid of two rows.
        switch (winAwardsList.size()){
            case 1:
                // A single award with tryTime 0 is a trial draw. It swaps in the trial title,
                // shows the trial hint and hides the confirm button.
                if (tryTime ==0){
                    controller.setTitleImageRes(R.drawable.gashapon_draw_try);
                    layout.findViewById(R.id.gashapon_try_hint).setVisibility(View.VISIBLE);
                    controller.setConfirmVisibility(View.GONE);
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(aty));
                break;
            case 3:
                recyclerView.setLayoutManager(new GridLayoutManager(aty,3));
                break;
            case 10:
                recyclerView.setLayoutManager(new GridLayoutManager(aty,5));
                break;
        }

        GashaponWinAwardAdapter awardAdapter = new GashaponWinAwardAdapter(winAwardsList);
        recyclerView.setAdapter(awardAdapter);

        controller.setContentView(layout);

        // Confirm opens MyAwardActivity with "myDrawAward" set to true, then closes this dialog.
        GashaponDialogUtil.showGashaponDialog(aty, controller, dialog -> controller.setConfirmClickListener(v -> {
            Intent intent = new Intent(aty, MyAwardActivity.class);
            intent.putExtra("myDrawAward",true);
            aty.startActivity(intent);
            dialog.dismiss();
        }), null);
    }

    /**
     * Posted as a Runnable; count decides whether to open the draw panel or report zero draws
     * directly.
     */
    public static class DrawTask implements Runnable{

        public int count;
        public double price;
        public String title;
        public DrawCallback callback;

        public DrawTask(int count, double price, String title, DrawCallback callback) {
            this.count = count;
            this.price = price;
            this.title = title;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Any non-zero count first fetches the current balance, then opens the panel on
            // whichever activity BaseActivity reports as current.
            if (count != 0){
                MyCurrencyRequest balanceRequest = new MyCurrencyRequest();
                RequestManager.getInstance().execute(new RequestTask<>(balanceRequest, new RequestResultCallback<MyCurrencyBean>(){

                    @Override
                    public void onData(MyCurrencyBean myCurrencyBean) {

                        // The balance string must parse as a double. The sufficiency flag compares
                        // it with the one-draw price the panel opens on: a balance of 5 and price 2 gives true.
                        showDrawPanel(BaseActivity.getCurrentActivity(),
                                Double.valueOf(myCurrencyBean.getAvailable_balance()) >= price,
                                Double.valueOf(myCurrencyBean.getAvailable_balance()),
                                price,
                                title,
                                callback
                        );
                    }
                }));
            }else{
                // A count of 0 skips the balance request and panel and reports onDraw(0) on the UI
                // thread.
                ResourceUtils.runOnUiThread(() -> callback.onDraw(0));
            }
        }
    }

    /**
     * Runs on the UI thread and builds a plain RecyclerView of rule strings as the dialog content.
     */
    public static class RuleListTask implements Runnable{

        public Activity activity;
        public List<String> ruleList;

        public RuleListTask(@NonNull Activity activity, @NonNull List<String> ruleList) {
            this.activity = activity;
            this.ruleList = ruleList;
        }

        @Override
        public void run() {
            // The view is created in code with no layout params. The controller's content frame
            // decides its size.
            RecyclerView recyclerView = new RecyclerView(activity);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            GashaponRuleAdapter adapter = new GashaponRuleAdapter(ruleList);
            recyclerView.setAdapter(adapter);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            GashaponDialogUtil.Controller controller = new GashaponDialogUtil.Controller(activity)
                    .setContentView(recyclerView);
            GashaponDialogUtil.showGashaponDialog(activity, controller, dialog -> controller.setConfirmClickListener(v -> dialog.dismiss()), null);
        }
    }

    /**
     * Runs off the main thread. It loads the rules on a cache miss, then hands display to
     * RuleListTask on the UI thread.
     */
    public static class RulesLoadTask implements Runnable{

        public Activity activity;
        /**
         * Static, so a successful load is shared by every later instance for the life of the
         * process.
         */
        public static List<String> ruleList;

        public RulesLoadTask(@NonNull Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // A null cache means nothing has loaded yet or the last result was null. Either case
            // triggers a fresh request.
            if (ruleList == null){
                JsonRequest<RequestResult<List<String>>> request = new RuleLoader();
                try {
                    // Page 0 is requested. A null payload is stored as null, so the next call
                    // retries.
                    ruleList = request.loadData(0,false).getD();
                    if(ruleList != null){
                        activity.runOnUiThread(new RuleListTask(activity, ruleList));
                    }else{
                        ToastUtils.show(activity, ResourceUtils.getString(R.string.net_boom));
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                    ToastUtils.show(activity, ResourceUtils.getString(R.string.net_boom));
                }
            }else{
                // A cache hit makes no network call and goes straight to the UI thread.
                activity.runOnUiThread(new RuleListTask(activity, ruleList));
            }
        }
    }

    /**
     * Loads one page of the user's draw records off the main thread, then shows them in a dialog.
     */
    public static class DrawRecordsTask implements Runnable{

        public Activity activity;

        public List<UserRecordBean> records;

        public String dataKey;

        /**
         * Starts at page 1. The task passes itself to RecordsAdapter, which receives this task and
         * therefore its loader, page and records fields.
         */
        public int pageNo = 1;

        public RecordLoader loader;

        public DrawRecordsTask(@NonNull Activity activity, String dataKey) {
            this.activity = activity;
            this.dataKey = dataKey;
        }

        @Override
        public void run() {
            // The anonymous loader returns the dataKey given at construction (the access token
            // from showDrawRecords) as its key.
            this.loader = new RecordLoader() {

                @Override
                public String getKey() {
                    return dataKey;
                }
            };
            try{
                // The load is synchronous on this worker thread. Any exception is caught below and
                // only logged, so no dialog appears.
                RequestResult<List<UserRecordBean>> records = loader.loadData(pageNo, false);
                this.records = records.getD();
                // A null record list shows nothing; a non-null list, even an empty one, opens the
                // dialog.
                if (this.records != null)
                    activity.runOnUiThread(() -> {
                        RecyclerView recyclerView = new RecyclerView(activity);
                        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        // DrawRecordsTask.this is the task itself, not the lambda. this.records
                        // inside the lambda is the same field.
                        recyclerView.setAdapter(new RecordsAdapter(DrawRecordsTask.this, activity, this.records));
                        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                        GashaponDialogUtil.Controller controller = new GashaponDialogUtil.Controller(activity)
                                .setTitleImageRes(R.drawable.gashapon_draw_record_title)
                                .setContentView(recyclerView);
                        GashaponDialogUtil.showGashaponDialog(activity, controller, dialog -> controller.setConfirmClickListener(v -> dialog.dismiss()), null);
                    });
            }catch (Exception e){
                LogUtils.e(e.getMessage());
            }
        }
    }

    /**
     * onDraw receives the chosen count (0, 1, 3 or 10 here). onDismiss receives whether the panel
     * closed after a draw started, and the recharge dialog calls it with true when closed without
     * recharging.
     */
    public interface DrawCallback{
        void onRecharged();
        void onDismiss(Boolean hasDrawCanceled);
        void onDraw(int times);
    }

    /**
     * 提示回调
     */
    public interface TooltipCallback {

        /**
         * 完成
         */
        void onComplete();
    }

    /**
     * 加载中奖用户头像，替换文本中的图标占位；加载失败时使用默认头像
     */
    public static void loadAvatar(List<GashaponWinnersBean.CircleBean> circleList, int i, int avatarSize, SpannableStringBuilder ssb, int start, String congratulations, String icTag, TextView view) {
        // Stays false unless a decoded avatar was posted. The finally block uses it to post the
        // default icon for empty URLs, IO failures and undecodable images.
        boolean loadFlag = false;
        InputStream stream = null;
        String avatar = circleList.get(i).getAvatar();

        try{
            // An empty avatar skips the download. A null URL makes new URL throw
            // MalformedURLException, an IOException, which is caught below.
            if (!"".equals(avatar)){
                URL url = new URL(avatar);
                URLConnection connection = url.openConnection();
                connection.connect();
                stream = connection.getInputStream();
                // createFromStream returns null when the bytes cannot be decoded. That case leaves
                // loadFlag false.
                final Drawable d = Drawable.createFromStream(stream, "icon");
                // Bounds are required for the span to draw. Both the avatar and the default icon
                // use the same square of avatarSize pixels.
                if(d != null){
                    d.setBounds(0, 0, avatarSize, avatarSize);
                    // The span replaces exactly the icon-tag characters of this entry, just after
                    // the congratulations text. The builder is changed and re-set on the UI
                    // thread.
                    ResourceUtils.runOnUiThread(() -> {
                        ssb.setSpan(new AvatarSpan(d), start+congratulations.length(), start+congratulations.length()+icTag.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                        view.setText(ssb);
                        view.invalidate();
                    });
                    loadFlag = true;
                }
            }

        }catch (IOException e){
            LogUtils.e(e.getMessage());
        }finally {
            // The stream is closed in every case, including when no connection was made and it is
            // still null.
            IoUtil.closeQuietly(stream);

            // Runs after success, an IOException or an empty URL. Only a posted avatar stops the
            // default icon from being applied.
            if(!loadFlag){
                final Drawable d = ResourceUtils.getDrawable(R.drawable.default_icon_round);
                d.setBounds(0, 0, avatarSize, avatarSize);
                ResourceUtils.runOnUiThread(() -> {
                    ssb.setSpan(new AvatarSpan(d), start+congratulations.length(), start+congratulations.length()+icTag.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    view.setText(ssb);
                    view.invalidate();
                });
            }
        }
    }

    /**
     * 左右切换按钮
     */
    public static void bindSwitchButtons(final Activity aty,
                                          final DrawCallback callback,
                                          final boolean various,
                                          final GashaponDialogUtil.Controller controller,
                                          final double price,
                                          final double accountBalance,
                                          final String title,
                                          final Button one,
                                          final Double[] buttons,
                                          final Button three,
                                          final Button ten,
                                          final TextView cost,
                                          final TextView balance,
                                          final AlertDialog dialog){


        //默认情况为1次
        bindDialogActions(aty, callback, various, controller, dialog, price, 1, accountBalance, title);

        // Each option writes its total into the shared array, highlights itself and rebinds
        // confirm with sufficiency recomputed. With price 2 and balance 5, one draw (2) can go
        // ahead, while three draws (6) route to the recharge prompt.
        one.setOnClickListener(v -> {
            buttons[0] = price;
            updateSwitchOption(one, three, ten, buttons[0], cost, balance, title, 1);
            bindDialogActions(aty, callback, accountBalance >= buttons[0], controller, dialog, buttons[0], 1, accountBalance, title);

        });

        three.setOnClickListener(v -> {
            // The total is the single price times three, not a discounted bundle price.
            buttons[0] = 3 * price;
            updateSwitchOption(three, one, ten, buttons[0], cost, balance, title, 3);
            bindDialogActions(aty, callback, accountBalance >= buttons[0], controller, dialog, buttons[0], 3, accountBalance, title);
        });

        ten.setOnClickListener(v -> {
            // Ten draws cost ten times the single price, and the grid in showWinAwards lays ten
            // awards out in five columns.
            buttons[0] = 10 * price;
            updateSwitchOption(ten, one, three, buttons[0], cost, balance, title, 10);
            bindDialogActions(aty, callback, accountBalance >= buttons[0], controller, dialog, buttons[0], 10, accountBalance, title);
        });
    }

    /**
     * 底部变化内容绑定
     * @param enoughToDraw 余额是否足够
     * @param times 抽奖次数
     * @param accountBalance 账户余额
     */
    public static void bindDialogActions(final Activity activity, final DrawCallback callback, final boolean enoughToDraw,final GashaponDialogUtil.Controller controller, final AlertDialog alertDialog, final double price,final int times, final Double accountBalance, final String title){

        // flag is never set in this method, so the dismiss listener below only reaches onRecharged
        // if flag changes elsewhere.
        final boolean[] flag = {false};
        final boolean[] startDraw = {false};

        // When the balance is enough, confirm reports the draw count and closes. startDraw is set
        // before dismiss so the dismiss listener reports true.
        if (enoughToDraw){
            controller.setConfirmClickListener(v -> {
                startDraw[0] = true;
                callback.onDraw(times);
                alertDialog.dismiss();
            });
        }else{

            // The label shown in the recharge dialog follows the draw count. Counts other than 1,
            // 3 and 10 keep the single-draw label.
            final String[] needDrawTime = {"扭一次"};
            switch (times){
                case 1:
                    needDrawTime[0] = "扭一次";
                    break;
                case 3:
                    needDrawTime[0] = "扭三次";
                    break;
                case 10:
                    needDrawTime[0] = "扭十次";
                    break;
            }

            // The recharge dialog is opened before this panel is dismissed. Dismissing the panel
            // still fires its listener below with startDraw false, and the recharge dialog then
            // reports its own outcome.
            controller.setConfirmClickListener(v -> {
                showInsufficientBalanceDialog(activity, accountBalance, price , title, needDrawTime[0],times, callback);
                alertDialog.dismiss();
            });

        }

        // Each call replaces the dialog's dismiss listener. Only the flags from the most recent
        // option click decide what is reported.
        alertDialog.setOnDismissListener(dialog -> {
            if (flag[0]){
                callback.onRecharged();
            }else{
                callback.onDismiss(startDraw[0]);
            }
        });
    }

    /**
     * The first button becomes selected and the other two are cleared, so callers pass the chosen
     * option first.
     */
    public static void updateSwitchOption(Button optionOne, Button optionTwo, Button optionThree, double price, TextView cost, TextView balance, String title, int times){
        optionOne.setSelected(true);
        optionTwo.setSelected(false);
        optionThree.setSelected(false);
        cost.setText(ResourceUtils.formatString(R.string.money_num, new DecimalFormat("0.##").format(price)));
        // title must parse as an integer. The hint shows title × times and times: title "2" with
        // times 10 gives 20 and 10.
        balance.setText(ResourceUtils.formatString(R.string.gacha_balance_dialog_hint, Integer.valueOf(title) * times, times));
    }

}
