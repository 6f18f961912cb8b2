/*
 * Hosts a rewarded video for the Q&A challenge. setupData reads the request extras,
 * createContentView shows a static picture and starts the ad request, and the SDK's load callback
 * attaches listeners and shows the ad at once. Reward values from onRewardVerify are kept in
 * fields so that onAdClose can return them as a RESULT_OK Intent before finishing. Load errors
 * only show a toast, post no event and leave the activity open.
 */
package com.zaltevex.corelibrary.QAChallenge.reward;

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
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.HashMap;
import java.util.Map;

import unnamed.BuildSettings;
import unnamed.TTAdManagerHolder;
import unnamed.ChallengeEvent;
import unnamed.DataCache;
import unnamed.LogUtils;
import unnamed.ShareUtils;
import unnamed.StringFormatter;
import unnamed.ToastHelper;
import unnamed.UserSession;
import unnamed.ZoomDisablingImageListener;

/**
 * Loads a rewarded video ad, shows it as soon as it loads, and reports each ad stage through
 * EventBus. Every event carries requestCode and requestIdentity so listeners can match it
 * to their request.
 */
public class RewardVideoAdOfQAChallengeActivity extends LoadingBaseActivity {
    /**
     * Held from the moment the ad loads until onDestroy clears it.
     */
    public TTRewardVideoAd rewardVideoAd;
    public int requestCode;
    /**
     * Written by onRewardVerify and read by onAdClose; if the ad closes before any verification,
     * these keep their defaults of false, 0 and null.
     */
    public boolean rewardVerify;
    public int rewardAmount;
    public String rewardName;
    public String timestamp;
    /**
     * Set true by the first onDownloadActive callback and set back to false by onIdle.
     */
    public boolean downloadActive = false;
    public boolean videoBarClicked = false;
    /**
     * Echoed in every posted ChallengeEvent; it is null when the launching Intent omitted it.
     */
    public String requestIdentity;

    public String adCodeId;
    public String adType;

    public static final String TAG = RewardVideoAdOfQAChallengeActivity.class.getSimpleName();

    @Override
    public String getTitleText() {
        return "发现好玩应用";
    }

    @Override
    public View createContentView() throws Exception {
        View inflate = View.inflate(this, R.layout.activity_watch_ad, null);
        BigImageView bigImageView = (BigImageView) inflate.findViewById(R.id.biv_watch_ad_pic);
        bigImageView.showImage(ShareUtils.getResourceUri(this, R.drawable.watch_ad_pic));
        bigImageView.setImageLoaderCallback(new ZoomDisablingImageListener(bigImageView));
        loadRewardVideoAd();
        return inflate;
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // Reports SUCCESS as the page state regardless of whether the ad has loaded.
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    public void setupData() {
        // requestCode defaults to -1 when it is absent; the string extras default to null, which
        // loadRewardVideoAd treats as blank.
        requestCode = getIntent().getIntExtra("requestCode", -1);
        timestamp = getIntent().getStringExtra("timestamp");
        adType = getIntent().getStringExtra("type");
        adCodeId = getIntent().getStringExtra("adRewardVideoId");
        requestIdentity = getIntent().getStringExtra("requestIdentity");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rewardVideoAd = null;
    }

    /**页面的跳转方法*/
    public static void start(Context context, int requestCode) {
        // Only requestCode is passed, so timestamp, type, ad id and requestIdentity are null in
        // setupData: the ad id from the build config is used, mediaExtra leaves out timestamp and
        // type, and events carry a null identity.
        final Intent intent = new Intent(context, RewardVideoAdOfQAChallengeActivity.class);
        intent.putExtra("requestCode", requestCode);
        context.startActivity(intent);
    }

    /**加载广告*/
    private void loadRewardVideoAd() {
        //创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());

        // mediaExtra is serialized to JSON and sent with the ad request. Each key is added only
        // when its value is non-blank, except sid, which is the user id when logged in and
        // otherwise "0".
        Map<String, String> mediaExtra = new HashMap<>();
        boolean loggedIn = UserSession.isLoggedIn();
        mediaExtra.put("sid", loggedIn ? UserSession.getUserId(this) : "0");
        if (!StringFormatter.isBlankOrNull(DataCache.getString("Auth"))) {
            mediaExtra.put("Authorization", DataCache.getString("Auth"));
        }
        // A missing or blank ad id from the Intent falls back to the id in the build config.
        if (StringFormatter.isBlankOrNull(adCodeId)) {
            adCodeId = BuildSettings.getInstance().getConfig().getRewardVideoId();
        }
        if (!StringFormatter.isBlankOrNull(timestamp)) {
            mediaExtra.put("timestamp", timestamp);
        }
        if (!StringFormatter.isBlankOrNull(adType)) {
            mediaExtra.put("type", adType);
        }

        // The user id here follows the same logged-in rule as sid, so both are "0" for guests.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(loggedIn ? UserSession.getUserId(this) : "0")
                .setMediaExtra(new Gson().toJson(mediaExtra))
                .setOrientation(1)
                .build();


        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            //请求广告失败的回调
            @Override
            public void onError(int code, String message) {
                // A failure shows the SDK's message but posts no ChallengeEvent, so listeners
                // matching on requestCode get nothing for this request.
                ToastHelper.show(message);
            }

            //视频广告的缓存成功回调
            @Override
            public void onRewardVideoCached() {

            }

            //视频广告素材加载完毕的回调
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd riski) {
                LogUtils.log("VideoAdActivity", "视频广告加载完毕");
                // The listeners are attached before showRewardVideoAd below, so they are in place
                // when playback starts.
                rewardVideoAd = riski;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        EventBus.getDefault().post(new ChallengeEvent(ChallengeEvent.TYPE_AD_SHOW, requestCode, requestIdentity));
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        videoBarClicked = true;
                        EventBus.getDefault().post(new ChallengeEvent(ChallengeEvent.TYPE_AD_VIDEO_BAR_CLICK, requestCode, requestIdentity));
                    }

                    @Override
                    public void onAdClose() {
                        // Closing ends the flow: the reward fields stored by onRewardVerify and
                        // the original timestamp go into the RESULT_OK Intent, and the activity
                        // finishes.
                        EventBus.getDefault().post(new ChallengeEvent(ChallengeEvent.TYPE_AD_CLOSE, requestCode, requestIdentity));
                        Intent intent = new Intent();
                        intent.putExtra("rewardVerify", rewardVerify);
                        intent.putExtra("rewardAmount", rewardAmount);
                        intent.putExtra("rewardName", rewardName);
                        intent.putExtra("timestamp", timestamp);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    //视频广告播放完成的回调
                    @Override
                    public void onVideoComplete() {
                        EventBus.getDefault().post(new ChallengeEvent(ChallengeEvent.TYPE_VIDEO_COMPLETE, requestCode, requestIdentity));
                    }

                    @Override
                    public void onVideoError() {
                        // Playback errors both show a toast and post an event, unlike load errors,
                        // which only show a toast.
                        ToastHelper.show("广告加载失败，请重试");
                        EventBus.getDefault().post(new ChallengeEvent(ChallengeEvent.TYPE_VIDEO_ERROR, requestCode, requestIdentity));
                    }

                    //视频广告奖励的验证回调
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        LogUtils.log("VideoAdActivity", "验证回调 verify: " + rewardVerify + ", amount: " + rewardAmount + ", name:" + rewardName);
                        // The reward map carries only the request timestamp, which is null when
                        // the Intent did not supply one.
                        Map<String, String> reward = new ArrayMap<>();
                        reward.put("timestamp", timestamp);
                        // The activity's name is needed here because the callback parameters hide
                        // the fields of the same name.
                        RewardVideoAdOfQAChallengeActivity.this.rewardVerify = rewardVerify;
                        RewardVideoAdOfQAChallengeActivity.this.rewardAmount = rewardAmount;
                        RewardVideoAdOfQAChallengeActivity.this.rewardName = rewardName;
                        ChallengeEvent.RewardInfo rewardInfo = new ChallengeEvent.RewardInfo(rewardVerify, rewardAmount, rewardName);
                        EventBus.getDefault().post(new ChallengeEvent(ChallengeEvent.TYPE_REWARD_VERIFY, requestCode, rewardInfo, reward, requestIdentity));
                    }

                    @Override
                    public void onSkippedVideo() {
                        EventBus.getDefault().post(new ChallengeEvent(ChallengeEvent.TYPE_SKIPPED_VIDEO, requestCode, requestIdentity));
                    }
                });
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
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
                // The ad is shown as soon as it has loaded, with this activity as its host.
                rewardVideoAd.showRewardVideoAd(RewardVideoAdOfQAChallengeActivity.this);
            }
        });
    }
}
