/*
 * Like request for a moment topic, with its key from native code and method code 1. It sets no
 * parameters here and parses the reply into a RequestResult wrapping a MomentZanResultBean.
 */
package com.zaltevex.corelibrary.http.moment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.moment.MomentZanResultBean;

import java.lang.reflect.Type;

import unnamed.JsonRequest;

/**
 * Moment 滴点赞协议接口请求
 */

public class MomentTopicZanProtocol extends JsonRequest<RequestResult<MomentZanResultBean>> {


    @Override
    public String getInterfaceKey() {
        return getMomentZanKey();
    }
    private native String getMomentZanKey();

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<MomentZanResultBean> parseJson(String result) {
        Type type = new TypeToken<RequestResult<MomentZanResultBean>>() {
        }.getType();
        // A new Gson is created on each call, and a malformed reply makes fromJson throw instead
        // of returning a result.
        return new Gson().fromJson(result, type);
    }

}
