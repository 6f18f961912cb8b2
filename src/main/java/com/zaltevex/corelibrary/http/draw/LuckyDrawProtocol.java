/*
 * Builds a lucky draw request that sends the draw count together with a millisecond timestamp and
 * a signature. The key and the secret both come from native lookups. The reply is parsed into a
 * RequestResult wrapping a DrawBean.
 */
package com.zaltevex.corelibrary.http.draw;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.draw.DrawBean;

import java.lang.reflect.Type;

import unnamed.HashUtils;
import unnamed.JsonRequest;
import unnamed.RequestParams;

/**
 * 幸运抽奖统一接口类
 */

public abstract class LuckyDrawProtocol extends JsonRequest<RequestResult<DrawBean>> {

    @Override
    public String getInterfaceKey() {
        return getLuckyDrawKey();
    }
    private native String getLuckyDrawKey();

    @Override
    public RequestParams getParams() {
        //num,t,sign
        RequestParams params = new RequestParams();
        params.put("num", getNum() + "");//抽奖方式
        // One timestamp is read and used both as the t parameter and inside the signature, so the
        // two always agree.
        long l = System.currentTimeMillis();
        params.put("t", String.valueOf(l));//当前时间戳
        // The parts are joined with no separator, so num 1 at t 5000 hashes "15000" followed by
        // the secret. getNum is called again here, so a subclass must return the same value on
        // every call.
        String sign = HashUtils.hash(String.valueOf(getNum()) + l + getLuckyDrawSecret());
        params.put("sign", sign);//签名
        return params;
    }
    private native String getLuckyDrawSecret();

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
        Type type = new TypeToken<RequestResult<DrawBean>>() {
        }.getType();
        return new Gson().fromJson(result, type);
    }
}
