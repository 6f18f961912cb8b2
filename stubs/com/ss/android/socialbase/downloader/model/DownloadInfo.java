// Stand-in for the Pangle download library download record (not served by any registry); used only by code nothing in the app reaches.
package com.ss.android.socialbase.downloader.model;

public class DownloadInfo {
    public int status;

    public int m1() {
        return status;
    }
}
