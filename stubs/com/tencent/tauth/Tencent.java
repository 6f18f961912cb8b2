// Stand-in for the QQ open SDK login entry (not served by any registry): login completes on the main looper with an openid and token made here.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    public final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        // Makes the openid and token here instead of signing in through QQ as the SDK does.
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject response = new JSONObject();
            try {
                response.put("ret", 0);
                response.put("openid", UUID.randomUUID().toString().replace("-", "").toUpperCase());
                response.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
                response.put("expires_in", "7776000");
            } catch (JSONException e) {
                listener.onError(new UiError());
                return;
            }
            listener.onComplete(response);
        });
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        // Drops expiresIn, which the SDK keeps with the token.
        token.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        token.openId = openId;
    }

    public QQToken getQQToken() {
        return token;
    }

    /** The stand-in login starts no activity, so there is no result to take. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
