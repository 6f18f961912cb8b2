/*
 * Receives the ad SDK's app-download callbacks and only logs: percent progress while a download is
 * active or paused, and the file name once installed; the failed, finished and idle callbacks do
 * nothing.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * 下载
 */
public class DownloadListener implements TTAppDownloadListener {

    public static final int STATUS_ACTIVE = 1;

    public static final int STATUS_PAUSED = 2;

    public static final int STATUS_FAILED = 3;

    public static final int STATUS_FINISHED = 4;

    public static final int STATUS_IDLE = 5;

    public final Context appContext;

    public DownloadListener(Context context) {
        // Holds the application context, so the listener never keeps an Activity alive.
        this.appContext = context.getApplicationContext();
    }

    private int calculatePercent(long totalBytes, long currBytes) {
        // Truncates the ratio to a whole percent, e.g. 512 of 2048 bytes gives 25. With totalBytes
        // 0, 0/0 is NaN, which casts to 0.
        int percent = (int) (((double) currBytes) / totalBytes * 100);
        if (percent < 0) {
            percent = 0;
        }
        return percent;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        LogUtils.log("TTGlobalDownload", appName + "---" + calculatePercent(totalBytes, currBytes) + "%");
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        LogUtils.log("TTGlobalDownload", appName + "---" + calculatePercent(totalBytes, currBytes) + "%");
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        LogUtils.log("TTGlobalDownload", String.valueOf(fileName));
    }

    @Override
    public void onIdle() {

    }
}
