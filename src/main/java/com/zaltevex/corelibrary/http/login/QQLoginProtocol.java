/*
 * QQ login request on LoginBaseRequest that uses method code 1 and reads its key from native code,
 * overriding nothing else.
 */
package com.zaltevex.corelibrary.http.login;

import unnamed.LoginBaseRequest;

/**
 * qq登录接口请求
 */
public class QQLoginProtocol extends LoginBaseRequest {
    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        return getQQLoginKey();
    }

    private native String getQQLoginKey();
}
