// Stand-in for the Pangle download library download model (not served by any registry); used only by code nothing in the app reaches.
package com.ss.android.download.api.download;

import com.ss.android.download.api.model.DeepLink;
import com.ss.android.download.api.model.QuickAppModel;
import org.json.JSONObject;
import java.util.List;

public interface DownloadModel {
    long getId();

    String getDownloadUrl();

    boolean isAd();

    String getLogExtra();

    String getPackageName();

    DeepLink getDeepLink();

    JSONObject getExtra();

    int getFunnelType();

    long getExtraValue();

    List<String> getClickTrackUrl();

    JSONObject getDownloadSettings();

    QuickAppModel getQuickAppModel();
}
