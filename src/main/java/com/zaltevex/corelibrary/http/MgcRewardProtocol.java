/*
 * Abstract request that claims a coin reward. Subclasses give the coin amount, and getParams
 * builds the form: the coin, a millisecond timestamp, a random nonce and a signature hashed from
 * those values joined with a secret. The endpoint key and the secret come from native methods.
 * Gson parses the response into a RequestResult wrapping MgcRewardBean.
 */
package com.zaltevex.corelibrary.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.MgcRewardBean;
import com.zaltevex.corelibrary.bean.RequestResult;

import unnamed.StringFormatter;
import unnamed.HashUtils;
import unnamed.JsonRequest;
import unnamed.RequestParams;

public abstract class MgcRewardProtocol extends JsonRequest<RequestResult<MgcRewardBean>> {

    @Override
    public String getInterfaceKey() {
        return getMgcRewardKey();
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    public abstract int getCoin();

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        String secret = getMgcRewardCoinSecret();
        String coin = String.valueOf(getCoin());
        // Taken once per getParams call, so the same value goes into both the t field and the
        // signed string.
        String t = String.valueOf(System.currentTimeMillis());
        params.put("coin", coin);
        params.put("t", t);
        String nonce = StringFormatter.randomUuid();
        // The parts are joined with no separator in the order coin, nonce, time, secret; for a
        // coin of 10 the string starts with "10" followed by the nonce. The secret goes only into
        // the hash and is never sent.
        String encrypt = coin + nonce + t + secret;
        String sign = HashUtils.hash(encrypt);
        params.put("sign", sign);
        params.put("nonce_str", nonce);
        return params;
    }

    private native String getMgcRewardKey();
    private native String getMgcRewardCoinSecret();

    @Override
    public RequestResult<MgcRewardBean> parseJson(String json) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds the nested
        // MgcRewardBean.
        return new Gson().fromJson(json, new TypeToken<RequestResult<MgcRewardBean>>() {}.getType());
    }
}
