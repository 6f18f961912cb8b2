// Stand-in for the Umeng OPPO push channel (not served by any registry).
package org.android.agoo.oppo;

import android.content.Context;

import org.android.agoo.VendorPush;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
        // The appKey and appSecret are ignored here, whereas the real channel passes them to OPPO
        // push.
        VendorPush.register("oppo");
    }
}
