// Stand-in for the WN ad SDK config (not served by any registry).
package com.wannuosili.sdk;

import android.content.Context;

public class WNAdConfig {
    public static class Builder {
        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setContext(Context context) {
            return this;
        }

        public WNAdConfig build() {
            return new WNAdConfig();
        }
    }
}
