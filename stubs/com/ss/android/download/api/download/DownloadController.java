// Stand-in for the Pangle download library download controller (not served by any registry); used only by code nothing in the app reaches.
package com.ss.android.download.api.download;

public interface DownloadController {
    int getDownloadMode();

    boolean enableNewActivity();
}
