// Stand-in for the MobSDK core (not served by any registry): keeps the init keys and the privacy grant.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static boolean policyGranted;

    /**
     * Ignores the keys, unlike MobSDK, which registers them with the SDK.
     */
    public static void init(Context context, String appKey, String appSecret) {
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }
}
