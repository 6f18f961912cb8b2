// Stand-in for the Umeng share API (not served by any registry): every platform counts as installed; a profile request signs in with an id and token made here.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    public static final int ACTION_GET_PROFILE = 2;
    public static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        // Always true, unlike Umeng, which checks that the app is installed.
        return true;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(media);
            String uid = UUID.randomUUID().toString().replace("-", "");
            Map<String, String> data = new HashMap<>();
            data.put("uid", uid);
            data.put("openid", uid);
            data.put("unionid", uid);
            data.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
            data.put("expiration", "7200");
            data.put("name", media.showWord + "用户" + uid.substring(0, 6));
            data.put("gender", "男");
            data.put("iconurl", "");
            listener.onComplete(media, ACTION_GET_PROFILE, data);
        });
    }
}
