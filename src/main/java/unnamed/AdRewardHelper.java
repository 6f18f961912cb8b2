/*
 * Picks the SDK by platform, loads a reward video and shows it as soon as it loads. For each SDK a
 * two-slot boolean array captured by the anonymous listener records whether the reward was granted
 * and whether the ad was clicked. The close event reads that array and calls the callback. Load
 * and playback errors only log and toast, so the callback is never called for them.
 */
package unnamed;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Plays a reward video from the configured platform ("gdt" for GDT, any other value for Pangle).
 * The callback runs only when the ad closes after its reward was granted; isTypeOne tells that
 * the ad was also clicked.
 */
public class AdRewardHelper {

    public static final String PLATFORM_GDT = "gdt";

    /**
     * Only the exact string "gdt" selects GDT; null or any other value falls through to Pangle.
     */
    public static void showRewardVideo(final Activity activity, final RewardCallback callback, String codeId, String appId, String platform) {
        if (PLATFORM_GDT.equals(platform)) {
            showGdtRewardVideo(activity, callback, codeId, appId);
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setUserID(UserSession.getUserId(activity))
                .setOrientation(1)
                .build();
        TTAdManagerHolder.get().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.error("reward video " + code + " " + message);
                ToastUtils.showText("视频加载失败，请稍后再试");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Held in an array because the anonymous listener can only capture effectively
                // final locals.
                final boolean[] state = {false, false}; // rewarded, clicked
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        state[1] = true;
                    }

                    @Override
                    public void onAdClose() {
                        // The callback waits for close rather than firing on verify; closing
                        // without a verified reward calls nothing.
                        if (state[0]) {
                            callback.onReward(state[1], UserSession.isLoggedIn());
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        ToastUtils.showText("视频播放出错");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Takes the verify result as given, so a later false call would clear an
                        // earlier true.
                        state[0] = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // Shown right after loading, on the activity passed in.
                ad.showRewardVideoAd(activity);
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    public static void showGdtRewardVideo(final Activity activity, final RewardCallback callback, String posId, String appId) {
        // The ad is kept in a one-slot array so onADLoad, declared inside the constructor call,
        // can reach the object the constructor returns.
        final RewardVideoAD[] holder = new RewardVideoAD[1];
        final boolean[] state = {false, false}; // rewarded, clicked
        holder[0] = new RewardVideoAD(activity, appId, posId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // Shows as soon as loading finishes; loadAD below triggers this.
                holder[0].showAD();
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                state[0] = true;
            }

            @Override
            public void onADClick() {
                state[1] = true;
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
                // Same rule as Pangle: close pays only after onReward set the flag, with the click
                // flag passed as isTypeOne.
                if (state[0]) {
                    callback.onReward(state[1], UserSession.isLoggedIn());
                }
            }

            @Override
            public void onError(AdError error) {
                LogUtils.error("reward video " + error.getErrorCode() + " " + error.getErrorMsg());
                ToastUtils.showText("视频加载失败，请稍后再试");
            }
        }, true);
        // Loading starts only after holder[0] is assigned, so onADLoad never sees an empty slot.
        holder[0].loadAD();
    }

    public interface RewardCallback {
        void onReward(boolean isTypeOne, boolean isLogin);
    }
}
