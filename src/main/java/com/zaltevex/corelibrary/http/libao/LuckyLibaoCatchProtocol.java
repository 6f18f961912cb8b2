/*
 * Requests a lucky gift code without setting any parameters of its own. It uses the same interface
 * key as CatchCodeProtocol but parses the reply into a RequestResult wrapping a
 * LuckyLibaoCatchCodeBean.
 */
package com.zaltevex.corelibrary.http.libao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.libao.LuckyLibaoCatchCodeBean;

import java.lang.reflect.Type;

import unnamed.JsonRequest;

/**
 * 领取幸运礼包礼包码 不用传参
 */
public class LuckyLibaoCatchProtocol extends JsonRequest<RequestResult<LuckyLibaoCatchCodeBean>> {

    @Override
    public String getInterfaceKey() {
        return "YXBpL2dpZnQvY29tbW9uL2NhdGNo";
    }
    private native String getCatchCodeKey();

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<LuckyLibaoCatchCodeBean> parseJson(String result) {
        // The anonymous TypeToken subclass keeps the full generic type at run time, so Gson fills
        // the nested bean rather than a plain map.
        Type type = new TypeToken<RequestResult<LuckyLibaoCatchCodeBean>>() {
        }.getType();
        return new Gson().fromJson(result, type);
    }


}
