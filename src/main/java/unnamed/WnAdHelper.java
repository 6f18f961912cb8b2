/*
 * Initializes the WNAdSdk once through a static flag, then loads and shows reward video ads and
 * reports through a callback whether a reward was earned. initSdk or ensureInitialized must run
 * before loadRewardVideo, because getAdManager throws while the flag is false. Each load gets a
 * new RewardVideoListener. When the ad loads, the listener attaches interaction callbacks and
 * shows the ad in the given activity, then passes its collected reward flag to the caller's
 * callback when the ad closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.wannuosili.sdk.WNAdConfig;
import com.wannuosili.sdk.WNAdDownloadListener;
import com.wannuosili.sdk.WNAdManager;
import com.wannuosili.sdk.WNAdSdk;
import com.wannuosili.sdk.WNAdSlot;
import com.wannuosili.sdk.WNRewardVideoAd;
import com.zaltevex.corelibrary.application.BaseApplication;

public class WnAdHelper {

    /**
     * Set only after WNAdSdk.initialize returns, so if initialize throws the flag stays false and
     * a later initSdk call tries again.
     */
    public static boolean initialized;

    public interface RewardResultCallback {
        void onResult(boolean packValue);
    }

    /**
     * Once the flag is set, repeated calls do nothing, so a later context or app id is ignored.
     */
    public static void initSdk(Context context) {
        if (!initialized) {
            WNAdConfig config = new WNAdConfig.Builder()
                    .setAppId(BuildSettings.getInstance().getAppConfig().getAppId())
                    .setDebug(false)
                    .setContext(context)
                    .build();

            WNAdSdk.initialize(config);
            initialized = true;
        }
    }

    public static WNAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("WNAdSdk is not init, please check.");
        } else
            return WNAdSdk.getAdManager();
    }

    public static void ensureInitialized(Context context) {
        initSdk(context);
    }

    private static final class RewardVideoListener implements WNRewardVideoAd.RewardVideoAdListener {

        private final WnAdHelper.RewardResultCallback pack;
        private final Activity activity;
        /**
         * Starts false per load and is only ever raised, never cleared. For example, a verify
         * reporting false followed by a click still ends true.
         */
        private boolean rewarded;

        public RewardVideoListener(WnAdHelper.RewardResultCallback pack, Activity activity) {
            this.pack = pack;
            this.activity = activity;
            this.rewarded = false;
        }

        @Override
        public void onError(int code, String message) {
            // A load failure only shows a toast, so the caller's callback is never invoked on this
            // path.
            Toast.makeText(BaseApplication.getInstance(), "激励视频加载失败 " + code + ":" + message, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onLoad(WNRewardVideoAd ad) {
            final WNAdDownloadListener listener;

            ad.setInteractionListener(new WNRewardVideoAd.InteractionListener() {

                @Override
                public void onAdShow() {

                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onAdClick() {
                    rewarded = true;
                }

                @Override
                public void onAdClose() {
                    // A null callback is accepted, and the result is delivered only when the ad
                    // closes.
                    if (pack != null) {
                        pack.onResult(rewarded);
                    }
                }

                @Override
                public void onRewardVerify(boolean b, int i, String s) {
                    LogUtils.e("rewardVerify: " + b + " rewardAmount: " + i + " rewardName: " + s);
                    rewarded |= b;
                }
            });

            // A download listener is attached only for type 5; other types are shown without one.
            if (ad.getType() == 5) {
                listener = new WNAdDownloadListener() {
                    @Override
                    public void onDownloadStarted(long length, String url, String fileName) {
                        String msg = "下载开始 " + fileName;
                    }

                    @Override
                    public void onDownloadFinished(long length, String url, String fileName) {
                        String msg = "下载结束 " + fileName;
                    }

                    @Override
                    public void onDownloadFailed(String url, String reason) {
                        String msg = "下载报错: " + reason;
                    }
                };
                ad.setDownloadListener(listener);
            }

            // Showing comes last so that both listeners are in place before any ad event can fire.
            ad.showRewardVideoAd(activity);
        }
    }

    public static void loadRewardVideo(Activity activity, String id, final WnAdHelper.RewardResultCallback packValue) {
        WNAdSlot slot = new WNAdSlot.Builder()
                .setSlotId(id)
                .setOrientation(1)
                .build();
        // Throws a RuntimeException here if initSdk has not run yet.
        getAdManager().loadRewardVideoAd(slot, new RewardVideoListener(packValue, activity));
    }
}
