/*
 * Reads the feature switch table using method code 0, a fixed key string and no parameters. The
 * reply is parsed into a RequestResult wrapping a SwitchBean.
 */
package com.zaltevex.corelibrary.http.other;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.SwitchBean;

import java.lang.reflect.Type;

import unnamed.JsonRequest;

/**
 * 开关业务表 请求接口类
 */

public class SwitchProtocol extends JsonRequest<RequestResult<SwitchBean>> {

    @Override
    public String getInterfaceKey() {

        return "YXBpL2NvbmZpZw==";
    }
    private native String getSwitchKey();

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<SwitchBean> parseJson(String result) {
        // Gson is given the full generic type, so SwitchBean is filled from the nested data
        // instead of being left as a map.
        Type type = new TypeToken<RequestResult<SwitchBean>>() {
        }.getType();
        return new Gson().fromJson(result, type);
    }
}
