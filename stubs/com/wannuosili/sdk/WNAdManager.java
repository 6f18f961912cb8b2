// Stand-in for the WN ad SDK loader (not served by any registry): every load succeeds on the main looper.
package com.wannuosili.sdk;

import android.os.Handler;
import android.os.Looper;

public class WNAdManager {
    public void loadRewardVideoAd(WNAdSlot slot, WNRewardVideoAd.RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoad(new WNRewardVideoAd()));
    }
}
