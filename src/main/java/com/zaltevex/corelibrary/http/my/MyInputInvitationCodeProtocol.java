/*
 * Submits a referrer's invitation code, which the subclass supplies through getCode and getParams
 * sends as code. The key comes from native code and the method code is 1. The reply is parsed into
 * a RequestResult wrapping an InputInvitationCodeBean.
 */
package com.zaltevex.corelibrary.http.my;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.InputInvitationCodeBean;

import java.lang.reflect.Type;

import unnamed.JsonRequest;
import unnamed.RequestParams;

/**
 * 输入推荐人邀请码 协议接口
 *
 */
public abstract class MyInputInvitationCodeProtocol extends JsonRequest<RequestResult<InputInvitationCodeBean>> {

    @Override
    public String getInterfaceKey() {
        return getFriendInvitationKey();
    }
    private native String getFriendInvitationKey();

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    public abstract String getCode();

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();

        // The code is sent as given, with no trimming and no empty check, so any validation has to
        // happen in the subclass or the caller.
        params.put("code", getCode());

        return params;
    }

    @Override
    public RequestResult<InputInvitationCodeBean> parseJson(String result) {
        //使用gson解析json串
        Type type = new TypeToken<RequestResult<InputInvitationCodeBean>>() {
        }.getType();
        return new Gson().fromJson(result, type);
    }

}
