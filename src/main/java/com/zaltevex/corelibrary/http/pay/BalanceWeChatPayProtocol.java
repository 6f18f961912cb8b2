/*
 * Requests a balance top-up through WeChat pay. getParams posts the amount from the subclass's
 * getMoney under "money" with method code 1. The endpoint key comes from a native method, and Gson
 * maps the reply into a RequestResult holding a WeChatPayBean.
 */
package com.zaltevex.corelibrary.http.pay;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.pay.WeChatPayBean;

import unnamed.JsonRequest;
import unnamed.RequestParams;

public abstract class BalanceWeChatPayProtocol extends JsonRequest<RequestResult<WeChatPayBean>> {

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        return getBalanceWeChatKey();
    }

    private native String getBalanceWeChatKey();

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("money", getMoney());
        return params;
    }

    public abstract String getMoney();

    @Override
    public RequestResult<WeChatPayBean> parseJson(String json) {
        // The TypeToken captures the full generic type, so the nested WeChatPayBean is built with
        // its own class.
        return new Gson().fromJson(json, new TypeToken<RequestResult<WeChatPayBean>>() {
        }.getType());
    }
}
