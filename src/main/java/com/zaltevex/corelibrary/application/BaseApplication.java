/*
 * Application bootstrap shared by the host apps: onCreate publishes static handles to the app and
 * main thread, prepares DataCache and default switches, wires the image-load listener and activity
 * tracking, then starts third-party SDKs. Most SDK startup is gathered in initSdks, which onCreate
 * runs only when the FirstRun flag reads false; otherwise a later call is needed and isInitialized
 * stays false. Push traffic comes back through the handlers installed in initUmeng: custom
 * messages go to handlePushPayload, and notification clicks go to dispatchUmengExtra. The
 * processName field gates which process may start the IM client, and the umengInitialized flag
 * makes push setup run once per process.
 */
package com.zaltevex.corelibrary.application;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.widget.RelativeLayout;

import androidx.multidex.MultiDexApplication;

import cn.jiguang.analytics.page.ActivityLifecycle;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;

import com.bumptech.glide.Glide;
import com.bun.miitmdid.core.JLibrary;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.mob.MobSDK;
import com.mob.moblink.MobLink;
import com.mob.moblink.RestoreSceneListener;
import com.mob.moblink.Scene;
import com.simple.spiderman.SpiderMan;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.yilan.sdk.ui.YLUIInit;
import com.yilan.sdk.ui.configs.CommentConfig;
import com.yilan.sdk.ui.configs.FeedConfig;
import com.yilan.sdk.ui.configs.YLUIConfig;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.bean.im.jmessage.NotificationClickEventReceiver;
import com.zaltevex.corelibrary.bean.my.MedalBean;
import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;
import com.zaltevex.corelibrary.bean.push.BadgeTargetBean;
import com.zaltevex.corelibrary.bean.push.BaseTargetBean;
import com.zaltevex.corelibrary.bean.push.DetailTargetBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.WnAdHelper;
import unnamed.RequestResultCallback;
import unnamed.NullToEmptyAdapter;
import unnamed.RequestTask;
import unnamed.FileUtils;
import unnamed.DefaultAdapter;
import unnamed.AppInitializer;
import unnamed.DataCache;
import unnamed.StringFormatter;
import unnamed.SdkInitializer;
import unnamed.PageNavigator;
import unnamed.ImageLoader;
import unnamed.ContentReadTimer;
import unnamed.RequestManager;
import unnamed.FitWidthImageTarget;
import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.BadgeManager;
import unnamed.BadgeUtils;
import unnamed.SdkConfig;
import unnamed.MobConfig;
import unnamed.LogUtils;
import unnamed.MyCurrencyRequest;
import unnamed.ShareConfig;
import unnamed.AdapterRegistry;
import unnamed.ImageTransformation;
import unnamed.PushConfigManager;
import unnamed.ImMessageHandler;
import unnamed.YilanConfig;
import unnamed.MedalPopupUtils;
import unnamed.SizedImageTarget;
import unnamed.AppConstants;
import unnamed.AdapterManager;
import unnamed.SceneRoutes;
import unnamed.VersionUtil;

public class BaseApplication extends MultiDexApplication {

    /**
     * Set in onCreate and null before it; every static handle below is filled in the same step, so
     * reading them earlier returns null or zero.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static BaseApplication instance;// 全局上下文
    public static Thread mainThread;// 主线程
    public static long mainThreadId;// 主线程ID
    public static Looper appLooper;// 全局的looper
    public static Handler mainHandler;// 全局的handler

    public static String channel;
    /**
     * Tracks the most recently created activity; the lifecycle callback in onCreate writes it and
     * clears it.
     */
    public static Activity currentActivity;
    /**
     * Static guard for initUmeng, so push setup runs at most once per process, even when reached
     * through reinitPushAndUmeng.
     */
    public static boolean umengInitialized;


    /**
     * Filled from FileUtils.getProcessName in onCreate before initSdks can run, because
     * initJMessage compares it with the package name to detect the main process.
     */
    public String processName;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static String getChannel() {
        return channel;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Looper getAppLooper() {
        return appLooper;
    }

    public static Thread getMainThread() {
        return mainThread;
    }

    public static long getMainThreadId() {
        return mainThreadId;
    }

    /**
     * Switches on automatic patch download, apply and restart prompts; each BetaPatchListener
     * callback has an empty body, so patch progress is not reported anywhere.
     */
    private void initHotfix() {
        Beta.enableHotfix = true;
        Beta.canAutoDownloadPatch = true;
        Beta.canNotifyUserRestart = true;
        Beta.canAutoPatch = true;
        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String patchFileUrl) {
            }

            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
            }

            @Override
            public void onDownloadSuccess(String msg) {
            }

            @Override
            public void onDownloadFailure(String msg) {
            }

            @Override
            public void onApplySuccess(String msg) {
            }

            @Override
            public void onApplyFailure(String msg) {
            }

            @Override
            public void onPatchRollback() {
            }
        };
    }

    /**
     * Sends an asynchronous currency request through RequestManager; when onData delivers the
     * result, the coin count is written into UserSession.
     */
    private void refreshCoinBalance() {

        RequestManager.getInstance().enqueue(new RequestTask<>(new MyCurrencyRequest(), new RequestResultCallback<MyCurrencyBean>() {
            @Override
            public void onData(MyCurrencyBean data) {
                UserSession.setCoin(ResourceUtils.getContext(), data.getCoin());
            }
        }));
    }

    /**
     * Reads the Mob keys from the manifest meta-data and installs RestoreSceneHandler as the scene
     * restore listener; if the package cannot be found, the error is only logged and no listener
     * is set.
     */
    private void initMobSdkFromManifest() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String appKey = info.metaData.getString("Mob-AppKey");
            String appSecret = info.metaData.getString("Mob-AppSecret");
            MobSDK.init(this, appKey, appSecret);
            MobLink.setRestoreSceneListener(new RestoreSceneHandler());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LogUtils.error("MobSDK 初始化失败：Mob-AppKey 或 Mob-AppSecret 为空");
        }
    }

    /**
     * Writes "on" to each danmaku switch only when no value is stored yet, so a value the user has
     * already chosen survives later launches.
     */
    private void initDefaultSwitches() {
        if (DataCache.getString("DanmakuSwitchKey") == null) {
            DataCache.putString("DanmakuSwitchKey", "on");
        }
        if (DataCache.getString("answerDanmaku") == null) {
            DataCache.putString("answerDanmaku", "on");
        }
        if (DataCache.getString("GashaponDanmakuSwitchKey") == null) {
            DataCache.putString("GashaponDanmakuSwitchKey", "on");
        }
        // Normalises a missing or empty device-token entry to an empty string; the push register
        // callback in initUmeng overwrites it with the real token.
        String umengToken = DataCache.getString("UmengDeviceId");
        if (StringFormatter.isEmpty(umengToken)) {
            DataCache.putString("UmengDeviceId", "");
        }
    }

    /**
     * Title and text come only from targetBean; the redirectType argument does not affect what is
     * shown.
     */
    private void showNotification(int redirectType, BaseTargetBean targetBean) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String channelId = "channel_01";
        String channelName = "Umeng";
        int importance = NotificationManager.IMPORTANCE_LOW;

        Notification builder = null;
        // Below Android O the builder stays null, so nothing is posted. On O and later the channel
        // is created on every call, and re-creating an existing channel id is a no-op for
        // NotificationManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.enableVibration(true);
            channel.enableLights(true);
            manager.createNotificationChannel(channel);

            builder = new Notification.Builder(this, channelId)
                    .setChannelId(channelId)
                    .setContentTitle(targetBean.getTitle())
                    .setContentText(targetBean.getContent())
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(ResourceUtils.getResources().getIdentifier("ic_launcher", "mipmap", ResourceUtils.getPackageName()))
                    .build();
        }
        // 低版本系统上没有构建通知，不能传入空通知
        if (manager != null && builder != null) {
            // The id is the current millisecond time cast to int, which keeps the low 32 bits, so
            // notifications posted at different milliseconds normally get separate ids rather than
            // replacing one another.
            manager.notify((int) System.currentTimeMillis(), builder);
        }
    }

    /**
     * Parses a custom push string and branches on redirect_type. A missing key or malformed JSON
     * throws JSONException, which is logged and ends handling of that payload.
     */
    public void handlePushPayload(Context context, String string) {
        if (string == null) {
            LogUtils.debug("receiver payload = null");
        } else {
            LogUtils.debug("receiver payload = " + string);
            Intent fansIntent = null;

            Message msg = Message.obtain();

            int redirectType;
            JSONObject targetJson;
            try {
                JSONObject payloadJson = new JSONObject(string);
                // Field "d" holds a JSON string, not an object, so it is parsed a second time;
                // target is likewise read as a string and parsed again by each branch.
                JSONObject dJO = new JSONObject(payloadJson.getString("d"));
                redirectType = dJO.getInt("redirect_type");
                msg.what = redirectType;

                // Type 62 replaces all badge cells with groups built from the target. Example:
                // target parsed into BadgeTargetBean, then BadgeUtils.buildBadgeGroups feeds
                // BadgeManager.setCells.
                if (redirectType == 62) {
                    BadgeTargetBean badgeTargetBean = new Gson().fromJson(dJO.getString("target"), BadgeTargetBean.class);
                    BadgeManager.getInstance().setCells(BadgeUtils.buildBadgeGroups(badgeTargetBean));
                } else if (redirectType == 63) {
                    // Type 63 stores the "base" value as the coin balance, broadcasts
                    // today_invitation_num to listeners of the invitation action, then posts a
                    // notification from the same target.
                    Intent intent_notify = new Intent();
                    targetJson = new JSONObject(dJO.getString("target"));
                    UserSession.setCoin(context, targetJson.getInt("base"));
                    intent_notify.setAction(AppConstants.updateFriendsInvitationDataAction);
                    intent_notify.putExtra("todayInvitationNum", targetJson.getInt("today_invitation_num"));
                    context.sendBroadcast(intent_notify);

                    BaseTargetBean targetBean = new Gson().fromJson(dJO.getString("target"), BaseTargetBean.class);
                    showNotification(112, targetBean);
                } else if (redirectType == 64) {
                    fansIntent = new Intent();
                    targetJson = new JSONObject(dJO.getString("target"));
                    // Fans count arrives as a string; the broadcast is skipped only for exactly
                    // "0". Example: target {"fans_num":"3"} sends userFansNum "3", while
                    // {"fans_num":"0"} sends nothing.
                    if (!"0".equals(targetJson.getString("fans_num"))) {
                        fansIntent.setAction(AppConstants.updateUserFansNumAction);
                        fansIntent.putExtra("userFansNum", targetJson.getString("fans_num"));
                        context.sendBroadcast(fansIntent);
                    }

                } else if (redirectType == 123) {
                    MedalBean medalBean = new Gson().fromJson(dJO.getString("target"), MedalBean.class);

                    // Runs on the UI thread: with the app in the foreground it shows the medal
                    // popup over the current activity's decor view, otherwise it sends an explicit
                    // broadcast naming the receiver class, carrying the medal bean.
                    Runnable runnable = () -> {
                        if (FileUtils.isAppInForeground()) {
                            MedalPopupUtils.showMedalPopup(BaseActivity.getCurrentActivity(), BaseActivity.getCurrentActivity().getWindow().getDecorView(), medalBean);
                        } else {
                            Intent intent = new Intent();
                            ComponentName cn = new ComponentName(ResourceUtils.getPackageName(),
                                    "com.zaltevex.corelibrary.receiver.ContentMedalShowReceiver");
                            intent.setComponent(cn);
                            intent.setAction(AppConstants.medalGetAction);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("medalData", medalBean);
                            sendBroadcast(intent);
                        }
                    };
                    ResourceUtils.runOnUiThread(runnable);

                } else {
                    // Type 42 refreshes the coin balance only when update_data_flag is the string
                    // "1", then still falls through to the notification below.
                    if (redirectType == 42 && "1".equals(dJO.getString("update_data_flag"))) {
                        this.refreshCoinBalance();
                    }


                    // Types 3, 11, 21, 31, 41, 42, 51 and 71 parse target as DetailTargetBean;
                    // every other type in this branch uses BaseTargetBean. Example: 21 takes the
                    // detail bean, 5 takes the base bean.
                    if (redirectType != 3 && redirectType != 11 && redirectType != 21 && redirectType != 31 && redirectType != 51 && redirectType != 71 && redirectType != 41 && redirectType != 42) {

                        BaseTargetBean targetBean = new Gson().fromJson(dJO.getString("target"), BaseTargetBean.class);
                        showNotification(redirectType, targetBean);
                    } else {
                        DetailTargetBean detailTargetBean = new Gson().fromJson(dJO.getString("target"), DetailTargetBean.class);
                        showNotification(redirectType, detailTargetBean);
                    }
                }

            } catch (JSONException e) {
                LogUtils.error(e.getMessage());


            }
        }
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Any exception from JLibrary.InitEntry is caught and logged, so a failure there does not
        // stop application startup.
        try {
            //移动安全联盟配置
            JLibrary.InitEntry(base);
        } catch (Exception e) {
            LogUtils.error("移动安全联盟配置 失败");
            e.printStackTrace();

        }
    }

    /**
     * 友盟推送 进行后台的 数据处理
     */
    public void dispatchUmengExtra(UMessage message) {
        // Walks the extras map: the redirect_type entry sets the type, and every other entry
        // overwrites target, so with several other keys the last one in iteration order wins.
        String redirectType = null;
        String target = null;

        for (Map.Entry<String, String> stringStringEntry : message.extra.entrySet()) {
            Object key = stringStringEntry.getKey();
            Object value = stringStringEntry.getValue();

            if ((key.toString()).equals("redirect_type")) {
                redirectType = value.toString();
            } else {
                target = value.toString();
            }
        }

        // Navigation happens only when redirect_type was present. Integer.parseInt throws
        // NumberFormatException for a non-numeric value. Example: extras {redirect_type:"21",
        // id:"9"} calls navigate(21, "9").
        if (redirectType != null) {
            PageNavigator.navigate(Integer.parseInt(redirectType), target);
        }

    }

    /**
     * Called by onCreate only in the main process or its ":remote" process.
     */
    public void initThirdPartySdks() {
        SdkInitializer.init(SdkConfig.fromContext(ResourceUtils.getContext()));
        // 初始化Fresco
        Fresco.initialize(ResourceUtils.getContext());
        // 使用标准的SSL主机名校验
        SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        // Registered here, before the DefaultAdapter that onCreate registers at its end.
        AdapterRegistry.register(new NullToEmptyAdapter());
    }

    /**
     * Only the main process starts the IM client, by comparing processName with the package name;
     * in any other process the method does nothing.
     */
    public void initJMessage() {
        if (ResourceUtils.getPackageName().equals(this.processName)) {
            JMessageClient.init(this);
            // The three bit flags combine to 7 and are applied as one notification setting.
            int flag = 4 | 2 | 1;
            JMessageClient.setNotificationFlag(flag);
            //注册对消息事件的监听
            JMessageClient.registerEventReceiver(this);
            // A logged-in user is logged out of the IM client first and then logged in again with
            // the stored user id.
            if (UserSession.isLoggedIn()) {
                JMessageClient.logout();
                UserSession.loginImWithUserId(UserSession.getUserId(this));
            }
            new NotificationClickEventReceiver(getApplicationContext());
            LogUtils.debug("isApkInDebug " + FileUtils.isApkInDebug(this));
            // 初始化第三方SDK - 必须在Application主进程中调用
            WnAdHelper.ensureInitialized(this);


        }
    }

    /**
     * Initialises MobSDK a second time with the keys from MobConfig, after initMobSdkFromManifest
     * has already used the manifest keys.
     */
    public void initMobSdk() {
        MobSDK.init(this, MobConfig.appKey, MobConfig.appSecret);
    }

    /**
     * Starts X5 environment setup with a callback whose methods record nothing, then passes one
     * TBS setting that enables the speedy class loader.
     */
    public void initX5() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                String msg = " onViewInitFinished is " + b;
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        QbSdk.initX5Environment(this.getApplicationContext(), cb);

        HashMap<String, Object> settings = new HashMap<>();
        settings.put("use_speedy_classloader", true);

        QbSdk.initTbsSettings(settings);
    }

    /**
     * Runs when the FirstRun flag is false, from onCreate. The policy grant is submitted before
     * any MobSDK.init call below.
     */
    public void initSdks() {
        MobSDK.submitPolicyGrantResult(true, null);

        // x5内核的功能开发
        initX5();

        // 接入检测
        SpiderMan.init(this);

        /**
         * 初始化Mob 相关的SDK
         */
        initMobSdkFromManifest();
        /**
         * 初始化友盟、微信 SDK
         */
        this.initUmeng();


        /**
         * 初始化yilan SDK
         */
        this.initYlSdk();

        // Runs after initYlSdk, so the MobConfig keys are the last ones given to MobSDK.init.
        this.initMobSdk();

        this.initAdapters();


        // 初始化 JMessage SDK
        this.initJMessage();


        // Set only after every step above has returned without throwing; isInitialized reports
        // this flag.
        this.initialized = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The static handles are published first so helpers called later in onCreate can reach the
        // application and main thread.
        instance = this;
        mainThread = Thread.currentThread();
        mainThreadId = android.os.Process.myTid();
        appLooper = getMainLooper();
        // Created on the main thread, so this Handler binds to the main looper.
        mainHandler = new Handler();

        this.processName = FileUtils.getProcessName(this);

        // DataCache must be ready before initDefaultSwitches and isFirstRun read it.
        DataCache.init(this);

        // 修复 Android 9+ 上 WebView 的 data-directory 冲突问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P a WebView data directory cannot be shared between processes, so each
            // non-main process gets its own suffix, named after the process, before any WebView
            // use there.
            if (!FileUtils.isMainProcess(ResourceUtils.getContext())) {
                String processName =  FileUtils.getProcessName(ResourceUtils.getContext());
                WebView.setDataDirectorySuffix(processName);
            }
        }

        ContentReadTimer.init(this);

        this.initDefaultSwitches();

        AppInitializer.init(this);

        // Decides per URL how an image is loaded into its view; imageHeight is the height
        // requested by the caller.
        ImageLoader.getInstance().setImageLoadListener((url, view, imageHeight) -> {
            LogUtils.debug("imageHeight: " + imageHeight);
            // Remote http(s) URLs go to SizedImageTarget with default options; any other URL
            // scheme takes the local branch below.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                ImageTransformation options2 = new ImageTransformation().withDefaults();
                Glide.with(getApplicationContext()).asBitmap().load(url)
                        .apply(options2).into(new SizedImageTarget(this, imageHeight, view, url));
            } else {
                // A positive height fixes the view to full width by imageHeight with a 10 px
                // bottom margin. Example: height 300 gives MATCH_PARENT by 300.
                if (imageHeight > 0) {
                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight);
                    params2.bottomMargin = 10;
                    view.setLayoutParams(params2);

                    ImageTransformation options2 = new ImageTransformation().placeholder(R.drawable.img_load_fail);
                    options2 = options2.error(R.drawable.img_load_fail);
                    Glide.with(getApplicationContext()).asBitmap().load(url).apply(options2).into(view);
                } else {
                    // Without a height, FitWidthImageTarget sizes the view from the loaded bitmap.
                    ImageTransformation options2 = new ImageTransformation().placeholder(R.drawable.img_load_fail);
                    options2 = options2.error(R.drawable.img_load_fail);
                    Glide.with(getApplicationContext()).asBitmap().load(url).apply(options2).into(new FitWidthImageTarget(view));
                }

            }
        });

        // Activity tracking for the static currentActivity field.
        registerActivityLifecycleCallbacks(new ActivityLifecycle() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                super.onActivityCreated(activity, bundle);
                BaseApplication.currentActivity = activity;

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared when any activity is destroyed, not only the stored one, so the field
                // can be null while another activity is still showing.
                BaseApplication.currentActivity = null;
            }
        });

        // isFirstRun defaults to true, so on a fresh install initSdks is skipped here and
        // isInitialized stays false until initSdks is called.
        if (!this.isFirstRun()) {
            this.initSdks();
        }

        // Matches the exact package name or package name plus ":remote". Example: for package
        // "a.b", only processes "a.b" and "a.b:remote" qualify.
        if (FileUtils.getProcessName(this).equals(ResourceUtils.getPackageName()) ||
                FileUtils.getProcessName(this).equals(ResourceUtils.getPackageName() + ":remote")) {
            this.initThirdPartySdks();
        }

        // Registered in every process, after NullToEmptyAdapter where that one was registered.
        AdapterRegistry.register(new DefaultAdapter());
    }

    /**
     * Called by JMessageClient for online messages because initJMessage registered this object.
     */
    public void onEvent(MessageEvent event) {
        ImMessageHandler.onMessageReceived();




    }

    /**
     * Offline batches are only logged, with the title of their conversation.
     */
    public void onEvent(OfflineMessageEvent event) {
        LogUtils.debugWithTag("JMessage_Receive", "offline:" + event.getConversation().getTitle());
    }

    public void onEvent(LoginStateChangeEvent event) {

        LogUtils.debugWithTag("JMessage_Receive", "LoginStateChangeEvent:");
    }


    @Override
    public void onTerminate() {

        super.onTerminate();

    }


    /**
     * Guarded by AdapterManager.isInitialized, so repeated calls initialise only once.
     */
    public void initAdapters() {
        if (!AdapterManager.isInitialized()) {
            AdapterManager.init(this);
        }
    }

    /**
     * Configures analytics, sharing, number verification and push, including vendor push channels,
     * and installs the click and message handlers that feed dispatchUmengExtra and
     * handlePushPayload.
     */
    public void initUmeng() {
        if (umengInitialized) {
            return;
        }

        // Set before any SDK call, so a later call returns early even if something below throws.
        umengInitialized = true;


        /**
         * 打开友盟的 调试模式
         */
        MobclickAgent.setDebugMode(true);

        UMConfigure.setLogEnabled(true);
        String appChannel = VersionUtil.getAppChannel(this);

        // App key, channel and message secret come from PushConfigManager and VersionUtil.
        UMConfigure.init(this, PushConfigManager.getInstance().getConfig().getUmengAppKey(), appChannel, 1, PushConfigManager.getInstance().getConfig().getUmengMessageSecret());


        PlatformConfig.setWeixin(ShareConfig.getInstance().getWeixinAppId(), ShareConfig.getInstance().getWeixinAppSecret());
        PlatformConfig.setQQZone(ShareConfig.getInstance().getQqAppId(), ShareConfig.getInstance().getQqAppKey());


        UMShareAPI.get(this);


        // Both token callbacks have empty bodies; the helper is used only to set the auth SDK
        // info.
        UMVerifyHelper umVerifyHelper = UMVerifyHelper.getInstance(this, new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {

            }

            @Override
            public void onTokenFailed(String s) {

            }
        });
        umVerifyHelper.setAuthSDKInfo(PushConfigManager.getInstance().getConfig().getVerifySdkInfo());
        PushAgent mPushAgent = PushAgent.getInstance(this);

        // For these two package names, push resources are resolved from a shared resource package
        // name.
        if (ResourceUtils.getPackageName().equals("com.example.appone") ||
                ResourceUtils.getPackageName().equals("com.example.apptwo")) {
            mPushAgent.setResourcePackageName("com.example.wallpaper");
        }
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                LogUtils.debugWithTag("友盟推送注册成功", deviceToken);
                // Replaces the placeholder written by initDefaultSwitches with the device token
                // returned by registration.
                DataCache.putString("UmengDeviceId", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.debug("友盟推送注册失败s:" + s + ",s1:" + s1);
            }
        });


        // Each vendor registrar runs only when its flag in the push config is enabled, using that
        // vendor's keys from the same config.
        if (PushConfigManager.getInstance().getConfig().isHuaweiEnabled()) {
            // 华为
            HuaWeiRegister.register(this);
        }

        if (PushConfigManager.getInstance().getConfig().isMeizuEnabled()) {
            // 魅族
            MeizuRegister.register(this, PushConfigManager.getInstance().getConfig().getMeizuAppId(), PushConfigManager.getInstance().getConfig().getMeizuAppKey());
        }

        if (PushConfigManager.getInstance().getConfig().isXiaomiEnabled()) {
            // 小米
            MiPushRegistar.register(this, PushConfigManager.getInstance().getConfig().getXiaomiAppId(), PushConfigManager.getInstance().getConfig().getXiaomiAppKey());
        }

        if (PushConfigManager.getInstance().getConfig().isOppoEnabled()) {
            // oppo
            OppoRegister.register(this, PushConfigManager.getInstance().getConfig().getOppoAppKey(), PushConfigManager.getInstance().getConfig().getOppoAppSecret());
        }
        if (PushConfigManager.getInstance().getConfig().isVivoEnabled()) {
            // vivo
            VivoRegister.register(this);
        }

        // Every click path first routes through dispatchUmengExtra; the default behaviour then
        // runs, except for custom actions, which skip the super call.
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                dispatchUmengExtra(msg);
                super.launchApp(context, msg);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                dispatchUmengExtra(msg);
                super.openUrl(context, msg);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                dispatchUmengExtra(msg);
                super.openActivity(context, msg);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                dispatchUmengExtra(msg);
            }

        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

        // Custom messages carry their payload in msg.custom, which handlePushPayload parses before
        // the default handling runs.
        UmengMessageHandler handler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                handlePushPayload(context, msg.custom);
                super.dealWithCustomMessage(context, msg);
            }
        };
        mPushAgent.setMessageHandler(handler);
    }

    /**
     * Builds the video UI SDK with keys from YilanConfig, then turns on likes, sharing, full
     * comments, follow, avatar clicks and swipe refresh.
     */
    public void initYlSdk() {
        YLUIInit.getInstance()
                .setApplication(this)
                .setAccessKey(YilanConfig.accessKey)
                .setAccessToken(YilanConfig.accessToken)
                .build();

        YLUIConfig.getInstance()
                .littleLikeShow(true)//显示小视频点赞
                .littleShareShow(true)//显示小视频分享
                .littleComment(CommentConfig.CommentType.SHOW_COMMENT_ALL)//显示所有回复
                .videoComment(CommentConfig.CommentType.SHOW_COMMENT_ALL)//显示所有回复
                .videoLikeShow(true)//显示大视频点赞
                .videoShareShow(true)//显示大视频分享
                .followAvailable(true)//是否支持小视频用户关注功能
                .feedAvatarClickable(true)//小视频评论中头像是否可点击
                .feedSwipeRefreshEnable(true);

        FeedConfig.getInstance().setPlayerStyle(0);

    }

    /**
     * Defaults to true when no FirstRun value has been stored.
     */
    public boolean isFirstRun() {

        return DataCache.getBoolean("FirstRun", true);
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Written only by initSdks.
     */
    public boolean initialized = false;


    /**
     * Both steps are guarded, so once done they run only the parts not yet initialised.
     */
    public void reinitPushAndUmeng() {
        this.initAdapters();


        this.initUmeng();
    }

    /**
     * Maps a restored MobLink scene path to an activity class through SceneRoutes.pathActivityMap.
     */
    public class RestoreSceneHandler implements RestoreSceneListener {

        @Override
        public Class<? extends Activity> willRestoreScene(Scene scene) {
            // Returns the mapped class when the path is a key, with an unchecked cast from the raw
            // map; an unknown path returns null, so no activity is opened.
            String path = scene.getPath();
            Map pathTable = SceneRoutes.pathActivityMap;
            Set<String> keys = pathTable.keySet();
            if (keys.contains(path)) {
                //返回要跳转的 Activity.class;
                return (Class<? extends Activity>) pathTable.get(path);
            }
            //返回的为空，不跳转
            return null;
        }

        @Override
        public void completeRestore(Scene scene) {
        }

        @Override
        public void notFoundScene(Scene scene) {
            //可以不做处理
        }
    }

    /**
     * Permits every thread-policy operation and detects all VM-policy violations, which are only
     * logged.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void enableStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .permitAll().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build());
    }
}
