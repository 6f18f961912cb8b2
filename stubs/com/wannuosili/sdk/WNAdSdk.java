// Stand-in for the WN ad SDK entry (not served by any registry): no network; keeps the config it was initialised with.
package com.wannuosili.sdk;

public class WNAdSdk {
    public static final WNAdManager manager = new WNAdManager();

    public static WNAdConfig config;

    public static void initialize(WNAdConfig config) {
        WNAdSdk.config = config;
    }

    public static WNAdManager getAdManager() {
        return manager;
    }
}
