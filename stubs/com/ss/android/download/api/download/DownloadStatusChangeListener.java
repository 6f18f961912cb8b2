// Stand-in for the Pangle download library status listener (not served by any registry); used only by code nothing in the app reaches.
package com.ss.android.download.api.download;

public interface DownloadStatusChangeListener {
}
