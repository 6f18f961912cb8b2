// Stand-in for the Yilan video SDK reporting (not served by any registry): reports go nowhere.
package com.yilan.sdk.report;

import com.yilan.sdk.entity.MediaInfo;

public class YLReport {
    public static final YLReport INSTANCE = new YLReport();

    public static YLReport instance() {
        return INSTANCE;
    }

    public void reportVideoShow(MediaInfo mediaInfo) {
    }
}
