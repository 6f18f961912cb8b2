// Stand-in for the Umeng one-click login result (not served by any registry): the JSON the listener receives.
package com.umeng.umverify.model;

public class UMTokenRet {
    public String code;
    public String msg;
    public String token;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
