// Stand-in for the WN ad SDK config (not served by any registry): keeps the app id.
package com.wannuosili.sdk;

import android.content.Context;

public class WNAdConfig {
    public String appId;

    public static class Builder {
        public final WNAdConfig config = new WNAdConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setContext(Context context) {
            return this;
        }

        public WNAdConfig build() {
            return config;
        }
    }
}
