/*
 * Drives the entry screen of a question-and-answer challenge: it shows the user's stamina, the
 * current challenge's progress and countdown, and the count of each of five prop types, and it
 * routes taps to a family of pop-up dialogs. Data flows in a loop: onResume asks the presenter to
 * load, and the presenter calls back into onMainDataLoaded, updateCurrentChallenge,
 * successStartChallenge, onStaminaGained or onPropsGained, each of which rewrites the cached
 * mainBean and refreshes views. Rewarded-video flows start RewardVideoAdOfQAChallengeActivity for
 * a result, then finish through two channels: an EventBus ChallengeEvent that triggers the
 * presenter request, and onActivityResult, which shows the gained-prop dialog. Most centred
 * dialogs share showDialog, which keeps at most one of them open through the patternDialog field.
 */
package com.zaltevex.corelibrary.QAChallenge.QAChallengeEntry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.zaltevex.corelibrary.QAChallenge.QAChallengeEntry.adapter.ChallengeTargetAdapter;
import com.zaltevex.corelibrary.QAChallenge.QAChallengePage.QAChallengeActivity;
import com.zaltevex.corelibrary.QAChallenge.reward.RewardVideoAdOfQAChallengeActivity;
import com.zaltevex.corelibrary.QAChallenge.widget.TypefaceTextView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseTransparentStatusBarActivity;
import com.zaltevex.corelibrary.activities.my.PersonInfoCoinInstructionActivity;
import com.zaltevex.corelibrary.bean.qachallenge.QACCurrentChallengeBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACGamePropsGroupBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACGetPropsBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACStaminaBean;
import com.zaltevex.corelibrary.bean.qachallenge.QAChallengeMainBean;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChallengeEvent;
import unnamed.LoadingDrawable;
import unnamed.StringFormatter;
import unnamed.RestartEvent;
import unnamed.CircleLoadingDrawable;
import unnamed.ToastUtils;
import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.BuildSettings;
import unnamed.DensityUtils;
import unnamed.QAChallengePresenterImpl;
import unnamed.QAChallengePresenter;
import unnamed.QAChallengeView;
import unnamed.EventLogger;
import unnamed.DialogHelper;
import unnamed.PendingState;

/**
 * Serves both as the click listener for every tappable view bound in initView and as the
 * QAChallengeView the presenter reports back to, so all presenter results land on this instance.
 */
public class QAChallengeEntryActivity extends BaseTransparentStatusBarActivity implements View.OnClickListener, QAChallengeView {

    public static final String TAG = QAChallengeEntryActivity.class.getSimpleName();

    // 回调开关 请求码识别
    public static int REQUEST_CODE_POWER = 1;  // 体力激励视频
    /**
     * Both request codes are sent twice, as the startActivityForResult code and as the
     * "requestCode" extra; onActivityResult compares the first, the ChallengeEvent handler
     * compares the second. The static requestIdentity is generated once per class load and shared
     * by every instance, and only events carrying that same identity are acted on.
     */
    public static int REQUEST_CODE_PROPS = 2;  // 道具激励视频

    // 响应观看激励视频的标识符(用于广播数据准确性的判断)
    public static String requestIdentity = StringFormatter.randomUuidNoDashes();

    /**
     * Cached screen model, null until the first onMainDataLoaded with non-null data; most click
     * handlers and presenter callbacks dereference it, so they assume loading has already
     * succeeded.
     */
    public QAChallengeMainBean mainBean;

    /**
     * Bottom sheet for picking a target; a new one is built on every showChallengeTargetDialog
     * call and successStartChallenge dismisses the latest one.
     */
    public Dialog challengeTargetDialog;
    /**
     * The single centred dialog currently owned by showDialog; opening another dismisses and
     * replaces it, and startChallengeActivity also closes it before leaving the screen.
     */
    public Dialog patternDialog;
    // 挑战状态显示
    public TextView remindText;
    /**
     * At most one timer runs: startCountdown, the failed-status branch and onDestroy all cancel
     * and clear it before anything else touches it.
     */
    public CountDownTimer countDownTimer;

    public TextView winnersMarqueeText;    // 幸运玩家简略信息跑马灯
    public TextView simulationModeText;


    /**
     * Set by RestartEvent and consumed by the next onMainDataLoaded, which shows the target dialog
     * once and resets it to false.
     */
    public boolean showTargetOnLoad = false;   // 是否在页面加载完成后显示选择挑战目标弹窗

    // 主页面控件
    public ImageView staminaIcon;
    public LinearLayout staminaExplainLayout;  // 体力说明视图
    public LinearLayout winCoinsLayout;        // 挑战赢的金币布局
    public ImageView getStaminaIcon;           // 体力获取按钮

    public LinearLayout reliveLayout;
    public LinearLayout doubleLayout;
    public LinearLayout backTimeLayout;
    public LinearLayout debarLayout;
    public LinearLayout switchingLayout;
    public ImageView addPropsButton;           // 道具添加按钮

    public ImageView quitImage;        // 界面退出按钮
    public TextView staminaText;       // 体力值显示

    public FrameLayout loadingLayout;
    public ProgressBar loadingProgress;
    /**
     * Created lazily by the first showErrorPage call and then only toggled between VISIBLE and
     * GONE.
     */
    public View errorView;

    /**
     * Rebuilt on every stamina-icon tap around the same staminaExplainLayout view.
     */
    public PopupWindow staminaPopup;

    public SimpleDraweeView userHeadIcon;
    public TextView userNameText;
    public TextView challengeGuideText;
    public ProgressBar challengeProgress;
    public TextView reliveCountText;
    public TextView doubleCountText;
    public TextView backTimeCountText;
    public TextView debarCountText;

    public RecyclerView challengeTargetList;

    public TextView switchingCountText;

    @PendingState
    public String pageSource;

    /**
     * Last successful prop-gain response; onActivityResult reads it to decide which prop to
     * announce.
     */
    public QACGetPropsBean getPropsBean;


    /**
     * Assigned only in initView, so every path that reaches the presenter depends on initView
     * having run first.
     */
    public QAChallengePresenter presenter;


    @Override
    public void initData() {
        if (UserSession.isLoggedIn()) {
            new Intent().setClass(ResourceUtils.getContext(), PersonInfoCoinInstructionActivity.class);
        }
    }

    /**
     * Binds all screen views, hooks each tappable one to onClick, creates the presenter and leaves
     * the loading overlay visible until onMainDataLoaded or showErrorPage hides it.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_qachallenge_entry);

        remindText = findViewById(R.id.tv_challenge_remind);

        staminaIcon = findViewById(R.id.img_stamina);
        // Inflated once with no parent and reused as the content of each new stamina popup rather
        // than re-inflated per tap.
        staminaExplainLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_stamina_explain, null);
        winCoinsLayout = findViewById(R.id.ll_challenge_win_coins);
        getStaminaIcon = findViewById(R.id.img_get_stamina);

        reliveLayout = findViewById(R.id.ll_prop_relive);
        doubleLayout = findViewById(R.id.ll_prop_double);
        backTimeLayout = findViewById(R.id.ll_prop_back_time);
        debarLayout = findViewById(R.id.ll_prop_debar);
        switchingLayout = findViewById(R.id.ll_prop_switching_problem);
        addPropsButton = findViewById(R.id.img_add_props);

        winnersMarqueeText = findViewById(R.id.tv_winners_marquee);

        simulationModeText = findViewById(R.id.tv_simulation_mode);

        quitImage = findViewById(R.id.img_quit);    // 退出按钮
        staminaText = findViewById(R.id.tv_stamina);


        loadingLayout = findViewById(R.id.fl_loading_layout);
        loadingProgress = findViewById(R.id.loading_pager_progress);

        userHeadIcon = (SimpleDraweeView) findViewById(R.id.user_head_icon);
        userNameText = findViewById(R.id.user_name);
        challengeGuideText = findViewById(R.id.tv_challenge_guide);
        challengeProgress = findViewById(R.id.pb_challenge_progress);
        reliveCountText = findViewById(R.id.tv_relive_prop_count);
        doubleCountText = findViewById(R.id.tv_double_prop_count);
        backTimeCountText = findViewById(R.id.tv_back_time_prop_count);
        debarCountText = findViewById(R.id.tv_debar_prop_count);
        switchingCountText = findViewById(R.id.tv_switching_problem_prop_count);

        loadingLayout.setVisibility(View.VISIBLE);

        quitImage.setOnClickListener(this);
        staminaIcon.setOnClickListener(this);
        winCoinsLayout.setOnClickListener(this);
        getStaminaIcon.setOnClickListener(this);
        reliveLayout.setOnClickListener(this);
        doubleLayout.setOnClickListener(this);
        backTimeLayout.setOnClickListener(this);
        debarLayout.setOnClickListener(this);
        switchingLayout.setOnClickListener(this);
        addPropsButton.setOnClickListener(this);
        simulationModeText.setOnClickListener(this);

        // The presenter gets this activity as its view, which is how its results come back to the
        // callback methods below.
        presenter = new QAChallengePresenterImpl(this);

        // Replaces the progress bar's spinner with a circular drawable tinted to the app's blue.
        LoadingDrawable circularProgressDrawable = new CircleLoadingDrawable();
        circularProgressDrawable.setColor(ResourceUtils.getColor(R.color.color_3ab1ff));

        loadingProgress.setIndeterminateDrawable(circularProgressDrawable);
    }


    /**
     * Unregisters unconditionally, unlike registerEventBus and onDestroy, which check isRegistered
     * first.
     */
    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void registerEventBus() {
        // EventBus throws when the same subscriber registers twice, so the isRegistered check lets
        // this be called repeatedly.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /***
     * 进行页面跳转
     *
     * @param context
     */
    public static void start(Context context) {
        // Starts the screen with no extras, so nothing from the caller shapes its first load.
        Intent intent = new Intent(context, QAChallengeEntryActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id; every branch except quit logs an analytics event before acting,
        // and the challenge and prop branches read mainBean, which must already be loaded.
        if (v.getId() == R.id.img_stamina) {  // 点击体力标志
            EventLogger.logEvent(this, "wdtzzhuyemian-tilitubiao", "点击问答挑战主页面-体力图标");
            // Popup is 127.5 dp wide and 37 dp tall, anchored under the stamina icon.
            staminaPopup = new PopupWindow(staminaExplainLayout, DensityUtils.dp2px(127.5f), DensityUtils.dp2px(37));


            // Restores full window opacity whenever the popup closes, undoing the dimming applied
            // after showAsDropDown.
            staminaPopup.setOnDismissListener(() -> {
                setWindowAlpha(1.0f);
            });

            // Focusable plus outside-touchable lets a tap anywhere outside close the popup, which
            // in turn fires the dismiss listener.
            staminaPopup.setFocusable(true);
            staminaPopup.setOutsideTouchable(true);

            // Shifts the popup 18 dp to the left of the icon's left edge.
            staminaPopup.showAsDropDown(staminaIcon, DensityUtils.dp2px(-18), 0);
            // Dims the whole activity window to 40 percent while the popup is up.
            setWindowAlpha(0.4f);
        } else if (v.getId() == R.id.ll_challenge_win_coins) { // 点击主挑战按钮
            EventLogger.logEvent(this, "wdtzzhuyemian-zhengshitiaozhan", "点击问答挑战主页面-挑战赢金币入口");
            // Real challenge: the current challenge's status decides between the target picker and
            // going straight in.
            onChallengeEntry(mainBean.getCurrentChallenge(), false);

        } else if (v.getId() == R.id.tv_simulation_mode) {   // 点击模拟练习场的时候
            EventLogger.logEvent(this, "wdtzzhuyemian-monilianxi", "点击问答挑战主页面-模拟练习场入口");
            // Practice mode goes straight in regardless of status or stamina.
            onChallengeEntry(mainBean.getCurrentChallenge(), true);

        } else if (v.getId() == R.id.img_get_stamina) { // 点击体力'+'符号时弹出
            EventLogger.logEvent(this, "wdtzzhuyemian-tilizengjia", "点击问答挑战主页面-体力增加按钮");
            showGetStaminaDialog();

        } else if (v.getId() == R.id.ll_prop_relive) { // 点击复活图标
            EventLogger.logEvent(this, "wdtzzhuyemian-fuhuotubiao", "点击问答挑战主页面-复活图标");
            // Each prop tile opens the same intro dialog, keyed by one of the five type strings
            // also handled in showPropGainDialog.
            showPropIntroDialog("resurrection");

        } else if (v.getId() == R.id.ll_prop_double) {   // 翻倍
            EventLogger.logEvent(this, "wdtzzhuyemian-fanbeitubiao", "点击问答挑战主页面-翻倍图标");
            showPropIntroDialog("double");

        } else if (v.getId() == R.id.ll_prop_back_time) {    // 倒流
            EventLogger.logEvent(this, "wdtzzhuyemian-daoliutubiao", "点击问答挑战主页面-倒流图标");
            showPropIntroDialog("back");

        } else if (v.getId() == R.id.ll_prop_debar) {    // 排除
            EventLogger.logEvent(this, "wdtzzhuyemian-paichutubiao", "点击问答挑战主页面-排除图标");
            showPropIntroDialog("exclude");

        } else if (v.getId() == R.id.ll_prop_switching_problem) {
            EventLogger.logEvent(this, "wdtzzhuyemian-huantitubiao", "点击问答挑战主页面-换题图标");
            showPropIntroDialog("change");

        } else if (v.getId() == R.id.img_add_props) {  //点击道具增加时显示
            EventLogger.logEvent(this, "wdtzzhuyemian-daojuzengjia", "点击问答挑战主页面-道具增加按钮");
            showGetPropsDialog();
        }else if (v.getId() == R.id.img_quit){
            // Closing only finishes this activity; timer and EventBus cleanup happen in onDestroy.
            finish();
        }
    }


    /**
     * Changes the alpha of the entire activity window, not of a single view, so every visible view
     * fades together.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /***
     * 用户通过点击不同的地方进入到相同页面，可以根据不同的按钮标识区分
     *
     * @param isSimulationMode  是否为模拟练习模式
     */
    private void onChallengeEntry(QACCurrentChallengeBean bean, boolean isSimulationMode) {

        // Practice mode skips the status check entirely and still skips the stamina check inside
        // startChallengeActivity.
        if(isSimulationMode) {  // 点击模拟练习场
            startChallengeActivity(isSimulationMode);
            return;
        }

        // A missing challenge or status 2, 3 or 4 opens the target picker; for example status 1
        // skips it and opens the challenge directly, as does any status outside 1 to 4.
        if(bean == null ||
                bean.getStatus() == 3
                || bean.getStatus() == 4
                || bean.getStatus() == 2) {
            // 挑战状态为状态为失败or废弃or未开始状态才能通过点击主要状态图标开始挑战
            showChallengeTargetDialog();

        } else {
            startChallengeActivity(isSimulationMode);

        }
    }


    /**
     * 开始挑战（未削减体力）
     *
     * @param isSimulationMode  是否启用模拟练习模式
     */
    private void startChallengeActivity(boolean isSimulationMode) {
        // 如果不是模拟练习模式且体力不足则弹框展示体力获取方式
        if (mainBean.getPower() < 1) {
            // Only a real challenge needs stamina: with power 0, practice mode proceeds while a
            // real challenge shows the stamina dialog and stops.
            if (!isSimulationMode) {
                showStaminaDialog();
                return;
            }
        }

        // Closes any centred dialog that led here so it is not left open behind the challenge
        // screen.
        if (patternDialog != null && patternDialog.isShowing()) {
            patternDialog.dismiss();
        }

        Intent intent = new Intent(this, QAChallengeActivity.class);
        // Challenge id and status are attached only when a current challenge exists; the practice
        // flag, props and stamina price are always sent.
        if (mainBean.getCurrentChallenge() != null) {
            intent.putExtra("challenge_id", mainBean.getCurrentChallenge().getCurrent_challenge_id());
            intent.putExtra("challengeState", mainBean.getCurrentChallenge().getStatus());
        }
        intent.putExtra("isSimulationMode", isSimulationMode);
        // 游戏道具信息
        intent.putExtra("gamePropsGroupBean", mainBean.getGameProps());
        // The stamina price in coins travels with the intent so the challenge screen does not need
        // to reload it.
        intent.putExtra("powerCoin", mainBean.getPowerCoin());
        startActivity(intent);
    }

    /***
     * 设置挑战按钮状态
     *
     */
    private void updateChallengeButtons(QACCurrentChallengeBean bean) {
        // No challenge is treated like status 2: guide text shown, reminder and progress hidden.
        if (bean == null) { // 未开始挑战
            challengeGuideText.setVisibility(View.VISIBLE);
            remindText.setVisibility(View.GONE);
            challengeProgress.setVisibility(View.GONE);
        } else {
            // Status 1 is the in-progress layout; 3 and 4 share the failed layout; any other value
            // leaves every view untouched.
            switch (bean.getStatus()) {
                case 2:  // 未开始挑战
                    challengeGuideText.setVisibility(View.VISIBLE);
                    remindText.setVisibility(View.GONE);
                    challengeProgress.setVisibility(View.GONE);
                    break;
                case 1: // 挑战赢金币中
                    challengeGuideText.setVisibility(View.GONE);
                    remindText.setVisibility(View.VISIBLE);
                    // startCountdown reads actual, target and remaining seconds from mainBean
                    // rather than from bean, so every caller stores bean into mainBean before
                    // calling this method.
                    challengeProgress.setVisibility(View.VISIBLE);

                    // 显示倒计时
                    startCountdown(mainBean);

                    // 设置挑战进度
                    int currentProgress = (int) ((float) bean.getActual() / (float) bean.getTarget() * 100);
                    // Progress is actual over target as a percentage, truncated: actual 30 of
                    // target 120 gives 0.25 × 100 = 25. A target of 0 makes the float quotient
                    // infinite or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
                    challengeProgress.setProgress(currentProgress);
                    break;
                case 3:
                case 4: // 挑战失败
                    // Stops the running countdown so its ticks cannot overwrite the failure text
                    // written below.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    challengeProgress.setVisibility(View.GONE);

                    // Status 3 and 4 keep challengeGuideText's current visibility, stop the
                    // countdown, hide the progress bar and rewrite remindText.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) remindText.getLayoutParams();
                    // Layout params are edited in place and reassigned after the text, so the 30
                    // dp bottom margin takes effect on the next layout pass.
                    layoutParams.bottomMargin = DensityUtils.dp2px(30);
                    // The two format arguments are how far short the user fell and the target:
                    // actual 70 of target 100 fills in 30 and 100.
                    Spanned spanned = Html.fromHtml(String.format(getResources().getString(R.string.challenge_remind_fail),
                            (bean.getTarget() - bean.getActual()), bean.getTarget()));
                    remindText.setText(spanned);
                    remindText.setLayoutParams(layoutParams);
                    break;
                // Unknown statuses fall through without changing anything, so the previous
                // status's layout stays on screen.
                default:

            }
        }
    }

    /***
     * 显示选择挑战目标弹窗
     *
     */
    private void showChallengeTargetDialog() {

        // Uses the bottom-sheet style; each call builds a fresh dialog and overwrites the field,
        // so only the newest one is tracked.
        challengeTargetDialog = new Dialog(this, R.style.BottomDialog);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_pick_challenge_target, null);
        challengeTargetList = dialogView.findViewById(R.id.rv_challenge_target);
        TextView startChallengeButton = dialogView.findViewById(R.id.tv_start_challenge);
        // Flexbox rows that wrap and spread items to both edges lay the target choices out as a
        // grid-like set of chips.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        challengeTargetList.setLayoutManager(flexboxLayoutManager);
        // The adapter's data comes from mainBean's goal list, so mainBean must be loaded before
        // this dialog opens.
        ChallengeTargetAdapter targetAdapter = new ChallengeTargetAdapter(mainBean.getGoal());

        challengeTargetList.setAdapter(targetAdapter);

        startChallengeButton.setOnClickListener(v -> {
            EventLogger.logEvent(this, "xuanzetiaozhanmubiaotanchuang-kaishitiaozhanzhilv", "点击选择挑战目标弹窗-开始挑战之旅按钮");
            // Sends whatever the adapter reports as selected; on success the presenter calls
            // successStartChallenge, which closes this sheet and shows the gained-coin dialog.
            presenter.startChallenge(targetAdapter.getSelectedGoal());

        });

        challengeTargetDialog.setContentView(dialogView);

        // The inflated view has layout params only after setContentView attaches it, so this read
        // must stay after that call; width is then forced to the full screen width.
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogView.setLayoutParams(layoutParams);

        // Gravity and the slide animation are set on the window before show so the sheet appears
        // from the bottom.
        challengeTargetDialog.getWindow().setGravity(Gravity.BOTTOM);
        challengeTargetDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        challengeTargetDialog.show();


    }


    /**
     * Close button of the most recent centred dialog, rebound on every showDialog call.
     */
    public ImageView dialogQuitImage;

    /**
     * 在屏幕中央显示弹窗,便于各种不同样式的Dialog复用相同代码
     *
     * @param dialogView 展示的视图
     * @param binder 内容绑定回调 (回调的匿名类的参数分别Dialog,对应视图)
     */
    private void showDialog(View dialogView, DialogBinder binder) {
        // 显示弹窗之前确保没有弹窗显示
        if (patternDialog != null && patternDialog.isShowing()) {
            patternDialog.dismiss();
            patternDialog = null;
        }
        // A new Dialog is created on every call, so listeners attached to earlier dialog views
        // never act on this one.
        patternDialog = new Dialog(this);
        // 关闭按钮
        dialogQuitImage = dialogView.findViewById(R.id.img_quit);
        // The layout passed in must contain a view with id img_quit; the listener closes whichever
        // dialog the field holds when tapped.
        dialogQuitImage.setOnClickListener(v -> {
            patternDialog.dismiss();
        });

        // showDialog自行设置dialog内容View
        patternDialog.setContentView(dialogView);

        // Read after setContentView for the same reason as in the target dialog: the view has no
        // params until it is attached.
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogView.setLayoutParams(layoutParams);

        // 回调设置view的值
        binder.bind(patternDialog, dialogView);

        // Binder runs first, so any listeners it sets are in place before the dialog becomes
        // visible; gravity and the removed background then give a centred, frameless card.
        patternDialog.getWindow().setGravity(Gravity.CENTER); // 屏幕居中
        // 去除Dialog默认背景
        patternDialog.getWindow().setBackgroundDrawable(null);

        // Shows the dialog the binder just configured.
        patternDialog.show();

    }


    /***
     * 获得金币弹窗
     * 弹窗弹出默认为弹窗模式1,不同际情况通过改变弹窗视图内的某些View的可见性和值来表示
     *
     * @param challengeBean
     */
    private void showGainCoinDialog(QACCurrentChallengeBean challengeBean) {
        // 需要自定义内部控件
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_qa_challenge_pattern1, null);
        // Reuses the first dialog layout with the top button group hidden and the margins moved,
        // leaving a single call-to-action button.
        TextView titleText = dialogView.findViewById(R.id.tv_title);
        TextView gainCoinText = dialogView.findViewById(R.id.tv_content);
        Button secondButton = dialogView.findViewById(R.id.btn_dialog_btn_2);
        LinearLayout firstController = dialogView.findViewById(R.id.ll_btn_1);
        titleText.setText("获得金币");
        ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
        titleParams.topMargin = DensityUtils.dp2px(75);
        titleText.setLayoutParams(titleParams);
        // The challenge's actual value fills the formatted message, so the gained-coin count shown
        // is bean.getActual().
        gainCoinText.setText(Html.fromHtml(String.format(
                getResources().getString(R.string.challenge_gain_coin_remind), challengeBean.getActual())));

        ViewGroup.MarginLayoutParams contentParams = (ConstraintLayout.LayoutParams) gainCoinText.getLayoutParams();
        contentParams.topMargin = DensityUtils.dp2px(60.5f);
        gainCoinText.setLayoutParams(contentParams);

        // 隐藏购买次级按钮
        firstController.setVisibility(View.GONE);
        // 调整底部按钮高度
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) secondButton.getLayoutParams();
        // 43.5 dp here versus 34.5 dp in showGetPropsDialog positions the remaining button
        // differently in the two dialogs sharing this layout.
        layoutParams.bottomMargin = DensityUtils.dp2px((float) 43.5);
        secondButton.setLayoutParams(layoutParams);

        secondButton.setText("马上开启我的挑战之旅");
        // The button is captured from the outer scope rather than looked up in dialogContentView;
        // both refer to the same view because showDialog receives dialogView itself.
        showDialog(dialogView, (patternDialog, dialogContentView) -> {
            secondButton.setOnClickListener(v -> {
                EventLogger.logEvent(this, "chushijinbitanchuangtishi-mashangkaiqi", "点击初始获得金币弹窗提示-马上开启我的挑战之旅按钮");
                patternDialog.dismiss();
                // Dismisses first, then starts a real challenge, which can still stop at the
                // stamina dialog if power is below 1.
                startChallengeActivity(false);
            });

        });
    }


    /***
     * 道具获取弹窗
     *
     * @param propTyp
     */
    private void showPropGainDialog(@PendingState String propTyp) {

        // 道具图标
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_qa_challenge_pattern4, null);
        // Announces a newly gained prop; the type string picks icon and caption.
        TextView titleText = dialogView.findViewById(R.id.tv_title);
        TypefaceTextView  gainCoinText = dialogView.findViewById(R.id.tv_content);
        ImageView propIcon = dialogView.findViewById(R.id.img_prop_ic);

        Button button1 = dialogView.findViewById(R.id.btn_button1);
        Button button2 = dialogView.findViewById(R.id.btn_button2);

        // Unrecognised types return before any dialog is built, so a type outside the five known
        // strings shows nothing.
        switch (propTyp) {
            case "double":
                propIcon.setBackground(getResources().getDrawable(R.drawable.ic_prop_double));
                gainCoinText.setText("恭喜！你获得了一张翻倍卡");
                break;
            case "change":
                propIcon.setBackground(getResources().getDrawable(R.drawable.ic_prop_switching_problem));
                gainCoinText.setText("恭喜！你获得了一张换题卡");
                break;
            case "back":
                propIcon.setBackground(getResources().getDrawable(R.drawable.ic_prop_back_time));
                gainCoinText.setText("恭喜！你获得了一张时光倒流卡");
                break;
            case "resurrection":
                propIcon.setBackground(getResources().getDrawable(R.drawable.ic_relive));
                gainCoinText.setText("恭喜！你获得了一张复活卡");
                break;
            case "exclude":
                propIcon.setBackground(getResources().getDrawable(R.drawable.ic_prop_debar));
                gainCoinText.setText("恭喜！你获得了一张排除卡");
                break;
            default:
                return;
        }
        gainCoinText.resetTypeface();
        showDialog(dialogView, (patternDialog, contentView) -> {

            // "Use" jumps into the challenge flow exactly like the main button; "get more" reopens
            // the intro dialog for the same prop type.
            button1.setOnClickListener(v -> {
                EventLogger.logEvent(this, "huodedaojutanchuang-qushiyong", "点击获得道具弹窗-去使用按钮");
                onChallengeEntry(mainBean.getCurrentChallenge(), false);
                patternDialog.dismiss();
            });
            button2.setOnClickListener(v -> {
                EventLogger.logEvent(this, "huodedaojutanchuang-jixuhuoqu", "点击获得道具弹窗-继续获取按钮");
                showPropIntroDialog(propTyp);
                patternDialog.dismiss();
            });
        });

    }




    /***
     * 获取道具，点击不同图标进入不同模式
     *
     */
    private void showGetPropsDialog() {
        // 需要自定义内部控件
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_qa_challenge_pattern1, null);
        // Offers props for watching an ad; unlike the stamina dialogs, it has no coin-purchase
        // option because the first button group is hidden.
        TextView titleText = dialogView.findViewById(R.id.tv_title);
        TextView gainCoinText = dialogView.findViewById(R.id.tv_content);
        Button secondButton = dialogView.findViewById(R.id.btn_dialog_btn_2);
        LinearLayout firstController = dialogView.findViewById(R.id.ll_btn_1);
        titleText.setText("获取道具");
        ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
        titleParams.topMargin = DensityUtils.dp2px(75);
        titleText.setLayoutParams(titleParams);

        gainCoinText.setText("道具使你的挑战顺风顺水");

        ConstraintLayout.MarginLayoutParams contentParams = (ConstraintLayout.LayoutParams) gainCoinText.getLayoutParams();
        contentParams.topMargin = DensityUtils.dp2px((float) 60.5);
        gainCoinText.setLayoutParams(contentParams);

        // 隐藏购买次级按钮
        firstController.setVisibility(View.GONE);
        // 调整底部按钮高度
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) secondButton.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dp2px((float) 34.5);
        secondButton.setLayoutParams(layoutParams);

        secondButton.setText("看广告得道具");
        showDialog(dialogView, (patternDialog, dialogContentView) -> {
            secondButton.setOnClickListener(v -> {
                EventLogger.logEvent(this, "wdtzzhuyemian-daojuzengjiatanchuang", "点击问答挑战主页面-道具增加弹窗");
                patternDialog.dismiss();

                // The ad screen gets the reward-video id, a seconds timestamp, the props request
                // code and the shared requestIdentity, so the ChallengeEvent it produces can be
                // matched back here.
                Intent intent = new Intent(this, RewardVideoAdOfQAChallengeActivity.class);
                intent.putExtra("adRewardVideoId", BuildSettings.getInstance().getAdConfig().getRewardVideoId());
                intent.putExtra("timestamp", StringFormatter.currentTimeSeconds());
                intent.putExtra("requestCode", REQUEST_CODE_PROPS);
                intent.putExtra("type", "props");
                intent.putExtra("requestIdentity", requestIdentity);
                startActivityForResult(intent, REQUEST_CODE_PROPS);
            });
        });
    }

    /***
     * 开始倒计时
     *
     */
    private void startCountdown(QAChallengeMainBean mainBean) {

        // The format string takes six arguments in order: days, hours, minutes, seconds, actual
        // and remaining.
        final String remind = getResources().getString(R.string.challenge_remind_ing);
        // Actual and remaining are captured once, so they stay fixed on every tick until the next
        // startCountdown call.
        int actual = mainBean.getCurrentChallenge().getActual();
        int surplus = mainBean.getCurrentChallenge().getTarget() - actual;

        // Cancelling first ensures only one timer writes to remindText.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Counts down the challenge's remaining seconds in milliseconds with one tick per second;
        // 90061 seconds becomes 90,061,000 ms.
        countDownTimer = new CountDownTimer(mainBean.getCurrentChallenge().getCountdown_seconds() *1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each unit subtracts the whole larger unit: 90061 s gives 1 day, 25 − 24 = 1
                // hour, 1501 − 1500 = 1 minute and 90061 − 90060 = 1 second.
                long countSeconds = millisUntilFinished / 1000;

                int day = (int) TimeUnit.SECONDS.toDays(countSeconds);
                long hour = TimeUnit.SECONDS.toHours(countSeconds)
                        - (day * 24);
                long minute = TimeUnit.SECONDS.toMinutes(countSeconds)
                        - (TimeUnit.SECONDS.toHours(countSeconds) * 60);
                long second = TimeUnit.SECONDS.toSeconds(countSeconds)
                        - (TimeUnit.SECONDS.toMinutes(countSeconds) * 60);

                Spanned spanned = Html.fromHtml(String.format(remind, day, hour, minute, second, actual, surplus));
                remindText.setText(spanned);
            }

            @Override
            public void onFinish() {
                // When time runs out the presenter refreshes, and its result arrives through
                // updateCurrentChallenge, which redraws the buttons.
                presenter.refreshCurrentChallenge();
            }
        };
        countDownTimer.start();
    }

    /***
     * 体力不足时展示的体力获取弹窗
     */
    private void showStaminaDialog() {
        // 需要自定义内部控件
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_qa_challenge_pattern1, null);
        // Shown only from startChallengeActivity when stamina is below 1; it offers a coin
        // purchase and an ad path.
        TextView titleText = dialogView.findViewById(R.id.tv_title);
        TextView gainCoinText = dialogView.findViewById(R.id.tv_content);
        TextView consumeCoinText = dialogView.findViewById(R.id.tv_consume_coin_check);
        TextView consumeCoinTextOfButton1 = dialogView.findViewById(R.id.tv_dialog_btn1_content);
        Button secondButton = dialogView.findViewById(R.id.btn_dialog_btn_2);

        titleText.setText("体力不足");
        gainCoinText.setText("获取体力，继续挑战");
        // The coin price shown is mainBean's stamina price, the same value compared below.
        consumeCoinText.setText("-" + mainBean.getPowerCoin());
        consumeCoinTextOfButton1.setText("获取1点体力");
        secondButton.setText("看广告获得体力");
        showDialog(dialogView, (patternDialog, dialogContentView) -> {
            LinearLayout firstController = dialogContentView.findViewById(R.id.ll_btn_1);
            firstController.setOnClickListener(v -> {
                EventLogger.logEvent(this, "tilibuzutanchuang-huajinbi", "点击体力不足弹窗-消耗金币按钮");
                // Requires strictly more coins than the price: with 50 coins and a price of 50 the
                // not-enough dialog opens and no request is sent.
                if(UserSession.getCoin(this) > mainBean.getPowerCoin()) {
                    // The coin-purchase path sends "1" with a fresh timestamp, while the ad path
                    // later sends "2"; the dialog closes only when the request is sent.
                    presenter.requestStamina("1", StringFormatter.currentTimeSeconds());
                    patternDialog.dismiss();
                }else {  // 没有足够的金币提示
                    DialogHelper.showCoinNotEnoughDialog(this);
                }
            });
            secondButton.setOnClickListener(v -> {
                EventLogger.logEvent(this, "tilibuzutanchuang-kanguanggao", "点击体力不足弹窗-看广告按钮");
                patternDialog.dismiss();

                // Same extras as the props ad flow but with the power request code and type, so
                // the ChallengeEvent handler routes it to requestStamina.
                Intent intent = new Intent(QAChallengeEntryActivity.this, RewardVideoAdOfQAChallengeActivity.class);
                intent.putExtra("timestamp", StringFormatter.currentTimeSeconds());
                intent.putExtra("adRewardVideoId", BuildSettings.getInstance().getAdConfig().getRewardVideoId());
                intent.putExtra("requestCode", REQUEST_CODE_POWER);
                intent.putExtra("type", "power");
                intent.putExtra("requestIdentity", requestIdentity);
                startActivityForResult(intent, REQUEST_CODE_POWER);
            });
        });
    }

    /***
     * 点击体力'+'按钮时展示的获取体力弹窗
     *
     *  @注意 : 这里没有进行view的复用,而是根据布局来自己设置具体样式
     */
    private void showGetStaminaDialog() {
        // 需要自定义内部控件
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_qa_challenge_pattern1, null);
        // Same structure as showStaminaDialog; only the title, message and analytics event names
        // differ.
        TextView titleText = dialogView.findViewById(R.id.tv_title);
        TextView gainCoinText = dialogView.findViewById(R.id.tv_content);
        TextView consumeCoinText = dialogView.findViewById(R.id.tv_consume_coin_check);
        TextView consumeCoinTextOfButton1 = dialogView.findViewById(R.id.tv_dialog_btn1_content);
        Button secondButton = dialogView.findViewById(R.id.btn_dialog_btn_2);

        titleText.setText("获取体力值");
        gainCoinText.setText("体力满满，迎接挑战");
        consumeCoinText.setText("-" + mainBean.getPowerCoin());
        consumeCoinTextOfButton1.setText("获取1点体力");
        secondButton.setText("看广告获得体力");
        showDialog(dialogView, (patternDialog, dialogContentView) -> {
            LinearLayout firstController = dialogContentView.findViewById(R.id.ll_btn_1);
            firstController.setOnClickListener(v -> {
                EventLogger.logEvent(this, "huoqutilitanchuang-huajinbi", "点击获取体力弹窗-消耗金币按钮");
                // Same strict comparison as the low-stamina dialog: the balance must exceed the
                // price.
                if(UserSession.getCoin(this) > mainBean.getPowerCoin()) {
                    presenter.requestStamina("1", StringFormatter.currentTimeSeconds());
                    patternDialog.dismiss();
                }else {  // 没有足够的金币提示
                    DialogHelper.showCoinNotEnoughDialog(this);
                }
            });
            secondButton.setOnClickListener(v -> {
                EventLogger.logEvent(this, "huoqutilitanchaung-kanguanggao", "点击获取体力弹窗-看广告按钮");
                patternDialog.dismiss();

                Intent intent = new Intent(QAChallengeEntryActivity.this, RewardVideoAdOfQAChallengeActivity.class);
                intent.putExtra("timestamp", StringFormatter.currentTimeSeconds());
                intent.putExtra("adRewardVideoId", BuildSettings.getInstance().getAdConfig().getRewardVideoId());
                intent.putExtra("requestCode", REQUEST_CODE_POWER);
                intent.putExtra("requestIdentity", requestIdentity);
                intent.putExtra("type", "power");
                startActivityForResult(intent, REQUEST_CODE_POWER);
            });
        });
    }

    /***
     * 道具介绍弹窗
     *
     * @param propType
     */
    private void showPropIntroDialog(@PendingState String propType) {

        // Props cannot be described before data loads, so taps before the first onMainDataLoaded
        // do nothing.
        if (mainBean == null) return;

        // 需要自定义内部控件
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_qa_challenge_pattern2, null);
        TextView titleText = dialogView.findViewById(R.id.tv_title);
        TextView gainCoinText = dialogView.findViewById(R.id.tv_content);
        ImageView propIcon = dialogView.findViewById(R.id.img_prop_ic);
        TextView consumeCoinText = dialogView.findViewById(R.id.tv_consume_coin_check);
        TextView consumeCoinTextOfButton1 = dialogView.findViewById(R.id.tv_dialog_btn1_content);
        Button secondButton = dialogView.findViewById(R.id.btn_dialog_btn_2);
        // Label is fixed here; each case below decides whether the button is visible.
        secondButton.setText("去使用");

        int consumeCoin;  // 消耗金币数量
        // Each case fills the same views from its own prop group; the default returns, which
        // guarantees consumeCoin is assigned whenever execution reaches the dialog.
        switch (propType) {
            case "double":
                titleText.setText("翻倍卡");
                consumeCoin = mainBean.getGameProps().getDoubleX().getCoin();
                propIcon.setBackground(getResources().getDrawable(R.drawable.ic_prop_double));
                gainCoinText.setText(Html.fromHtml(getResources().getString(R.string.challenge_double_prop_explain)));
                consumeCoinText.setText("-" + mainBean.getGameProps().getDoubleX().getCoin());
                consumeCoinTextOfButton1.setText("获取1翻倍卡");
                // Use is offered only while the user holds at least one card; INVISIBLE keeps the
                // button's space so the layout does not shift.
                if (mainBean.getGameProps().getDoubleX().getCnt() > 0) {
                    secondButton.setVisibility(View.VISIBLE);
                } else {
                    secondButton.setVisibility(View.INVISIBLE);
                }
                break;
            case "change":
                titleText.setText("换题卡");
                consumeCoin = mainBean.getGameProps().getChange().getCoin();
                propIcon.setBackground(getResources().getDrawable(R.drawable.ic_prop_switching_problem));
                gainCoinText.setText(Html.fromHtml(getResources().getString(R.string.challenge_switching_problem_prop_explain)));
                consumeCoinText.setText("-" + mainBean.getGameProps().getChange().getCoin());
                consumeCoinTextOfButton1.setText("获取1换题卡");
                if (mainBean.getGameProps().getChange().getCnt() > 0) {
                    secondButton.setVisibility(View.VISIBLE);
                } else {
                    secondButton.setVisibility(View.INVISIBLE);
                }
                break;
            case "back":
                titleText.setText("时光倒流卡");
                consumeCoin = mainBean.getGameProps().getBack().getCoin();
                propIcon.setBackground(getResources().getDrawable(R.drawable.ic_prop_back_time));
                gainCoinText.setText(Html.fromHtml(getResources().getString(R.string.challenge_back_time_prop_explain)));
                consumeCoinText.setText("-" + mainBean.getGameProps().getBack().getCoin());
                consumeCoinTextOfButton1.setText("获取1时光倒流卡");
                if (mainBean.getGameProps().getBack().getCnt() > 0) {
                    secondButton.setVisibility(View.VISIBLE);
                } else {
                    secondButton.setVisibility(View.INVISIBLE);
                }

                break;
            case "resurrection":
                titleText.setText("复活卡");
                consumeCoin = mainBean.getGameProps().getResurrection().getCoin();
                propIcon.setBackground(getResources().getDrawable(R.drawable.ic_relive));
                gainCoinText.setText(Html.fromHtml(getResources().getString(R.string.challenge_relive_prop_explain)));
                consumeCoinText.setText("-" + mainBean.getGameProps().getResurrection().getCoin());
                consumeCoinTextOfButton1.setText("获取1复活卡");
                if (mainBean.getGameProps().getResurrection().getCnt() > 0) {
                    secondButton.setVisibility(View.VISIBLE);
                } else {
                    secondButton.setVisibility(View.INVISIBLE);
                }
                break;
            case "exclude":
                titleText.setText("排除卡");
                consumeCoin = mainBean.getGameProps().getExclude().getCoin();
                propIcon.setBackground(getResources().getDrawable(R.drawable.ic_prop_debar));
                gainCoinText.setText(Html.fromHtml(getResources().getString(R.string.challenge_debar_prop_explain)));
                consumeCoinText.setText("-" + mainBean.getGameProps().getExclude().getCoin());
                consumeCoinTextOfButton1.setText("获取1排除卡");
                if (mainBean.getGameProps().getExclude().getCnt() > 0) {
                    secondButton.setVisibility(View.VISIBLE);
                } else {
                    secondButton.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                return;
        }
        // Copied into a second local the lambda can capture, because consumeCoin is assigned in
        // several branches.
        int finalConsumeCoin
                = consumeCoin;
        showDialog(dialogView, (patternDialog, dialogContentView) -> {
            LinearLayout firstController = dialogContentView.findViewById(R.id.ll_btn_1);
            firstController.setOnClickListener(v -> {
                EventLogger.logEvent(this, "daojujieshaotanchuang-huajinbi", "点击道具介绍弹窗-消耗金币按钮");
                // Dismissed before the coin check, so either outcome closes this dialog.
                patternDialog.dismiss();
                // Buys when coins are at least the price: 50 coins against a price of 50 sends the
                // request, which differs from the stamina dialogs' strict check.
                if(finalConsumeCoin > UserSession.getCoin(this)) {  // 金币不足
                    DialogHelper.showCoinNotEnoughDialog(this);
                }else {
                    // The coin path sends "1" with this prop type; the ad path in the
                    // ChallengeEvent handler sends "2" with an empty type.
                    presenter.requestProps("1", StringFormatter.currentTimeSeconds(), propType, "");
                }
            });

            secondButton.setOnClickListener(v -> {
                EventLogger.logEvent(this, "daojujieshaotanchaung-qushiyong", "点击道具介绍弹窗-去使用按钮");
                patternDialog.dismiss();
                // Same route as the main challenge button, so with no active challenge it opens
                // the target picker.
                onChallengeEntry(mainBean.getCurrentChallenge(), false);
            });
        });
    }


    @Override
    public void onMainDataLoaded(QAChallengeMainBean data) {

        // The target picker runs before data is assigned, so it is built from the mainBean held at
        // this moment; the flag is then cleared so later reloads do not repeat it.
        if(showTargetOnLoad) {  // 需要时弹出目标选择弹窗
            showChallengeTargetDialog();
            showTargetOnLoad = false;
        }
        mainBean = data;
        // Null data leaves the loading overlay up and every view unchanged.
        if(mainBean == null) return;

        loadingLayout.setVisibility(View.GONE);
        // A retry from the error page ends here, so a visible error view is hidden once data
        // arrives.
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }

        staminaText.setText("" + data.getPower());

        // An empty avatar leaves whatever image the view already shows.
        if (!StringFormatter.isEmpty(data.getUserInfo().getAvatar())) {
            Uri uri = Uri.parse(data.getUserInfo().getAvatar());
            userHeadIcon.setImageURI(uri);
        }

        userNameText.setText(StringFormatter.isEmpty(data.getUserInfo().getNickname()) ? "":data.getUserInfo().getNickname());

        // Both helpers read mainBean, which was assigned above, so this order must stay.
        updateChallengeButtons(data.getCurrentChallenge());

        updatePropCounts(data.getGameProps());
    }

    @Override
    public void updateCurrentChallenge(QACCurrentChallengeBean bean) {
        // Stores the bean first so startCountdown, which reads mainBean, sees the refreshed
        // challenge.
        mainBean.setCurrent_challenge(bean);
        updateChallengeButtons(bean);
    }

    @Override
    public void successStartChallenge(QACCurrentChallengeBean bean) {
        // Closes the latest target picker; a null field means none was opened from here.
        if (challengeTargetDialog != null) {
            challengeTargetDialog.dismiss();
        }
        // Same ordering rule as updateCurrentChallenge: store, then redraw, then show the coin
        // dialog.
        mainBean.setCurrent_challenge(bean);
        // 更新页面显示
        updateChallengeButtons(bean);

        // 显示获取金币提示
        showGainCoinDialog(bean);
    }


    @Override
    public void onStaminaGained(QACStaminaBean bean) {
        if (bean != null) {
            // 体力增值
            int staminaIncrement = bean.getPower() - mainBean.getPower();
            if(staminaIncrement > 0) {
                ToastUtils.showToast("体力值+" + String.valueOf(staminaIncrement));
            }

            staminaText.setText("" + bean.getPower());
            mainBean.setPower(bean.getPower());

            // The server's coin balance replaces the locally stored one, keeping later coin checks
            // in the dialogs current.
            UserSession.setCoin(this, bean.getCurrency().getCoin());
        }
    }

    /**
     * Lets each dialog builder attach its own listeners to the dialog and view that showDialog has
     * just created.
     */
    public interface DialogBinder {
        void bind(Dialog patternDialog, View dialogContentView);
    }

    @Override
    public void initTitleBar() {

    }

    /**
     * Hides the loading overlay and shows an error page over the content; the first call creates
     * and attaches it, later calls only make it visible again.
     */
    @Override
    public void showErrorPage() {
        loadingLayout.setVisibility(View.GONE);
        if (errorView == null) {
            errorView = LayoutInflater.from(this).
                    inflate(R.layout.pager_error, null);

            Button checkButton = errorView.findViewById(R.id.error_btn_retry);
            // Retry swaps the error page for the loading overlay and reloads; success hides the
            // error view again in onMainDataLoaded.
            checkButton.setOnClickListener(v -> {
                errorView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                presenter.loadData();
            });

            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
            // Child 0 of the content frame is the root of the layout set in initView, so that root
            // must be a ViewGroup for addView to work.
            ViewGroup contentParent = (ViewGroup) contentView.getChildAt(0);
            contentParent.addView(errorView);

            // Read after addView, which supplies layout params; the error page then fills its
            // parent.
            ViewGroup.LayoutParams layoutParams = errorView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            errorView.setLayoutParams(layoutParams);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }

    }

    /***
     *  领取道具请求成功后更新道具数量记录
     *
     * @param bean
     */
    @Override
    public void onPropsGained(QACGetPropsBean bean) {
        // A null response changes nothing, so getPropsBean keeps its previous value.
        if(bean == null) return;
        // Also writes the new props into mainBean, so later intro dialogs see the updated counts
        // and prices.
        updatePropCounts(bean.getUserGameProps());

        // onActivityResult announces the prop from this stored response, so it relies on this
        // callback having arrived before the ad activity's result is delivered.
        getPropsBean = bean;

        UserSession.setCoin(this, bean.getCurrency().getCoin());
    }

    /**
     * 更新道具数量记录
     *
     * @param bean
     */
    private void updatePropCounts(QACGamePropsGroupBean bean) {
        // Writes into mainBean, so it needs mainBean loaded, and all five prop groups must be
        // non-null for the counts to be set.
        mainBean.setGame_props(bean);

        reliveCountText.setText(""+bean.getResurrection().getCnt());
        doubleCountText.setText(""+bean.getDoubleX().getCnt());
        backTimeCountText.setText(""+bean.getBack().getCnt());
        debarCountText.setText(""+bean.getExclude().getCnt());
        switchingCountText.setText(""+bean.getChange().getCnt());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a challenge or an ad screen refreshes
        // stamina, props and challenge state.
        presenter.loadData();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RestartEvent restartEvent) {
        // Only sets the flag; the dialog opens on the next onMainDataLoaded, such as the one
        // triggered by the reload in onResume.
        this.showTargetOnLoad = restartEvent.shouldShowTargetDialog();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChallengeEvent challengeEvent) {

        // Ignores events from other identities or of other types; identity is compared first, so a
        // null identity on the event would throw.
        if (challengeEvent.requestIdentity.equals(requestIdentity) &&
                challengeEvent.type == ChallengeEvent.TYPE_REWARD_VERIFY) {

            if (challengeEvent.rewardResult.verified) {
                if (challengeEvent.requestCode == REQUEST_CODE_POWER) {

                    // The presenter request uses the timestamp carried in the event's extras, not
                    // a fresh one.
                    String timestamp = challengeEvent.extras.get("timestamp");
                    presenter.requestStamina("2", timestamp);


                } else if (challengeEvent.requestCode == REQUEST_CODE_PROPS) {
                    // 验证无误即获取道具
                    String timestamp = challengeEvent.extras.get("timestamp");
                    // Prop type is left empty here, unlike the coin path, which names the prop.
                    presenter.requestProps("2", timestamp, "", "");
                }
            } else {
                // Unverified rewards send no request and only show a toast.
                ToastUtils.showToast("获取奖励失败[101]");
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed ad screens are ignored with no message.
        if (resultCode != RESULT_OK) return;

        boolean requestStatus = data.getBooleanExtra("rewardVerify", false);

        if (requestStatus) {
            // The power branch does nothing here; stamina is granted only through the
            // ChallengeEvent handler.
            if (requestCode == REQUEST_CODE_POWER) {
                // 不在这里校验验证否可靠成功

            }   else if (requestCode == REQUEST_CODE_PROPS) {
                // Nothing is shown until at least one prop response has been stored.
                if (getPropsBean != null) {
                    showPropGainDialog(getPropsBean.getAddProps());

                }
            }
        } else {
            ToastUtils.showToast("获取奖励失败[101]");
        }


    }

    @Override
    public void showWinnersMarquee(String list) {
        if (StringFormatter.isEmpty(list)) {

            // INVISIBLE keeps the marquee's space, so an empty list does not shift the layout, and
            // the other branch sets only the text, not the visibility.
            winnersMarqueeText.setVisibility(View.INVISIBLE);
        } else {
            winnersMarqueeText.setText(list);
        }

    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks and the finish-time refresh after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Guarded because unregistering a subscriber that is not registered does not succeed
        // silently in EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
