// Stand-in for the Umeng one-click login helper (not served by any registry): the environment check passes and a login token made here reaches the listener on the main looper.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class UMVerifyHelper {
    public static final String CODE_ENV_OK = "600024";
    public static final String CODE_PAGE_SHOWN = "600001";
    public static final String CODE_TOKEN_OK = "600000";

    public UMTokenResultListener listener;
    public UMAuthRegisterXmlConfig xmlConfig;
    public final String verifyId = UUID.randomUUID().toString();

    public UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    static String ret(String code, String msg, String token) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            if (token != null) {
                json.put("token", token);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    public void checkEnvAvailable(int type) {
        // Always reports the environment usable; the SDK checks the cellular network first.
        new Handler(Looper.getMainLooper()).post(() -> listener.onTokenSuccess(ret(CODE_ENV_OK, "终端支持认证", null)));
    }

    /** Shows the registered layout to its delegate, then hands over a token. */
    public void getLoginToken(Context context, int timeout) {
        // Ignores timeout and shows only the registered layout; the SDK opens its own sign-in
        // page.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (xmlConfig != null) {
                xmlConfig.delegate.onViewCreated(LayoutInflater.from(context).inflate(xmlConfig.layoutId, null));
            }
            listener.onTokenSuccess(ret(CODE_PAGE_SHOWN, "唤起授权页成功", null));
            listener.onTokenSuccess(ret(CODE_TOKEN_OK, "获取token成功", UUID.randomUUID().toString()));
        });
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
    }

    /**
     * Does nothing here; the SDK closes the sign-in page.
     */
    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    public String getVerifyId(Context context) {
        return verifyId;
    }
}
