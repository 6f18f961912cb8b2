// Stand-in for the Yilan video SDK init (not served by any registry).
package com.yilan.sdk.ui;

import android.app.Application;

public class YLUIInit {
    public static final YLUIInit INSTANCE = new YLUIInit();

    public static YLUIInit getInstance() {
        return INSTANCE;
    }

    public YLUIInit setApplication(Application application) {
        return this;
    }

    public YLUIInit setAccessKey(String accessKey) {
        return this;
    }

    public YLUIInit setAccessToken(String accessToken) {
        return this;
    }

    public void build() {
    }
}
