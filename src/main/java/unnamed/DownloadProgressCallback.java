/*
 * Turns each progress report into a whole percent, stores it on the activity, and shows it in the
 * text and the bar on the UI thread.
 */
package unnamed;

import cn.jpush.im.android.api.callback.ProgressUpdateCallback;

import com.zaltevex.corelibrary.activities.im.jmessage.DownLoadActivity;

/**
 * Shows the file download progress on the download page.
 */
public class DownloadProgressCallback extends ProgressUpdateCallback {
    public final DownLoadActivity activity;

    public DownloadProgressCallback(DownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressUpdate(double percent) {
        // The fraction is scaled and then truncated by the cast, so 0.456 becomes 45.
        activity.progress = (int) (percent * 100);
        activity.runOnUiThread(() -> {
            // activity.progress is read when the posted code runs, so a newer report's value may
            // be the one shown.
            activity.processText.setText(activity.progress + "%");
            activity.prbProcess.setProgress(activity.progress);
        });
    }
}
