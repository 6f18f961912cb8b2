/*
 * getDuration reads a local file's length with MediaMetadataRetriever and converts milliseconds to
 * seconds, returning 0 for any failure. upload builds an Aliyun VOD session from the file paths
 * and the STS credentials in AliyunSTSBean. It then hands the session to the caller's
 * VODSVideoUploadClient and maps the SDK's callbacks onto the two-method UploadCallback. Success,
 * failure and STS expiry reach the caller. Progress and retry events are dropped.
 */
package unnamed;

import android.media.MediaMetadataRetriever;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.zaltevex.corelibrary.bean.upload.AliyunSTSBean;

import java.io.File;

/**
 * Video length checks and the upload of a video with its cover to Aliyun VOD.
 */
public class VideoUploadUtils {

    /**
     * Length of a local video in seconds, 0 when it cannot be read.
     */
    public static double getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata duration is in milliseconds, so "15300" gives 15.3. A missing value
            // gives 0. A value that does not parse throws NumberFormatException, which the catch
            // below also turns into 0.
            return duration == null ? 0 : Long.parseLong(duration) / 1000.0;
        } catch (RuntimeException e) {
            LogUtils.error(e.getMessage());
            return 0;
        } finally {
            try {
                // The retriever is released on every path, including the early returns. Its
                // release can throw a checked exception on newer platforms, so everything it
                // throws is swallowed.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Uploads with the STS credentials; the callback gets the video id and cover url, or a
     * failure. It may be called off the main thread.
     */
    public static void upload(String videoPath, File cover, AliyunSTSBean sts, VODSVideoUploadClient client, UploadCallback callback) {
        SvideoInfo videoInfo = new SvideoInfo();
        // The title is only the file's name, for example "clip.mp4" for "/sdcard/x/clip.mp4".
        // cover must not be null, because its path is read without a check.
        videoInfo.setTitle(new File(videoPath).getName());
        VodSessionCreateInfo info = new VodSessionCreateInfo.Builder()
                .setVideoPath(videoPath)
                .setImagePath(cover.getPath())
                .setAccessKeyId(sts.getAccessKeyId())
                .setAccessKeySecret(sts.getAccessKeySecret())
                .setSecurityToken(sts.getSecurityToken())
                .setExpriedTime(sts.getExpiration())
                .setIsTranscode(true)
                .setSvideoInfo(videoInfo)
                .build();
        client.uploadWithVideoAndImg(info, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String videoId, String imageUrl) {
                // imageUrl is the uploaded cover's url, passed on as coverUrl.
                callback.onSuccess(videoId, imageUrl);
            }

            @Override
            public void onUploadFailed(String code, String message) {
                // The SDK's code and message are only logged. The caller learns only that the
                // upload failed.
                LogUtils.error(code + " " + message);
                callback.onFailure();
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
            }

            @Override
            public void onSTSTokenExpried() {
                // Expired credentials count as a plain failure: no token refresh is attempted, and
                // the caller must fetch new STS values and upload again.
                callback.onFailure();
            }

            @Override
            public void onUploadRetry(String code, String message) {
            }

            @Override
            public void onUploadRetryResume() {
            }
        });
    }

    public interface UploadCallback {
        void onSuccess(String videoId, String coverUrl);

        void onFailure();
    }
}
