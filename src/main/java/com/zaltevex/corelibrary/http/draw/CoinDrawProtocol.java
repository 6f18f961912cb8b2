/*
 * Builds a coin draw request for the shared JsonRequest base. The interface key comes from a
 * native lookup, and the only parameter is the draw count supplied by the subclass. The JSON reply
 * is parsed into a RequestResult wrapping a DrawBean.
 */
package com.zaltevex.corelibrary.http.draw;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.draw.DrawBean;

import java.lang.reflect.Type;

import unnamed.JsonRequest;
import unnamed.RequestParams;

/**
 * 金币抽奖统一接口类
 */

public abstract class CoinDrawProtocol extends JsonRequest<RequestResult<DrawBean>> {

    @Override
    public String getInterfaceKey() {
        return getCoinDrawKey();
    }
    private native String getCoinDrawKey();

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // Concatenating with an empty string turns the int into text, so a count of 10 is sent as
        // "10".
        params.put("num", getNum() + "");
        return params;
    }
    /**
     * 获取抽奖类型
     */
    public abstract int getNum();

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<DrawBean> parseJson(String result) {
        Type type = new TypeToken<RequestResult<DrawBean>>() {}.getType();
        return new Gson().fromJson(result, type);

    }

}
