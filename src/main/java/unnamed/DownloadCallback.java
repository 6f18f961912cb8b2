/*
 * Ends a download for a DownLoadActivity on its UI thread. On success it fills the progress bar
 * and toasts the saved path; on failure it stops pending handler work, hides the progress views
 * and shows the download button again.
 */
package unnamed;

import java.io.File;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;

import com.zaltevex.corelibrary.activities.im.jmessage.DownLoadActivity;

/**
 * Ends a file download: tells where the file was saved, or that it failed and may be retried.
 */
public class DownloadCallback extends DownloadCompletionCallback {
    public final DownLoadActivity activity;

    public DownloadCallback(DownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int responseCode, String responseMessage, File file) {
        // Views may only be changed on the UI thread, so both branches are posted there.
        activity.runOnUiThread(() -> {
            // Success needs code 0 and a non-null file; any other code, or a null file, takes the
            // failure branch.
            if (responseCode == 0 && file != null) {
                activity.progress = 100;
                activity.prbProcess.setProgress(100);
                activity.processText.setText("下载完成");
                ToastUtils.show(activity, "文件已保存到" + file.getPath());
            } else {
                // Clearing every pending message and callback on the activity's handler keeps
                // queued work from running after the failure.
                activity.handler.removeCallbacksAndMessages(null);
                activity.processText.setVisibility(android.view.View.GONE);
                activity.prbProcess.setVisibility(android.view.View.GONE);
                activity.downloadButton.setVisibility(android.view.View.VISIBLE);
                ToastUtils.show(activity, "下载失败");
            }
        });
    }
}
