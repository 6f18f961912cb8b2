/*
 * Base class for the app's activities. It keeps each live instance in a shared static list and
 * runs a fixed setup order in onCreate. Once the application reports itself initialized, it also
 * forwards lifecycle events to the push, analytics and IM services. Subclasses supply the view,
 * title bar and data through three abstract hooks, which onCreate calls after onPreInit. Static
 * fields record the activity resumed most recently and whether the app is in the foreground;
 * onResume and onStop update them. The class also handles invitation scene data from deep links, a
 * reusable loading dialog and a click debounce used by both fast-click checks.
 */
package com.zaltevex.corelibrary.activities.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.im.android.api.JMessageClient;

import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.application.BaseApplication;
import com.zaltevex.corelibrary.service.PreLoadX5Service;

import java.util.LinkedList;
import java.util.List;

import unnamed.DataCache;
import unnamed.FileUtils;
import unnamed.InviteInfo;
import unnamed.LoadingCircleDrawable;
import unnamed.LogUtils;
import unnamed.ResourceUtils;
import unnamed.StatusBarHelper;
import unnamed.TintableProgressDrawable;
import unnamed.UserSession;

public abstract class BaseActivity extends AppCompatActivity implements SceneRestorable {

    // List of Activities existing in current process
    public static List<AppCompatActivity> activities = new LinkedList<>();

    /**
     * Set to true by the first onCreate and never reset in this class.
     */
    public static boolean initialized = false;

    /**
     * Assigned in onResume and not cleared on pause or destroy, so it keeps naming the activity
     * resumed last.
     */
    public static AppCompatActivity currentActivity;
    /**
     * Stays true from the first onResume after a background period until an onStop finds the whole
     * app out of the foreground.
     */
    public static boolean inForeground;

    /**
     * Time of the last click accepted by isFastClick or isFastClickInterval. Both methods read and
     * write it, so they share one debounce window per activity.
     */
    public long lastClickTime = 0;
    public static final long CLICK_INTERVAL = 600;
    public boolean portraitOnly = true;


    /**
     * Built on the first showLoadingDialog call and reused by later calls.
     */
    public Dialog loadingDialog = null;

    public static void finishAll() {
        for (AppCompatActivity activity : activities) {
            // finish() only asks each activity to close; each one leaves the list later, in its
            // own onDestroy.
            activity.finish();
        }
    }

    public static List<AppCompatActivity> getActivities() {
        // Returns the live list itself, so callers see additions and removals as they happen.
        return activities;
    }

    public static AppCompatActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Epoch milliseconds, stamped at the start of onCreate before super.onCreate runs.
     */
    public Long createTime = 0L;

    public void onPreInit() {

    }

    public void onPreDestroy() {

    }

    public abstract void initData();

    public abstract void initView();

    public abstract void initTitleBar();

    public void releaseResources() {
    }

    public boolean isImmersive() {
        return false;
    }

    /**
     * 是否修改状态栏颜色
     *
     * @return true：改变，false：不改变
     */
    public boolean isStatusBarTinted() {
        return true;
    }

    @Override
    @SuppressLint({"AllowAllHostnameVerifier", "SourceLockedOrientationActivity"})
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Removing the saved fragment state keeps the support library from restoring old
            // fragments, so subclasses build fresh ones in initView.
            savedInstanceState.remove("android:support:fragments");
        }

        createTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // Locks on the class object, the same lock onDestroy takes when removing the instance.
        synchronized (BaseActivity.class) {
            activities.add(this);
        }
        if (isPortraitOnly()) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // In the process whose name ends in ":remote", push and analytics are set up again through
        // the application object.
        if (FileUtils.getProcessName(this).equals(ResourceUtils.getPackageName() + ":remote")) {
            BaseApplication.getInstance().reinitPushAndUmeng();
        }
        if (!initialized) {
            initialized = true;
        }


        String message = "onCreate: " + BaseApplication.getInstance().isInitialized();
        // Push start-up and analytics encryption run only once the application reports itself
        // initialized; onPause and onResume use the same check.
        if (BaseApplication.getInstance().isInitialized()) {
            PushAgent.getInstance(this).onAppStart();
            MobclickAgent.enableEncrypt(true);
        }


        // The order is onPreInit, then view, then title bar, then data. This lets initTitleBar
        // find views that initView created, and lets initData fill them.
        onPreInit();
        initView();
        initTitleBar();
        initData();

        // The status bar tint is applied last, after the content is set; a subclass opts out by
        // returning false from isStatusBarTinted.
        if (isStatusBarTinted()) {
            StatusBarHelper.setStatusBarColor(this, ResourceUtils.getColor(R.color.bg_white));
        }
    }


    @Override
    public void onDestroy() {
        // super.onDestroy runs first, then the subclass teardown hooks, and only after that does
        // the instance leave the shared list.
        super.onDestroy();
        onPreDestroy();
        releaseResources();
        synchronized (BaseActivity.class) {
            activities.remove(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which MobLink then reads for scene
        // data.
        setIntent(intent);
        MobLink.updateNewIntent(this.getIntent(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (BaseApplication.getInstance().isInitialized()) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        // Only the first resume after a background period takes this branch. When a user is logged
        // in, it logs out of IM and logs back in with the stored login info.
        if (!inForeground) {
            inForeground = true;
            if (UserSession.isLoggedIn() && BaseApplication.getInstance().isInitialized()) {
                JMessageClient.logout();
                UserSession.loginIm(UserSession.getLoginInfo(this));
            }
            LogUtils.info("程序进入前台");
        }
        super.onResume();
        // The activity resumed most recently becomes the current one.
        currentActivity = this;
        if (BaseApplication.getInstance().isInitialized()) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    public void onStop() {
        // inForeground is cleared only when the whole app has left the foreground, not when one
        // activity stops while another is still shown.
        if (!FileUtils.isAppOnForeground()) {
            inForeground = false;
            LogUtils.info("程序进入后台");
        }
        super.onStop();
    }

    @Override
    public void onReturnSceneData(Scene data) {
        LogUtils.debug("场景恢复：" + data);
        if (data == null) {
            return;
        }
        String path = data.getPath();
        // An "id" param is required. For the "/invite/share" path, the inviter id and gift id go
        // into both the static InviteInfo fields and DataCache. A missing "gift_id" is stored as
        // the string "null" by String.valueOf.
        if (data.getParams() != null && data.getParams().containsKey("id")) {
            if ("/invite/share".equals(path)) {
                String inviterId = String.valueOf(data.getParams().get("id"));
                String activityId = String.valueOf(data.getParams().get("gift_id"));
                InviteInfo.giftId = activityId;
                InviteInfo.inviterId = inviterId;
                DataCache.put(InviteInfo.inviterIdKey, inviterId);
                DataCache.put(InviteInfo.giftIdKey, activityId);
                LogUtils.debug("场景恢复获取到邀请人id： " + inviterId + " 活动id：" + activityId);
            }
        }
    }

    public void showLoadingDialog() {
        // The first call builds a non-cancelable dialog whose spinner is tinted and whose size
        // uses the x130 dimension. Later calls only show the existing dialog again if it is
        // hidden.
        if (loadingDialog == null) {
            // 实例化Builder
            AlertDialog.Builder builder = new AlertDialog.Builder(this,
                    R.style.evaluating_loading_dialog);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.x130),
                    (int) getResources().getDimension(R.dimen.x130));//获取页面属性及尺寸
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null, false);
            ProgressBar progressBar = view.findViewById(R.id.loading_progress);
            TextView text = view.findViewById(R.id.tv_tip);
            TintableProgressDrawable indeterminateDrawable = new LoadingCircleDrawable();
            indeterminateDrawable.setColor(ResourceUtils.getColor(R.color.color_3ab1ff));
            progressBar.setIndeterminateDrawable(indeterminateDrawable);
            builder.setCancelable(false);
            loadingDialog = builder.create();
            loadingDialog.show();
            // setContentView is called on the window after show(), and it replaces the dialog's
            // default content with the custom layout.
            loadingDialog.getWindow().setContentView(view);
        } else {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

    }

    public void dismissLoadingDialog() {
        // Does nothing if the dialog was never built or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isPortraitOnly() {
        return portraitOnly;
    }

    public void setPortraitOnly(boolean portraitOnly) {
        this.portraitOnly = portraitOnly;
    }

    /**
     * 快速点击
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Example: with lastClickTime at 1000, a click at 1500 gives 500 < 600, so it counts as
        // fast and 1000 is kept. A click at 1700 passes and becomes the new reference time.
        if (time - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 快速点击
     *
     * @param interval 判断快的间隔
     */
    public boolean isFastClickInterval(long interval) {
        long time = System.currentTimeMillis();
        // Same rule as isFastClick but with an interval the caller chooses; both methods move the
        // same lastClickTime.
        if (time - lastClickTime < interval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private void startPreLoadService() {
        Intent intent = new Intent(this, PreLoadX5Service.class);
        startService(intent);
    }
}
