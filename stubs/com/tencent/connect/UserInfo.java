// Stand-in for the QQ open SDK profile request (not served by any registry): answers on the main looper with a profile for the token's openid.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    public final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        // This stub builds the profile locally, unlike the QQ SDK, which fetches it from Tencent's
        // servers.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token.accessToken == null) {
                listener.onError(new UiError());
                return;
            }
            JSONObject profile = new JSONObject();
            try {
                profile.put("ret", 0);
                profile.put("nickname", "QQ用户" + token.openId.substring(0, 6));
                profile.put("gender", "男");
                profile.put("figureurl_qq_2", "");
            } catch (JSONException e) {
                listener.onError(new UiError());
                return;
            }
            listener.onComplete(profile);
        });
    }
}
