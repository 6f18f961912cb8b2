// Stand-in for the Pangle download library ad download controller (not served by any registry); used only by code nothing in the app reaches.
package com.ss.android.downloadad.api.download;

import com.ss.android.download.api.download.DownloadController;

public class AdDownloadController implements DownloadController {
    public int downloadMode;

    @Override
    public int getDownloadMode() {
        return downloadMode;
    }

    @Override
    public boolean enableNewActivity() {
        return false;
    }

    public static class Builder {
        public AdDownloadController build() {
            return new AdDownloadController();
        }
    }
}
