/*
 * Buys a coin-store item. The subclass names the commodity id, which is posted as commodity_id
 * with method code 1, and the reply is parsed into RequestResult<CoinStoreUpdateBean>. Unlike its
 * siblings, the endpoint key here is a fixed string literal.
 */
package com.zaltevex.corelibrary.http.shopping;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.CoinStoreUpdateBean;
import com.zaltevex.corelibrary.bean.RequestResult;

import unnamed.JsonRequest;
import unnamed.RequestParams;

public abstract class CoinStoreBuyProtocol extends JsonRequest<RequestResult<CoinStoreUpdateBean>> {
    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        // The key is a constant, so changing this endpoint means editing this literal, while the
        // other protocols take theirs from native methods.
        return "YXBpL2xvdHRlcnkvY29pbnN0b3JlL2J1eQ==";
    }

    private native String getCoinStoreKey();

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("commodity_id", getCommodityId());
        return params;
    }

    public abstract String getCommodityId();

    @Override
    public RequestResult<CoinStoreUpdateBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<CoinStoreUpdateBean>>(){}.getType());
    }
}
