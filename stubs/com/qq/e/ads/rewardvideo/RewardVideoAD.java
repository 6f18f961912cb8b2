// Stand-in for the GDT ad SDK reward video (not served by any registry): loads on the main looper; showing plays show, expose, complete, reward and close.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    public final RewardVideoADListener listener;
    public final Map<String, Object> exts = new HashMap<>();
    public boolean shown;
    public long expireTimestamp;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void loadAD() {
        post(() -> {
            shown = false;
            expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000L;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /**
     * Fires every event through close at once with no video, unlike GDT, which plays the video
     * first.
     */
    public void showAD() {
        shown = true;
        post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public Map getExts() {
        return exts;
    }
}
