// Stand-in for the Pangle ad SDK feed ad type (not served by any registry); no stand-in loader produces one.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFeedAd extends TTNativeAd {
    void setActivityForDownloadApp(Activity activity);

    void setDownloadListener(TTAppDownloadListener listener);
}
