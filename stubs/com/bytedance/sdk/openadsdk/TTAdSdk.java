// Stand-in for the Pangle ad SDK entry (not served by any registry): no network, always ready.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    public static final TTAdManager manager = new TTAdManager();

    public static boolean isInitSuccess() {
        return true;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
