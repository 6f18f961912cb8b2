// Stand-in for the Umeng Meizu push channel (not served by any registry).
package org.android.agoo.mezu;

import android.content.Context;

import org.android.agoo.VendorPush;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
        // The appId and appKey are ignored here, whereas the real channel passes them to Meizu
        // push.
        VendorPush.register("meizu");
    }
}
