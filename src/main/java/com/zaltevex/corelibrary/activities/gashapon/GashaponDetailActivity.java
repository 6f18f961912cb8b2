/*
 * Runs the gashapon machine detail screen: getLoadingState loads the machine detail and winners
 * data, createContentView builds the page, and each draw is a two-part handshake. Every draw
 * starts a switch animation whose start sends the draw request. The request result, posted through
 * handler, and the animation end each add 10 to tick_count, and handleDanResult acts only once
 * both have arrived. A successful result plays the capsule spin and drop while a timer chases
 * light across the five bulbs. When the drop ends, finishDan shows the prize, updates stored coin
 * and balances, and re-enables the buttons.
 */
package com.zaltevex.corelibrary.activities.gashapon;

import org.greenrobot.eventbus.EventBus;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.piasy.biv.view.BigImageView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.AllRankActivity;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.my.MyAwardActivity;
import com.zaltevex.corelibrary.adapter.pager.preview.CommonPicPreviewPagerAdapter;
import com.zaltevex.corelibrary.bean.NetworkPictureBean;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.draw.DrawBean;
import com.zaltevex.corelibrary.bean.gashapon.GashaponDetailBean;
import com.zaltevex.corelibrary.bean.gashapon.GashaponWinnersBean;
import com.zaltevex.corelibrary.holder.PictureSlideHolder;
import com.zaltevex.corelibrary.http.gashapon.GashaponDrawProtocol;
import com.zaltevex.corelibrary.ui.HuaKangPosterTextView;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActivityNavigator;
import unnamed.BuildSettings;
import unnamed.AdManagerHelper;
import unnamed.AdRewardHelper;
import unnamed.TTAdManagerHolder;
import unnamed.Analytics;
import unnamed.AppConstants;
import unnamed.BubbleContent;
import unnamed.CommentSortPopup;
import unnamed.DanmakuContentHolder;
import unnamed.DataCache;
import unnamed.GashaponDialogHelper;
import unnamed.DrawAction;
import unnamed.GashaponDetailRequest;
import unnamed.GashaponWinnersRequest;
import unnamed.ImagePreviewController;
import unnamed.InterfaceKeyProvider;
import unnamed.JsonRequest;
import unnamed.LogUtils;
import unnamed.MachineIdProvider;
import unnamed.PopupManager;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.RewardVideoLoader;
import unnamed.ShareUtils;
import unnamed.StringFormatter;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.ZoomDisablingImageListener;

/**
 * 扭蛋详情页，展示奖品与弹幕，处理扭蛋抽奖以及播放动画和音效。
 */
public class GashaponDetailActivity extends LoadingBaseActivity {

    // region ===== Constants & Fields =====
    public static final int SOUND_SWITCH = 1; // 转盘音效
    public static final int SOUND_STUFF = 2; // 扭蛋掉落音效
    public static final int SOUND_AWARD = 3; // 获得奖品音效

    public static final int ACTION_NONE = 0; // 默认状态
    public static final int ACTION_ONE = 1; // 等待余额更新广播
    public static final int ACTION_TWO = 2; // 已收到余额更新广播，返回页面时弹出增加次数弹窗

    public Context mContext = this;

    public ImageView mBackIv;
    public HuaKangPosterTextView mNameTv;

    public SimpleDraweeView mIvBg;
    public BigImageView mAnQiLa;

    public FrameLayout mAwardsPreviewFrameLayout;
    public ImageView mGachaStuffIv;

    public ObjectAnimator mTwoLightBulbAnimator;

    public ImageView mSwitchIv;

    public ImageView mGashaponSwitchIv;

    public LottieAnimationView mSwitchAnimate;

    public ImageView mGachaponMyAwardLab;

    public HuaKangPosterTextView mGashaponMyAwardText;

    public ImageView mGachaponRuleLab;

    public HuaKangPosterTextView mGashaponRuleText;

    public ImageView mGashaponDrawRecordsLab;

    public HuaKangPosterTextView mGashaponDrawRecordsText;

    public ImageView mGashaponRankLab;

    public HuaKangPosterTextView mGashaponRankText;

    public ImageView mOneLightBulb;

    public ImageView mTwoLightBulb;

    public ImageView mThreeLightBulb;

    public ImageView mFourLightBulb;

    public ImageView mFiveLightBulb;

    public ObjectAnimator mOneLightBulbAnimator;

    public ObjectAnimator mThreeLightBulbAnimator;

    public ObjectAnimator mFourLightBulbAnimator;

    public ObjectAnimator mFiveLightBulbAnimator;

    public ObjectAnimator mStuffRotateTanimator;
    public ObjectAnimator mStuffAnimator;

    public GashaponDetailBean mGashaponDetailBean;

    /**
     * Holds the five infinite bulb animators in the same order as imageViews. stopLightBulbs and
     * startLightBulbs pair index i of both arrays, so the two must stay aligned.
     */
    public ObjectAnimator[] mLightBulbAnimators = new ObjectAnimator[5];

    /**
     * Running write position into mLightBulbAnimators, taken modulo its length. initAnimation
     * calls startLightBulbAnimator five times in bulb order, so the slots end up 0..4 matching
     * imageViews.
     */
    public int lightBulbAnimatorIndex = 0;

    /**
     * Created anew by each startTimer call and cancelled by stopTimer or onDestroy. The task ticks
     * on the timer's own thread, not the UI thread.
     */
    public Timer mTimer;
    public TimerTask mTimerTask;

    /**
     * Built once in initData1 and released in onDestroy. Every play call in this class assumes it
     * is non-null, so initData1 must run before any draw can start.
     */
    public SoundPool mSoundPool;
    /**
     * Maps the SOUND_ constants to the sound IDs returned by SoundPool.load. sounds.get(...) is
     * unboxed straight into play, so each key used must have been loaded first.
     */
    public HashMap<Integer, Integer> sounds = new HashMap<>();
    /**
     * True from the start of a draw until the result is rejected or finishDan runs. While it is
     * true, onKeyDown swallows the back key, and the try-button listener only counts its animation
     * end as a tick while it is set.
     */
    public Boolean isDan = false;

    /**
     * Handshake counter: the request callback and the switch animation end each add 10.
     * handleDanResult waits for 20, meaning both have arrived, and then resets it to 0.
     */
    public int tick_count = 0;

    public DanmakuContentHolder mDanmakuContentHolder;

    /**
     * Latest draw response, or null when the request failed. finishDan reads it and sets it back
     * to null.
     */
    public RequestResult<DrawBean.InfoBean> mDanCallBack;
    /**
     * Draw number of the successful draw, kept from handleDanResult until finishDan passes it to
     * the award dialog.
     */
    public int mType = 0;
    /**
     * Holds one of the ACTION_ constants. The broadcast receiver only moves it from ACTION_ONE to
     * ACTION_TWO. onResume shows the add-draw dialog for ACTION_TWO and always leaves it at
     * ACTION_NONE.
     */
    public int gotoLogin = 0;
    public BroadcastReceiver mBroadcastReceiver;
    /**
     * The five bulb views in on-screen order, filled in createContentView. The timer picks one
     * with circularCursor % 5.
     */
    public ImageView[] imageViews = new ImageView[5];
    /**
     * Static, so it is shared by every instance of this activity. It is cleared through the
     * popup's dismiss listener and read back through getBubblePopup in onDestroy.
     */
    public static CommentSortPopup bubblePopup;
    // 当前展示的灯光索引
    public int circularCursor = 0;
    public boolean isAdFail = false;
    public TTAdNative mTTAdNative;
    public AdManagerHelper mAdManager;
    public RewardVideoLoader mPresenter;

    /**
     * Winners data loaded beside the detail. When it is null, createContentView skips both the
     * winners marquee and the danmaku setup.
     */
    public GashaponWinnersBean circularBean;
    /**
     * Taken from the launch intent in getLoadingState. "1" selects the reward-video draw path with
     * a hint banner, and "0" selects the paid DrawTask path. createContentView calls equals on it,
     * so it must be present.
     */
    public String gashapon_type;

    // 处理扭蛋抽取结果的消息
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // On failure, the message carries no obj, so this stores null, and handleDanResult
            // treats that as a network error.
            mDanCallBack = (RequestResult<DrawBean.InfoBean>) msg.obj;
            // This is the request half of the handshake. The animation end supplies the other 10.
            tick_count += 10;
            handleDanResult(msg.arg1);
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;
        }
    });
    // endregion

    // region ===== Lifecycle Methods =====
    @Override
    public boolean useStatusBarHeight() {
        return false;
    }

    @Override
    public void onPreDestroy() {
        // Each of these fields is nulled before teardown. This is why later posted or delayed
        // code, such as the bitmap post and setupButtonClickEffect, checks the views for null
        // before using them.
        mIvBg = null;
        mAnQiLa = null;
        mAwardsPreviewFrameLayout = null;

        mGachaStuffIv = null;

        mGashaponSwitchIv = null;

        mSwitchAnimate = null;

        mGachaponMyAwardLab = null;
        mGashaponMyAwardText = null;
        mGachaponRuleLab = null;
        mGashaponRuleText = null;
        mGashaponDrawRecordsLab = null;
        mGashaponDrawRecordsText = null;
        mGashaponRankLab = null;
        mGashaponRankText = null;
        mOneLightBulb = null;
        mTwoLightBulb = null;
        mThreeLightBulb = null;
        mFourLightBulb = null;
        mFiveLightBulb = null;

        mOneLightBulbAnimator = null;
        mTwoLightBulbAnimator = null;
        mThreeLightBulbAnimator = null;
        mFourLightBulbAnimator = null;
        mFiveLightBulbAnimator = null;


        mStuffRotateTanimator = null;
        mStuffAnimator = null;

        Runtime runtime = Runtime.getRuntime();

        // Replacing the content with an empty layout takes the inflated page views out of the
        // window before the collection calls below.
        setContentView(R.layout.view_empty);

        System.gc();
        runtime.runFinalization();
        System.gc();
    }

    @Override
    public void onPreInit() {
        // Builds the danmaku overlay before the content view is created, because createContentView
        // adds its view and setDanmuVisibility uses it. Each instance shows up to 5 lines using
        // the gashapon item layout.
        mDanmakuContentHolder = new DanmakuContentHolder(this) {
            @Override
            public int getLayoutRes() {
                return R.layout.holder_gashapon_danmaku;
            }

            @Override
            public int getLineCount() {
                return 5;
            }
        };
        // Registered here and unregistered in releaseResources, which checks isRegistered first.
        EventBus.getDefault().register(mDanmakuContentHolder);

        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only a balance update that arrives while in ACTION_ONE is recorded, and the
                // dialog itself waits until onResume. A broadcast in any other state is ignored.
                if (gotoLogin == ACTION_ONE) {
                    gotoLogin = ACTION_TWO;
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstants.updateBalanceAction);
        // Listens only for AppConstants.updateBalanceAction. The receiver is unregistered in
        // releaseResources.
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDanmakuContentHolder != null)
            mDanmakuContentHolder.pauseDanmaku();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.info("扭蛋详情onResume");
        // Puts the capsule back at the drop animation's start height of -60dp, so it is ready for
        // the next draw after returning to the page.
        if (mGachaStuffIv != null)
            mGachaStuffIv.setTranslationY(ResourceUtils.dp2px(-60));

        // Both branches reset the state, so a broadcast recorded before this resume produces at
        // most one dialog.
        if (gotoLogin == ACTION_TWO) {
            GashaponDialogHelper.showAddDrawNumDialog(this);
            gotoLogin = ACTION_NONE;
        } else {
            gotoLogin = ACTION_NONE;
        }
        if (mDanmakuContentHolder != null)
            mDanmakuContentHolder.resumeDanmaku();
    }

    @Override
    public String getTitleText() {
        return ""; // 返回标题文本
    }

    @Override
    public View createContentView() throws Exception {
        // The ad objects are created first, before any view is inflated or bound.
        initAd();
        // mGashaponDetailBean was filled by getLoadingState. If the loading state did not allow
        // the page, this method is not reached with a null bean.
        setTitleText(mGashaponDetailBean.getMachine().getName());
        View view = View.inflate(GashaponDetailActivity.this, R.layout.gashapon_detail, null);
        // 初始化控件
        TextView mHintTv = view.findViewById(R.id.tv_hint);
        mBackIv = view.findViewById(R.id.iv_back);
        mNameTv = view.findViewById(R.id.gashapon_name);
        mIvBg = view.findViewById(R.id.iv_bg);
        mAnQiLa = view.findViewById(R.id.iv_anqila);
        TextView winCircularTv = view.findViewById(R.id.tv_win_circular);
        mAwardsPreviewFrameLayout = view.findViewById(R.id.fl_gashapon_awards_preview);
        mGachaStuffIv = view.findViewById(R.id.gacha_stuff);

        mSwitchIv = view.findViewById(R.id.iv_barrage_switch);
        mGashaponSwitchIv = view.findViewById(R.id.iv_gashapon_switch);
        mSwitchAnimate = view.findViewById(R.id.gacha_give_a_try);
        FrameLayout mDanmuFl = view.findViewById(R.id.fl_danmaku);

        mGachaponMyAwardLab = view.findViewById(R.id.gashapon_my_award);
        mGashaponMyAwardText = view.findViewById(R.id.gashapon_my_award_tv);

        mGachaponRuleLab = view.findViewById(R.id.gashapon_rule);
        mGashaponRuleText = view.findViewById(R.id.gashapon_rule_tv);

        mGashaponDrawRecordsLab = view.findViewById(R.id.gashapon_draw_records);
        mGashaponDrawRecordsText = view.findViewById(R.id.gashapon_draw_records_tv);

        mGashaponRankLab = view.findViewById(R.id.gashapon_rank);
        mGashaponRankText = view.findViewById(R.id.gashapon_rank_tv);

        mOneLightBulb = view.findViewById(R.id.one_light_bulb);
        mTwoLightBulb = view.findViewById(R.id.two_light_bulb);
        mThreeLightBulb = view.findViewById(R.id.three_light_bulb);
        mFourLightBulb = view.findViewById(R.id.four_light_bulb);
        mFiveLightBulb = view.findViewById(R.id.five_light_bulb);
        // The order fixes which bulb has which index. The timer's circularCursor % 5 and the
        // animator slots from startLightBulbAnimator both follow it.
        imageViews[0] = mOneLightBulb;
        imageViews[1] = mTwoLightBulb;
        imageViews[2] = mThreeLightBulb;
        imageViews[3] = mFourLightBulb;
        imageViews[4] = mFiveLightBulb;
        // The winners row is hidden only when the circle list is empty or null. With no danmaku
        // URL, the danmaku frame is hidden.
        if (circularBean != null) {
            if (circularBean.getCircle() != null && circularBean.getCircle().size() != 0) {
                GashaponDialogHelper.showWinnersMarquee(winCircularTv, circularBean.getCircle());
            } else {
                view.findViewById(R.id.ll_win_circular).setVisibility(View.GONE);
            }
            if (!StringFormatter.isBlankOrNull(circularBean.getDanmaku_url())) {
                // The danmaku view is attached before the request, so loadDanmakuWithUser fills a
                // view that is already on screen.
                mDanmuFl.addView(mDanmakuContentHolder.getContentView());
                RequestManager.getInstance().execute(
                        new RequestTask<>(
                                new InterfaceKeyProvider() {
                                    @Override
                                    public String getInterfaceKey() {
                                        // The danmaku URL is passed to RequestTask as its
                                        // interface key, encoded with Base64.DEFAULT.
                                        return new String(Base64.encode(circularBean
                                                .getDanmaku_url().getBytes(), Base64.DEFAULT));
                                    }
                                }, new RequestResultCallback<String>() {
                            @Override
                            public void onData(String data) {
                                // The raw response string is handed over together with this
                                // machine's id.
                                mDanmakuContentHolder.loadDanmakuWithUser(data,
                                        mGashaponDetailBean.getMachine().getMachine_id());
                            }
                        }
                        ));

            } else {
                mDanmuFl.setVisibility(View.GONE);
            }
        }

        // The reward-video type shows a hint built from draw_type entries 0 and 1, so that list
        // needs at least two items here.
        if (gashapon_type.equals("1")) {
            mHintTv.setVisibility(View.VISIBLE);
            String result = ResourceUtils.getFormattedString(R.string.gashapon_watch_ad_hint, mGashaponDetailBean.getDraw_type().get(0), mGashaponDetailBean.getDraw_type().get(1));
            SpannableString spannableString = new SpannableString(result);
            // Characters 4 to 8 (end exclusive) of the formatted hint are coloured; this assumes
            // the formatted string is at least 8 characters long.
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_ff5b5b)), 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mHintTv.setText(spannableString);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(ResourceUtils.getColor(R.color.white));
            // Alpha 128 out of 255 makes the white rounded background about half transparent.
            gradientDrawable.setAlpha(128);
            gradientDrawable.setCornerRadius(ResourceUtils.getResources().getDimension(R.dimen.x10));
            mHintTv.setBackground(gradientDrawable);
        } else {
            mHintTv.setVisibility(View.GONE);
        }

        mBackIv.setOnClickListener(v -> {
            ((Activity) mContext).finish();
        });
        // Runs after the views are bound, because the bubble anchors to mGashaponRankLab.
        showLeaderboardBubble();

        mNameTv.setText(mGashaponDetailBean.getMachine().getName());

        // The page background and the large texture image both come from URLs in the detail bean.
        // The listener set first turns zoom off on the big image view.
        mIvBg.setImageURI(Uri.parse(mGashaponDetailBean.getDraw_bg()));
        mAnQiLa.setImageLoaderCallback(new ZoomDisablingImageListener(mAnQiLa));
        mAnQiLa.showImage(Uri.parse(mGashaponDetailBean.getTexture1()));

        // The saved switch value is applied on entry. Any value other than "on", including an
        // unset key, shows the danmaku as off.
        setDanmuVisibility(DataCache.getString("GashaponDanmakuSwitchKey"));
        // Flips and saves the state. A stored value that is not "on" is treated as off, so the
        // first tap turns the danmaku on.
        mSwitchIv.setOnClickListener(v -> {
            String current1 = DataCache.getString("GashaponDanmakuSwitchKey");
            if ("on".equals(current1)) {
                DataCache.putString("GashaponDanmakuSwitchKey", "off");
                setDanmuVisibility("off");
            } else {
                DataCache.putString("GashaponDanmakuSwitchKey", "on");
                setDanmuVisibility("on");
            }
        });

        // The bitmap is decoded after the view is laid out, at the x57 by x31 dimensions. The null
        // check covers the field being nulled by onPreDestroy before this runnable runs.
        mGachaStuffIv.post(() -> {
            if (mGachaStuffIv != null) {
                Bitmap bitmap = ShareUtils.decodeBitmap(getResources(), R.drawable.gashapon_gacha_stuff,
                        ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x57), ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x31));
                mGachaStuffIv.setImageBitmap(bitmap);
            }
        });

        //我的奖品
        View.OnClickListener OnMyAwardClickListener = v -> {
            // Logged-out users are sent to login instead of to the award list.
            if (UserSession.isLoggedIn(mContext)) {
                Intent intent = new Intent(mContext, MyAwardActivity.class);
                intent.putExtra("myDrawAward", true);
                startActivity(intent);
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }

        };
        mGachaponMyAwardLab.setOnClickListener(OnMyAwardClickListener);
        mGashaponMyAwardText.setOnClickListener(OnMyAwardClickListener);

        // 规则
        View.OnClickListener OnRuleClickListener = v -> {
            // 扭蛋规则点击
            Analytics.onEvent(mContext, "rule2", "扭蛋-规则");

            GashaponDialogHelper.showRules(GashaponDetailActivity.this);
        };
        mGachaponRuleLab.setOnClickListener(OnRuleClickListener);
        mGashaponRuleText.setOnClickListener(OnRuleClickListener);

        // 抽取记录
        View.OnClickListener OnDrawRecordsClickListener = v -> {
            Analytics.onEvent(mContext, "niudanjilu", "扭蛋记录");
            GashaponDialogHelper.showDrawRecords(GashaponDetailActivity.this, mGashaponDetailBean.getMachine().getMachine_id());
        };
        mGashaponDrawRecordsLab.setOnClickListener(OnDrawRecordsClickListener);
        mGashaponDrawRecordsText.setOnClickListener(OnDrawRecordsClickListener);

        // 排行榜
        View.OnClickListener OnRankClickListener = v -> {
            // 扭蛋排行榜点击
            Analytics.onEvent(mContext, "niudanpaihangbang", "扭蛋排行榜");

            Intent intent = new Intent(GashaponDetailActivity.this, AllRankActivity.class);
            intent.putExtra("currentPage", 0);
            startActivity(intent);
        };
        mGashaponRankLab.setOnClickListener(OnRankClickListener);
        mGashaponRankText.setOnClickListener(OnRankClickListener);

        initAnimation();

        initData1();
        // 设置预览图片
        setAwardsPreviewFrameLayout();

        // 扭蛋开关与试一试按钮点击
        View.OnClickListener OnDrawClickListener = v -> {
            // Clicks that arrive within 1000 ms of the previous one are dropped, so one draw is
            // not fired twice.
            if (isFastClickInterval(1000)) return;
            int currentType = 1;
            // The try button draws with number 0 and does not need login. The switch draws with
            // number 1 unless the reward-video path replaces it.
            if (v.getId() == R.id.gacha_give_a_try) {
                currentType = 0;
                Analytics.onEvent(mContext, "shiyishi", "试一试");
            } else {
                Analytics.onEvent(mContext, "niudan-mashangniudan", "扭蛋机详情页-马上扭蛋按钮");
            }

            // Only real draws need a logged-in user. Try draws go straight to the animation.
            if (currentType != 0 && !UserSession.isLoggedIn()) {
                ActivityNavigator.start(mContext, LoginActivity.class);
            } else {
                if (currentType == 0) {
                    startAnim((ImageView) v, currentType);
                } else {
                    if (gashapon_type.equals("1")) {
                        // The reward-video flow sits inside this tooltip callback. Only when its
                        // callback reports isLogin does the switch animation start, 500 ms later.
                        // It uses draw_type[1] if isTypeOne is set and draw_type[0] otherwise,
                        // parsed with Integer.valueOf, so these entries must be numeric strings.
                        GashaponDialogHelper.showTooltipOnce(this,()->{
                        AdRewardHelper.showRewardVideo(GashaponDetailActivity.this, (isTypeOne, isLogin) -> {
                            if (isLogin) {
                                ResourceUtils.postDelayed(() -> startAnim(mGashaponSwitchIv, isTypeOne ? Integer.valueOf(mGashaponDetailBean.getDraw_type().get(1)) : Integer.valueOf(mGashaponDetailBean.getDraw_type().get(0))), 500);
                            }
                        }, BuildSettings.getInstance().getAdConfig().getRewardVideoCodeId(), BuildSettings.getInstance().getAdConfig().getRewardVideoAppId(), BuildSettings.getInstance().getAdConfig().getRewardVideoPlatform());
                        });
                    } else if (gashapon_type.equals("0")) {
                        // The paid path passes the machine price, parsed as a double, and its coin
                        // value to DrawTask. DrawAction receives this activity and the tapped
                        // view. A gashapon_type other than "0" or "1" makes the switch do nothing
                        // after the login check.
                        RequestManager.getInstance().execute(new GashaponDialogHelper.DrawTask(currentType, Double.valueOf(mGashaponDetailBean.getMachine().getPrice()), mGashaponDetailBean.getMachine().getCoin(), new DrawAction(GashaponDetailActivity.this, v)));
                    }
                }
            }

        };
        // Both draw views share one listener and are told apart by view id.
        mGashaponSwitchIv.setOnClickListener(OnDrawClickListener);
        mSwitchAnimate.setOnClickListener(OnDrawClickListener);
        return view;
    }
    // endregion

    // region ===== Data State Methods =====
    @Override
    public void setupData() {
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // The intent extras are read here because this runs before createContentView, which
        // depends on gashapon_type.
        gashapon_type = getIntent().getStringExtra("gashapon_type");
        String machineId = getIntent().getStringExtra("MachineId");
        // The detail request takes the machine id from the anonymous override. The winners request
        // adds it as the machine_id parameter.
        JsonRequest<RequestResult<GashaponDetailBean>> request = new GashaponDetailRequest() {
            @Override
            public String getMachineId() {
                return machineId;
            }
        };

        JsonRequest<RequestResult<GashaponWinnersBean>> circularRequest = new GashaponWinnersRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = super.getParams();
                params.put("machine_id", machineId);
                return params;
            }
        };
        try {
            // Both loads run one after the other. An exception from either one, including getD on
            // a null result, ends in the catch block and gives the ERROR page.
            mGashaponDetailBean = request.loadData(0, false).getD();
            circularBean = circularRequest.loadData(0, false).getD();
            // The winners data can be null without failing. Only the detail bean decides the page
            // state.
            return resolveState(mGashaponDetailBean);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(e.getMessage());
            // The error is printed and logged, and the ERROR state is returned in place of any
            // content.
            return LoadingPager.PageState.ERROR;
        }
    }
    // endregion

    // region ===== UI Initialization Methods =====

    /**
     * 初始化灯泡闪烁动画以及扭蛋旋转、掉落动画。
     */

    private void initAnimation() {

        // 添加监听器调用接口
        mSwitchAnimate.addAnimatorListener(createAnimatorListener());


        // 创建灯泡动画
        mOneLightBulbAnimator = ObjectAnimator.ofFloat(imageViews[0], "alpha", 1f, 0f, 1f);
        // Each bulb fades from full to transparent and back, with alpha values 1, 0, 1, over one
        // cycle.
        mTwoLightBulbAnimator = ObjectAnimator.ofFloat(imageViews[1], "alpha", 1f, 0f, 1f);
        mThreeLightBulbAnimator = ObjectAnimator.ofFloat(imageViews[2], "alpha", 1f, 0f, 1f);
        mFourLightBulbAnimator = ObjectAnimator.ofFloat(imageViews[3], "alpha", 1f, 0f, 1f);
        mFiveLightBulbAnimator = ObjectAnimator.ofFloat(imageViews[4], "alpha", 1f, 0f, 1f);

        // 设置动画效果
        startLightBulbAnimator(mOneLightBulbAnimator);
        // Calling these in bulb order stores animator i in slot i of mLightBulbAnimators.
        startLightBulbAnimator(mTwoLightBulbAnimator);
        startLightBulbAnimator(mThreeLightBulbAnimator);
        startLightBulbAnimator(mFourLightBulbAnimator);
        startLightBulbAnimator(mFiveLightBulbAnimator);


        // 初始化动画
        mStuffRotateTanimator = ObjectAnimator.ofFloat(mGachaStuffIv, "rotation", 0f, 360f);
        mStuffRotateTanimator.setDuration(800);
        mStuffRotateTanimator.setInterpolator(new LinearInterpolator());
        mStuffRotateTanimator.setRepeatMode(ValueAnimator.RESTART);
        mStuffRotateTanimator.setRepeatCount(1);


        // 初始化动画
        mStuffAnimator = ObjectAnimator.ofFloat(mGachaStuffIv, "translationY", ResourceUtils.dp2px(-60), ResourceUtils.dp2px(5));
        mStuffAnimator.setDuration(1600);
        mStuffAnimator.setInterpolator(new AccelerateInterpolator());
        mStuffAnimator.setRepeatMode(ValueAnimator.RESTART);
        mStuffAnimator.setRepeatCount(0);
        // Only the end callback does work: the finished drop triggers the prize handling and turns
        // the idle bulbs back on.
        mStuffAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // finishDan reads mDanCallBack, which handleDanResult kept non-null for the
                // successful draw that started this drop.
                finishDan();
                startLightBulbs();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


    }


    /**
     * 为扭蛋详情页设置奖品预览图片。
     * <p>
     * 此方法获取奖品的封面图片数组和相应的名称数组，创建图片轮播并隐藏指示器，
     * 点击图片时打开大图预览。
     */
    private void setAwardsPreviewFrameLayout() {
        // URL and title arrays are filled in award order, so a clicked position indexes both the
        // preview pages and their titles.
        String[] imgUrls = new String[mGashaponDetailBean.getMachine().getAwards().size()];
        String[] imgTitles = new String[mGashaponDetailBean.getMachine().getAwards().size()];
        List<NetworkPictureBean> imgList = new ArrayList<>();

        // 遍历奖品列表，提取封面图片和标题信息
        for (int i = 0; i < mGashaponDetailBean.getMachine().getAwards().size(); i++) {
            imgUrls[i] = mGashaponDetailBean.getMachine().getAwards().get(i).getCover_image();
            imgTitles[i] = mGashaponDetailBean.getMachine().getAwards().get(i).getName();
            // Each slide item uses the award's cover image with the fixed "100" and "110"
            // arguments.
            imgList.add(new NetworkPictureBean(mGashaponDetailBean.getMachine().getAwards().get(i).getCover_image(), "100", "110"));
        }

        // 创建图片预览控制器
        PictureSlideHolder goodsViewHolder = new PictureSlideHolder(GashaponDetailActivity.this) {
            @Override
            public void onPictureClick(int position) {
                // Opens the pager at the tapped position, showing the title of each picture from
                // imgTitles.
                ImagePreviewController.PreviewConfig config = new ImagePreviewController.PreviewConfig()
                        .setCurrentPosition(position)
                        .setPerPicTitle(true)
                        .setTitles(imgTitles);
                PopupManager.showPager(GashaponDetailActivity.this, mAwardsPreviewFrameLayout, new CommonPicPreviewPagerAdapter(getContext(), Arrays.asList(imgUrls)), config);
            }
        };

        // 设置数据并隐藏指示点
        goodsViewHolder.setData(imgList);
        // The indicator dots are hidden and the slide view is added into the preview frame.
        goodsViewHolder.setIndicatorVisibility(View.GONE);

        mAwardsPreviewFrameLayout.addView(goodsViewHolder.getContentView());
    }

    /**
     * 初始化音效
     */

    private void initData1() {
        // API 21 and later use SoundPool.Builder with music-stream attributes. Older versions fall
        // back to the legacy constructor with the same two-stream limit.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder spb = new SoundPool.Builder();
            // With two streams, the switch and drop sounds can overlap. A third sound played at
            // the same time makes the pool stop one of them.
            spb.setMaxStreams(2);
            AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder();
            audioAttributesBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            spb.setAudioAttributes(audioAttributesBuilder.build());
            mSoundPool = spb.build();
        } else {
            // 设置最多可容纳2个音频流，音频的品质为5
            mSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 5);
        }

        // The third argument to load is the priority. All three sounds use the value 1 of
        // SOUND_SWITCH, so none of them is preferred over another.
        sounds.put(SOUND_SWITCH, mSoundPool.load(this, R.raw.gashapon_switch_sound, SOUND_SWITCH));
        sounds.put(SOUND_STUFF, mSoundPool.load(this, R.raw.gashapon_stuff_sound, SOUND_SWITCH));
        sounds.put(SOUND_AWARD, mSoundPool.load(this, R.raw.gashapon_get_award_sound, SOUND_SWITCH));
    }

    private void initAd() {
        //1.tt获取TTAdNative
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        mAdManager = new AdManagerHelper();

    }


    // endregion

    // region ===== Utility & Helper Methods =====

    /**
     * 设置弹幕框是否可见
     *
     * @param visibility 为 "on" 时显示弹幕
     */
    private void setDanmuVisibility(String visibility) {
        // Visible danmaku restarts playback at position 0 and shows the open icon.
        if ("on".equals(visibility)) {
            mDanmakuContentHolder.getDanmakuView().setVisibility(View.VISIBLE);
            mDanmakuContentHolder.getDanmakuView().start(0L);
            mSwitchIv.setImageResource(R.drawable.img_barrage_open);
        } else {
            // INVISIBLE keeps the danmaku area's layout space while it is hidden.
            mDanmakuContentHolder.getDanmakuView().setVisibility(View.INVISIBLE);
            mSwitchIv.setImageResource(R.drawable.img_barrage_off);
        }
    }

    /**
     * 切换按钮是否可点击
     *
     * @param isClickable 是否可点击
     */
    private void setupButtonClickEffect(boolean isClickable) {
        // Both draw entry points are enabled and disabled together. The null checks allow calls
        // after onPreDestroy has cleared the views.
        if(mGashaponSwitchIv != null) {
            mGashaponSwitchIv.setClickable(isClickable);
        }
        if (mSwitchAnimate != null) {
            mSwitchAnimate.setClickable(isClickable);
        }
    }


    /**
     * 启动指定灯泡的动画.
     *
     * @param animator 灯泡的透明度动画
     */
    private void startLightBulbAnimator(ObjectAnimator animator) {
        // Each bulb runs a 3000 ms fade that repeats forever until stopLightBulbs calls end on it.
        animator.setDuration(3000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        // Example: the third call stores the animator at index 2 % 5 = 2 and leaves the counter at
        // 3.
        mLightBulbAnimators[lightBulbAnimatorIndex++ % mLightBulbAnimators.length] = animator;
    }


    /**
     * 启动计时器，并播放扭蛋旋转、掉落动画以及掉落音效。
     */
    private void playDanAnim() {
        // The timer light chase starts together with the spin and drop. It stops in finishDan once
        // the drop ends.
        startTimer();
        // 如果存在扭蛋旋转动画，则开始执行动画
        if (mStuffRotateTanimator != null) {
            mStuffRotateTanimator.start();
        }
        // 如果存在扭蛋掉落动画，则开始执行动画
        if (mStuffAnimator != null) {
            mStuffAnimator.start();
        }
        // 播放掉落音效
        if (mSoundPool != null) {
            // Plays at full left and right volume, priority 1, no loop, and normal rate.
            mSoundPool.play(sounds.get(SOUND_STUFF), 1, 1, SOUND_SWITCH, 0, 1);
        }

    }


    /**
     * 播放扭蛋开关动画，动画开始时发起抽奖请求。
     *
     * @param view 要旋转的开关
     * @param num  抽奖类型，0 为试一试
     */
    public void startAnim(ImageView view, int num) {
        // Used only in the switch branch below. For try draws, the Lottie view uses the listener
        // that initAnimation attached from createAnimatorListener.
        Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The draw is marked as running and both buttons are disabled before the request
                // goes out, so a second draw cannot start.
                isDan = true;
                setupButtonClickEffect(false);
                RequestManager.getInstance().execute(
                        new RequestTask<>(
                                new GashaponDrawProtocol() {
                                    @Override
                                    public String getMachineId() {
                                        return mGashaponDetailBean.getMachine().getMachine_id();
                                    }

                                    @Override
                                    public int getNum() {
                                        return num;
                                    }

                                    @Override
                                    public String getDrawType() {
                                        return gashapon_type;
                                    }
                                }, new RequestResultCallback<DrawBean.InfoBean>() {
                            @Override
                            public void onFailure(String m) {
                                super.onFailure(m);
                                // A message with a null obj is sent through the handler, so it is
                                // counted as a tick and handled as a failed request.
                                Message message = Message.obtain();
                                message.arg1 = num;
                                handler.sendMessage(message);
                            }

                            @Override
                            public void onSuccess(RequestResult<DrawBean.InfoBean> data) {
                                // On success, the full result and the draw number go to the main
                                // handler, which fills mDanCallBack.
                                Message message = Message.obtain();
                                message.obj = data;
                                message.arg1 = num;
                                handler.sendMessage(message);
                            }
                        }
                        ));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This is the animation half of the handshake. If the request has not returned
                // yet, handleDanResult returns at once and the handler finishes the draw later.
                tick_count += 10;
                handleDanResult(num);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        };

        // Example for num 1: the switch rotates to 120 degrees in 600 ms and reverses back in
        // another 600 ms. The end event therefore comes after 1200 ms.
        if (num != 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, 120f);
            animator.setDuration(600);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setRepeatCount(1);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.addListener(mAnimatorListener);
            animator.start();
        } else {
            if (null != mSwitchAnimate) {
                mSwitchAnimate.playAnimation();
            }
        }

        // The switch sound plays in both branches, as soon as the animation starts.
        mSoundPool.play(sounds.get(SOUND_SWITCH), 1, 1, SOUND_SWITCH, 0, 1);
    }


    /**
     * 处理扭蛋结果，根据处理结果和状态码执行相应操作。
     */
    private void handleDanResult(int num) {
        // Fewer than 20 means only one of the two halves has arrived. Returning here keeps
        // mDanCallBack and tick_count for the second call.
        if (tick_count < 20) return;
        // A null result means the request failed. The draw is reset right away with a network
        // error toast.
        if ((mDanCallBack == null)) {

            setupButtonClickEffect(true);
            ToastUtils.show(mContext, ResourceUtils.getString(R.string.net_boom));
            isDan = false;
        } else {
            // Code 0 continues into the drop animation. Every other code shows the server message,
            // re-enables the buttons, and ends the draw.
            int code = mDanCallBack.getC();
            switch (code) {
                // isDan and the disabled buttons stay in place here. finishDan resets them when
                // the drop ends.
                case 0:
                    mType = num;
                    playDanAnim();
                    break;
                case 400:
                    ToastUtils.showMessage(mDanCallBack.getM());
                    setupButtonClickEffect(true);
                    isDan = false;
                    break;
                // A 401 response clears the login with logout2 and opens the login page, after
                // toasting the server message.
                case 401:
                    ToastUtils.show(mContext, mDanCallBack.getM());
                    /**
                     * 登录状态失效，清除登录信息并跳转登录页。
                     */
                    UserSession.logout2(mContext);

                    // The login page is started and the draw state is reset so the page can be
                    // used after returning.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    setupButtonClickEffect(true);
                    isDan = false;
                    break;
                // Unhandled codes are shown with the same toast as other errors.
                default:
                    ToastUtils.show(mContext, mDanCallBack.getM());
                    setupButtonClickEffect(true);
                    isDan = false;
                    break;
            }
        }
        // The counter is reset after any handled result, ready for the next draw's two halves.
        tick_count = 0;
    }


    /**
     * 结束扭蛋操作。
     */
    private void finishDan() {
        // 停止定时器
        stopTimer();
        // Stopping the timer also restarts the idle bulb animations through stopTimer.
        isDan = false;
        // 显示获得的奖品信息
        GashaponDialogHelper.showWinAwards(this, mDanCallBack.getD(), mType);
        // 更新用户的 Coin 数量
        if (mDanCallBack.getD().getCoin() != -1) {
            // A coin value of -1 in the response leaves the stored coin count unchanged.
            UserSession.setCoin(this, mDanCallBack.getD().getCoin());
        }

        // 更新用户的余额信息
        if (!"-1".equals(mDanCallBack.getD().getBalance())) {
            // A balance of "-1" leaves the stored balances unchanged. Otherwise, total, available
            // and unavailable are saved together.
            UserSession.setBalances(this, mDanCallBack
                    .getD().getBalance(), mDanCallBack
                    .getD().getAvailable_balance(), mDanCallBack
                    .getD().getUnavailable_balance());
        }

        // 清空抽奖结果缓存
        mDanCallBack = null;
        // The draw state is cleared before the buttons are re-enabled, so the next draw starts
        // from null and 0.
        mType = 0;
        // The buttons come back only after the prize dialog is shown and the user data is updated.
        setupButtonClickEffect(true);
        // 播放音效
        mSoundPool.play(sounds.get(SOUND_AWARD), 1, 1, SOUND_SWITCH, 0, 1);
    }


    /**
     * 定时器任务
     */
    // 定时器循环任务
    public void startTimer() {
        // Every 50 ms, the task lights one bulb in turn on the UI thread.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Example: when the cursor is 7, all bulbs are stopped and bulb 7 % 5 = 2 is
                // shown. After 30 steps, one tick resets the cursor to 0 and the cycle starts
                // again.
                if (circularCursor < 30) {
                    // 更新灯光显示
                    ResourceUtils.runOnUiThread(() -> {
                        stopLightBulbs();
                        // stopLightBulbs hides every visible bulb first, so only one bulb is lit
                        // per tick.
                        if (imageViews[circularCursor % 5] != null)
                            imageViews[circularCursor % 5].setVisibility(View.VISIBLE);
                    });
                    circularCursor++;
                } else {
                    circularCursor = 0;
                }
            }
        };
        mTimer = new Timer();
        // A 0 ms delay starts the chase at once, then it runs at a fixed rate of one tick every 50
        // ms.
        mTimer.scheduleAtFixedRate(mTimerTask, 0, 50);
    }

    /**
     * 停止灯泡的动画.
     * <p>
     * 结束每个灯泡的动画，如果灯泡当前处于显示状态，将其隐藏。
     * </p>
     */

    public void stopLightBulbs() {
        // Calling end snaps each infinite fade to its final alpha of 1 before the bulb is hidden.
        for (int i = 0; i < imageViews.length; i++) {
            // This relies on slot i holding bulb i's animator, as initAnimation's call order sets
            // up.
            mLightBulbAnimators[i].end();
            if (imageViews[i].getVisibility() == View.VISIBLE) {
                imageViews[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * 启动灯泡动画.
     * <p>
     * 此方法负责启动灯泡的动画效果，并将灯泡的可见性设置为可见状态。
     */
    public void startLightBulbs() {
        // Every bulb is made visible again and its fade loop is restarted.
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setVisibility(View.VISIBLE);
            mLightBulbAnimators[i].start();
        }
    }

    public void stopTimer() {
        // Both the timer and its task are cancelled. The next draw creates new ones in startTimer.
        mTimer.cancel();
        mTimerTask.cancel();
        // The idle bulb effect returns once the chase ends.
        startLightBulbs();
    }

    public void showLeaderboardBubble() {
        // 首次触发展示
        if (DataCache.getBoolean("firstGashaponLeaderboard", false)) {
            // The x offset is x15 minus x163, a negative value that shifts the bubble left of the
            // rank label. The negative y offset of x57 raises it above the drop-down position.
            int rangeXOffset = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x15) - ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x163);
            int rangeYOffset = -ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x57);
            // The bubble shows only when the stored flag is true. An absent key defaults to false,
            // so it is not shown.
            int marginLeft = rangeXOffset;

            // 创建气泡窗口
            BubbleContent bubbleContent = new BubbleContent(ResourceUtils.getString(R.string.bubble_leaderboard_has_rewards), 2);
            // A non-cancelable, wrap-content bubble is built with the leaderboard rewards text.
            // The value 2 is passed through BubbleContent.
            bubblePopup = new CommentSortPopup.Builder(mContext)
                    .setLayout(R.layout.window_coid_bubble)
                    .setCancelable(false)
                    .setContent(bubbleContent)
                    .setSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    .build();
            // The static reference is cleared when the bubble is dismissed, so onDestroy does not
            // dismiss it a second time.
            bubblePopup.setOnDismissListener(() -> bubblePopup = null);
            // The bubble is anchored to the rank label, so this must run after the views are
            // bound.
            bubblePopup.showAsDropDown(mGashaponRankLab, marginLeft, rangeYOffset);
            PopupManager.dismissAfterDelay(this, bubblePopup);

            // 标记为已展示
            DataCache.putBoolean("firstGashaponLeaderboard", false);
        }
    }


    /**
     * 创建试一试动画的监听，动画开始时发起抽奖请求，结束时处理抽奖结果。
     */
    private Animator.AnimatorListener createAnimatorListener() {
        // Drives try draws from the Lottie button. It mirrors startAnim's listener but sends the
        // request through MachineIdProvider and fixes the draw number at 0.
        Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Like the switch path, this locks the buttons and starts the request when the
                // animation starts.
                isDan = true;
                setupButtonClickEffect(false);
                RequestManager.getInstance().execute(
                        new RequestTask<>(
                                new MachineIdProvider() {
                                    @Override
                                    public String getMachineId() {
                                        return mGashaponDetailBean.getMachine().getMachine_id();
                                    }
                                }, new RequestResultCallback<DrawBean.InfoBean>() {
                            @Override
                            public void onFailure(String m) {
                                super.onFailure(m);
                                Message message = Message.obtain();
                                // On failure, the message carries no obj, so the handler stores
                                // null and the draw fails with the network toast.
                                message.arg1 = 0;
                                handler.sendMessage(message);
                            }

                            @Override
                            public void onSuccess(RequestResult<DrawBean.InfoBean> data) {
                                Message message = Message.obtain();
                                message.obj = data;
                                message.arg1 = 0;
                                handler.sendMessage(message);
                            }
                        }
                        ));

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The animation end counts only while a draw is running. If the draw was already
                // reset, the end does not start a new half-handshake.
                if (isDan) {
                    tick_count += 10;
                    handleDanResult(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        };
        return mAnimatorListener;

    }

    // endregion

    // region ===== Resource Release Methods =====
    @Override
    public void releaseResources() {
        // This pairs with registerReceiver in onPreInit.
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        // The EventBus unregister happens only when isRegistered is true for the holder. Paired with register in
        // onPreInit.
        if (mDanmakuContentHolder != null && EventBus.getDefault().isRegistered(mDanmakuContentHolder)) {
            EventBus.getDefault().unregister(mDanmakuContentHolder);
        }
    }
    // endregion

    // region ===== Override Methods =====
    @Override
    public void onDestroy() {
        // Cleanup covers the sound pool, any running chase timer, the danmaku player, and a bubble
        // that is still showing.
        super.onDestroy();
        if (mSoundPool != null)
            mSoundPool.release();
        if (mTimer != null)
            mTimer.cancel();
        if (mTimerTask != null)
            mTimerTask.cancel();
        if (mDanmakuContentHolder != null) {
            mDanmakuContentHolder.releaseDanmaku();
        }
        // The bubble is static, so it is checked through the shared accessor and dismissed only if
        // it is still showing.
        if (GashaponDetailActivity.getBubblePopup() != null && GashaponDetailActivity.getBubblePopup().isShowing()) {
            GashaponDetailActivity.getBubblePopup().dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press is always consumed here.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // While a draw is running, back does nothing. Otherwise the default back handling
            // runs.
            if (!isDan) {
                super.onKeyDown(keyCode, event);
            }
            // True is returned even after passing the key to the super class, so no other handler
            // sees this back press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    // endregion

    // region ===== Static Accessor & Additional Helpers =====
    public static CommentSortPopup getBubblePopup() {
        // Returns the bubble shared by all instances, or null when none is showing or it has been
        // dismissed.
        return bubblePopup;
    }
    // endregion
}
