// Stand-in for the Pangle download library download event config (not served by any registry); used only by code nothing in the app reaches.
package com.ss.android.download.api.download;

import org.json.JSONObject;

public interface DownloadEventConfig {
    String getRefer();

    String getClickButtonTag();

    JSONObject getParamsJson();

    boolean isEnableV3Event();

    Object getExtraEventObject();

    JSONObject getExtraJson();

    int getDownloadScene();
}
