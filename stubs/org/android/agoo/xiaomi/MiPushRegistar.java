// Stand-in for the Umeng Xiaomi push channel (not served by any registry).
package org.android.agoo.xiaomi;

import android.content.Context;

import org.android.agoo.VendorPush;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
        // The appId and appKey are ignored here, whereas the real channel passes them to Xiaomi
        // push.
        VendorPush.register("xiaomi");
    }
}
