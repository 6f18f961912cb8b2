// Stand-in for the Yilan video SDK feed options (not served by any registry).
package com.yilan.sdk.ui.configs;

public class FeedConfig {
    public static final FeedConfig INSTANCE = new FeedConfig();

    public static FeedConfig getInstance() {
        return INSTANCE;
    }

    public FeedConfig setPlayerStyle(int style) {
        return this;
    }
}
