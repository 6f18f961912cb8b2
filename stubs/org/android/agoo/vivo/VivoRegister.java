// Stand-in for the Umeng vivo push channel (not served by any registry).
package org.android.agoo.vivo;

import android.content.Context;

import org.android.agoo.VendorPush;

public class VivoRegister {
    public static void register(Context context) {
        // The context is ignored and only a local token is recorded, whereas the real channel
        // registers with vivo push.
        VendorPush.register("vivo");
    }
}
