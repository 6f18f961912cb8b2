// Stand-in for the Aliyun short-video upload client (not served by any registry): no network; a readable video and cover are reported uploaded under a made-up video id, on the main looper.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.File;
import java.util.UUID;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
    }

    @Override
    public void uploadWithVideoAndImg(VodSessionCreateInfo info, VODSVideoUploadCallback callback) {
        File video = new File(info.videoPath);
        File image = new File(info.imagePath);
        handler.post(() -> {
            if (!video.canRead() || !image.canRead()) {
                callback.onUploadFailed("FileNotExist", "The file does not exist");
                return;
            }
            callback.onUploadProgress(video.length(), video.length());
            callback.onUploadSucceed(UUID.randomUUID().toString().replace("-", ""), image.toURI().toString());
        });
    }

    @Override
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
