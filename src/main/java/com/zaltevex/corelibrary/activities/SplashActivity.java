/*
 * Runs the launch screen and builds the MainActivity intent, carrying any deep-link extras. On a
 * first run, a privacy dialog opens the main screen directly from its accept callback. On other
 * runs, it fetches a remote switch config that decides whether to load a splash ad. The config
 * request, the ad callbacks, onResume and a 2000 ms timer report to one Handler as messages. The
 * handler counts each kind and acts once a count reaches two, so the timer's combined message
 * pairs with one real outcome. The resumed and pausedWithAd flags let onResume send another
 * go-main message after a pause.
 */
package com.zaltevex.corelibrary.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.Gson;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.application.BaseApplication;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.SwitchBean;
import com.zaltevex.corelibrary.http.other.SwitchProtocol;

import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.DataCache;
import unnamed.StringFormatter;
import unnamed.ToastUtils;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.ResourceIdUtil;
import unnamed.BuildSettings;
import unnamed.ActivityNavigator;
import unnamed.LogUtils;
import unnamed.DialogHelper;
import unnamed.TTAdManagerHolder;

public class SplashActivity extends BaseActivity {

    /**
     * Message codes for handler. Each increments its own counter, except MSG_BOTH_READY, which the
     * timer sends once and which increments all three.
     */
    public final int MSG_AD_LOADED = 0;
    public final int MSG_BOTH_READY = 1;
    public final int MSG_GO_MAIN = 2;
    public final int MSG_TIMEOUT = 3;

    public ConstraintLayout splash_holder;
    public static final String FIRST_RUN_KEY = "FirstRun";

    public Handler handler;

    /**
     * True from onResume until onPause. launchMain also sets it while paused, so the next onResume
     * sends MSG_GO_MAIN and routing is retried.
     */
    public boolean resumed = false;
    public Intent mainIntent;
    public TTAdNative adNative;
    public TTSplashAd splashAd;
    public ViewGroup splashContainer;
    public TextView skipView;
    public Context context = this;
    public View rootView;
    /**
     * Set on any pause once adNative exists and never cleared in this class, so every later resume
     * sends MSG_GO_MAIN.
     */
    public boolean pausedWithAd;
    /**
     * Assigned only 12, in requestSwitchConfig; until then it is 0, which matches neither case in
     * the handler's ready branch.
     */
    public int adType;

    @SuppressLint("HardwareIds")
    private String getDeviceId2() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        if (deviceId == null)
        {
            deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    /**
     * Calls logout2 only when UserSession reports no logged-in user.
     */
    private void requestPermissions() {
        if (!UserSession.isLoggedIn()) {
            UserSession.logout2(this);
        }
    }

    /**
     * A missing key reads as true; only the privacy dialog's accept callback writes false.
     */
    private boolean isFirstRun() {
        return DataCache.getBoolean(FIRST_RUN_KEY, true);
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        // Ad slot for the configured splash code id, asking for a 1080×1920 image with deep links
        // allowed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(BuildSettings.getInstance().getAdConfig().getSplashCodeId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        try {
            // The final argument is a 2000 ms load timeout. Errors and timeouts both count as
            // MSG_TIMEOUT; only a loaded ad counts as MSG_AD_LOADED, after it is stored in
            // splashAd for showSplashAd.
            adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @MainThread
                @Override
                public void onError(int code, String message) {
                    LogUtils.error("onError() " + code + "," + message);
                    handler.sendEmptyMessage(MSG_TIMEOUT);
                }

                @MainThread
                @Override
                public void onTimeout() {
                    LogUtils.info("onTimeout()");
                    handler.sendEmptyMessage(MSG_TIMEOUT);
                }

                @MainThread
                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    LogUtils.info("onSplashAdLoad()");
                    splashAd = ad;
                    handler.sendEmptyMessage(MSG_AD_LOADED);
                }
            }, 2000);
        } catch (Exception e) {
            // If the load call itself throws, that counts as a go-main outcome instead of a
            // timeout.
            handler.sendEmptyMessage(MSG_GO_MAIN);
        }
    }
    
    /**
     * Turns the switch config's outcome into handler messages: failures and server errors each
     * count once toward going to main, and a successful response either does the same or starts
     * the ad load.
     */
    private void requestSwitchConfig() {
        RequestManager.getInstance().execute(new RequestTask<>(
                new SwitchProtocol(),
                new RequestResultCallback<SwitchBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        // Posted through runOnUiThread, while handleServerError below sends its
                        // message directly.
                        ResourceUtils.runOnUiThread(() -> handler.sendEmptyMessage(MSG_GO_MAIN));
                    }

                    @Override
                    public void handleServerError(RequestResult<SwitchBean> result) {
                        handler.sendEmptyMessage(MSG_GO_MAIN);
                    }

                    @Override
                    public void onData(SwitchBean bean) {
                        // The config is cached as JSON under "saveSwitch" and handed to
                        // MainActivity before any routing decision.
                        DataCache.putString("saveSwitch", new Gson().toJson(bean));
                        MainActivity.setSwitchBean(bean);
                        if (bean.getFunction().getOpen_adv().isStatus()) {
                            int type = bean.getFunction().getAdv_type().getStatus();
                            LogUtils.info("adType: " + type);
                            // 11 goes straight to main, 12 creates the ad loader and loads a
                            // splash ad, and any other value shows a toast and goes to main.
                            switch (type) {
                                case 11:
                                    handler.sendEmptyMessage(MSG_GO_MAIN);
                                    break;
                                case 12:
                                    adType = 12;
                                    adNative = TTAdManagerHolder.get().createAdNative(context);
                                    loadSplashAd();
                                    break;
                                default:
                                    ToastUtils.show("adType出错！");
                                    handler.sendEmptyMessage(MSG_GO_MAIN);
                                    break;
                            }
                        } else {
                            handler.sendEmptyMessage(MSG_GO_MAIN);
                        }
                    }
                }));
        
    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void initView() {
        // Must come before setContentView below, because requestWindowFeature throws once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mainIntent = new Intent();
        mainIntent.setClass(this, MainActivity.class);

        // A non-numeric redirect_type is ignored. target_id is forwarded only when redirect_type
        // is forwarded.
        Uri redirectUri = getIntent().getData();
        if (redirectUri != null) {
            String redirectType = redirectUri.getQueryParameter("redirect_type");
            String target = redirectUri.getQueryParameter("target_id");

            if (!StringFormatter.isBlankOrNull(redirectType)) {
                try {
                    int type = Integer.parseInt(redirectType);
                    mainIntent.putExtra("redirectType", type);

                    if (!StringFormatter.isBlankOrNull(target)) {
                        mainIntent.putExtra("target", target);
                    }
                } catch (NumberFormatException e) {
                    LogUtils.error("redirect_type not numeric: " + redirectType);
                }
            }
        }

        // Set before the layout is inflated with this activity as context, so the inflated views
        // use this theme.
        setTheme(R.style.AppTheme);
        rootView = View.inflate(this, R.layout.activity_splash, null);
        setContentView(rootView);
        splashContainer = (ViewGroup) findViewById(R.id.splash_container);
        skipView = findViewById(R.id.skip_view);
        ImageView app_logo = (ImageView) findViewById(R.id.app_logo);
        ImageView iv_reject_boring = (ImageView) findViewById(R.id.iv_reject_boring);
        splash_holder = (ConstraintLayout) findViewById(R.id.splash_holder);

        // getDrawableId looks up a drawable by name and returns 0 when it does not exist. Without
        // that image, the view is hidden and the "start_bg" drawable is tried as the holder's
        // background.
        int poss_default = ResourceIdUtil.getDrawableId(ResourceUtils.getContext(), "reject_boring");
        if (poss_default != 0) {
            iv_reject_boring.setImageResource(poss_default);
        } else {
            iv_reject_boring.setVisibility(View.GONE);
            int possiableBackground = ResourceIdUtil.getDrawableId(ResourceUtils.getContext(), "start_bg");
            if (possiableBackground != 0)
                splash_holder.setBackgroundResource(possiableBackground);
        }

        // Same lookup for the logo; a 0 result hides it.
        int GDT_default = ResourceIdUtil.getDrawableId(ResourceUtils.getContext(), "gdt_splash_logo");
        if (GDT_default != 0) {
            app_logo.setImageResource(GDT_default);
        } else {
            app_logo.setVisibility(View.GONE);
        }
        // All routing runs through this callback. Trace: the ad loads at 800 ms (ready=1); the
        // timer fires at 2000 ms (ready=2, main=1, timeout=1) and the ad is shown; onAdTimeOver
        // sends MSG_GO_MAIN (main=2) and launchMain runs. If the load errors first instead
        // (timeout=1), the timer brings timeout to 2 and the default splash is shown.
        handler = new Handler(new android.os.Handler.Callback() {
            private int readyCount = 0;
            private int mainCount = 0;
            private int timeoutCount = 0;

            @Override
            public boolean handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case MSG_AD_LOADED:
                        readyCount++;
                        break;
                    case MSG_GO_MAIN:
                        mainCount++;
                        break;
                    case MSG_BOTH_READY:
                        mainCount++;
                        readyCount++;
                        timeoutCount++;
                        break;
                    case MSG_TIMEOUT:
                        timeoutCount++;
                        break;
                }
                // 不重复路由
                if (mainCount >= 2) {

                    launchMain();

                } else if (timeoutCount >= 2) {

                    showDefaultSplash();

                } else if (readyCount >= 2) {

                    switch (adType) {
                        case 11:
                            splash_holder.setVisibility(View.INVISIBLE);
                            break;
                        case 12:
                            if (splashAd != null) showSplashAd(splashAd);
                            break;
                    }
                }
                // Returning false lets the Handler also call its own handleMessage, which a plain
                // Handler leaves empty.
                return false;
            }
        });

        // Fires once after 2000 ms and adds one to every counter, so a single real outcome, sent
        // before or after it, reaches the threshold of two.
        ResourceUtils.postDelayed(() -> handler.sendEmptyMessage(MSG_BOTH_READY), 2000);

        if (isFirstRun()) {
            // On a first run, the switch config is never requested. Accepting the dialog writes
            // the stored flags, initialises the SDKs and opens the main screen directly, bypassing
            // the handler.
            DialogHelper.showPrivacyPolicyDialog(this, () -> {
                DataCache.putBoolean(FIRST_RUN_KEY, false);
                DataCache.putBoolean("firstGashapon", true);
                DataCache.putBoolean("firstGashaponLeaderboard", true);
                DataCache.putBoolean("firstChangeTab", true);
                DataCache.putBoolean("firstComingMoment", true);
                DataCache.putBoolean("firstGashaponLuckboard", true);
                DataCache.putBoolean("firstGashaponCoidboard", true);
                BaseApplication.getInstance().initSdks();
                startActivity(mainIntent);
                finish();
            });
        } else {
            requestSwitchConfig();
        }
        DataCache.putString("IMEI", "0");
        requestPermissions();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the placeholder and empties the ad container, so their views are released along
        // with the activity.
        if (rootView != null && splash_holder != null) {
            ((ViewGroup) rootView).removeView(splash_holder);
            rootView = null;
        }
        if (splashContainer != null) {
            splashContainer.removeAllViews();
        }
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home are consumed, so these keys cannot leave the splash before routing
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            //不执行父类点击事件
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls return the newest one.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (adNative != null) {
            pausedWithAd = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed is true here only if launchMain ran while paused; the extra MSG_GO_MAIN re-runs
        // it now that the activity is in front.
        if (resumed) {
            handler.sendEmptyMessage(MSG_GO_MAIN);
        }
        resumed = true;
        // Coming back from a pause while an ad loader exists also counts toward going to main.
        if (adNative != null && pausedWithAd) {
            handler.sendEmptyMessage(MSG_GO_MAIN);
        }
    }

    /**
     * 显示开屏广告
     */
    private void showSplashAd(TTSplashAd splashAd) {
        //广告数据加载成功
        splash_holder.setVisibility(View.INVISIBLE);
        // Hides the placeholder and skip text, then shows the ad's own view in an emptied
        // container.
        skipView.setVisibility(View.INVISIBLE);

        //开屏广告加载成功回来的TTSplashAd
        View view = splashAd.getSplashView();
        //显示开屏广告
        splashContainer.removeAllViews();
        splashContainer.addView(view);
        // Skip and time-over each send one MSG_GO_MAIN, which after the timer brings the main
        // count to two; clicks and shows are ignored.
        splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onAdSkip() {
                handler.sendEmptyMessage(MSG_GO_MAIN);
            }

            @Override
            public void onAdTimeOver() {
                handler.sendEmptyMessage(MSG_GO_MAIN);
            }
        });
    }

    /**
     * 默认的开屏
     */
    private void showDefaultSplash() {
        // Shows the placeholder and opens the main screen after 3000 ms, outside the handler's
        // counting.
        splash_holder.setVisibility(View.VISIBLE);
        ActivityNavigator.startDelayed(this, 3000, mainIntent);
    }

    /**
     * 启动主界面
     */
    private void launchMain() {
        // Starts the main screen only while in the foreground. Otherwise it marks resumed, so the
        // next onResume sends another MSG_GO_MAIN and routing completes then.
        if (resumed) {
            startActivity(mainIntent);
            finish();
        } else {
            resumed = true;
        }
    }
}
