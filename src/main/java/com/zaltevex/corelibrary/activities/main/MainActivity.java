/*
 * Runs the app's main tabbed screen. Before the view is built, getLoadingState synchronously loads
 * activity popups, feature switches, index data and commodity tab config into fields, some of them
 * static. createContentView then turns the switch flags into a tab list and wires the TabLayout
 * and ViewPager by hand. A question-challenge tab opens a separate screen instead of a page, so
 * tab and pager positions are shifted around it in both directions. onResume reads one-shot intent
 * extras to jump to tabs and refreshes the coin count. EventBus events and a broadcast receiver
 * keep the coin text, the message badge and the recharge popup state current, and a second back
 * press within two seconds opens an exit dialog.
 */
package com.zaltevex.corelibrary.activities.main;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.inapp.InAppMessageManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yilan.sdk.ui.configs.CommentCallback;
import com.yilan.sdk.ui.configs.YLUIConfig;
import com.yilan.sdk.ui.littlevideo.LittleVideoFragment;
import com.zaltevex.corelibrary.QAChallenge.QAChallengeEntry.QAChallengeEntryActivity;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.BalancedRechargeSuccessForAdvancedLiBaoActivity;
import com.zaltevex.corelibrary.activities.DoEventDialogActivity;
import com.zaltevex.corelibrary.activities.RewardVideoAdActivity;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.activities.base.BaseTransparentStatusBarLoadingActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.my.MyMessageActivity;
import com.zaltevex.corelibrary.activities.my.PersonInfoCoinInstructionActivity;
import com.zaltevex.corelibrary.activities.news.ContentFragment;
import com.zaltevex.corelibrary.adapter.pager.MainPagerAdapter;
import com.zaltevex.corelibrary.application.BaseApplication;
import com.zaltevex.corelibrary.bean.DoEventBean;
import com.zaltevex.corelibrary.bean.ExitDialogBean;
import com.zaltevex.corelibrary.bean.GetMyCoinBean;
import com.zaltevex.corelibrary.bean.IndexBean;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.SwitchBean;
import com.zaltevex.corelibrary.bean.login.LoginBean;
import com.zaltevex.corelibrary.bean.my.MedalBean;
import com.zaltevex.corelibrary.bean.shopping.CommodityTypeBean;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.DrawFragment;
import com.zaltevex.corelibrary.fragment.MainTabDiscoverFragment;
import com.zaltevex.corelibrary.fragment.MainTabLibaoListFragment;
import com.zaltevex.corelibrary.fragment.MomentFragment;
import com.zaltevex.corelibrary.fragment.PersonInfoFragment;
import com.zaltevex.corelibrary.fragment.ShoppingFragment;
import com.zaltevex.corelibrary.fragment.draw.CoinDrawFragment;
import com.zaltevex.corelibrary.fragment.draw.LuckyDrawFragment;
import com.zaltevex.corelibrary.fragment.gashapon.GashaponFragment;
import com.zaltevex.corelibrary.fragment.moment.MomentQuestionFragment;
import com.zaltevex.corelibrary.fragment.moment.MomentSquareFragment;
import com.zaltevex.corelibrary.http.login.LoginVerifyProtocol;
import com.zaltevex.corelibrary.http.other.SwitchProtocol;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.MaterialBadgeTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.PopupManager;
import unnamed.RequestResultCallback;
import unnamed.DoEventRequest;
import unnamed.RequestTask;
import unnamed.FileUtils;
import unnamed.BadgeChangedEvent;
import unnamed.RechargeSuccessEvent;
import unnamed.QuestionRefreshEvent;
import unnamed.DataCache;
import unnamed.ExitDialogProtocol;
import unnamed.StringFormatter;
import unnamed.BalancedRechargeEvent;
import unnamed.RechargeDoneEvent;
import unnamed.IndexProtocol;
import unnamed.TabConfigProtocol;
import unnamed.GetMyCoinProtocol;
import unnamed.PageNavigator;
import unnamed.ToastUtils;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.LayoutConfig;
import unnamed.UserSession;
import unnamed.BadgeManager;
import unnamed.ResourceIdUtil;
import unnamed.JsonRequest;
import unnamed.BadgeUtils;
import unnamed.KeyboardUtils;
import unnamed.BuildSettings;
import unnamed.ActivityNavigator;
import unnamed.LogUtils;
import unnamed.DrawTabEvent;
import unnamed.ResetDrawEvent;
import unnamed.MainFragmentFactory;
import unnamed.OaidHelper;
import unnamed.PushManager;
import unnamed.ConfigManager;
import unnamed.MedalPopupUtils;
import unnamed.EventLogger;
import unnamed.AppConstants;

/**
 * The activity is also its own page-change, click and tab-selection listener, so those callbacks
 * below are where tab and page state meet.
 */
public class MainActivity extends BaseTransparentStatusBarLoadingActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, TabLayout.OnTabSelectedListener {
    public TabLayout tabLayout;
    /**
     * Static so selectPage and getMainPager work from other classes; onDestroy sets it to null,
     * after which selectPage does nothing.
     */
    public static ViewPager mainPager;
    // 标题文字
    public String[] tabTitles;
    // 选中图标
    public int[] showIcons;
    // 未选中图标
    public int[] hideIcons;
    /**
     * Created in createContentView before initTabs runs, because initTabs writes the challenge
     * index into it.
     */
    public MainPagerAdapter pagerAdapter;
    public ImageView messageIcon;
    public RelativeLayout titleBar;
    public MaterialBadgeTextView messageBadge;

    //第一次启动
    public static final String FIRST_RUN_KEY = "FirstRun";
    //是否已请求过权限
    public static final String ASKED_PERMISSION_KEY = "askedPermission";
    public ImageView searchIcon;
    /**
     * Filled by getLoadingState or loadSwitchBean; initTabs dereferences it without a null check,
     * so the loading step must have set it first.
     */
    public static SwitchBean switchBean;
    public static IndexBean indexBean;
    public static CommodityTypeBean commodityTypeBean;
    /**
     * Time in milliseconds of the last back press that started the two-second window; 0 means no
     * window is open.
     */
    public long lastBackPressTime = 0;
    public TextView coinNumText;
    /**
     * Set by RechargeDoneEvent and cleared by RechargeSuccessEvent, so the balanced-recharge popup
     * needs the done event to arrive after the success event.
     */
    public boolean rechargeDone = false;
    /**
     * Set only by RechargeSuccessEvent; both flags are cleared together once the balanced-recharge
     * popup is shown.
     */
    public boolean rechargeConfirmed = false;
    /**
     * Tab index that createContentView selects; it stays 0 unless onTabSelected stores a shifted
     * position while setup is still running.
     */
    public int pendingTabPosition;
    /**
     * Becomes true at the end of createContentView; until then onTabSelected only records a
     * position and does not move the pager.
     */
    public boolean setupDone;
    // 点击退出弹窗『去看广告』按钮 这种获取金币方式（是获取礼包界面还是看广告界面）
    public boolean coinFromAd = true;
    /**
     * Static and guarded by its own monitor: addPendingMedal may add from any thread, and
     * onWindowFocusChanged drains it under the same lock.
     */
    public static final List<MedalBean> pendingMedals = new ArrayList<>();
    /**
     * Comes from getLoadingState and may be null or empty, in which case showActivityPopups
     * returns at once.
     */
    public List<DoEventBean> doEventList;
    public StatusReceiver statusReceiver;

    public static SwitchBean getSwitchBean() {
        return switchBean;
    }

    /**
     * Returns its argument so the loadSwitchBean callback can store the bean and then serialize
     * the same value.
     */
    public static SwitchBean setSwitchBean(SwitchBean switchBean) {
        MainActivity.switchBean = switchBean;
        return switchBean;
    }

    /**
     * Does nothing while the pager is null, that is before createContentView or after onDestroy.
     */
    public static void selectPage(int pageIndex) {
        if (mainPager != null) {
            mainPager.setCurrentItem(pageIndex);
        }
    }

    public static ViewPager getMainPager() {
        return mainPager;
    }

    /**
     * Reads true when the key has never been written, so a fresh install counts as a first run.
     */
    private boolean isFirstRun() {
        return DataCache.getBoolean(FIRST_RUN_KEY, true);
    }

    /**
     * Marks the first run as done and sets the per-feature first-time flags to true before
     * starting the device id and permission path and the SDK initialization.
     */
    private void resetFirstRunFlags() {
        DataCache.putBoolean(FIRST_RUN_KEY, Boolean.FALSE);
        DataCache.putBoolean("firstGashapon", Boolean.TRUE);
        DataCache.putBoolean("firstGashaponLeaderboard", Boolean.TRUE);
        DataCache.putBoolean("firstChangeTab", Boolean.TRUE);
        DataCache.putBoolean("firstComingMoment", Boolean.TRUE);
        DataCache.putBoolean("firstGashaponLuckboard", Boolean.TRUE);
        DataCache.putBoolean("firstGashaponCoidboard", Boolean.TRUE);
        checkPermissionsAndInit();
        BaseApplication.getInstance().initSdks();
    }

    /**
     * Layout for when no coin count is available (logged out or unauthorized): hides the
     * unclaimed-coin line, labels the button for watching an ad and pads the hint down by the x10
     * dimension.
     */
    private void setupNoAdExitLayout(TextView tvUnGetCoin, TextView tvGoWatchAd, TextView tvHint) {
        tvUnGetCoin.setVisibility(View.GONE);
        if (tvGoWatchAd != null) {
            tvGoWatchAd.setText(ResourceUtils.getString(R.string.watch_ad_get_coin));
        }
        tvHint.setPadding(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x10), 0, 0);
    }

    /**
     * A null bean leaves the dialog unchanged. complete_adv equal to "1" selects the ad label and
     * the ad path; any other value selects the gift label. coinFromAd only becomes false when the
     * button view exists. The unclaimed-coin text is formatted with the bean's coin value in both
     * cases.
     */
    private void updateExitButtons(TextView tvGoWatchAd, TextView tvUnGetCoin, ExitDialogBean bean) {
        if (bean != null) {
            boolean watchable = bean.getComplete_adv().equals("1");
            if (watchable) {
                if (tvGoWatchAd != null) {
                    tvGoWatchAd.setText(ResourceUtils.getString(R.string.watch_ad_get_coin));
                }
                coinFromAd = true;
            } else {
                if (tvGoWatchAd != null) {
                    tvGoWatchAd.setText(ResourceUtils.getString(R.string.gift_detail_get_coin));
                    coinFromAd = false;
                }
            }
            tvUnGetCoin.setText(ResourceUtils.getString(R.string.unget_coin_num, bean.getCoin()));
        }
    }

    /**
     * Locks on the list so an add from another thread cannot overlap the iteration in
     * onWindowFocusChanged.
     */
    public static void addPendingMedal(MedalBean medal) {
        synchronized (pendingMedals) {
            pendingMedals.add(medal);
        }
    }

    /**
     * Runs 6000 ms after being called. The first pass deletes stored shown flags whose id matches
     * no current event. The second pass shows each popup event whose flag is unset and then sets
     * that flag. Example: stored set {activityId5} with current events for target 7 only: flag
     * activityId5 is removed, popup 7 is shown, activityId7 is set true and the stored set becomes
     * {activityId7}.
     */
    private void showActivityPopups() {
        if (doEventList == null || doEventList.size() <= 0) {
            return;
        }
        ResourceUtils.postDelayed(() -> {
            boolean isShow = false;
            // 读取所有活动弹窗id
            Set<String> activityIdSet = DataCache.getStringSet("showedActivityIdSet", null);
            if (activityIdSet != null) {
                for (String activityId : activityIdSet) {
                    // Reset for every stored id; once any event matches, the flag stays true for
                    // the rest of the inner loop.
                    isShow = false;
                    for (DoEventBean doEventBean : doEventList) {
                        if (!StringFormatter.isBlankOrNull(activityId) &&
                                activityId.equals("activityId" + doEventBean.getPopups().getTarget_id())) {
                            isShow = true;
                        }
                    }
                    // Removing the flag means that popup can show again if an event with the same
                    // target id comes back later.
                    if (!isShow && !StringFormatter.isBlankOrNull(activityId)) {
                        LogUtils.d("remove: " + activityId);
                        DataCache.remove(activityId);
                    }
                }
            }
            // 循环展示所有活动弹窗id
            Set<String> showStringSet = new HashSet<>();
            for (DoEventBean doEventBean : doEventList) {
                if (doEventBean.isIs_popup()) {
                    String activityId = "activityId" + doEventBean.getPopups().getTarget_id();
                    // The flag key is "activityId" followed by the target id; while it is true,
                    // that popup is not shown again.
                    if (!DataCache.getBoolean(activityId, false)) {
                        DoEventDialogActivity.showPopup(this, doEventBean.getPopups());
                        LogUtils.d("remove: add: " + activityId);
                        showStringSet.add(activityId);
                        DataCache.putBoolean(activityId, Boolean.TRUE);
                    }
                }
            }
            // The stored set is replaced, not merged, and is only written when this call showed at
            // least one popup; otherwise the previous set stays.
            if (showStringSet.size() > 0) {
                DataCache.putStringSet("showedActivityIdSet", showStringSet);
            }
        }, 6000);
    }

    /**
     * Static bridges to the private layout methods, called from the request callback inside
     * showExitDialog.
     */
    public static void fallbackExitDialog(MainActivity owner, TextView tvUnGetCoin, TextView tvGoWatchAd, TextView tvHint) {
        owner.setupNoAdExitLayout(tvUnGetCoin, tvGoWatchAd, tvHint);
    }

    public static void refreshExitDialog(MainActivity owner, TextView tvGoWatchAd, TextView tvUnGetCoin, ExitDialogBean bean) {
        owner.updateExitButtons(tvGoWatchAd, tvUnGetCoin, bean);
    }

    /**
     * Builds the exit dialog each time it is called. When the watch-ad switch is off or no switch
     * bean is available, the ad button is hidden and the confirm button is centred with horizontal
     * bias 0.5. Logged-in users get the coin count by an asynchronous request that updates the
     * views whenever it answers, which can be after the dialog is already showing.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this
                , R.style.win_style_dialog);
        View layout = View.inflate(this, ResourceIdUtil.getLayoutId(this, "exit_dialog"), null);
        TextView tvHint = (TextView) layout.findViewById(R.id.tv_hint);
        View viewGoWatchAd = layout.findViewById(R.id.view_go_watch_ad);
        TextView tvConfirm = layout.findViewById(R.id.btn_confirm);
        TextView tvGoWatchAd = layout.findViewById(R.id.btn_go_watch_ad);
        TextView tvUnGetCoin = layout.findViewById(R.id.un_get_coin_number);
        ImageView ivClose = layout.findViewById(R.id.iv_close_dialog);
        // While the static switch bean is null, each loadSwitchBean call here starts a fetch and
        // returns the copy parsed from DataCache.
        if (loadSwitchBean() != null && loadSwitchBean().getFunction() != null
                && !loadSwitchBean().getFunction().getWatch_adv_get_coin().isStatus()) {
            tvGoWatchAd.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvConfirm.getLayoutParams();
            layoutParams.horizontalBias = 0.5f;
            tvConfirm.setLayoutParams(layoutParams);
        }
        if(loadSwitchBean() == null){
            tvGoWatchAd.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvConfirm.getLayoutParams();
            layoutParams.horizontalBias = 0.5f;
            tvConfirm.setLayoutParams(layoutParams);
        }
        // 设置高亮文字
        String hintText = ResourceUtils.getString(R.string.is_exit);
        SpannableString ss = new SpannableString(hintText);
        // Colours and underlines the characters at indices 3 and 4 (end index 5 is exclusive), so
        // the highlight depends on the wording of the is_exit string resource.
        ss.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_3ab1ff)), 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHint.setText(ss);
        // 获取可退出时的金币数量
        if (!UserSession.isLoggedIn()) {
            fallbackExitDialog(this, tvUnGetCoin, tvGoWatchAd, tvHint);
        } else {
            RequestManager.getInstance().execute(new RequestTask<ExitDialogBean>(new ExitDialogProtocol(),
                    new RequestResultCallback<ExitDialogBean>() {
                        @Override
                        public void handleUnauthorized(String message) {
                            fallbackExitDialog(MainActivity.this, tvUnGetCoin, tvGoWatchAd, tvHint);
                        }
                        @Override
                        public void onData(ExitDialogBean bean) {
                            refreshExitDialog(MainActivity.this, tvGoWatchAd, tvUnGetCoin, bean);
                        }
                    }));
        }
        // Confirming exits by finishing every activity that BaseActivity tracks.
        tvConfirm.setOnClickListener(v -> {
            BaseActivity.finishAll();
        });
        builder.setView(layout);
        AlertDialog alertDialog = builder.create();
        // 去看广告
        tvGoWatchAd.setOnClickListener(v -> {
            if (coinFromAd) {
                EventLogger.onEvent(this, "tuichutanchuang_kanguanggao", "退出弹窗-看广告按钮");
                // 跳转到看广告界面
                startActivity(new Intent(this, RewardVideoAdActivity.class));
            } else {
                EventLogger.onEvent(this, "tuichutanchuang_huoqujinbi", "退出弹窗-获取金币按钮");
                // 跳转到获取金币界面
                PersonInfoCoinInstructionActivity.start(this);
            }
            alertDialog.dismiss();
        });
        // Setting 0 makes the next back press count as a first press, since the current time minus
        // 0 exceeds 2000.
        alertDialog.setOnDismissListener(dialog -> lastBackPressTime = 0);
        alertDialog.show();
        // 关闭弹窗
        ivClose.setOnClickListener((v) -> {
            alertDialog.dismiss();
        });
    }

    /**
     * Uses TelephonyManager.getDeviceId, which needs READ_PHONE_STATE; callers check that
     * permission first. When it returns null, the ANDROID_ID setting is used instead.
     */
    @SuppressLint("HardwareIds")
    private String getDeviceImei() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        if (deviceId == null) {
            ContentResolver resolver = getApplicationContext().getContentResolver();
            deviceId = Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    /**
     * Uses request code 0, which onRequestPermissionsResult answers by toasting on denial and then
     * running LoginCheckTask in every case.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.REQUEST_INSTALL_PACKAGES
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_PHONE_STATE
        }, 0);
    }

    /**
     * Checks the stored session against the server by a blocking loadData call, so it is handed to
     * RequestManager rather than run inline. Code 0 saves the returned user and coin amounts; 401
     * and every other code show the server message and log the user out. Exceptions from the
     * request are only logged.
     */
    public class LoginCheckTask implements Runnable {
        @Override
        public void run() {
            if (UserSession.isLoggedIn()) {
                try {
                    RequestResult<LoginBean> requestResult = new LoginVerifyProtocol().loadData(0, false);
                    if (requestResult.getC() == 401) {
                        ToastUtils.showMessage(MainActivity.this, requestResult.getM());
                        UserSession.logout2(MainActivity.this);
                    } else if (requestResult.getC() == 0) {
                        // The save is posted through ResourceUtils, so it runs outside this try
                        // block; the coin base and accumulation strings are parsed with
                        // Integer.parseInt.
                        ResourceUtils.post(() -> {
                            if (requestResult.getD() != null) {
                                LoginBean loginBean = requestResult.getD();
                                if (loginBean != null && UserSession.saveLoginUser(MainActivity.this, loginBean)) {
                                    UserSession.setCoinAmounts(MainActivity.this, Integer.parseInt(loginBean.getCoin().getBase()), Integer.parseInt(loginBean.getCoin().getAccumulation()));
                                }
                            }
                        });
                    } else {
                        ToastUtils.showMessage(MainActivity.this, requestResult.getM());
                        UserSession.logout2(MainActivity.this);
                    }
                } catch (Exception e) {
                    LogUtils.d(e.getMessage());
                }
            }
        }
    }

    /**
     * Stores a device id under "IMEI": up to API 28 only when READ_PHONE_STATE is granted, above
     * that from the ANDROID_ID key read through Settings.System. On API 23 and up without storage
     * permission it asks for permissions, and the login check then runs from the result callback;
     * otherwise the login check starts here. Each call therefore leads to one login check.
     */
    private void checkPermissionsAndInit() {
        PackageManager pkgManager = getPackageManager();
        boolean hasStoragePerm = pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean hasPhonePerm = pkgManager.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (hasPhonePerm) {
                String imei = getDeviceImei();
                DataCache.putString("IMEI", imei);
            }
        } else {
            ContentResolver resolver = getApplicationContext().getContentResolver();
            String deviceId = Settings.System.getString(resolver, Settings.Secure.ANDROID_ID);
            DataCache.putString("IMEI", deviceId);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasStoragePerm) {
            requestStoragePermissions();
        } else {
            RequestManager.getInstance().execute(new LoginCheckTask());
        }
    }

    /**
     * Returns at once when an id is already cached under "jfqoaid"; the callback only stores a
     * non-empty id, so an empty result leaves the next call free to try again.
     */
    private void requestDeviceIds() {
        if (!StringFormatter.isBlankOrNull(DataCache.getString("jfqoaid"))) {
            return;
        }
        OaidHelper helper = new OaidHelper(new OaidHelper.OaidCallback() {
            @Override
            public void onIdsValid(@NonNull String oaid) {
                LogUtils.d("OnIdsAvalid : " + oaid);
                if (!TextUtils.isEmpty(oaid)) {
                    DataCache.putString("jfqoaid", oaid);
                }
            }
        });
        helper.start(this);
    }

    /**
     * Order matters here. The adapter must exist before initTabs sets its challenge index.
     * initTabs reads the static switch bean filled by getLoadingState. setupWithViewPager adds its
     * own tab and page listeners, which clearOnTabSelectedListeners and clearOnPageChangeListeners
     * remove again, so tab and page changes go only through this class's shifted mapping.
     */
    @Override
    public View createContentView() throws Exception {
        View view = View.inflate(this, R.layout.activity_main, null);
        tabLayout = view.findViewById(R.id.main_tabs);
        mainPager = view.findViewById(R.id.main_pager);
        messageIcon = view.findViewById(R.id.main_title_message_icon);
        messageBadge = view.findViewById(R.id.main_title_user_icon_badge);
        titleBar = view.findViewById(R.id.main_title);
        searchIcon = view.findViewById(R.id.iv_search_icon);
        View statusBar = view.findViewById(R.id.bg_home_status_bar);
        ConstraintLayout coinLayout = view.findViewById(R.id.ll_top_title_coin);
        coinNumText = view.findViewById(R.id.tv_coin_num);
        messageIcon.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        // Posted so it runs after the status bar view is attached; its height is then set to the
        // system status bar height.
        statusBar.post(() -> {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getStatusBarHeight());
            statusBar.setLayoutParams(params);
        });
        coinLayout.setOnClickListener(this);
        coinNumText.setText(UserSession.getCoinText(MainActivity.this));
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), this);
        initTabs();
        pagerAdapter.updateData(tabTitles, showIcons, hideIcons);
        tabLayout.setupWithViewPager(mainPager);
        mainPager.setAdapter(pagerAdapter);
        tabLayout.removeAllTabs();
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);
        // Rebuilds one tab per title with the adapter's custom view, replacing the tabs
        // setupWithViewPager created from the adapter.
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.createTabView(i));
        }
        // Selects pendingTabPosition, which is 0 unless onTabSelected recorded a shifted position
        // during setup.
        pagerAdapter.selectTab(tabLayout, pendingTabPosition);
        mainPager.clearOnPageChangeListeners();
        mainPager.addOnPageChangeListener(this);

        refreshMessageBadge();
        RequestManager.getInstance().execute(new FileUtils.UpdateCheckRequest(MainActivity.this, false));
        // 初始化
        if (!DataCache.getBoolean(ASKED_PERMISSION_KEY, false)) {
            DataCache.putBoolean(ASKED_PERMISSION_KEY, true);
            checkPermissionsAndInit();
        }
        // Set before the popups are scheduled; from here onTabSelected moves the pager.
        setupDone = true;
        showActivityPopups();
        return view;
    }

    /**
     * This helper and the three after it each dismiss a bubble popup held statically by a fragment
     * or PopupManager, if one exists; onPageSelected calls them when switching to pages where
     * those popups should not stay open.
     */
    public void dismissDrawDialog() {
        if (DrawFragment.getBubblePopup() != null) {
            DrawFragment.getBubblePopup().dismiss();
        }
    }

    public void dismissCoinDrawDialog() {
        if (CoinDrawFragment.getBubbleWindow() != null) {
            CoinDrawFragment.getBubbleWindow().dismiss();
        }
    }

    public void dismissOtherDialog() {
        if (PopupManager.getBubblePopup() != null) {
            PopupManager.getBubblePopup().dismiss();
        }
    }

    public void dismissContentDialog() {
        if (ContentFragment.getBubbleWindow() != null) {
            ContentFragment.getBubbleWindow().dismiss();
        }
    }

    public void resetLuckyDraw() {
        LuckyDrawFragment.dismissBubbles();
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // The receiver is registered in onInitTitleBar. The null check covers a teardown before that
        // ran.
        EventBus.getDefault().unregister(this);
        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
        }
    }

    /**
     * Routes asset lookups through getResources(), so assets come from the same Resources object
     * as the rest of the activity's resources.
     */
    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }

    public static CommodityTypeBean getCommodityTypeBean() {
        return commodityTypeBean;
    }

    public static IndexBean getIndexBean() {
        return indexBean;
    }

    /**
     * Builds the parallel title and icon arrays in a fixed order from the switch flags: home,
     * draw, challenge, content, one channel-dependent tab, and always "me" last. Example: all
     * flags on, channel 1, mini_game on gives titles[0], titles[1], the challenge literal,
     * titles[2], titles[4], titles[6], with challenge index 2. The eighth icon entry serves only
     * the challenge tab and is the same drawable in both states.
     */
    public void initTabs() {
        String[] titles = ResourceUtils.getStringArray(R.array.main_titles);
        int[] icons = new int[]{
                R.raw.home_showup,
                R.raw.draw_showup,
                R.raw.hotspot_showup,
                R.raw.moment_showup,
                R.raw.game_showup,
                R.raw.mini_video_showup,
                R.raw.me_showup,
                R.drawable.tab_qachallenge
        };
        int[] disappearIcons = new int[]{
                R.raw.home_disappear,
                R.raw.draw_disappear,
                R.raw.hotpost_disappear,
                R.raw.moment_disappear,
                R.raw.game_disappear,
                R.raw.mini_video_disappear,
                R.raw.me_disappear,
                R.drawable.tab_qachallenge
        };
        List<String> titleList = new ArrayList<>();
        List<Integer> disIconList = new ArrayList<>();
        List<Integer> iconList = new ArrayList<>();
        // Channels 10 and 16 replace the first title with a literal and use the wallpaper icons
        // for both states.
        if (switchBean.getTab().getIndex().isStatus()) {
            // 部分渠道首页换成壁纸图标
            if (BuildSettings.getInstance().getChannel() == 10
                    || BuildSettings.getInstance().getChannel() == 16) {
                titles[0] = "首页";
                icons[0] = R.raw.wallpaper_showup;
                disappearIcons[0] = R.raw.wallpaper_disappear;
            }
            titleList.add(titles[0]);
            iconList.add(icons[0]);
            disIconList.add(disappearIcons[0]);
        }
        if (switchBean.getTab().getGashapon().isStatus()) {
            titleList.add(titles[1]);
            iconList.add(icons[1]);
            disIconList.add(disappearIcons[1]);
        }
        if (switchBean.getTab().getQagame().isStatus()) {
            titleList.add("问答挑战");
            iconList.add(icons[7]);
            disIconList.add(disappearIcons[7]);
            // Records the challenge tab's position in the final list; onTabSelected and
            // onPageSelected shift positions around it.
            pagerAdapter.setChallengeIndex(titleList.size() - 1);
        }
        if (switchBean.getTab().getContent().isStatus()) {
            titleList.add(titles[2]);
            iconList.add(icons[2]);
            disIconList.add(disappearIcons[2]);
        }
        // 按渠道决定加游戏、小视频或发现tab
        if (BuildSettings.getInstance().getChannel() == 1) {
            if (switchBean.getTab().getMini_game().isStatus()) {
                titleList.add(titles[4]);
                iconList.add(icons[4]);
                disIconList.add(disappearIcons[4]);
            } else if (switchBean.getTab().getWeplay_game().isStatus()) {
                titleList.add(titles[4]);
                iconList.add(icons[4]);
                disIconList.add(disappearIcons[4]);
                // The weplay game tab's position becomes the challenge index, replacing any value
                // set above, so selecting that tab goes through openQAChallenge instead of paging.
                pagerAdapter.setChallengeIndex(titleList.size() - 1);
            } else if (switchBean.getTab().getExplore().isStatus()) {
                titleList.add(titles[3]);
                iconList.add(icons[3]);
                disIconList.add(disappearIcons[3]);
            }
        } else if (BuildSettings.getInstance().getChannel() == 8) {
            if (switchBean.getTab().getMini_video().isStatus()) {
                titleList.add(titles[5]);
                iconList.add(icons[5]);
                disIconList.add(disappearIcons[5]);
            } else if (switchBean.getTab().getExplore().isStatus()) {
                titleList.add(titles[3]);
                iconList.add(icons[3]);
                disIconList.add(disappearIcons[3]);
            }
        } else {
            if (switchBean.getTab().getExplore().isStatus()) {
                titleList.add(titles[3]);
                iconList.add(icons[3]);
                disIconList.add(disappearIcons[3]);
            }
        }
        // The "me" tab is appended unconditionally, so the arrays always have at least one entry
        // and the onResume loops that stop before the last index skip it.
        titleList.add(titles[6]);
        iconList.add(icons[6]);
        disIconList.add(disappearIcons[6]);
        tabTitles = titleList.toArray(new String[0]);
        showIcons = new int[iconList.size()];
        hideIcons = new int[disIconList.size()];
        // Unboxes the lists into int arrays of equal length, so index i describes the same tab in
        // all three arrays.
        for (int i = 0; i < titleList.size(); i++) {
            showIcons[i] = iconList.get(i);
            hideIcons[i] = disIconList.get(i);
        }
    }

    @Override
    public void onPreInit() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search_icon) {
            EventLogger.onEvent(this, "Search", "点击搜索入口");
            ActivityNavigator.launch(this, SearchActivity.class);
        } else if (v.getId() == R.id.ll_top_title_coin) {
            EventLogger.onEvent(this, "jinbi1", "点击顶栏-金币入口");
            PersonInfoCoinInstructionActivity.start(this);
        } else if (v.getId() == R.id.main_title_message_icon) {
            EventLogger.onEvent(this, "xiaoxi1", "点击顶栏-消息入口");
            if (UserSession.isLoggedIn()) {
                ActivityNavigator.launch(this, MyMessageActivity.class);
            } else {
                ActivityNavigator.launch(this, LoginActivity.class);
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YLUIConfig.getInstance().registerCommentCallBack(new CommentCallback() {
            @Override
            public boolean onCommentShow(String title) {
                if (!UserSession.isLoggedIn()) {
                    ToastUtils.show("登录后才可以评论噢~");
                    LoginActivity.start(MainActivity.this);
                    return true;
                }
                return false;
            }

            @Override
            public void onCommentClick(String title) {

            }

            @Override
            public void onCommentHide(String title) {

            }

            @Override
            public void onCommentSend(String commentContent) {
            }
        });
        YLUIConfig.getInstance().registerShareCallBack((context, info) -> {
            LogUtils.i("短视频分享回调：" + info.getTitle());
            if (!UserSession.isLoggedIn()) {
                ToastUtils.show("登录后才可以分享噢~");
                LoginActivity.start(this);
                return;
            }
            UMWeb web = new UMWeb(info.getShare_url());
            web.setTitle(info.getTitle());
            web.setDescription("这短视频已经引发热烈围观，赶快来看看吧。");
            web.setThumb(new UMImage(this, info.getImage()));
            // Casts the callback's context to Activity, so the share panel needs an Activity
            // context from the video SDK.
            new ShareAction((Activity) context)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .open();
        });

        ConfigManager.getInstance().register(this);
        FileUtils.createAppDirs();
        InAppMessageManager.getInstance(this).showCardMessage(this, "activity_main_page-invite_friend", () -> LogUtils.d("card message close"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mainPager = null;
        YLUIConfig.getInstance().unRegisterShareCallBack();
        YLUIConfig.getInstance().unregisterCommentCallBack();
        BaseActivity.finishAll();
        MobclickAgent.onKillProcess(BaseApplication.getInstance()); // 上下文需要时全局context
    }

    //充值完成
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenMainThread(RechargeDoneEvent event) {
        rechargeDone = true;
    }

    // 充值确认
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenMainThread(RechargeSuccessEvent event) {
        rechargeConfirmed = true;
        rechargeDone = false;
    }

    /**
     * 免费金币充值生效
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenMainThread(BalancedRechargeEvent event) {
        //显示充值成功弹窗
        if (rechargeDone && rechargeConfirmed) {
            // Reached only when a RechargeSuccessEvent was followed by a RechargeDoneEvent:
            // success gives (done false, confirmed true), done then gives (true, true), and this
            // event shows the popup and resets both flags.
            BalancedRechargeSuccessForAdvancedLiBaoActivity.start(this);
            rechargeDone = false;
            rechargeConfirmed = false;
        }
    }

    /**
     * 监听返回--是否退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!(System.currentTimeMillis() - lastBackPressTime > 2000)) {
                // 打开"退出"dialog
                showExitDialog();
            } else {
                // 退出全屏播放
                if (Jzvd.backPress()) {
                    // When the video player consumed the back press by leaving fullscreen, no time
                    // is recorded and false is returned, so the next press is still treated as a
                    // first press.
                    return false;
                }
                lastBackPressTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so onResume reads the extras of the newest launch.
        setIntent(intent);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int index = pagerAdapter.getChallengeIndex();
        //挑战tab选中处理
        int p = position;
        // The upper bound check holds for every valid page index, so in practice only the
        // challenge index decides the shift.
        if (index >= 0 && p >= index && p <= tabTitles.length - 1) {
            p = position + 1;
        }
        pagerAdapter.selectTab(tabLayout, p);
        // The fragment factory is indexed by pager position, not tab position, so the unshifted
        // position is used here.
        Fragment fragment = MainFragmentFactory.getInstance().getFragment(position);
        //非通用Tab选中刷新处理
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).reloadPager();
        }
        boolean isContent = fragment instanceof ContentFragment;
        // 界面选中时统计处理
        if (isContent) {
            EventLogger.onEvent(this, "zhutab-rediantab", "主tab-热点tab");
        } else if (fragment instanceof DrawFragment) {
            EventLogger.onEvent(this, "zhutab-niudantab", "主tab-扭蛋tab");
        } else if (fragment instanceof MainTabLibaoListFragment) {
            EventLogger.onEvent(this, "zhutab-libao", "主tab-礼包tab");
        } else if (fragment instanceof MainTabDiscoverFragment) {
            EventLogger.onEvent(this, "zhutab-faxiantab", "主tab-发现tab");
        } else if (fragment instanceof PersonInfoFragment) {
            EventLogger.onEvent(this, "Me", "主tab5(我)");
        } else if (fragment instanceof LittleVideoFragment) {
            EventLogger.onEvent(this, "zhutab-xiaoshipintab", "主tab-小视频tab");
        }
        // 重置隐藏搜索
        if (isContent) {
            // The search icon shows on the content page only. Leaving the content page pauses the
            // video in the first fragment when that fragment is a content page.
            searchIcon.setVisibility(View.VISIBLE);
            dismissDrawDialog();
            resetLuckyDraw();
            dismissCoinDrawDialog();
        } else {
            searchIcon.setVisibility(View.INVISIBLE);
            Fragment fragment0 = MainFragmentFactory.getInstance().getFragment(0);
            // 停止播放热点页视频
            if (fragment0 instanceof ContentFragment) {
                ((ContentFragment) fragment0).pauseVideo();
            }
        }
        // 隐藏标题栏
        if (fragment instanceof PersonInfoFragment || fragment instanceof LittleVideoFragment) {
            // The personal info and little video pages hide the title bar and close every bubble
            // popup the dismiss helpers know about.
            titleBar.setVisibility(View.INVISIBLE);
            dismissDrawDialog();
            dismissOtherDialog();
            dismissContentDialog();
            resetLuckyDraw();
            dismissCoinDrawDialog();
        } else {
            titleBar.setVisibility(View.VISIBLE);
        }
        // Every page switch resets the pager padding to zero.
        mainPager.setPadding(0, 0, 0, 0);
        if (fragment instanceof DrawFragment) {
            // The draw page is told to reset, and a DrawTabEvent with the value 10 is posted,
            // before the other pages' popups are closed.
            EventBus.getDefault().post(new ResetDrawEvent());
            EventBus.getDefault().post(new DrawTabEvent(10));
            dismissOtherDialog();
            dismissContentDialog();
        }
        if (fragment instanceof MomentFragment) {
            dismissDrawDialog();
            dismissOtherDialog();
            dismissContentDialog();
            resetLuckyDraw();
            dismissCoinDrawDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases all Jzvd players so no video keeps playing while the activity is paused.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            boolean shouldGo = true;
            // 是否拒绝权限
            for (int grantResult : grantResults) {
                // The toast is skipped whenever the first result is -1, the value of
                // PERMISSION_DENIED. Example: results [0, -1] show the toast, while [-1, 0] do
                // not.
                if (grantResult != PackageManager.PERMISSION_GRANTED && grantResults[0] != -1) {
                    shouldGo = false;
                    break;
                }
            }

            if (!shouldGo) {
                Toast.makeText(getApplication(), R.string.toast_permission_deny, Toast.LENGTH_SHORT).show();
            }
            RequestManager.getInstance().execute(new LoginCheckTask());
        } else if (requestCode == 1) {
            if (permissions.length > 0 && grantResults.length > 0) {
                if (permissions[0].equals(Manifest.permission.READ_PHONE_STATE)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        String imei = getDeviceImei();
                        DataCache.putString("IMEI", imei);
                    } else {
                        DataCache.putString("IMEI", "0");
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tabTitles != null) {
            if (getIntent().getBooleanExtra("HomePage", false)) {
                selectPage(0);
                getIntent().putExtra("HomePage", false);
            } else if (getIntent().getBooleanExtra("ContentPage", false)) {
                for (int i = 0; i < tabTitles.length - 1; i++) {
                    Fragment fragment = MainFragmentFactory.getInstance().getFragment(i);
                    if (fragment instanceof ContentFragment) {
                        selectPage(i);
                        // ContentPage is cleared only when a content page is found; the draw,
                        // moment and shopping flags are cleared after their loop whether or not a
                        // page matched.
                        getIntent().putExtra("ContentPage", false);
                    }
                }
            } else if (getIntent().getBooleanExtra("DrawPage", false)) {
                for (int i = 0; i < tabTitles.length - 1; i++) {
                    Fragment fragment = MainFragmentFactory.getInstance().getFragment(i);
                    if (fragment instanceof DrawFragment) {
                        selectPage(i);
                        // 选中 一级tab
                        if (getIntent().getBooleanExtra("GashaponPage", false)) {
                            ((DrawFragment) MainFragmentFactory.getInstance().getFragment(i)).selectTab(new GashaponFragment());
                            getIntent().putExtra("GashaponPage", false);
                        } else if (getIntent().getBooleanExtra("LuckyDrawPage", false)) {
                            ((DrawFragment) MainFragmentFactory.getInstance().getFragment(i)).selectTab(new LuckyDrawFragment());
                            getIntent().putExtra("LuckyDrawPage", false);
                        } else if (getIntent().getBooleanExtra("CoinDrawPage", false)) {
                            ((DrawFragment) MainFragmentFactory.getInstance().getFragment(i)).selectTab(new CoinDrawFragment());
                            getIntent().putExtra("CoinDrawPage", false);
                        }
                    }
                }
                getIntent().putExtra("DrawPage", false);
            } else if (getIntent().getBooleanExtra("MomentPage", false)) {
                for (int i = 0; i < tabTitles.length - 1; i++) {
                    Fragment fragment = MainFragmentFactory.getInstance().getFragment(i);
                    if (fragment instanceof MomentFragment) {
                        selectPage(i);
                        // 选中 一级tab
                        if (getIntent().getBooleanExtra("MomentSquarePage", false)) {
                            ((MomentFragment) MainFragmentFactory.getInstance().getFragment(i)).selectTabForFragment(new MomentSquareFragment());
                            getIntent().putExtra("MomentSquarePage", false);
                        } else if (getIntent().getBooleanExtra("MomentQAPage", false)) {
                            ((MomentFragment) MainFragmentFactory.getInstance().getFragment(i)).selectTabForFragment(new MomentQuestionFragment());
                            getIntent().putExtra("MomentQAPage", false);
                        }
                    }
                }
                getIntent().putExtra("MomentPage", false);
            } else if (getIntent().getBooleanExtra("ShoppingPage", false)) {
                for (int i = 0; i < tabTitles.length - 1; i++) {
                    if (MainFragmentFactory.getInstance().getFragment(i) instanceof ShoppingFragment) {
                        selectPage(i);
                    }
                }
                getIntent().putExtra("ShoppingPage", false);
            }
        }
        // 获取用户金币
        if (UserSession.isLoggedIn()) {
            // Refreshes the base coin count on every resume for logged-in users and writes it to
            // the top bar once the response arrives.
            RequestManager.getInstance().execute(new RequestTask<>(new GetMyCoinProtocol(), new RequestResultCallback<GetMyCoinBean>() {
                @Override
                public void onData(GetMyCoinBean data) {
                    int mBaseCoin = data.getBase();
                    UserSession.setCoinInternal(MainActivity.this, mBaseCoin, false);
                    // 更改界面
                    if (MainActivity.getCoinText(MainActivity.this) != null) {
                        MainActivity.getCoinText(MainActivity.this).setText(UserSession.getCoinText(MainActivity.this));
                    }
                }
            }));
        }
        // These three broadcasts go out on every resume, whatever the intent carried.
        sendBroadcast(new Intent(AppConstants.ACTION_MAIN_RESUME_REFRESH));
        sendBroadcast(new Intent(AppConstants.ACTION_MAIN_RESUME_SYNC));
        sendBroadcast(new Intent(AppConstants.ACTION_MAIN_RESUME_UPDATE));
        // 页面重定向
        if (getIntent().getIntExtra("redirectType", -1) != -1) {
            PageNavigator.navigate(getIntent().getIntExtra("redirectType", -1),
                    getIntent().getStringExtra("target"));
            getIntent().putExtra("redirectType", -1);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        String msg = "onTabReselected: tab--" + tab.getPosition();
        if (tab.getPosition() == pagerAdapter.getChallengeIndex()) {
            openQAChallenge();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int index = pagerAdapter.getChallengeIndex();
        if (!setupDone && tabTitles[0].equals("问答挑战")) {
            int pos = tab.getPosition();
            if (index >= 0 && pos >= index && pos <= tabTitles.length - 1) {
                pos = pos + 1;
                pendingTabPosition = pos;
            }
            return;
        }
        if (tab.getPosition() == index) {
            openQAChallenge();
        } else if (index >= 0 && tab.getPosition() > index) {
            if (tab.getPosition() <= tabTitles.length - 1) {
                mainPager.setCurrentItem(tab.getPosition() - 1);
            }
        } else {
            mainPager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        KeyboardUtils.hideSoftInput(this);
        // 显示勋章
        if (hasFocus) {
            synchronized (pendingMedals) {
                if (pendingMedals.size() != 0) {
                    ListIterator<MedalBean> iterator = pendingMedals.listIterator();
                    while (iterator.hasNext()) {
                        MedalBean medal = iterator.next();
                        MedalPopupUtils.showMedalPopup(this
                                , this.getWindow().getDecorView(), medal);
                        iterator.remove();
                    }
                }
            }
        }
    }

    // 点击了问答挑战
    private void openQAChallenge() {
        // isFastClick drops rapid repeat taps so the challenge screen is not opened twice.
        if (isFastClick()) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            ActivityNavigator.launch(this, LoginActivity.class);
        } else {
            EventLogger.onEvent(this, "wdtz-rukoutubiao", "点击问答挑战-入口图标");
            startActivity(new Intent(this, QAChallengeEntryActivity.class));
        }
    }

    /**
     * Returns the coin view field, which is null until createContentView has run; callers check
     * for null before using it.
     */
    public static TextView getCoinText(MainActivity mainActivity) {
        return mainActivity.coinNumText;
    }

    /**
     * Same as setSwitchBean but returns nothing; it only replaces the shared bean.
     */
    public static void updateSwitchBean(SwitchBean switchBean) {
        MainActivity.switchBean = switchBean;
    }

    /**
     * While the shared bean is null, each call starts an asynchronous fetch whose callback stores
     * the bean and caches its JSON under "saveSwitch". Meanwhile it returns the bean parsed from
     * that cache, which is null when nothing was cached yet; that parsed copy is not written to
     * the static field.
     */
    public static SwitchBean loadSwitchBean() {
        if (switchBean == null) {
            RequestManager.getInstance().execute(new RequestTask<>(new SwitchProtocol()
                    , new RequestResultCallback<SwitchBean>() {
                @Override
                public void onData(SwitchBean data) {
                    MainActivity.setSwitchBean(data);
                    DataCache.putString("saveSwitch", new Gson().toJson(MainActivity.getSwitchBean()));
                }
            }));
            return new Gson().fromJson(DataCache.getString("saveSwitch"), SwitchBean.class);
        } else {
            return switchBean;
        }
    }


    // 刷新消息小红点
    public void refreshMessageBadge() {
        BadgeManager.CellPosition position = BadgeUtils.BADGE_SLOTS.get("MyMessage");
        LayoutConfig.LayoutSpec attr = BadgeManager.getInstance().computeCount(position.getRow(), position.getColumn());
        if (messageBadge != null) {
            BadgeUtils.applyBadge(messageBadge, attr);
        }
        if (messageIcon != null && attr != null) {
            if (attr.getType() > 0) {
                messageIcon.setImageResource(R.drawable.ic_message);
            } else {
                messageIcon.setImageResource(R.drawable.ic_message_read);
            }
        }
        if (pagerAdapter != null) {
            pagerAdapter.refreshBadge();
        }
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // 初始化协议
        final JsonRequest<RequestResult<SwitchBean>> switchBeanRequest = new SwitchProtocol();
        final JsonRequest<RequestResult<IndexBean>> indexBeanRequest = new IndexProtocol();
        final JsonRequest<RequestResult<CommodityTypeBean>> commodityTypeRequest = new TabConfigProtocol();
        final JsonRequest<RequestResult<List<DoEventBean>>> activityPopupsProtocol = new DoEventRequest();
        // 加载数据
        try {
            doEventList = activityPopupsProtocol.loadData(0, false).getD();
            SwitchBean cachedSwitch = loadSwitchBean();
            if (cachedSwitch == null) {
                // A freshly fetched switch bean is cached as JSON so loadSwitchBean can return it
                // on later launches without waiting.
                switchBean = switchBeanRequest.loadData(0, false).getD();
                DataCache.putString("saveSwitch", new Gson().toJson(switchBean));
            } else if (switchBean == null) {
                switchBean = cachedSwitch;
            }
            indexBean = indexBeanRequest.loadData(0, false).getD();
            commodityTypeBean = commodityTypeRequest.loadData(0, false).getD();
            return resolveState(switchBean);
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public void onInitTitleBar() {
        // 注册金币变化广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstants.ACTION_REFRESH_COIN);
        intentFilter.addAction(AppConstants.ACTION_REFRESH_COIN_AND_BADGE);
        statusReceiver = new StatusReceiver();
        registerReceiver(statusReceiver, intentFilter);
    }

    @Override
    public void setupData() {
        requestDeviceIds();
    }

    /**
     * The coin-and-badge action refreshes the coin text and the message badge; the coin-only
     * action refreshes just the coin text.
     */
    public class StatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppConstants.ACTION_REFRESH_COIN_AND_BADGE.equals(intent.getAction())) {
                // 修改界面
                if (MainActivity.getCoinText(MainActivity.this) != null) {
                    MainActivity.getCoinText(MainActivity.this).setText(UserSession.getCoinText(MainActivity.this));
                }
                refreshMessageBadge();
            } else if (AppConstants.ACTION_REFRESH_COIN.equals(intent.getAction())) {
                if (MainActivity.getCoinText(MainActivity.this) != null) {
                    MainActivity.getCoinText(MainActivity.this).setText(UserSession.getCoinText(MainActivity.this));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BadgeChangedEvent event) {
        refreshMessageBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuestionRefreshEvent event) {
        if (UserSession.isLoggedIn()) {
            String userId = UserSession.getUserId(MainActivity.this);
            if (DataCache.getBoolean("uid" + userId, true)) {
                DataCache.putBoolean("uid" + userId, Boolean.FALSE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    PushManager.startPush(this, () -> {});
                }
            }
        }
    }
}
