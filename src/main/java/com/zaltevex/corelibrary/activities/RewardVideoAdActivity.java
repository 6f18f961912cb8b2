/*
 * Shows a rewarded video ad over a static picture and credits coins when the ad is watched or
 * clicked. createContentView reads a platform code from the switch settings, then either loads one
 * network's ad directly or defers to rotateAdPlatform. rotateAdPlatform picks a network by
 * comparing per-network show counters kept in DataCache against configured quotas. Each network's
 * callbacks show the ad once it loads, grant coins (locally, through requestRewardCoins, or
 * through a download-reward request) and finish the activity when the ad closes. start puts a hint
 * dialog, shown at most three times, in front of the launch.
 */
package com.zaltevex.corelibrary.activities;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.github.piasy.biv.view.BigImageView;
import com.google.gson.Gson;
import com.wannuosili.sdk.WNAdDownloadListener;
import com.wannuosili.sdk.WNAdSlot;
import com.wannuosili.sdk.WNRewardVideoAd;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.bean.GDTRewardVideoAdGetRewardBean;
import com.zaltevex.corelibrary.bean.TTAdDownloadRewardBean;
import com.zaltevex.corelibrary.ui.HuaKangPosterTextView;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.util.dialog.DrawDialogUtil;

import java.util.HashMap;
import java.util.Map;

import unnamed.WnAdHelper;
import unnamed.RequestResultCallback;
import unnamed.DownloadListener;
import unnamed.RequestTask;
import unnamed.ZoomDisablingImageListener;
import unnamed.DataCache;
import unnamed.DrawDialogs;
import unnamed.ShareUtils;
import unnamed.StringFormatter;
import unnamed.ToastUtils;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.BuildSettings;
import unnamed.DownloadRewardRequest;
import unnamed.LogUtils;
import unnamed.RewardVideoLoader;
import unnamed.AdRewardRequest;
import unnamed.TTAdManagerHolder;

public class RewardVideoAdActivity extends LoadingBaseActivity {


    @Override
    public String getTitleText() {
        return "发现好玩应用";
    }

    /**
     * Holds the GDT loader for the activity's lifetime; it is only created by the third branch of
     * rotateAdPlatform and is cleared in onDestroy.
     */
    public RewardVideoLoader gdtRewardLoader;
    /**
     * Assigned only in onRewardVideoAdLoad, and only while the activity is neither finishing nor
     * destroyed.
     */
    public TTRewardVideoAd ttRewardVideoAd;

    @Override
    public View createContentView() throws Exception {
        View view = View.inflate(this, R.layout.activity_watch_ad, null);

        BigImageView bivWatchAdPic = view.findViewById(R.id.biv_watch_ad_pic);
        bivWatchAdPic.showImage(ShareUtils.getDrawableUri(this, R.drawable.watch_ad_pic));
        bivWatchAdPic.setImageLoaderCallback(new ZoomDisablingImageListener(bivWatchAdPic));

        int platform;
        // If anything in the v2 chain throws, the older adv_type status is used instead; an
        // exception from that second chain is not caught here and leaves createContentView.
        try {
            platform = MainActivity.loadSwitchBean().getFunction().getAdv_type_v2().getStatus();
        } catch (Exception e) {
            platform = MainActivity.loadSwitchBean().getFunction().getAdv_type().getStatus();
        }
        LogUtils.info("Reward ad platform: " + platform);
        switch (platform) {
            // Code 11 loads no ad, so only the static picture is shown.
            case 11:
                break;
            case 10: // WNAD
                loadWnRewardAd();
                break;
            case 12: // TTAD 穿山甲广告平台
                loadTtRewardAd();
                break;
            case 13:
                rotateAdPlatform(); // 轮询
                break;
            default:
                ToastUtils.show("从服务器获取激励视频广告平台的数据出错");
                break;
        }

        return view;
    }


    /**
     * Driven by the TT download listener: it turns true on the first onDownloadActive and false
     * again on onIdle.
     */
    public boolean downloadActive = false;
    /**
     * Set when the TT video bar is clicked; onAdClose reads it to decide on the download reward
     * and then resets it.
     */
    public boolean videoBarClicked = false;

    /**
     * Round-robin by quota, in a fixed priority of WN, then TT, then GDT. For example, with quotas
     * ylb=1, ttad=2, gdt=1 and stored counts all 0, successive calls load WN, TT, TT, GDT. On the
     * fifth call every count has reached its quota, so all counts reset and WN is chosen again.
     */
    private void rotateAdPlatform() {
        int ttadShowCount = MainActivity.loadSwitchBean().getFunction().getAdv_rule().getReward().getTtad();
        int gdtShowCount = MainActivity.loadSwitchBean().getFunction().getAdv_rule().getReward().getGdt();
        int ylbShowCount = MainActivity.loadSwitchBean().getFunction().getAdv_rule().getReward().getYlb();


        // Counters are stored as strings, so a non-numeric cached value makes parseInt throw
        // NumberFormatException.
        int csjRewardVideoAdShowCount = Integer.parseInt(DataCache.getString("CSJRewardVideoAdShowCount", "0"));
        int gdtRewardVideoAdShowCount = Integer.parseInt(DataCache.getString("GDTRewardVideoAdShowCount", "0"));
        int ylbRewardVideoAdShowCount = Integer.parseInt(DataCache.getString("YLBRewardVideoAdShowCount", "0"));

        LogUtils.debug("adtest", "头条需要展示次数: " + ttadShowCount + ", 广点通需要展示次数: " + gdtShowCount + ", 优量宝需要展示次数" + ylbShowCount);
        LogUtils.debug("adtest", "头条当前展示次数: " + csjRewardVideoAdShowCount + ", 广点通当前展示次数: " + gdtRewardVideoAdShowCount + ", 优量宝当前展示次数: " + ylbRewardVideoAdShowCount);
        // With the TT SDK not initialised, its quota drops to 0, so TT is never picked and does
        // not block the reset check below.
        if (!TTAdSdk.isInitSuccess()) {
            ttadShowCount = 0;
        }

        // Resets only once every network has met its quota. If all three quotas are 0, this resets
        // on every call and none of the branches below loads anything.
        if (ylbRewardVideoAdShowCount >= ylbShowCount && csjRewardVideoAdShowCount >= ttadShowCount && gdtRewardVideoAdShowCount >= gdtShowCount) {
            LogUtils.debug("adtest", "重置广告计数");
            DataCache.putString("YLBRewardVideoAdShowCount", "0");
            DataCache.putString("CSJRewardVideoAdShowCount", "0");
            DataCache.putString("GDTRewardVideoAdShowCount", "0");
            csjRewardVideoAdShowCount = 0;
            gdtRewardVideoAdShowCount = 0;
            ylbRewardVideoAdShowCount = 0;
        }

        // Each counter is saved right after the load request, so it counts attempts rather than
        // ads actually shown or completed.
        if (ylbRewardVideoAdShowCount < ylbShowCount) {
            ylbRewardVideoAdShowCount++;
            LogUtils.debug("adtest", "现在展示【优量宝】激励视频广告, 优量宝当前展示次数: " + ylbRewardVideoAdShowCount);
            loadWnRewardAd();
            DataCache.putString("YLBRewardVideoAdShowCount", String.valueOf(ylbRewardVideoAdShowCount));
        } else if (csjRewardVideoAdShowCount < ttadShowCount) {
            csjRewardVideoAdShowCount++;
            LogUtils.debug("adtest", "现在展示【头条】激励视频广告, 头条当前展示次数: " + csjRewardVideoAdShowCount);
            loadTtRewardAd();
            DataCache.putString("CSJRewardVideoAdShowCount", String.valueOf(csjRewardVideoAdShowCount));
        } else if (gdtRewardVideoAdShowCount < gdtShowCount) {
            gdtRewardVideoAdShowCount++;
            LogUtils.debug("adtest", "现在展示【广点通】激励视频广告, 广点通当前展示次数: " + gdtRewardVideoAdShowCount);
            gdtRewardLoader = new RewardVideoLoader(this);
            gdtRewardLoader.loadAd(BuildSettings.getInstance().getConfig().getGdtRewardVideoId(), true, null);
            DataCache.putString("GDTRewardVideoAdShowCount", String.valueOf(gdtRewardVideoAdShowCount));
        }
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onInitTitleBar() {

    }

    /**
     * Starts at "1" and moves to "2" after any WN ad click. Nothing resets it, so it applies to
     * this activity instance only.
     */
    public String rewardState = "1"; // 1 播放完成, 2 点击广告
    public boolean isVideoComplete = false;

    /**
     * Builds a WN slot from the configured reward id and loads the ad asynchronously; the ad is
     * shown from onLoad. On failure the activity stays open behind the toast.
     */
    private void loadWnRewardAd() {
        String slotId = BuildSettings.getInstance().getConfig().getWnRewardVideoId();
        WNAdSlot adSlot = new WNAdSlot.Builder()
                .setSlotId(slotId)
                .setOrientation(1)
                .build();
        WNRewardVideoAd.RewardVideoAdListener listener = new WNRewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                ToastUtils.show("广告加载失败，请重试");
                LogUtils.error("激励视频加载失败 " + code + ":" + msg);
            }

            @Override
            public void onLoad(WNRewardVideoAd ad) {
                // Left before it loaded: the ad is neither kept nor shown.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                ad.setInteractionListener(new WNRewardVideoAd.InteractionListener() {
                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onAdClick() {
                        rewardState = "2";
                    }

                    @Override
                    public void onAdShow() {
                        ToastUtils.showWithDuration("点击广告的按钮可以获得更多金币噢~~", 1);
                    }

                    @Override
                    public void onAdClose() {
                        // The click reward is requested before finish(). Because the request is
                        // asynchronous, its toast and coin update arrive after the activity is
                        // already finishing.
                        if (rewardState.equals("2")) {
                            requestRewardCoins("2");
                        }
                        finish();
                    }

                    @Override
                    public void onRewardVerify(boolean verify, int rewardAmount, String rewardName) {
                        LogUtils.error("rewardVerify: " + verify + " rewardAmount: " + rewardAmount + " rewardName: " + rewardName);
                        requestRewardCoins("1");
                    }
                });
                // Only ads whose type equals 5 get a download listener.
                if (ad.getType() == 5) {
                    ad.setDownloadListener(new WNAdDownloadListener() {
                        @Override
                        public void onDownloadStarted(long totalBytes, String fileName, String appName) {
                            final String text = "下载开始 " + appName;
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            final String text = "下载结束 " + appName;
                        }

                        @Override
                        public void onDownloadFailed(String fileName, String appName) {
                            final String text = "下载报错: " + appName;
                        }
                    });
                }
                ad.showRewardVideoAd(RewardVideoAdActivity.this);
            }
        };

        WnAdHelper.getAdManager().loadRewardVideoAd(adSlot, listener);
    }

    /**
     * Shows the watch-ad hint at most three times overall, using the persisted "Watch ad count".
     * From the fourth call onward it runs callback.onDone() straight away without any dialog.
     */
    public static void showWatchAdDialog(Context context, final DrawDialogs.TooltipCallback callback) {
        int watchAdCount = DataCache.getInt("Watch ad count");

        if (watchAdCount >= 3) {
            callback.onDone();
            return;
        }

        DrawDialogUtil.Controller controller = new DrawDialogUtil.Controller(context)
                .setBgImageRes(R.drawable.draw_tooltip_bg)
                .setCancelable(true)
                .setConfirmText("确认");
        String hint = context.getString(R.string.watch_ad_hint);
        SpannableString spannableString = new SpannableString(hint);
        // Paints the whole hint white, then overlays red on the ranges [0,3), [5,6), [10,18) and
        // [20,22). The watch_ad_hint string must therefore be at least 22 characters long, or
        // setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.white)),
                0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_ff5b5b)),
                0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_ff5b5b)),
                5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_ff5b5b)),
                10, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_ff5b5b)),
                20, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        View view = LayoutInflater.from(context).inflate(R.layout.tooltip_content, controller.getFlDialogContent(), false);
        HuaKangPosterTextView tooltipContent = view.findViewById(R.id.tooltip_content);
        tooltipContent.setText(spannableString);
        tooltipContent.setTextSize(14);
        controller.setContentView(view);
        // The lambda wires up the confirm button once the dialog exists. Confirm dismisses the
        // dialog and continues through callback.onDone().
        DrawDialogUtil.showDrawDialog(
                context,
                controller,
                (dialog) -> {
                    controller.setConfirmClickListener(v -> {
                        dialog.dismiss();
                        callback.onDone();
                    });
                    // Dismiss automatically after 5 seconds
                    ResourceUtils.postDelayed(() -> {
                        // Because confirm dismisses the dialog first, this check keeps
                        // callback.onDone() from running a second time when the timer fires later.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                            callback.onDone();
                        }
                    }, 5000);
                },
                null
        );

        // Incremented after the dialog is requested rather than when it is confirmed, so a dialog
        // that is shown but dismissed in any way still counts toward the limit of three.
        DataCache.putInt("Watch ad count", watchAdCount + 1);
    }

    /**
     * Posts an AdRewardRequest carrying state ("1" for watching, "2" for clicking). If the server
     * answers with a valid result, its awardCoin is added to the local balance and a toast names
     * the source.
     */
    private void requestRewardCoins(String state) {
        RequestManager.getInstance().execute(new RequestTask<>(new AdRewardRequest(state), new RequestResultCallback<GDTRewardVideoAdGetRewardBean>() {
            @Override
            public void onData(GDTRewardVideoAdGetRewardBean gdtRewardVideoAdGetRewardBean) {
                // Invalid responses are ignored silently; no failure callback is overridden here.
                if (gdtRewardVideoAdGetRewardBean.isIsValid()) {
                    int awardCoin = gdtRewardVideoAdGetRewardBean.getAwardCoin();
                    UserSession.updateCoin(RewardVideoAdActivity.this, true, awardCoin);
                    // Any state other than "1" is labelled as a click reward.
                    String source = state.equals("1") ? "观看广告" : "点击广告";
                    ToastUtils.showInContext(RewardVideoAdActivity.this, source + "获得" + awardCoin + "金币！", 1);
                }
            }
        }));
    }

    /**
     * Loads a TT reward video. The user id, or "0" when logged out, goes both into the slot's user
     * id and into a JSON media extra, together with the cached Authorization value when one
     * exists.
     */
    private void loadTtRewardAd() {
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());

        // Serialised with Gson into the slot's media extra. A logged-out user appears as sid "0",
        // and the Authorization key is left out when DataCache holds no "Auth" value.
        Map<String, String> extra = new HashMap<>();
        boolean loggedIn = UserSession.isLoggedIn();
        extra.put("sid", loggedIn ? UserSession.getUserId(this) : "0");
        if (!StringFormatter.isEmpty(DataCache.get("Auth"))) {
            extra.put("Authorization", DataCache.get("Auth"));
        }

        // An "adRewardVideoId" intent extra overrides the configured TT id. start() sets no
        // extras, so launches made through it use the configured id.
        Intent intentAdRewardVideoId = getIntent();
        String adRewardVideoIdFromActivity = intentAdRewardVideoId.getStringExtra("adRewardVideoId");
        String adRewardVideoId = StringFormatter.isEmpty(adRewardVideoIdFromActivity) ? BuildSettings.getInstance().getConfig().getTtRewardVideoId() : adRewardVideoIdFromActivity;

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adRewardVideoId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(loggedIn ? UserSession.getUserId(this) : "0")//用户id
                .setMediaExtra(new Gson().toJson(extra)) //附加参数
                .setOrientation(1)//期望视频的播放方向
                .build();

        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtils.debug("VideoAdActivity", "视频广告加载完毕");
                // Left before it loaded: the ad is neither kept nor shown.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Kept in a field so onDestroy can release it.
                ttRewardVideoAd = ad;

                //设置广告下载监听器
                ttRewardVideoAd.setDownloadListener(new DownloadListener(RewardVideoAdActivity.this));

                //设置广告互动监听回调
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        ToastUtils.showWithDuration("点击广告的按钮可以获得更多金币噢~~", 1);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.debug("VideoAdActivity", "onAdVideoBarClick");
                        videoBarClicked = true;
                        ToastUtils.show("金币将在安装APP后送达~~");
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.debug("VideoAdActivity", "onAdClose");
                        // The download reward is requested only for a logged-in user who clicked
                        // the video bar during this ad; the activity finishes in either case.
                        if (UserSession.isLoggedIn() && videoBarClicked) {
                            RequestManager.getInstance().execute(new RequestTask<>(new DownloadRewardRequest(), new RequestResultCallback<TTAdDownloadRewardBean>() {
                                @Override
                                public void onData(TTAdDownloadRewardBean ttAdDownloadRewardBean) {
                                    if (ttAdDownloadRewardBean.isIs_add()) {
                                        // Unlike updateCoin elsewhere, this replaces the local
                                        // balance with the server's currency coin value instead of
                                        // adding the award.
                                        UserSession.setCoin(RewardVideoAdActivity.this, ttAdDownloadRewardBean.getCurrency().getCoin());
                                        ToastUtils.show("点击广告获得" + ttAdDownloadRewardBean.getAward_coin() + "金币！");
                                    }
                                }
                            }));

                            // Reset immediately after the request is queued, not when the response
                            // arrives.
                            videoBarClicked = false;
                        }
                        finish();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {
                        ToastUtils.show("广告加载失败，请重试");
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                        LogUtils.debug("VideoAdActivity", "验证回调 verify: " + b + ", amount: " + i + ", name:" + s);
                        if (UserSession.isLoggedIn() && b) {
                            ToastUtils.show("观看广告获得" + i + "金币！");
                            UserSession.updateCoin(RewardVideoAdActivity.this, true, i);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.debug("VideoAdActivity", "onSkippedVideo");
                    }
                });

                // Registered after the DownloadListener set above, on the same ad object.
                ttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long l, long l1, String s, String s1) {
                        if (!downloadActive) {
                            downloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long l, long l1, String s, String s1) {

                    }

                    @Override
                    public void onDownloadFailed(long l, long l1, String s, String s1) {

                    }

                    @Override
                    public void onDownloadFinished(long l, String s, String s1) {

                    }

                    @Override
                    public void onInstalled(String s, String s1) {

                    }
                });

                //展示广告，并传入广告展示的Activity
                ttRewardVideoAd.showRewardVideoAd(RewardVideoAdActivity.this);

                // Shown right after showRewardVideoAd is called, not when the ad actually appears.
                ToastUtils.show("点击下载APP并安装可获得金币噢~~");
            }

            @Override
            public void onError(int i, String s) {
                // The SDK's error message is shown as-is, and the activity stays open.
                ToastUtils.show(s);
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gdtRewardLoader = null;
        this.ttRewardVideoAd = null;
        System.gc();
    }

    /**
     * Entry point that runs showWatchAdDialog first and launches the activity from its callback.
     * The launch therefore waits for confirm or the 5-second timeout, or happens immediately once
     * three dialogs have been shown.
     */
    public static void start(Context context) {
        showWatchAdDialog(context, () -> {
            Intent intent = new Intent(context, RewardVideoAdActivity.class);
            context.startActivity(intent);
        });
    }
}
