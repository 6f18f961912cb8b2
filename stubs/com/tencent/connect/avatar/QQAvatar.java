// Stand-in for the QQ open SDK avatar setter (not served by any registry): reports completion on the main looper.
package com.tencent.connect.avatar;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

public class QQAvatar {
    public QQAvatar(QQToken token) {
    }

    public void setAvatar(Activity activity, Uri avatar, IUiListener listener, int exitAnim) {
        // Ignores the image; the QQ SDK opens an avatar editor.
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(new JSONObject()));
    }
}
