// Stand-in for the Umeng Huawei push channel (not served by any registry).
package org.android.agoo.huawei;

import android.app.Application;

import org.android.agoo.VendorPush;

public class HuaWeiRegister {
    public static void register(Application application) {
        // The application is ignored and only a local token is recorded, whereas the real channel
        // registers with Huawei push.
        VendorPush.register("huawei");
    }
}
