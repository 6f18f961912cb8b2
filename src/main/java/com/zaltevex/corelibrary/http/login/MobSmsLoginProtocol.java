/*
 * SMS login request on LoginBaseRequest that uses request method code 1 and reads its key from
 * native code.
 */
package com.zaltevex.corelibrary.http.login;

import unnamed.LoginBaseRequest;

/**
 * MobSms登录接口
 */
public class MobSmsLoginProtocol extends LoginBaseRequest {
    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        return getMobSmsLoginKey();
    }

    private native String getMobSmsLoginKey();

}
