package com.zaltevex.corelibrary.QAChallenge.QAChallengePage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zaltevex.corelibrary.QAChallenge.QAChallengePage.adapter.QAChallengeAnswerOptionsAdapter;
import com.zaltevex.corelibrary.QAChallenge.reward.RewardVideoAdOfQAChallengeActivity;
import com.zaltevex.corelibrary.QAChallenge.widget.MyHorizontalProgressBar;
import com.zaltevex.corelibrary.QAChallenge.widget.MyRoundProgressBarWidthNumber;
import com.zaltevex.corelibrary.QAChallenge.widget.TypefaceTextView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseTransparentStatusBarActivity;
import com.zaltevex.corelibrary.bean.qachallenge.QACAnswerBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACCurrentChallengeBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACFinishBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACGamePropsGroupBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACGetPropsBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACPropsUseBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACQuestionsBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACStaminaBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACStartMatchBean;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import unnamed.AnalyticsTracker;
import unnamed.ChallengeView;
import unnamed.QuestionTimer;
import unnamed.ChallengeEvent;
import unnamed.StringFormatter;
import unnamed.RestartEvent;
import unnamed.ToastUtils;
import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.BuildSettings;
import unnamed.DensityUtils;
import unnamed.EventLogger;
import unnamed.DialogHelper;
import unnamed.ReliveCountDownTimer;
import unnamed.PendingState;
import unnamed.ChallengePresenter;

/**
 * Quiz match screen that acts as the ChallengeView for its presenter, handles clicks on the prop
 * buttons and receives answer picks from the options adapter, keeping per-match prop flags, timers
 * and the open dialogs as fields.
 */
public class QAChallengeActivity extends BaseTransparentStatusBarActivity implements
        ChallengeView, View.OnClickListener,
        QAChallengeAnswerOptionsAdapter.OptionClickListener {

    public static final String TAG = QAChallengeActivity.class.getSimpleName();
    /**
     * Request code for reward videos that grant a revive prop; it is compared in onActivityResult,
     * onEventMainThread and passed as the "requestCode" extra.
     */
    public static final int PROPS_REQUEST_CODE = 1;

    /**
     * Time allowed per question; it is also the progress ring's maximum, so a full ring means
     * 12000 ms remain.
     */
    public final long questionDurationMs = 12000L;
    /**
     * Tick period handed to QuestionTimer; at 10 ms the ring redraws smoothly while the number
     * only changes once per second, as worked out in startQuestionTimer.
     */
    public final long tickIntervalMs = 10L;
    public final int initialSweep = 360;
    public final int initialSize = 600;

    public GifImageView beginAnimView;
    public GifDrawable beginAnimDrawable;

    /**
     * Set when the start GIF completes; onMatchStarted checks it so the first question timer
     * starts only once both the animation and the match data are ready, whichever comes last.
     */
    public boolean beginAnimFinished = false;

    public RecyclerView answerOptionsView;
    /**
     * Holds the current match's questions and the chosen option; hasSelection() is used by onClick
     * to block props after an answer was picked.
     */
    public QAChallengeAnswerOptionsAdapter optionsAdapter;

    public LinearLayout propBackTimeLayout;

    /**
     * 倒计时CircleProgress
     */
    public MyRoundProgressBarWidthNumber countDownProgress;

    /**
     * 当前XX轮
     */
    public TextView currentComboText;
    /**
     * Shows the best combo, filled from onMatchStarted and then from each onAnswerResult.
     */
    public TextView maxComboText;

    /**
     * 题目
     */
    public TextView questionTitleText;

    /**
     * 当前分数进度
     */
    public MyHorizontalProgressBar scoreProgress;

    /**
     * Avatar image loaded from the URI stored in UserSession when the views are bound.
     */
    public SimpleDraweeView userHeadIcon;

    /**
     * 当前分数
     */
    public TextView maxValueText;

    /**
     * 第XX题
     */
    public TextView optionsSerialText;
    /**
     * Declared as AnalyticsTracker but created in initData as a ChallengePresenter bound to this
     * activity; every match request (answers, props, revive, stamina) goes through it.
     */
    public AnalyticsTracker analyticsTracker;
    /**
     * Match data from onMatchStarted; most click handlers read its match id, so they assume a
     * match has already started.
     */
    public QACStartMatchBean startMatchBean;

    /**
     * The millisUntilFinished value at which the countdown number last changed; resetting it to
     * questionDurationMs marks a fresh question so the ring shows the initial number again.
     */
    public long remainingMs = questionDurationMs;
    /**
     * Per-match flags recording which props were used; resetPropState clears back, exclude and
     * change before a relaunch, and updatePropButtons greys out a button whose flag is set even in
     * simulation mode.
     */
    public boolean resurrectionUsed = false, unusedFlag = false, backUsed = false, excludeUsed = false,
            changeUsed = false;
    /**
     * 题目开始答题时间
     */
    public long questionStartTime;

    /**
     * 比赛开始的时间
     */
    public long matchStartTime;

    /**
     * Static, so every instance of this activity in the process shares the same random value; it
     * is sent with reward-video launches and onEventMainThread ignores ChallengeEvents carrying
     * any other identity.
     */
    public static String requestIdentity = StringFormatter.randomUuidNoDashes();
    /**
     * Request code for the reward video that grants stamina; onActivityResult's parameter of the
     * same name hides it, which is why that method writes QAChallengeActivity.requestCode.
     */
    public static int requestCode = 2;
    public int selectedIndex;
    public int matchIndex;
    public int stageIndex;
    public int pendingIndex;
    public String extraInfo;
    /**
     * 用户选中的答案的问题bean
     */
    public QACQuestionsBean selectedQuestion;
    /**
     * Wall-clock time of the last option pick, set in onOptionClick.
     */
    public long answerTime;
    /**
     * Challenge status object taken from the fail or success results outside simulation;
     * restartMatch reads its status to decide between relaunching and leaving.
     */
    public QACCurrentChallengeBean currentChallenge;
    public String challengeId;
    /**
     * Starts as the "challengeState" intent extra, or -1 when absent (startChallenge never puts
     * it), and is then overwritten by the status of each real challenge result.
     */
    public int challengeState;
    /**
     * Prop counts parcelled in the launch intent; after a real prop use onPropUsed replaces it
     * with the user's updated props from the result.
     */
    public QACGamePropsGroupBean gamePropsGroup;
    /**
     * 课消耗的金币数量
     */
    public int powerCoin;
    public LinearLayout propDoubleLayout;
    public LinearLayout propDebarLayout;
    public LinearLayout propSwitchLayout;
    /**
     * Single shared timer for the challenge-period countdown in the fail and success dialogs;
     * startChallengeCountdown cancels any previous one before creating a new one.
     */
    public CountDownTimer countDownTimer;
    /**
     * Defaults to true but parseIntent always overwrites it with the intent extra, which itself
     * defaults to false.
     */
    public boolean simulationMode = true;
    /**
     * 失败复活或重新挑战的对话框
     */
    public Dialog failDialog;
    /**
     * 复活方式选择的对话框
     */
    public Dialog reliveWayDialog;
    /**
     * The one dialog built by showCommonDialog; opening another common dialog dismisses the
     * previous one first, and its dismiss listener cancels reliveCountDownTimer.
     */
    public Dialog commonDialog;
    public View dialogView;
    public View pattern4View;
    /**
     * Countdown run while the give-up dialog is open; cancelled whenever commonDialog is dismissed
     * and in onDestroy.
     */
    public CountDownTimer reliveCountDownTimer;
    /**
     * Number shown on the ring before the first tick; it matches questionDurationMs in whole
     * seconds.
     */
    public int initialCountdown = 12;

    /**
     * Prop request waiting for its result: "none", "double", "back", "exclude", "change" or
     * "resurrection"; onPropUsed maps it to the effect to apply and then resets it to "none".
     */
    @PendingState
    public String pendingAction = "none";

    /**
     * Set by onPropUsed once a revive is applied, so dismissing the revive-way dialog afterwards
     * no longer opens the give-up dialog.
     */
    public boolean reliveDone = false;
    /**
     * Set when a stamina purchase failed for lack of coins and the coin dialog was shown; onResume
     * checks coins again when the user returns.
     */
    public boolean pendingPowerPurchase = false;
    /**
     * 体力获取成功后是否重新挑战
     */
    public boolean restartPending = false;
    /**
     * Stored by onGetProps; onActivityResult only reports a revive from a verified ad when this is
     * non-null.
     */
    public QACGetPropsBean getPropsBean;
    /**
     * Per-question countdown; replaced for every question by startQuestionTimer and stopped as
     * soon as an option is picked.
     */
    public QuestionTimer questionTimer;

    /**
     * Registers for EventBus delivery of ChallengeEvent; the isRegistered guard avoids the
     * exception EventBus throws on a second register of the same subscriber. releaseResources
     * undoes it.
     */
    @Override
    public void onPreInit() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initTitleBar() {
    }

    /**
     * Handles reward-video outcomes delivered over EventBus on the main thread; events with
     * another requestIdentity or type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChallengeEvent event) {
        if (event.requestIdentity.equals(QAChallengeActivity.requestIdentity)
                && event.type == ChallengeEvent.REWARD_VIDEO) {
            if (event.result.success) {
                int code = event.code;
                // A revive ad was rewarded: mark the revive as pending and report it with "2" and
                // the event's timestamp, the form used for ad rewards, while coin purchases in
                // showReliveWayDialog pass "1".
                if (code == PROPS_REQUEST_CODE) {
                    String timestamp = event.extras.get("timestamp");
                    pendingAction = "resurrection";
                    analyticsTracker.reportEvent("2", timestamp,
                            "resurrection", startMatchBean.getMatch().getId());
                } else if (code == requestCode) {
                    String timestamp = event.extras.get("timestamp");
                    analyticsTracker.setUserProperty("2", timestamp);
                }
            } else {
                ToastUtils.show("获取奖励失败[101]");
            }
        }
    }


    /**
     * parseIntent runs before super.onCreate so simulationMode, gamePropsGroup and the other
     * intent fields are set before the base class's creation work runs; initView needs both
     * through updatePropButtons.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        parseIntent(getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // The presenter receives this activity as its view; onNewIntent calls initData again,
        // which replaces it with a new presenter.
        analyticsTracker = new ChallengePresenter(this);
        analyticsTracker.flush();
    }

    /**
     * Binds the views, sets up the ring and the start animation, attaches the options adapter and
     * paints the prop buttons from the intent's prop counts.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_qachallenge);
        beginAnimView =  findViewById(R.id.gif_begin_anim);
        answerOptionsView =  findViewById(R.id.rv_answer_options);
        propBackTimeLayout =  findViewById(R.id.ll_prop_back_time);
        propDebarLayout =  findViewById(R.id.ll_prop_debar);
        propSwitchLayout =  findViewById(R.id.ll_prop_switching_problem);
        countDownProgress =  findViewById(R.id.mpb_count_down);
        currentComboText =  findViewById(R.id.tv_current_combo);
        maxComboText =  findViewById(R.id.tv_max_combo);
        questionTitleText =  findViewById(R.id.tv_question_title);
        userHeadIcon =  findViewById(R.id.user_head_icon);
        scoreProgress =  findViewById(R.id.hpb_score_progress);
        maxValueText = findViewById(R.id.tv_max_value);
        optionsSerialText =  findViewById(R.id.tv_options_serial_num);

        userHeadIcon.setImageURI(Uri.parse(UserSession.getAvatar()));

        // The ring's progress is expressed in milliseconds so startQuestionTimer can pass
        // millisUntilFinished straight to setProgress.
        countDownProgress.setMax((int) questionDurationMs); // 程序修改最大的进度值
        countDownProgress.setText(initialCountdown + ""); // 程序修改读取的进度

        // The double-prop layout is never bound or given a listener here, so only back, exclude
        // and change reach onClick from this screen.
        propBackTimeLayout.setOnClickListener(this);
        propDebarLayout.setOnClickListener(this);
        propSwitchLayout.setOnClickListener(this);

        beginAnimDrawable = (GifDrawable) beginAnimView.getDrawable();
        beginAnimFinished = false;
        // Whichever finishes second, the animation or onMatchStarted, starts the first question
        // timer: here the timer starts only if the match data already arrived, otherwise
        // beginAnimFinished lets onMatchStarted do it.
        beginAnimDrawable.addAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationCompleted(int i) {
                beginAnimDrawable.stop();

                // The drawable is recycled only together with hiding the view, so it is never
                // recycled while still visible.
                if (startMatchBean != null) {
                    beginAnimDrawable.recycle();
                    beginAnimView.setVisibility(View.GONE);
                    startQuestionTimer();
                }
                beginAnimFinished = true;
            }
        });

        //设置一个flex item的布局
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        //设置主轴方向
        layoutManager.setFlexDirection(2);
        //设置主轴排列方式
        layoutManager.setJustifyContent(3);
        // The activity listens for option picks through onOptionClick.
        optionsAdapter = new QAChallengeAnswerOptionsAdapter();
        optionsAdapter.setOnItemClickListener(this);
        answerOptionsView.setLayoutManager(layoutManager);
        answerOptionsView.setAdapter(optionsAdapter);
        // Run last, after the prop views exist; it returns early outside simulation when the
        // intent carried no prop counts.
        updatePropButtons(gamePropsGroup);
    }


    /**
     * Maps presenter error codes to reactions: -1 shows a fixed toast and closes, 0 only clears
     * pendingAction so a failed prop request leaves nothing pending, -2 closes after showing the
     * message if there is one, -3 just shows the message; other codes are ignored.
     */
    @Override
    public void onError(int msgResult, String message) {
        if (msgResult == -1) {
            ToastUtils.show("\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            finish();
            return;
        } else if (msgResult == 0) {
            pendingAction = "none";
            return;
        } else if (msgResult == -2) {
            if (message != null) {
                ToastUtils.show(message);
            }
            finish();
            return;
        } else if (msgResult == -3) {
            ToastUtils.show(message);
            return;
        }
    }

    /**
     * Reloads the intent fields, then rebuilds the whole layout and the presenter, so the screen
     * starts from scratch for the new intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        parseIntent(intent);
        initView();
        initData();
        super.onNewIntent(intent);
    }

    /**
     * Handles taps on the prop buttons. Once an answer is selected, props are refused. A prop that
     * is unused and in stock is requested; a prop already used this match shows the "already used"
     * toast; one with no stock is still requested in simulation mode, otherwise shows the "used
     * up" toast.
     */
    @Override
    public void onClick(View view) {
        if (optionsAdapter.hasSelection()) {
            return;
        }
        // Stock of the chosen prop at the time of the tap; outside simulation a request is
        // reported only when it is above zero.
        int propCount = 0;
        if (view.getId() == R.id.ll_prop_double) {
            EventLogger.logEvent(this, "datiyemian-fanbeitubiao", "点击答题页面-翻倍图标");
            if (!this.excludeUsed && gamePropsGroup.getDoubleX().getCnt() > 0) {
                pendingAction = "double";
                propCount = gamePropsGroup.getDoubleX().getCnt();
            } else if (excludeUsed) {
                showPropUsedToast(1);
            } else if (gamePropsGroup.getDoubleX().getCnt() < 1) {
                if (simulationMode) {
                    pendingAction = "double";
                    propCount = gamePropsGroup.getDoubleX().getCnt();
                } else {
                    showPropUsedToast(2);
                }
            }
        } else if (view.getId() == R.id.ll_prop_back_time) {
            EventLogger.logEvent(this, "datiyemian-daoliutubiao", "点击答题页面-倒流图标");
            if (!backUsed && gamePropsGroup.getBack().getCnt() > 0) {
                pendingAction = "back";
                propCount = gamePropsGroup.getBack().getCnt();
            } else if (backUsed) {
                showPropUsedToast(1);
            } else if (gamePropsGroup.getBack().getCnt() < 1) {
                if (simulationMode) {
                    pendingAction = "back";
                    propCount = gamePropsGroup.getBack().getCnt();
                } else {
                    showPropUsedToast(2);
                }
            }
        } else if (view.getId() == R.id.ll_prop_debar) {
            EventLogger.logEvent(this, "datiyemian-paichutubiao", "点击答题页面-排除图标");
            if (!excludeUsed && gamePropsGroup.getExclude().getCnt() > 0) {
                pendingAction = "exclude";
                propCount = gamePropsGroup.getExclude().getCnt();
            } else if (excludeUsed) {
                showPropUsedToast(1);
            } else if (gamePropsGroup.getExclude().getCnt() < 1) {
                if (simulationMode) {
                    pendingAction = "exclude";
                    propCount = gamePropsGroup.getExclude().getCnt();
                } else {
                    showPropUsedToast(2);
                }
            }
        } else if (view.getId() == R.id.ll_prop_switching_problem) {
            EventLogger.logEvent(this, "datiyemian-huantitubiao", "点击答题页面-换题图标");
            if (!changeUsed && gamePropsGroup.getChange().getCnt() > 0) {
                pendingAction = "change";
                propCount = gamePropsGroup.getChange().getCnt();
            } else if (changeUsed) {
                showPropUsedToast(1);
            } else if (gamePropsGroup.getChange().getCnt() < 1) {
                if (simulationMode) {
                    pendingAction = "change";
                    propCount = gamePropsGroup.getChange().getCnt();
                } else {
                    showPropUsedToast(2);
                }
            }
        }
        // Sends the prop request with the match id, the current question id and the action name;
        // the effect is applied later in onPropUsed using pendingAction.
        if (!pendingAction.equals("none")) {
            if (simulationMode || propCount > 0) {
                analyticsTracker.reportTiming(startMatchBean.getMatch().getId(), String.valueOf(optionsAdapter.getQuestion().getId()), pendingAction);
            }
        }
    }

    /**
     * Records an option pick, stops the question timer so its timeout report never fires for this
     * question, and reports the choice through reportPurchase with match id, question id, the
     * option text and the formatted start and answer times.
     */
    @Override
    public void onOptionClick(QAChallengeAnswerOptionsAdapter.OptionHolder holder, QACQuestionsBean question, int itemIndex) {
        selectedQuestion = question;
        answerTime = System.currentTimeMillis();
        // The arithmetic reduces to questionStartTime, and the end value below to answerTime; for
        // a question started at 100000 ms and answered at 104500 ms they are 100000 and 104500
        // before formatting.
        long startTime = matchStartTime + (questionStartTime - matchStartTime);
        String dateStart = StringFormatter.formatSeconds(startTime);
        String endTime = StringFormatter.formatSeconds(answerTime - startTime + startTime);

        String result = question.getOptions().get(itemIndex).getOption();
        String log = "onOptionItemClick: " + dateStart + " " + endTime + " " + startTime;
        if (questionTimer != null) {
            questionTimer.stop();
        }
        analyticsTracker.reportPurchase(startMatchBean.getMatch().getId(),
                String.valueOf(question.getId()), result, dateStart, endTime);
    }

    /**
     * Dismisses the revive-way and fail dialogs, when showing, before finishing, so their windows
     * are not left attached to a closing activity.
     */
    @Override
    public void finish() {
        Dialog dialog = reliveWayDialog;
        if (dialog != null && dialog.isShowing()) {
            reliveWayDialog.dismiss();
        }
        Dialog dialog1 = failDialog;
        if (dialog1 != null && dialog1.isShowing()) {
            this.failDialog.dismiss();
        }
        super.finish();
    }

    /**
     * Applies an answer result: marks the pick right or wrong in the adapter, refreshes score bar,
     * combos and score, then either ends the match or moves on to the next question.
     */
    @Override
    public void onAnswerResult(QACAnswerBean answerBean) {
        String log = "answerResult: " + answerBean;
        optionsAdapter.setAnswerResult(answerBean.isRight());
        // Score bar percentage with float division: score 45 of max 60 gives 0.75 * 100 = 75. A
        // max score of 0 gives Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or
        // 0.
        scoreProgress.setProgress((int) ((float) answerBean.getScore() / answerBean.getMaxScore() * 100));
        maxComboText.setText(String.valueOf(answerBean.getMaxCombo()));
        currentComboText.setText(String.valueOf(answerBean.getCurrentCombo()));
        maxValueText.setText(String.valueOf(answerBean.getScore()));
        // After the last question: a finished match is handed to logScreen; otherwise simulation
        // mode shows the local fail dialog with no challenge data, and a real match calls
        // startSession.
        if (answerBean.isLast()) {
            if (answerBean.isFinish()) {
                analyticsTracker.logScreen(answerBean.getMatchId());
            } else {
                // 判断是否模拟挑战，在没有挑战成功情况下弹出提示框
                if (simulationMode) {
                    showChallengeFailDialog(null);
                } else {
                    analyticsTracker.startSession();
                }
            }
        } else {
            // The 500 ms delay keeps the answered question and its result on screen before the
            // next question replaces it and gets a fresh timer.
            ResourceUtils.postDelayed(() -> {
                // The next question id arrives as a string and must parse as an int, otherwise
                // parseInt throws.
                optionsAdapter.selectQuestionById(Integer.parseInt(answerBean.getNext_question_id()));
                questionTitleText.setText(optionsAdapter.getQuestion().getTitle());
                // Serial text is built from the adapter's index of the new question and the total
                // number of questions in the match.
                optionsSerialText.setText("\u7b2c" + optionsAdapter.getQuestionIndex() + "\u9898 \u5171" + startMatchBean.getQuestions().size() + "\u9898");
                startQuestionTimer();
            }, 500);
        }
    }

    /**
     * Handles reward-video results launched with startActivityForResult. Anything but RESULT_OK is
     * ignored, and the "rewardVerify" extra must be true.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK) {
            return;
        }

        boolean rewardVerified = intent.getBooleanExtra("rewardVerify", false);
        if (rewardVerified) {
            // Revive ad: the revive is reported with the current question id, but only when
            // onGetProps has already delivered props.
            if (requestCode == PROPS_REQUEST_CODE) {
                if (getPropsBean != null) {
                    ToastUtils.show("使用复活道具");
                    analyticsTracker.reportTiming(startMatchBean.getMatch().getId(),
                            String.valueOf(optionsAdapter.getQuestion().getId()), "resurrection");
                } else {
                    ToastUtils.show("无法获得复活道具，请稍后重试!");
                }
            } else if (requestCode == QAChallengeActivity.requestCode) {
                if (startMatchBean.getPower() < 1) {
                    restartPending = true;
                } else {
                    restartMatch();
                }
            }
        } else {
            ToastUtils.show("获取奖励失败[101]");
        }
    }

    /**
     * Keeps the props result so a later verified revive ad can be reported.
     */
    @Override
    public void onGetProps(QACGetPropsBean getPropsBean) {
        QAChallengeActivity.this.getPropsBean = getPropsBean;
    }

    /**
     * Challenge status arriving here goes straight into the fail dialog, which then shows its
     * countdown and progress.
     */
    @Override
    public void onCurrentChallenge(QACCurrentChallengeBean currentChallengeBean) {
        showChallengeFailDialog(currentChallengeBean);
    }

    @Override
    public boolean isSimulationMode() {
        return simulationMode;
    }

    /**
     * 挑战结束之后的状态返回动作.
     */
    @Override
    public void onChallengeFinish(QACFinishBean QACFinishBean) {
        // A successful finish opens the success dialog; any other outcome opens the final fail
        // dialog with no revive offered.
        if (QACFinishBean.isSuccess()) {
            showChallengeSuccessDialog(QACFinishBean);
        } else {
            showFailDialog(QACFinishBean.getChallenge(), false);
        }
    }

    /**
     * Stores the match, records its start time and fills the combo, question, serial and score
     * views from the match data.
     */
    @Override
    public void onMatchStarted(QACStartMatchBean startMatchBean) {
        QAChallengeActivity.this.startMatchBean = startMatchBean;
        matchStartTime = System.currentTimeMillis();

        maxComboText.setText(String.valueOf(startMatchBean.getMaxCombo()));
        currentComboText.setText(String.valueOf(startMatchBean.getCurrentCombo()));
        // The adapter must hold the questions before getQuestion() is read for the title below.
        optionsAdapter.setQuestions(startMatchBean.getQuestions());
        optionsSerialText.setText("\u7b2c1\u9898 \u5171" + startMatchBean.getQuestions().size() + "\u9898");
        questionTitleText.setText(optionsAdapter.getQuestion().getTitle());
        scoreProgress.setProgress((int) ((float) startMatchBean.getScore() / startMatchBean.getMaxScore() * 100));
        // The target marker sits at the success score as a percentage of the max, e.g. success 40
        // of max 60 marks about 66.7.
        scoreProgress.setTargetValue((float) startMatchBean.getSuccessScore() / startMatchBean.getMaxScore() * 100);
        // 动画结束后开始倒计时
        if (beginAnimFinished && beginAnimView.getVisibility() == View.VISIBLE) {
            // Reached only when the start animation finished before the match data arrived;
            // otherwise the animation listener starts the timer once it completes.
            beginAnimDrawable.recycle();
            beginAnimView.setVisibility(View.GONE);
            beginAnimFinished = true;
            startQuestionTimer();
        }
    }

    /**
     * 获取体力的返回结果处理
     */
    @Override
    public void onStaminaResult(QACStaminaBean staminaBean) {
        // Applies a stamina refill: closes the no-stamina dialog if it is showing, stores the new
        // power and coin balance, and restarts the match only if a restart was waiting for this
        // refill.
        if (staminaBean != null) {
            if (commonDialog != null && commonDialog.isShowing()) {
                commonDialog.dismiss();
                commonDialog = null;
            }
            ToastUtils.show("体力值 +1");
            startMatchBean.setPower(staminaBean.getPower());
            UserSession.setCoin(QAChallengeActivity.this, staminaBean.getCurrency().getCoin());
            if (restartPending) {
                restartMatch();
            }
        }
    }

    /**
     * Undoes the EventBus registration made in onPreInit.
     */
    @Override
    public void releaseResources() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * A cancelled stamina reward drops the waiting restart, so a later stamina result does not
     * relaunch the match.
     */
    @Override
    public void onRewardCancelled(int callbackCode) {
        if (callbackCode == requestCode) {
            restartPending = false;
        }
    }

    /**
     * Copies the launch extras into fields; missing extras leave simulationMode false,
     * challengeState -1, gamePropsGroup null and powerCoin 0.
     */
    public void parseIntent(Intent intent) {
        simulationMode = intent.getBooleanExtra("isSimulationMode", false);
        challengeId = intent.getStringExtra("challenge_id");
        challengeState = intent.getIntExtra("challengeState", -1);
        gamePropsGroup = intent.getParcelableExtra("gamePropsGroupBean");
        powerCoin = intent.getIntExtra("powerCoin", 0);
        String log = "onNewIntent: " + simulationMode + "  gamePropsGroupBean-："
                + gamePropsGroup + " powerCoin：" + powerCoin + "  challengeId： " + challengeId +
                " oldReadChallengeState:" + challengeState;
    }

    /**
     * Builds the launch intent with the challenge id, mode, prop counts and stamina coin cost; no
     * challengeState extra is added, so parseIntent falls back to -1.
     */
    public static void startChallenge(Context context, boolean simulationMode, String challengeId, QACGamePropsGroupBean gamePropsGroupBean, int powerCoin) {
        Intent intent = new Intent(context, QAChallengeActivity.class);
        intent.putExtra("challenge_id", challengeId);
        intent.putExtra("isSimulationMode", simulationMode);
        intent.putExtra("gamePropsGroupBean", gamePropsGroupBean);
        intent.putExtra("powerCoin", powerCoin);
        context.startActivity(intent);
    }

    /**
     * countdown
     *
     * @param record
     * @param listener
     */
    private void startChallengeCountdown(QACCurrentChallengeBean record, CountDownListener listener) {
        // Only one challenge countdown runs at a time: the old timer is cancelled and dropped
        // before the new one starts.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Counts down the challenge's remaining seconds once per second, passing each tick split
        // into days, hours, minutes and seconds to the listener.
        countDownTimer = new CountDownTimer(record.getCountdown_seconds() * 1000, 1000) {
            @Override
            public void onFinish() {
                listener.onFinish();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Converted to whole seconds first, so the four fields below are all computed in
                // seconds.
                millisUntilFinished = millisUntilFinished / 1000;
                // Each field subtracts the next larger unit: 90061 s gives toDays 1, hours 25 - 24
                // = 1, minutes 1501 - 25 * 60 = 1, seconds 90061 - 1501 * 60 = 1.
                int days = (int) TimeUnit.SECONDS.toDays(millisUntilFinished);
                long hours = TimeUnit.SECONDS.toHours(millisUntilFinished) - (days * 24);
                long minutes = TimeUnit.SECONDS.toMinutes(millisUntilFinished) - (TimeUnit.SECONDS.toHours(millisUntilFinished) * 60);
                long seconds = TimeUnit.SECONDS.toSeconds(millisUntilFinished) - (TimeUnit.SECONDS.toMinutes(millisUntilFinished) * 60);
                listener.onTick(days, hours, minutes, seconds);
            }
        };
        countDownTimer.start();
    }

    /**
     * Paints the back, exclude and change prop buttons from the given counts and the per-match
     * used flags; simulation mode shows "99+" and never reads the counts.
     */
    private void updatePropButtons(QACGamePropsGroupBean gamePropsGroupBean) {
        // Outside simulation a null bean leaves the buttons as they are; in simulation the bean
        // may be null because it is never read.
        if (!simulationMode && gamePropsGroupBean == null) {
            return;
        }

        ImageView img_prop_back_time = findViewById(R.id.img_prop_back_time);
        TextView tv_prop_back_time_count = findViewById(R.id.tv_prop_back_time_count);
        ImageView img_prop_debar = findViewById(R.id.img_prop_debar);
        TextView tv_prop_debar_count = findViewById(R.id.tv_prop_debar_count);
        ImageView img_prop_switching_problem = findViewById(R.id.img_prop_switching_problem);
        TextView tv_prop_switching_problem_count = findViewById(R.id.tv_prop_switching_problem_count);
        //disableColor
        int disableColor = Color.parseColor("#E8E8E8");
        int enableColor = Color.parseColor("#3AB1FF");
        if (simulationMode) {
            tv_prop_back_time_count.setText("99+");
            tv_prop_debar_count.setText("99+");
            tv_prop_switching_problem_count.setText("99+");
        } else {
            tv_prop_back_time_count.setText(gamePropsGroupBean.getBack().getCnt() + "");
            tv_prop_debar_count.setText(gamePropsGroupBean.getExclude().getCnt() + "");
            tv_prop_switching_problem_count.setText(gamePropsGroupBean.getChange().getCnt() + "");
        }

        // The ternary yields false in simulation mode without calling the bean, so only the used
        // flag can grey the button there; outside simulation a count of 0 or below also greys it.
        if ((simulationMode ? false : gamePropsGroupBean.getBack().getCnt() <= 0) || this.backUsed) {
            img_prop_back_time.setBackgroundResource(R.drawable.ic_prop_back_time_disable);
            tv_prop_back_time_count.setTextColor(disableColor);
        } else {
            img_prop_back_time.setBackgroundResource(R.drawable.ic_prop_back_time);
            tv_prop_back_time_count.setTextColor(enableColor);
        }

        if ((simulationMode ? false : gamePropsGroupBean.getExclude().getCnt() <= 0) || this.excludeUsed) {
            img_prop_debar.setBackgroundResource(R.drawable.ic_prop_debar_disable);
            tv_prop_debar_count.setTextColor(disableColor);
        } else {
            img_prop_debar.setBackgroundResource(R.drawable.ic_prop_debar);
            tv_prop_debar_count.setTextColor(enableColor);
        }

        if ((simulationMode ? false : gamePropsGroupBean.getChange().getCnt() <= 0) || this.changeUsed) {
            img_prop_switching_problem.setBackgroundResource(R.drawable.ic_prop_switching_problem_disable);
            tv_prop_switching_problem_count.setTextColor(disableColor);
        } else {
            img_prop_switching_problem.setBackgroundResource(R.drawable.ic_prop_switching_problem);
            tv_prop_switching_problem_count.setTextColor(enableColor);
        }

    }

    /**
     * Offers stamina for coins or for a reward ad when the player has no stamina left; opened by
     * restartMatch.
     */
    private void showNoPowerDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_qa_challenge_pattern1, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvConsumeCoin = view.findViewById(R.id.tv_consume_coin_check);
        TextView tvBtn1Content = view.findViewById(R.id.tv_dialog_btn1_content);
        Button btn2 = view.findViewById(R.id.btn_dialog_btn_2);

        tvTitle.setText("体力不足");
        tvContent.setText("获取体力，继续挑战");
        // Shows the coin cost of one stamina point as a negative number, e.g. -50 for powerCoin
        // 50.
        tvConsumeCoin.setText("-" + powerCoin);
        tvBtn1Content.setText("获取1点体力");
        btn2.setText("看广告获得体力");
        View quit = view.findViewById(R.id.img_quit);
        // This dialog is not cancelable, so showCommonDialog does not wire the quit icon; here it
        // closes the whole activity instead.
        quit.setOnClickListener(v -> finish());
        showCommonDialog(view, false, (dialog, contentView) -> {
            LinearLayout llBtn1 = contentView.findViewById(R.id.ll_btn_1);
            // The coin check is strictly greater: with 50 coins and powerCoin 50 the player counts
            // as short of coins. With enough coins a restart is marked pending and the purchase is
            // sent with "1".
            llBtn1.setOnClickListener(v -> {
                //查询用户金币，判断金币是否足够，足够则调用恢复体力接口；不够，弹出金币不足免费获取提示弹窗
                //判断金币足够，调用恢复体力接口
                if (UserSession.getCoin(QAChallengeActivity.this) > powerCoin) {
                    //如果金币足够，标记需要重新挑战
                    restartPending = true;
                    analyticsTracker.setUserProperty("1", StringFormatter.currentTimeSeconds());
                    dialog.dismiss();
                } else {
                    // Marks a purchase as pending so onResume checks the balance again after the
                    // user comes back from the coin dialog.
                    pendingPowerPurchase = true;
                    DialogHelper.showCoinNotEnoughDialog(QAChallengeActivity.this);
                }
            });

            btn2.setOnClickListener(v -> {
                dialog.dismiss();
                Intent rewardVideoIntent = new Intent(QAChallengeActivity.this,
                        RewardVideoAdOfQAChallengeActivity.class);
                rewardVideoIntent.putExtra("timestamp", StringFormatter.currentTimeSeconds());
                rewardVideoIntent.putExtra("adRewardVideoId", BuildSettings.getInstance().getAdConfig().getRewardVideoId());
                // Tagged with the stamina request code and this process's requestIdentity so both
                // onActivityResult and onEventMainThread treat the result as a stamina reward.
                rewardVideoIntent.putExtra("requestCode", QAChallengeActivity.requestCode);
                rewardVideoIntent.putExtra("type", "power");
                rewardVideoIntent.putExtra("requestIdentity", requestIdentity);
                startActivityForResult(rewardVideoIntent, QAChallengeActivity.requestCode);
            });
        });
    }

    /**
     * Starts a fresh per-question countdown: records the start time, releases any previous timer
     * and resets remainingMs so the ring starts full.
     */
    private void startQuestionTimer() {
        questionStartTime = System.currentTimeMillis();

        // Releasing the old timer keeps two timers from driving the ring and reporting timeouts at
        // once.
        if (questionTimer != null) {
            questionTimer.release();
            questionTimer = null;
        }


        questionTimer = new QuestionTimer();
        questionTimer.setDuration(questionDurationMs);
        questionTimer.setInterval(tickIntervalMs);
        questionTimer.setListener(new QuestionTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // On the first tick of a question the initial number is shown.
                if (remainingMs == questionDurationMs) {
                    countDownProgress.setText("" + initialCountdown);
                }
                // The number changes only once a full second has passed since the last change:
                // from 12000 a tick at 10990 passes (1010 ms), shows (10990 + 1000) / 1000 = 11
                // and stores 10990; the next change comes at or below 9990 and shows 10.
                if (remainingMs - millisUntilFinished >= 1000) {
                    String time = ((millisUntilFinished + 1000) / 1000) + "";
                    countDownProgress.setText(time);

                    remainingMs = millisUntilFinished;
                }
                // For the last three seconds the ring switches to the warning palette, otherwise
                // it uses the normal palette; this runs on every tick.
                if (millisUntilFinished <= 3000) {
                    countDownProgress.setShadowColor(Color.parseColor("#FF4242"));
                    countDownProgress.setReachedBarColor(Color.parseColor("#FFC0C0"));
                    countDownProgress.setTextColor(Color.parseColor("#FF5B5B"));
                } else {
                    countDownProgress.setShadowColor(Color.parseColor("#ff42ff4f"));
                    countDownProgress.setReachedBarColor(Color.parseColor("#BBFFBE"));
                    countDownProgress.setTextColor(Color.parseColor("#BBFFBE"));
                }
                // Ring progress is the remaining milliseconds against the 12000 maximum set in
                // initView.
                countDownProgress.setProgress((int) millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // On timeout the ring shows 0, remainingMs is reset for the next question and the
                // timeout is reported with the match and current question ids.
                countDownProgress.setTextInvalidate("0");
                remainingMs = questionDurationMs;

                analyticsTracker.reportError(startMatchBean.getMatch().getId(),
                        String.valueOf(optionsAdapter.getQuestion().getId()));
            }
        });
        // Reset again right before start, so the first tick always sees a fresh question.
        remainingMs = questionDurationMs;
        questionTimer.start();
    }


    /**
     * Shows a short, uncancelable "revive succeeded" notice; in simulation it says no real prop
     * was spent, otherwise it shows the revive icon with minus one.
     */
    private void showReliveSuccessDialog(QACPropsUseBean propsUseBean) {
        LayoutInflater inflater = LayoutInflater.from(this);
        pattern4View = inflater.inflate(R.layout.dialog_qa_challenge_pattern4, null);
        TextView tvTitle = pattern4View.findViewById(R.id.tv_title);
        TypefaceTextView contentTextView = pattern4View.findViewById(R.id.tv_content);
        Button btnButton1 = pattern4View.findViewById(R.id.btn_button1);
        Button btnButton2 = pattern4View.findViewById(R.id.btn_button2);
        ImageView img_prop_ic = pattern4View.findViewById(R.id.img_prop_ic);
        View imgQuit = pattern4View.findViewById(R.id.img_quit);

        tvTitle.setText("复活成功");
        btnButton1.setVisibility(View.GONE);
        btnButton2.setVisibility(View.GONE);

        //模拟挑战不显示道具图标
        imgQuit.setVisibility(View.GONE);
        if (simulationMode) {
            img_prop_ic.setVisibility(View.GONE);
            contentTextView.resetTypeface();
            contentTextView.setText("模拟挑战不消耗实际道具");
        } else {
            img_prop_ic.setVisibility(View.VISIBLE);
            img_prop_ic.setBackgroundResource(R.drawable.ic_relive);
            contentTextView.setText("- 1");
        }
        // After one second the notice closes itself and, when the result carries a question, that
        // question is shown with a fresh timer; if the dialog was already gone nothing happens.
        showCommonDialog(pattern4View, false, (dialog, contentView) -> {
            // 延迟1s后关闭弹窗
            ResourceUtils.postDelayed(() -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    if (propsUseBean.getQuestion() != null) {
                        questionTitleText.setText(propsUseBean.getQuestion().getTitle());
                        optionsAdapter.setQuestion(propsUseBean.getQuestion());
                        startQuestionTimer();
                    }
                }
            }, 1000);
        });
    }


    /**
     * Cancelable variant of showCommonDialog, whose quit icon closes the dialog.
     */
    private void showCommonDialogWithInit(View dialog, DialogInitializer initializer) {
        showCommonDialog(dialog, true, initializer);
    }

    /**
     * Shows the given view in the shared commonDialog, first closing any common dialog already
     * showing. A cancelable view must contain an img_quit child, which is wired to dismiss.
     */
    private void showCommonDialog(View dialog, boolean isCancelable, DialogInitializer initializer) {
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
            commonDialog = null;
        }
        commonDialog = new Dialog(this);
        if (isCancelable) {
            View quit = dialog.findViewById(R.id.img_quit);
            quit.setOnClickListener(v -> {
                commonDialog.dismiss();
            });
        }

        // Any dismissal of the common dialog stops the give-up countdown, so it never keeps
        // ticking against a closed dialog.
        commonDialog.setOnDismissListener(dialog1 -> {
            if (reliveCountDownTimer != null) {
                reliveCountDownTimer.cancel();
                reliveCountDownTimer = null;
            }
        });
        commonDialog.setContentView(dialog);
        // After setContentView the view has layout params; they are switched to wrap content so
        // the dialog takes the size of its card.
        ViewGroup.LayoutParams cardViewLp = dialog.getLayoutParams();
        cardViewLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        cardViewLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.setLayoutParams(cardViewLp);
        // The initializer runs before show, so its listeners are attached before the user can tap
        // anything.
        initializer.initialize(commonDialog, dialog);
        Window wm = commonDialog.getWindow();
        wm.setGravity(Gravity.CENTER);
        // Clearing the window background leaves only the inflated card visible.
        wm.setBackgroundDrawable(null);
        commonDialog.setCancelable(isCancelable);
        commonDialog.show();
    }

    /**
     * First fail dialog, offering a revive. The bean may be null only in simulation mode;
     * otherwise its status is read at once and stored as the current challenge.
     */
    private void showChallengeFailDialog(QACCurrentChallengeBean currentChallengeBean) {
        if (!simulationMode) {
            currentChallenge = currentChallengeBean;
            challengeState = currentChallenge.getStatus();
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        dialogView = inflater.inflate(R.layout.dialog_qa_challenge_pattern3, null);
        //成绩模块
        LinearLayout gradeWarpLayout = dialogView.findViewById(R.id.ll_grade_warp);
        //道具消耗模块
        LinearLayout expendPropWarpLayout = dialogView.findViewById(R.id.ll_expend_prop_warp);
        //失败文案
        LinearLayout llChallengeFailWarp = dialogView.findViewById(R.id.ll_challenge_fail_warp);

        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        ProgressBar pbFail = dialogView.findViewById(R.id.pb_bar_fail);
        Button btnButton2 = dialogView.findViewById(R.id.btn_dialog_btn_2);
        ImageView imgPropIcon = dialogView.findViewById(R.id.img_prop_ic_dialog);
        TextView txtExpendAmount = dialogView.findViewById(R.id.tv_expend_amount);

        View imgQuit = dialogView.findViewById(R.id.img_quit);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        params.topMargin = DensityUtils.dpToPx(64);
        tvTitle.setLayoutParams(params);
        tvTitle.setText("挑战失败");
        gradeWarpLayout.setVisibility(View.GONE);
        llChallengeFailWarp.setVisibility(View.VISIBLE);
        expendPropWarpLayout.setVisibility(View.VISIBLE);
        // Simulation uses a fixed message and hides the progress bar; a real challenge shows a
        // live countdown text and its progress toward the target.
        if (simulationMode) {
            tvContent.setText(Html.fromHtml(getResources().getString(R.string.simulation_challenge_succeed_end_remind)));
            pbFail.setVisibility(View.GONE);
        } else {
            if (currentChallengeBean != null) {
                String remindStr = getResources().getString(R.string.challenge_remind_ing);
                int actual = currentChallengeBean.getActual();
                int current_level = actual;
                // Values for the reminder text: with target 10 and actual 7 the remainder is 3,
                // and the bar below shows 70.
                int remainder = currentChallengeBean.getTarget() - actual;

                // Each second the reminder is re-formatted with days, hours, minutes, seconds, the
                // current level and the remaining amount, in that order.
                startChallengeCountdown(currentChallengeBean, new CountDownListener() {
                    @Override
                    public void onTick(int days, long hours, long minutes, long seconds) {
                        Spanned content = Html.fromHtml(String.format(remindStr, days, hours, minutes, seconds, current_level, remainder));
                        tvContent.setText(content);
                    }

                    @Override
                    public void onFinish() {

                    }
                });


                pbFail.setVisibility(View.VISIBLE);
                int progress = (int) ((float) currentChallengeBean.getActual() / currentChallengeBean.getTarget() * 100);
                String log = "showChallengeFailDialog: progress-" + progress + " challengeBean: " + currentChallengeBean;
                pbFail.setProgress(progress);

            }
        }

        btnButton2.setText("我不服！我要复活再战");
        imgPropIcon.setBackgroundResource(R.drawable.ic_relive);

        txtExpendAmount.setText("-1");
        // The revive button sends a revive request with question id "0" in simulation or when
        // revive props are in stock; a real match with none left opens the revive-way dialog
        // instead.
        btnButton2.setOnClickListener(v -> {
            if (simulationMode) {
                EventLogger.logEvent(this, "monitiaozhanshibaitanchuang-fuhuozaizhan", "点击模拟挑战第一次失败弹窗-复活再战按钮");
                pendingAction = "resurrection";
                analyticsTracker.reportTiming(startMatchBean.getMatch().getId(), "0", pendingAction);
            } else {
                if (gamePropsGroup.getResurrection().getCnt() > 0) {
                    pendingAction = "resurrection";
                    analyticsTracker.reportTiming(startMatchBean.getMatch().getId(), "0", pendingAction);
                } else {
                    showReliveWayDialog();
                }
            }
        });

        // A new Dialog is created on every call and stored in failDialog, which finish and
        // onPropUsed dismiss.
        failDialog = new Dialog(QAChallengeActivity.this);
        // Closing the fail dialog stops its challenge countdown.
        failDialog.setOnDismissListener(dialog -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        });
        // The quit icon asks for confirmation through the give-up dialog, ignoring fast repeated
        // taps.
        imgQuit.setOnClickListener(v -> {
            if (!isFastClick()) {

                showGiveUpDialog();
            }
        });
        failDialog.setContentView(dialogView);
        ViewGroup.LayoutParams cardViewLp = dialogView.getLayoutParams();
        cardViewLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        cardViewLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogView.setLayoutParams(cardViewLp);
        Window wm = failDialog.getWindow();
        wm.setGravity(Gravity.CENTER);
        wm.setBackgroundDrawable(null);
        // Not cancelable, so the back key cannot close it; it closes only through the buttons, a
        // revive result or finish.
        failDialog.setCancelable(false);
        failDialog.show();
    }

    /**
     * 挑战失败弹窗，可复活时显示复活再战，否则显示重新挑战
     */
    private void showFailDialog(QACCurrentChallengeBean currentChallengeBean, boolean canRelive) {
        // Fail dialog with a choice of revive or restart, driven by canRelive; outside simulation
        // the bean must be non-null, since its status is read at once.
        if (!simulationMode) {
            currentChallenge = currentChallengeBean;
            challengeState = currentChallenge.getStatus();
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        dialogView = inflater.inflate(R.layout.dialog_qa_challenge_pattern3, null);
        //成绩模块
        LinearLayout gradeWarpLayout = dialogView.findViewById(R.id.ll_grade_warp);
        //道具消耗模块
        LinearLayout expendPropWarpLayout = dialogView.findViewById(R.id.ll_expend_prop_warp);
        //失败文案
        LinearLayout llChallengeFailWarp = dialogView.findViewById(R.id.ll_challenge_fail_warp);

        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        ProgressBar pbFail = dialogView.findViewById(R.id.pb_bar_fail);
        Button btnButton2 = dialogView.findViewById(R.id.btn_dialog_btn_2);
        ImageView imgPropIcon = dialogView.findViewById(R.id.img_prop_ic_dialog);
        TextView txtExpendAmount = dialogView.findViewById(R.id.tv_expend_amount);

        View imgQuit = dialogView.findViewById(R.id.img_quit);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        params.topMargin = DensityUtils.dpToPx(64);
        tvTitle.setLayoutParams(params);
        tvTitle.setText("挑战失败");
        gradeWarpLayout.setVisibility(View.GONE);
        llChallengeFailWarp.setVisibility(View.VISIBLE);
        expendPropWarpLayout.setVisibility(View.VISIBLE);
        if (simulationMode) {
            pbFail.setVisibility(View.GONE);
            if (canRelive) {
                tvContent.setText(Html.fromHtml(getResources().getString(R.string.simulation_challenge_succeed_end_remind)));
                imgPropIcon.setBackgroundResource(R.drawable.ic_relive);
                btnButton2.setText("我不服！我要复活再战");
            } else {
                tvContent.setText("很遗憾，模拟挑战失败");
                imgPropIcon.setBackgroundResource(R.drawable.ic_stamina);
                btnButton2.setText("我不服！我要玩真的");
            }
        } else if (canRelive) {
            // Real match that can revive: live countdown reminder, progress bar and revive icon,
            // built like the first fail dialog.
            String remindStr = getResources().getString(R.string.challenge_remind_ing);
            int actual = currentChallengeBean.getActual();
            int current_level = actual;
            int remainder = currentChallengeBean.getTarget() - actual;

            startChallengeCountdown(currentChallengeBean, new CountDownListener() {
                @Override
                public void onTick(int days, long hours, long minutes, long seconds) {
                    Spanned content = Html.fromHtml(String.format(remindStr, days, hours, minutes, seconds, current_level, remainder));
                    tvContent.setText(content);
                }

                @Override
                public void onFinish() {

                }
            });

            pbFail.setVisibility(View.VISIBLE);
            btnButton2.setText("我不服！我要复活再战");
            int progress = (int) ((float) currentChallengeBean.getActual() / currentChallengeBean.getTarget() * 100);
            String log = "showChallengeFailDialog: progress-" + progress + " challengeBean: " + currentChallengeBean;
            pbFail.setProgress(progress);
            imgPropIcon.setBackgroundResource(R.drawable.ic_relive);
        } else {
            // No revive allowed: plain failure text, stamina icon and a restart button.
            pbFail.setVisibility(View.GONE);
            tvContent.setText("很遗憾，挑战失败");
            imgPropIcon.setBackgroundResource(R.drawable.ic_stamina);
            btnButton2.setText("我不服！我要重新挑战");
        }

        txtExpendAmount.setText("-1");
        // With canRelive the button tries a revive as in the first fail dialog; otherwise it
        // closes this dialog and restarts the match.
        btnButton2.setOnClickListener(v -> {
            if (canRelive) {
                EventLogger.logEvent(this, "tiaozhanshibaitanchuang-fuhuozaizhan", "点击挑战第一次失败弹窗-复活再战按钮");
                if (gamePropsGroup.getResurrection().getCnt() > 0) {
                    pendingAction = "resurrection";
                    analyticsTracker.reportTiming(startMatchBean.getMatch().getId(), "0", pendingAction);
                } else {
                    showReliveWayDialog();
                }
            } else {
                if (simulationMode) {
                    EventLogger.logEvent(this, "monitiaozhanshibaitanchuang-wanzhende", "点击模拟挑战第二次失败弹窗-玩真的按钮");
                }
                failDialog.dismiss();
                restartMatch();
            }
        });

        failDialog = new Dialog(QAChallengeActivity.this);
        failDialog.setOnDismissListener(dialog -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        });
        // The quit icon asks for confirmation when a revive is offered and otherwise closes the
        // activity.
        imgQuit.setOnClickListener(v -> {
            if (canRelive) {
                showGiveUpDialog();
            } else {
                finish();
            }
        });
        failDialog.setContentView(dialogView);
        ViewGroup.LayoutParams cardViewLp = dialogView.getLayoutParams();
        cardViewLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        cardViewLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogView.setLayoutParams(cardViewLp);
        Window wm = failDialog.getWindow();
        wm.setGravity(Gravity.CENTER);
        wm.setBackgroundDrawable(null);
        failDialog.setCancelable(false);
        failDialog.show();
    }

    /**
     * Success dialog; outside simulation the result's challenge becomes the current one and its
     * status is stored, which restartMatch later reads.
     */
    private void showChallengeSuccessDialog(QACFinishBean QACFinishBean) {
        if (!simulationMode) {
            currentChallenge = QACFinishBean.getChallenge();
            challengeState = currentChallenge.getStatus();
        }
        // Outside simulation the grade is switched on as a String, so a null value would throw
        // there.
        String evaluation = QACFinishBean.getEvaluation();

        LayoutInflater inflater = LayoutInflater.from(this);
        dialogView = inflater.inflate(R.layout.dialog_qa_challenge_pattern3, null);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        LinearLayout gradeWarpLayout = dialogView.findViewById(R.id.ll_grade_warp);
        Button btn2 = dialogView.findViewById(R.id.btn_dialog_btn_2);

        //道具消耗模块
        LinearLayout expendPropWarpLayout = dialogView.findViewById(R.id.ll_expend_prop_warp);
        ImageView imgPropIcon = dialogView.findViewById(R.id.img_prop_ic_dialog);
        TextView txtExpendAmount = dialogView.findViewById(R.id.tv_expend_amount);

        //失败文案
        LinearLayout llChallengeFailWarp = dialogView.findViewById(R.id.ll_challenge_fail_warp);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();

        View imgQuit = dialogView.findViewById(R.id.img_quit);

        tvTitle.setText("挑战成功");
        // Simulation shows a fixed note that no coins were really won and a button leading to a
        // real match.
        if (simulationMode) {
            gradeWarpLayout.setVisibility(View.GONE);
            llChallengeFailWarp.setVisibility(View.VISIBLE);
            ProgressBar pbFail = dialogView.findViewById(R.id.pb_bar_fail);
            pbFail.setVisibility(View.GONE);
            TextView tvContent = dialogView.findViewById(R.id.tv_content);
            tvContent.setText("模拟挑战仅为让您体验该玩法，\n" +
                    "并非实际获得金币");
            btn2.setText("真简单！我要玩真的");
            params.topMargin = DensityUtils.dpToPx(64);
            tvTitle.setLayoutParams(params);


        } else {
            // A real match shows its grade badge, reminder text and progress toward the challenge
            // target.
            llChallengeFailWarp.setVisibility(View.GONE);
            gradeWarpLayout.setVisibility(View.VISIBLE);
            ImageView grade_type = dialogView.findViewById(R.id.img_grade_type);
            // 判断成绩等级
            switch (evaluation) {
                // Only these four grades set a badge; any other value leaves the image as
                // inflated.
                case "A":
                    grade_type.setBackgroundResource(R.drawable.ic_grade_a);
                    break;
                case "S":
                    grade_type.setBackgroundResource(R.drawable.ic_grade_s);
                    break;
                case "SS":
                    grade_type.setBackgroundResource(R.drawable.ic_grade_ss);
                    break;
                case "SSS":
                    grade_type.setBackgroundResource(R.drawable.ic_grade_sss);
                    break;
            }
            TextView succeedRemind = dialogView.findViewById(R.id.tv_challenge_succeed_remind);
            ProgressBar pbSuccess = dialogView.findViewById(R.id.pb_bar_success);
            params.topMargin = DensityUtils.dpToPx(47);
            tvTitle.setLayoutParams(params);
            // Status 2 shows the completed reminder with the achieved amount and a full bar; other
            // statuses show partial progress and a live countdown.
            if (QACFinishBean.getChallenge().getStatus() == 2) {
                succeedRemind.setText(Html.fromHtml(String.format(getResources().getString(R.string.challenge_succeed_end_remind),
                        QACFinishBean.getChallenge().getActual())));
                pbSuccess.setProgress(100);
                btn2.setText("一直拿奖一直爽");
            } else {
                pbSuccess.setProgress((int) ((float) QACFinishBean.getChallenge().getActual() / QACFinishBean.getChallenge().getTarget() * 100));
                // A different reminder text is used when the double prop was applied this match.
                String remindStr = getResources().getString(QACFinishBean.isDoubleX() ?
                        R.string.challenge_succeed_used_double_prop_remind : R.string.challenge_succeed_remind);
                startChallengeCountdown(QACFinishBean.getChallenge(), new CountDownListener() {
                    @Override
                    public void onTick(int days, long hours, long minutes, long seconds) {
                        // Format arguments, in order: days, hours, minutes, seconds, coins
                        // received, achieved amount and the amount still needed to reach the
                        // target.
                        Spanned content = Html.fromHtml(String.format(remindStr, days, hours, minutes, seconds,
                                QACFinishBean.getReceive_coin(), QACFinishBean.getChallenge().getActual(),
                                (QACFinishBean.getChallenge().getTarget() - QACFinishBean.getChallenge().getActual())));
                        succeedRemind.setText(content);

                    }

                    @Override
                    public void onFinish() {

                    }
                });
                btn2.setText("真简单！再开一把");
            }

        }
        // The consumption row always shows one stamina spent.
        expendPropWarpLayout.setVisibility(View.VISIBLE);
        imgPropIcon.setBackgroundResource(R.drawable.ic_stamina);
        txtExpendAmount.setText("-1");
        // Not cancelable: the quit icon closes the dialog and the activity, while the main button
        // closes it and goes through restartMatch.
        showCommonDialog(dialogView, false, (dialog, contentView) -> {
            imgQuit.setOnClickListener(v -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                finish();
            });
            btn2.setOnClickListener(v -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (simulationMode) {
                    EventLogger.logEvent(this, "monitiaozhanchenggongtanchuang-wanzhende", "模拟挑战成功弹窗-玩真的按钮");
                }
                restartMatch();
            });
        });
    }

    /**
     * 选择复活方式弹窗
     */
    private void showReliveWayDialog() {
        // Revive-way dialog: pay coins for a revive or watch an ad for one; opened when the player
        // has no revive props left.
        LayoutInflater inflater = LayoutInflater.from(this);
        dialogView = inflater.inflate(R.layout.dialog_qa_challenge_pattern3, null);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        //成绩模块
        LinearLayout gradeWarpLayout = dialogView.findViewById(R.id.ll_grade_warp);
        //道具消耗模块
        LinearLayout expendPropWarpLayout = dialogView.findViewById(R.id.ll_expend_prop_warp);
        //失败文案
        LinearLayout llChallengeFailWarp = dialogView.findViewById(R.id.ll_challenge_fail_warp);
        //复活按钮
        LinearLayout btnReliveLayout = dialogView.findViewById(R.id.ll_btn_1);

        TextView tvConsumeCoin = dialogView.findViewById(R.id.tv_consume_coin_check);
        TextView tvBtn1Content = dialogView.findViewById(R.id.tv_dialog_btn1_content);
        Button btnWatchAd = dialogView.findViewById(R.id.btn_dialog_btn_2);

        gradeWarpLayout.setVisibility(View.GONE);
        expendPropWarpLayout.setVisibility(View.GONE);
        llChallengeFailWarp.setVisibility(View.VISIBLE);
        btnReliveLayout.setVisibility(View.VISIBLE);


        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        //隐藏进度条
        ProgressBar pbFail = dialogView.findViewById(R.id.pb_bar_fail);
        pbFail.setVisibility(View.GONE);
        tvTitle.setText("复活");
        tvContent.setText("选择复活方式");

        // The revive's coin price comes from the current prop data and is shown as a negative
        // number.
        tvConsumeCoin.setText("-" + gamePropsGroup.getResurrection().getCoin());
        tvBtn1Content.setText("复活");
        btnWatchAd.setText("看广告复活");

        // Buys a revive with coins when the balance is strictly above the price, reporting it with
        // "1" and the current time; otherwise the coin-shortage dialog is shown.
        btnReliveLayout.setOnClickListener(v -> {
            EventLogger.logEvent(this, "xuanzefuhuofangshitanchuang-huajinbi", "选择复活方式弹窗-消耗金币按钮");
            //查询用户金币，判断金币是否足够，足够则调用购买道具接口；不够，弹出金币不足免费获取提示弹窗
            if (UserSession.getCoin(QAChallengeActivity.this) > gamePropsGroup.getResurrection().getCoin()) {
                String log = "showOptionReliveWayDialog: UserData.getCoinNum-" + UserSession.getCoin(QAChallengeActivity.this) + " gamePropsGroupBean.getResurrection().getCoin()-" + gamePropsGroup.getResurrection().getCoin();
                pendingAction = "resurrection";
                analyticsTracker.reportEvent("1", StringFormatter.currentTimeSeconds(), pendingAction, startMatchBean.getMatch().getId());
            } else {
                //金币不够足，弹出提示
                DialogHelper.showCoinNotEnoughDialog(QAChallengeActivity.this);
            }
        });
        // Starts the revive reward video; its result is handled in onActivityResult under
        // PROPS_REQUEST_CODE and, via EventBus, in onEventMainThread.
        btnWatchAd.setOnClickListener(v -> {
            EventLogger.logEvent(this, "xuanzefuhuofangshitanchuang-kanguanggao", "选择复活方式弹窗-看广告按钮");
            Intent rewardVideoIntent = new Intent(QAChallengeActivity.this,
                    RewardVideoAdOfQAChallengeActivity.class);
            rewardVideoIntent.putExtra("timestamp", StringFormatter.currentTimeSeconds());
            rewardVideoIntent.putExtra("adRewardVideoId", BuildSettings.getInstance().getAdConfig().getRewardVideoId());

            //获取复活道具
            rewardVideoIntent.putExtra("type", "props");
            rewardVideoIntent.putExtra("requestIdentity", requestIdentity);
            rewardVideoIntent.putExtra("requestCode", PROPS_REQUEST_CODE);
            startActivityForResult(rewardVideoIntent, PROPS_REQUEST_CODE);
        });
        // Stored so finish and onPropUsed can close it.
        reliveWayDialog = new Dialog(QAChallengeActivity.this);
        View imgQuit = dialogView.findViewById(R.id.img_quit);
        imgQuit.setOnClickListener(v -> reliveWayDialog.dismiss());
        // Closing this dialog, by the quit icon or the back key, opens the give-up confirmation
        // unless a revive was already applied; onPropUsed sets reliveDone before dismissing it for
        // that reason.
        reliveWayDialog.setOnDismissListener(dialog -> {
            if (!pendingAction.equals("none")) {
            }
            if (!reliveDone) {
                showGiveUpDialog();
            }
        });
        reliveWayDialog.setContentView(dialogView);
        ViewGroup.LayoutParams cardViewLp = dialogView.getLayoutParams();
        cardViewLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        cardViewLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogView.setLayoutParams(cardViewLp);
        Window wm = reliveWayDialog.getWindow();
        wm.setGravity(Gravity.CENTER);
        wm.setBackgroundDrawable(null);
        // Cancelable, unlike the fail dialogs, so the back key also triggers the dismiss listener
        // above.
        reliveWayDialog.setCancelable(true);
        reliveWayDialog.show();

    }


    /**
     * Receives the challenge countdown already split into days, hours, minutes and seconds; every
     * listener in this class leaves onFinish empty.
     */
    public interface CountDownListener {
        void onTick(int days, long hours, long minutes, long seconds);

        void onFinish();
    }

    /**
     * Lets callers wire buttons on the dialog content before showCommonDialog shows it.
     */
    public interface DialogInitializer {
        void initialize(Dialog dialog, View contentView);
    }

    /**
     * Decides what a restart does. By operator precedence the test is (current challenge non-null
     * with status 1) or stored state 1: then the match is relaunched in real mode with the same id
     * and props, or the no-stamina dialog appears when power is below 1. Otherwise a RestartEvent
     * is posted and this screen closes.
     */
    private void restartMatch() {
        String log = "restartMatch: realChallenge-" + currentChallenge + "  oldReadChallengeState:" + challengeState;
        if (currentChallenge != null && currentChallenge.getStatus() == 1 || challengeState == 1) {
            if (!simulationMode) {
                EventLogger.logEvent(this, "tiaozhanshibaitanchuang-chongxintiaozhan", "点击挑战第二次失败弹窗-重新挑战按钮");
            }
            if (startMatchBean.getPower() < 1) {
                showNoPowerDialog();
            } else {
                // Prop flags and pending purchase or restart flags are cleared before the
                // relaunch, so a reused instance does not carry them into the next match.
                resetPropState();
                QAChallengeActivity.startChallenge(QAChallengeActivity.this, false,
                        startMatchBean.getMatch().getId(),
                        gamePropsGroup, powerCoin);
            }
        } else {
            if (!simulationMode) {
                if (currentChallenge != null && currentChallenge.getStatus() == 2) {
                    EventLogger.logEvent(this, "tiaozhenchenggongtanchuang-zaikaiyiba", "挑战成功弹窗-再开一把按钮");
                }
            }
            // Any status other than 1, including a null challenge with a stored state of -1, takes
            // this path.
            EventBus.getDefault().post(new RestartEvent(true));
            finish();
        }
    }

    /**
     * Clears the pending action and per-match flags; resurrectionUsed and reliveDone are not
     * touched.
     */
    private void resetPropState() {
        pendingAction = "none";
        backUsed = false;
        excludeUsed = false;
        changeUsed = false;
        pendingPowerPurchase = false;
        restartPending = false;
    }

    /**
     * Type 1 means already used this match, type 2 means out of stock; any other type shows
     * nothing.
     */
    private void showPropUsedToast(int type) {
        String toast = "";
        if (type == 1) {
            //本局已使用过一次该道具
            toast = "本局已使用过一次该道具";
        } else if (type == 2) {
            // 该道具卡已使用完
            toast = "该道具卡已使用完";
        }
        if (!StringFormatter.isBlankOrNull(toast)) {
            ToastUtils.showTip(toast);
        }
    }

    /**
     * Confirms giving up the revive. Button 1 gets the disabled background and is handed to a
     * five-second ReliveCountDownTimer with the dialog; button 2 keeps trying to revive.
     */
    private void showGiveUpDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        pattern4View = inflater.inflate(R.layout.dialog_qa_challenge_pattern4, null);
        TextView tvTitle = pattern4View.findViewById(R.id.tv_title);
        TypefaceTextView contentTextView = pattern4View.findViewById(R.id.tv_content);
        Button btnButton1 = pattern4View.findViewById(R.id.btn_button1);
        Button btnButton2 = pattern4View.findViewById(R.id.btn_button2);
        ImageView img_prop_ic = pattern4View.findViewById(R.id.img_prop_ic);
        View imgQuit = pattern4View.findViewById(R.id.img_quit);

        imgQuit.setVisibility(View.GONE);
        img_prop_ic.setVisibility(View.GONE);

        tvTitle.setText("放弃复活");
        contentTextView.setText("确定要放弃复活吗？");
        contentTextView.resetTypeface();

        btnButton1.setBackgroundResource(R.drawable.bg_dialog_button_yellow_disable);
        btnButton2.setText("永不放弃");

        // Shown as the shared common dialog, so its dismissal cancels reliveCountDownTimer.
        showCommonDialog(pattern4View, false, (dialog, contentView) -> {
            reliveCountDownTimer = new ReliveCountDownTimer(this, 5000L, 1000L, btnButton1, dialog);
            reliveCountDownTimer.start();
            btnButton2.setOnClickListener(v -> {
                EventLogger.logEvent(this, "fangqifuhuotanchaung-yongbufangqi", "点击放弃复活弹窗-永不放弃按钮");
                if (simulationMode) {
                    // Pointing commonDialog at this dialog lets onPropUsed close it when the
                    // revive result arrives; when no revive is in stock outside simulation, the
                    // dialog is closed and the revive-way dialog opens instead.
                    commonDialog = dialog;
                    pendingAction = "resurrection";
                    analyticsTracker.reportTiming(startMatchBean.getMatch().getId(), "0", pendingAction);
                } else {
                    if (gamePropsGroup.getResurrection().getCnt() > 0) {
                        commonDialog = dialog;
                        pendingAction = "resurrection";
                        analyticsTracker.reportTiming(startMatchBean.getMatch().getId(), "0", pendingAction);
                    } else {
                        dialog.dismiss();
                        showReliveWayDialog();
                    }
                }
            });
        });
    }

    /**
     * 无论是购买道具还是复活道具，都会走该方法。该方法用于返回结果数据处理。
     *
     * @param propsUseBean
     */
    @Override
    public void onPropUsed(QACPropsUseBean propsUseBean) {
        // Applies a prop result according to pendingAction. "double" and unknown values map to -1
        // and apply no effect, but the prop counts below are still refreshed.
        int propIndex = -1;
        switch (pendingAction) {
            case "back":
                propIndex = 0;
                break;
            case "exclude":
                propIndex = 1;
                break;
            case "change":
                propIndex = 2;
                break;
            case "resurrection":
                propIndex = 3;
                break;
        }
        // Back restarts the full timer for the current question; exclude lets the adapter apply
        // the excluded option; change marks the prop used, restarts the timer and swaps in the new
        // question.
        switch (propIndex) {
            case 0:
                backUsed = true;
                startQuestionTimer();
                break;
            case 1:
                this.excludeUsed = true;
                optionsAdapter.setExcludeOption(propsUseBean.getQuestion());
                break;
            case 2:
                changeUsed = true;
                startQuestionTimer();
                questionTitleText.setText(propsUseBean.getQuestion().getTitle());
                optionsAdapter.setQuestion(propsUseBean.getQuestion());
                break;
            case 3:
                resurrectionUsed = true;

                // reliveDone is set before the revive-way dialog is dismissed, so its dismiss
                // listener does not open the give-up dialog; all open fail dialogs are closed
                // before the success notice shows.
                reliveDone = true;
                if (failDialog != null && failDialog.isShowing()) {
                    failDialog.dismiss();
                }
                if (reliveWayDialog != null && reliveWayDialog.isShowing()) {
                    reliveWayDialog.dismiss();
                }
                if (commonDialog != null && commonDialog.isShowing()) {
                    commonDialog.dismiss();
                    commonDialog = null;
                }
                showReliveSuccessDialog(propsUseBean);
                break;
        }
        // Cleared after every result so the next prop tap starts from "none".
        pendingAction = "none";
        // 模拟挑战不更新道具数据
        if (!simulationMode) {
            // Only real matches take the returned counts; simulation keeps the launch counts.
            gamePropsGroup = propsUseBean.getUserGameProps();
        }
        // The returned bean is used directly here; in simulation it may be null, which
        // updatePropButtons tolerates.
        updatePropButtons(propsUseBean.getUserGameProps());
    }


    /**
     * Stops all three timers before the views go away so no tick touches a destroyed screen.
     */
    @Override
    public void onDestroy() {
        if (questionTimer != null) {
            questionTimer.release();
            questionTimer = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (reliveCountDownTimer != null) {
            reliveCountDownTimer.cancel();
            reliveCountDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * After the user returns from the coin-shortage dialog, a pending stamina purchase is checked
     * again: with coins strictly above powerCoin the restart is marked and the purchase reported
     * with "1"; otherwise the flag is set again and the coin dialog reopens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pendingPowerPurchase) {
            pendingPowerPurchase = false;
            if (UserSession.getCoin(QAChallengeActivity.this) > powerCoin) {
                String log = "onResume: UserData.getCoinNum" + UserSession.getCoin(QAChallengeActivity.this) + " powerCoin--" + powerCoin;
                restartPending = true;
                analyticsTracker.setUserProperty("1", StringFormatter.currentTimeSeconds());
            } else {
                pendingPowerPurchase = true;
                DialogHelper.showCoinNotEnoughDialog(QAChallengeActivity.this);
            }
        }
    }

}
