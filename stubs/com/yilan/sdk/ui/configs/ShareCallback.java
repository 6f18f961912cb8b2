// Stand-in for the Yilan video SDK share callback (not served by any registry).
package com.yilan.sdk.ui.configs;

import android.content.Context;

import com.yilan.sdk.entity.MediaInfo;

public interface ShareCallback {
    void onShare(Context context, MediaInfo info);
}
