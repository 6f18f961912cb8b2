/*
 * Requests a balance top-up through QQ pay. getParams sends only the amount from the subclass's
 * getMoney and, unlike the Alipay variant, adds no platform field. parseJson maps the reply to a
 * RequestResult holding a QQPayOrderBean, and the endpoint key is read from a native method.
 */
package com.zaltevex.corelibrary.http.pay;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.pay.QQPayOrderBean;

import unnamed.JsonRequest;
import unnamed.RequestParams;

public abstract class BalanceQQPayProtocol extends JsonRequest<RequestResult<QQPayOrderBean>> {

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        return getBalanceQQKey();
    }

    private native String getBalanceQQKey();

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // getMoney is abstract, so each concrete subclass decides the amount string that goes out
        // as "money".
        params.put("money", getMoney());
        return params;
    }

    public abstract String getMoney();

    @Override
    public RequestResult<QQPayOrderBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<QQPayOrderBean>>() {
        }.getType());
    }
}
