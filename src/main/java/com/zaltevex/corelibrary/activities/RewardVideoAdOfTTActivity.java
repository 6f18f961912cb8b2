/*
 * Shows a portrait rewarded video ad and reports each stage of its lifecycle to the rest of the
 * app. The launch helpers put the request details into the Intent. setupData reads them back, and
 * createContentView inflates a placeholder image and starts loadRewardVideoAd at once. The SDK
 * listener then shows the ad when it has loaded. Every playback callback posts a ChallengeEvent on
 * the default EventBus, tagged with requestCode and requestIdentity so a subscriber can match it
 * to its request. onRewardVerify stores the reward in fields that onAdClose later copies into the
 * activity result before finishing.
 */
package com.zaltevex.corelibrary.activities;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.github.piasy.biv.view.BigImageView;
import com.google.gson.Gson;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import unnamed.ZoomDisablingImageListener;
import unnamed.DataCache;
import unnamed.ChallengeEvent;
import unnamed.ShareUtils;
import unnamed.StringFormatter;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.BuildSettings;
import unnamed.LogUtils;
import unnamed.TTAdManagerHolder;

/**
 * 穿山甲激励视频广告
 */
public class RewardVideoAdOfTTActivity extends LoadingBaseActivity {

    public static final String TAG = RewardVideoAdOfTTActivity.class.getSimpleName();
    /**
     * timestamp and type are optional Intent values, and blank ones are left out of the media
     * extra; a blank adRewardVideoId is replaced from build config when the ad loads.
     */
    public String timestamp;
    public String type;
    public String adRewardVideoId;
    public String requestIdentity;
    /**
     * Copied into every ChallengeEvent, and in launchForResult also used as the
     * startActivityForResult code; -1 if the Intent does not carry it.
     */
    public int requestCode;
    /**
     * Set only when a loaded ad arrives while the activity is alive; stays null if loading fails,
     * and onDestroy clears it.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Becomes true at the first download progress report and false again when the download goes
     * idle.
     */
    public boolean downloadActive = false;
    public boolean barClicked = false;

    @Override
    public LoadingPager.PageState getLoadingState() {
        // Returns SUCCESS unconditionally; nothing loads before the view, because the ad request
        // starts from createContentView.
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public void setupData() {
        // launch(Context,int) sets only requestCode, so in that case all string extras and the
        // extra map read back as null.
        requestCode = getIntent().getIntExtra("requestCode", -1);
        timestamp = getIntent().getStringExtra("timestamp");
        type = getIntent().getStringExtra("type");
        adRewardVideoId = getIntent().getStringExtra("adRewardVideoId");
        requestIdentity = getIntent().getStringExtra("requestIdentity");
        // Only launchWithExtras sets this; otherwise it is null, and the close and verify handlers
        // check for null before merging it.
        extra = (Map) getIntent().getSerializableExtra("extra");
        String logMessage = "initDataView: " + String.valueOf(requestCode) + "  " + timestamp + "  " + type + " " + adRewardVideoId;
    }

    @Override
    public String getTitleText() {
        return "发现好玩应用";
    }

    @Override
    public View createContentView() throws Exception {
        View rootView = View.inflate(this, R.layout.activity_watch_ad, null);
        BigImageView bigImageView = rootView.findViewById(R.id.biv_watch_ad_pic);
        bigImageView.showImage(ShareUtils.getDrawable(this, R.drawable.watch_ad_pic));
        bigImageView.setImageLoaderCallback(new ZoomDisablingImageListener(bigImageView));
        // The request starts while the view is being built, so the placeholder image stays on
        // screen until the SDK shows the video or an error toast appears.
        loadRewardVideoAd();
        return rootView;
    }


    /**
     * 请求广告
     */
    private void loadRewardVideoAd() {
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        Map<String, String> map = new HashMap<>();
        boolean loggedIn = UserSession.isLoggedIn();
        // A guest is sent as "0"; the same id, or "0", is passed to the slot's user ID below.
        map.put("sid", loggedIn ? UserSession.getUserId(RewardVideoAdOfTTActivity.this) : "0");
        // The auth token is forwarded only when the cache holds a non-blank value.
        if (!StringFormatter.isBlankOrNull(DataCache.get("Auth"))) {
            map.put("Authorization", DataCache.get("Auth"));
        }
        // A blank or missing id, for example from launch(Context,int), falls back to the reward
        // code id from build config.
        if (StringFormatter.isBlankOrNull(adRewardVideoId)) {
            adRewardVideoId = BuildSettings.getInstance().getConfig().getRewardCodeId();
        }
        if (!StringFormatter.isBlankOrNull(timestamp)) {
            map.put("timestamp", timestamp);
        }
        if (!StringFormatter.isBlankOrNull(type)) {
            map.put("type", type);
        }
        // The map is serialized to JSON as the media extra. For example, a guest with no cached
        // token who was launched with only a type produces keys sid="0" and type.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adRewardVideoId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(loggedIn ? UserSession.getUserId(RewardVideoAdOfTTActivity.this) : "0")
                .setMediaExtra(new Gson().toJson(map))
                // 竖屏
                .setOrientation(1)
                .build();
        // onError only shows the SDK message and does not finish, so the activity stays on the
        // placeholder.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // 视频广告加载完毕
                LogUtils.info("VideoAdActivity", "视频广告加载完毕");
                // Left before it loaded: the ad is neither kept nor shown.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // The interaction and download listeners are attached before showRewardVideoAd, so
                // the callbacks from that show reach them.
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // 广告展示
                        EventBus.getDefault().post(new ChallengeEvent(ChallengeEvent.TYPE_SHOW, requestCode, requestIdentity));
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        // 广告bar被点击时的回调
                        barClicked = true;
                        EventBus.getDefault().post(new ChallengeEvent(ChallengeEvent.TYPE_BAR_CLICK, requestCode, requestIdentity));
                    }

                    @Override
                    public void onAdClose() {
                        // 广告关闭时回调
                        LogUtils.info("VideoAdActivity", "广告关闭");
                        // The close event carries timestamp plus the caller's extra. Because
                        // putAll runs second, an extra key named timestamp overrides the launch
                        // value.
                        Map<String, String> extras = new ArrayMap<>();
                        extras.put("timestamp", timestamp);
                        if (extra != null) {
                            extras.putAll(extra);
                        }
                        EventBus.getDefault().post(new ChallengeEvent(ChallengeEvent.TYPE_CLOSE, requestCode, requestIdentity, extras));
                        Intent intent = new Intent();
                        // These hold whatever onRewardVerify last stored; if it never ran they are
                        // false, 0 and null.
                        intent.putExtra("rewardVerify", rewardVerify);
                        intent.putExtra("rewardAmount", rewardAmount);
                        intent.putExtra("rewardName", rewardName);
                        intent.putExtra("timestamp", timestamp);
                        // RESULT_OK is set even when the reward was not verified, so callers must
                        // check rewardVerify; when started with plain startActivity, no caller
                        // receives it.
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.info("VideoAdActivity", "视频广告播放完成");
                        EventBus.getDefault().post(new ChallengeEvent(ChallengeEvent.TYPE_COMPLETE, requestCode, requestIdentity));
                    }

                    // A playback error toasts and posts an event but does not finish the activity.
                    @Override
                    public void onVideoError() {
                        // 视频广告播放失败
                        ToastUtils.show("广告加载失败，请重试");
                        EventBus.getDefault().post(new ChallengeEvent(ChallengeEvent.TYPE_ERROR, requestCode, requestIdentity));
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // 视频广告奖励回调
                        LogUtils.info("VideoAdActivity", "验证回调 verify: " + rewardVerify + ", amount: " + rewardAmount
                                + ", name:" + rewardName);
                        Map<String, String> extras = new ArrayMap<>();
                        extras.put("timestamp", timestamp);
                        if (extra != null) {
                            extras.putAll(extra);
                        }
                        // Qualified with the outer instance because the parameters shadow the
                        // activity fields of the same names.
                        RewardVideoAdOfTTActivity.this.rewardVerify = rewardVerify;
                        RewardVideoAdOfTTActivity.this.rewardAmount = rewardAmount;
                        RewardVideoAdOfTTActivity.this.rewardName = rewardName;
                        // Only this event carries a RewardResult and the merged extras, and it
                        // passes requestIdentity as the last argument.
                        EventBus.getDefault().post(new ChallengeEvent(ChallengeEvent.TYPE_VERIFY, requestCode, new ChallengeEvent.RewardResult(rewardVerify, rewardAmount, rewardName), extras, requestIdentity));
                    }

                    @Override
                    public void onSkippedVideo() {
                        // 视频广告播放中点击跳过
                        EventBus.getDefault().post(new ChallengeEvent(ChallengeEvent.TYPE_SKIP, requestCode, requestIdentity));
                    }

                });
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // The flag is set only on the first progress report; later reports leave
                        // it true.
                        if (!downloadActive) {
                            downloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
                // The ad is shown as soon as it loads, with this activity as its host.
                rewardVideoAd.showRewardVideoAd(RewardVideoAdOfTTActivity.this);
            }

            @Override
            public void onRewardVideoCached() {
                LogUtils.info("VideoAdActivity", "视频广告已缓存");
            }
        });
    }

    /**
     * @param context     上下文
     * @param requestCode 回调code
     */
    public static void launch(Context context, int requestCode) {
        // Carries only requestCode, so the ad id comes from config and the media extra has just
        // sid and, if cached, Authorization.
        Intent intent = new Intent(context, RewardVideoAdOfTTActivity.class);
        intent.putExtra("requestCode", requestCode);
        context.startActivity(intent);
    }

    public static void launchWithDetails(Context context, int requestCode, String timestamp, String type, String adRewardVideoId, String requestIdentity) {
        Intent intent = new Intent(context, RewardVideoAdOfTTActivity.class);
        intent.putExtra("timestamp", timestamp);
        intent.putExtra("adRewardVideoId", adRewardVideoId);
        intent.putExtra("type", type);
        intent.putExtra("requestIdentity", requestIdentity);
        intent.putExtra("requestCode", requestCode);
        context.startActivity(intent);
    }

    public static void launchWithExtras(Context context, int requestCode, String timestamp, String type, String adRewardVideoId, String requestIdentity, Map<String, String> extra) {
        Intent intent = new Intent(context, RewardVideoAdOfTTActivity.class);
        intent.putExtra("timestamp", timestamp);
        intent.putExtra("adRewardVideoId", adRewardVideoId);
        intent.putExtra("type", type);
        intent.putExtra("requestIdentity", requestIdentity);
        intent.putExtra("requestCode", requestCode);
        // A map that is not Serializable throws ClassCastException here.
        intent.putExtra("extra", (Serializable) extra);
        context.startActivity(intent);
    }

    public static void launchForResult(Activity activity, int requestCode, String timestamp, String type, String adRewardVideoId, String requestIdentity) {
        Intent intent = new Intent(activity, RewardVideoAdOfTTActivity.class);
        intent.putExtra("timestamp", timestamp);
        intent.putExtra("adRewardVideoId", adRewardVideoId);
        intent.putExtra("type", type);
        intent.putExtra("requestIdentity", requestIdentity);
        intent.putExtra("requestCode", requestCode);
        // This is the only launcher that lets a caller receive the data set in onAdClose.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the ad reference; a load that completes later is ignored by the
        // isFinishing/isDestroyed check.
        rewardVideoAd = null;
    }

    /**
     * Filled in setupData and merged into the extras of the close and verify events.
     */
    public Map<String, String> extra;
    /**
     * Set together by onRewardVerify and read when onAdClose builds the result Intent.
     */
    public String rewardName;
    public boolean rewardVerify;
    public int rewardAmount;
}
