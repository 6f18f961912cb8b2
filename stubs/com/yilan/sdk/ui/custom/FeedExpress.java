// Stand-in for the Yilan video SDK feed loader (not served by any registry): with no content source it reports no data on the main looper.
package com.yilan.sdk.ui.custom;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class FeedExpress {
    public void show(Activity activity, String feedId, int index, int count, CustomListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.noData(index));
    }
}
