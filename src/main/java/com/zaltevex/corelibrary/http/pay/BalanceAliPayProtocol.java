/*
 * Builds a request that tops up the balance through Alipay. A subclass supplies the amount through
 * getMoney, getParams sends it with a fixed platform tag, and parseJson turns the reply into a
 * RequestResult wrapping an ALiPayBean. The endpoint key comes from a native method, not a Java
 * literal.
 */
package com.zaltevex.corelibrary.http.pay;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.pay.ALiPayBean;

import unnamed.JsonRequest;
import unnamed.RequestParams;

public abstract class BalanceAliPayProtocol extends JsonRequest<RequestResult<ALiPayBean>> {

    @Override
    public int getHttpRequestMethod() {
        // Method code 1 is handed to JsonRequest, which decides what it means.
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        return getBalanceALiPayKey();
    }

    private native String getBalanceALiPayKey();

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("platform", "ali_app_pay");
        params.put("money", getMoney());
        return params;
    }

    public abstract String getMoney();

    @Override
    public RequestResult<ALiPayBean> parseJson(String json) {
        // The anonymous TypeToken subclass keeps the ALiPayBean type argument at runtime, so Gson
        // can fill the nested bean.
        return new Gson().fromJson(json, new TypeToken<RequestResult<ALiPayBean>>() {
        }.getType());
    }
}
