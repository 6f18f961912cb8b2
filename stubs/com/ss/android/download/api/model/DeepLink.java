// Stand-in for the Pangle download library deep link (not served by any registry); used only by code nothing in the app reaches.
package com.ss.android.download.api.model;

public class DeepLink {
    public final String openUrl;
    public final String webUrl;
    public final String webTitle;

    public DeepLink(String openUrl, String webUrl, String webTitle) {
        this.openUrl = openUrl;
        this.webUrl = webUrl;
        this.webTitle = webTitle;
    }

    public String getOpenUrl() {
        return openUrl;
    }
}
