/*
 * Login check request on LoginBaseRequest that uses request method code 0 and reads its key from
 * native code.
 */
package com.zaltevex.corelibrary.http.login;

import unnamed.LoginBaseRequest;

/**
 * 登录验证接口
 */
public class LoginVerifyProtocol extends LoginBaseRequest {
    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public String getInterfaceKey() {
        return getLoginVerifyKey();
    }

    private native String getLoginVerifyKey();
}
