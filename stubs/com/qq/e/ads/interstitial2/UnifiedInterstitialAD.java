// Stand-in for the GDT ad SDK interstitial (not served by any registry): loads on the main looper, shows and closes without network.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnifiedInterstitialAD {
    public final UnifiedInterstitialADListener listener;
    public boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds offline and never calls onNoAD, unlike GDT, which fetches an ad and may
     * report none.
     */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
        });
    }

    public boolean isValid() {
        return loaded;
    }

    public void showAsPopupWindow() {
        listener.onADOpened();
        listener.onADExposure();
    }

    public void close() {
        if (loaded) {
            loaded = false;
            listener.onADClosed();
        }
    }
}
