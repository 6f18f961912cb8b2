/*
 * Abstract WeChat login request on LoginBaseRequest that fixes its key, read from native code, and
 * method code 1, leaving the rest to a subclass.
 */
package com.zaltevex.corelibrary.http.login;

import unnamed.LoginBaseRequest;

/**
 * 微信登录 后台接口
 *
 */
public abstract class WeChatLoginProtocol extends LoginBaseRequest {

    @Override
    public String getInterfaceKey() {
        return getWXLoginKey();
    }

    private native String getWXLoginKey();

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }


}
