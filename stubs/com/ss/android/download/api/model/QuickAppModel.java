// Stand-in for the Pangle download library quick-app link (not served by any registry); used only by code nothing in the app reaches.
package com.ss.android.download.api.model;

public class QuickAppModel {
    public String openUrl;

    public String b() {
        return openUrl;
    }
}
