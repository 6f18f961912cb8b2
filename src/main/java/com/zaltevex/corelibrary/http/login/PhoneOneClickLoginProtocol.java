/*
 * One-click phone login request whose key comes from native code and whose method code is 1. The
 * constructor stores the token and verify id, and getParams sends them as token and verify_id.
 * getHeaders returns a fixed set of three headers.
 */
package com.zaltevex.corelibrary.http.login;

import java.util.HashMap;
import java.util.Map;

import unnamed.LoginBaseRequest;
import unnamed.RequestParams;

/**
 * phone 一键登录接口请求
 */

public class PhoneOneClickLoginProtocol extends LoginBaseRequest {
    public String token;
    public String verifyId;

    public PhoneOneClickLoginProtocol(String token, String verifyId) {
        this.token = token;
        this.verifyId = verifyId;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        return getPhoneOneClickLoginKey();
    }

    private native String getPhoneOneClickLoginKey();


    @Override
    public RequestParams getParams() {

        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("verify_id", verifyId);
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so a caller can change it without affecting later
        // requests.
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Requested-With", "XMLHttpRequest");
        headers.put("X-App-type", "2");
        headers.put("Accept", "application/x.ulibao.v4+json");
        return headers;
    }

}
