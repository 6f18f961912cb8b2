/*
 * Claims the coin reward after a rewarded ad is watched, with its key from native code and method
 * code 1. The optional type parameter comes from getRewardType, which a subclass may override. The
 * reply is parsed into a RequestResult wrapping a WatchAdRewardCoinBean.
 */
package com.zaltevex.corelibrary.http.other;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.WatchAdRewardCoinBean;

import java.lang.reflect.Type;

import unnamed.JsonRequest;
import unnamed.RequestParams;

/**
 * 观看广告 发放奖励
 */
public class WatchAdRewardCoinProtocol extends JsonRequest<RequestResult<WatchAdRewardCoinBean>> {
    /**
     * 观看视频 激励广告 发放奖励
     */
    @Override
    public String getInterfaceKey() {

        return getAdRewardCoinKey();
    }

    private native String getAdRewardCoinKey();

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }


    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // With the default of 0 no type is sent and the parameter set stays empty, while a
        // subclass that returns 2 sends type "2".
        if (getRewardType() != 0) {//为0时不传type参数
            params.put("type", String.valueOf(getRewardType()));
        }
        return params;
    }

    /**
     * Returns 0 unless overridden, and 0 means no type parameter is added.
     */
    public int getRewardType() {
        return 0;
    }


    @Override
    public RequestResult<WatchAdRewardCoinBean> parseJson(String result) {
        //使用gson解析json串
        Type type = new TypeToken<RequestResult<WatchAdRewardCoinBean>>() {
        }.getType();
        return new Gson().fromJson(result, type);
    }


}
