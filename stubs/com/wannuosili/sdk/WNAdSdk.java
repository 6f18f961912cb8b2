// Stand-in for the WN ad SDK entry (not served by any registry): no network.
package com.wannuosili.sdk;

public class WNAdSdk {
    public static final WNAdManager manager = new WNAdManager();

    public static void initialize(WNAdConfig config) {
    }

    public static WNAdManager getAdManager() {
        return manager;
    }
}
