// Stand-in for the Pangle download library ad download event config (not served by any registry); used only by code nothing in the app reaches.
package com.ss.android.downloadad.api.download;

import com.ss.android.download.api.download.DownloadEventConfig;
import org.json.JSONObject;

public class AdDownloadEventConfig implements DownloadEventConfig {
    public String clickButtonTag;
    public String clickItemTag;
    public boolean enableV3Event;
    public boolean enableClickEvent;

    @Override
    public String getRefer() {
        return clickItemTag;
    }

    @Override
    public String getClickButtonTag() {
        return clickButtonTag;
    }

    /**
     * This and getExtraJson give fixed null and getDownloadScene fixed 0, where Pangle's config
     * returns what its builder set.
     */
    @Override
    public JSONObject getParamsJson() {
        return null;
    }

    @Override
    public boolean isEnableV3Event() {
        return enableV3Event;
    }

    @Override
    public Object getExtraEventObject() {
        return null;
    }

    @Override
    public JSONObject getExtraJson() {
        return null;
    }

    @Override
    public int getDownloadScene() {
        return 0;
    }

    public static class Builder {
        public final AdDownloadEventConfig config = new AdDownloadEventConfig();

        public Builder setClickButtonTag(String tag) {
            config.clickButtonTag = tag;
            return this;
        }

        public Builder setClickItemTag(String tag) {
            config.clickItemTag = tag;
            return this;
        }

        public Builder setIsEnableV3Event(boolean enable) {
            config.enableV3Event = enable;
            return this;
        }

        public Builder setIsEnableClickEvent(boolean enable) {
            config.enableClickEvent = enable;
            return this;
        }

        public AdDownloadEventConfig build() {
            return config;
        }
    }
}
