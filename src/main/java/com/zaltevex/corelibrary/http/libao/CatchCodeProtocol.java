/*
 * Requests a gift code for one gift package. The subclass supplies the package id, which is sent
 * as the only parameter, libao_id. The JSON reply is parsed by Gson into a RequestResult wrapping
 * a CatchCodeBean, and the interface key is the same fixed string the lucky gift request returns.
 */
package com.zaltevex.corelibrary.http.libao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.libao.CatchCodeBean;

import java.lang.reflect.Type;

import unnamed.JsonRequest;
import unnamed.RequestParams;

public abstract class CatchCodeProtocol extends JsonRequest<RequestResult<CatchCodeBean>> {

    @Override
    public RequestResult<CatchCodeBean> parseJson(String result) {
        //使用gson解析json串
        Type type = new TypeToken<RequestResult<CatchCodeBean>>() {
        }.getType();
        return new Gson().fromJson(result, type);
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        return "YXBpL2dpZnQvY29tbW9uL2NhdGNo";
    }
    private native String getCatchCodeKey();

    @Override
    public RequestParams getParams() {
        RequestParams requestParams = new RequestParams();
        String libaoId = getLibaoId();

        // The id is put exactly as the subclass returns it, with no check for null or empty.
        requestParams.put("libao_id", libaoId);
        return requestParams;
    }

    public abstract String getLibaoId();

}
