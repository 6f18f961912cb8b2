// Stand-in for the Pangle ad SDK reward video (not served by any registry): showing plays show, complete and reward verify;
// the close comes as its own later step, when the user closes the ad after its 15 s video (closeDelayMillis after the show).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {
    /** Reward the stand-in reports; a test may change it. */
    public static int rewardAmount = 1;
    public static String rewardName = "金币";
    /** How long after the show the user closes the ad: a short reward video's length. */
    public static long closeDelayMillis = 15000;

    public RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Dropped here, while the real SDK reports app-download progress to it.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity) {
        TTAdNative.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onAdShow();
            listener.onVideoComplete();
            // Verification always passes here, while the real SDK can report a failed one.
            listener.onRewardVerify(true, rewardAmount, rewardName, 0, "");
            new Handler(Looper.getMainLooper()).postDelayed(listener::onAdClose, closeDelayMillis);
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
