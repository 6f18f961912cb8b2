// Stand-in for the Pangle ad SDK TTAdNative (not served by any registry): every load succeeds on the main looper with a local ad (an express ad is an empty FrameLayout);
// the slots asked for are kept in `requested` for the tests.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TTAdNative {
    /** Every slot the app asked an ad for, in order. */
    public static final List<AdSlot> requested = new ArrayList<>();

    public final Context context;

    public TTAdNative(Context context) {
        this.context = context;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        requested.add(adSlot);
        post(() -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    /**
     * The timeout is ignored, and onTimeout and onError never come, while the real SDK reports
     * them when no splash ad arrives in time.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        requested.add(adSlot);
        post(() -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        requested.add(adSlot);
        post(() -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        requested.add(adSlot);
        post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(new LocalExpressAd(new FrameLayout(context)))));
    }

    static class LocalExpressAd implements TTNativeExpressAd {
        final FrameLayout view;

        LocalExpressAd(FrameLayout view) {
            this.view = view;
        }

        public FrameLayout getExpressAdView() {
            return view;
        }

        public int getImageMode() {
            // Fixed for every ad here, while the real SDK reports each ad's own.
            return 3;
        }

        public int getInteractionType() {
            return 2;
        }

        public void setDislikeCallback(android.app.Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        }

        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        /**
         * Renders nothing and calls no one back, while a real express ad reports render success or
         * failure to its listener.
         */
        public void render() {
        }

        public void destroy() {
        }
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }
}
