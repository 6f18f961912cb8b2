/*
 * Reward result of watching an incentive video: the is_add indicator and the accumulated and base
 * amounts, all ints. objectFromData fills it from a JSON string.
 */
package com.zaltevex.corelibrary.bean;

import com.google.gson.Gson;

/**
 * 描述：观看奖励视频激励
 */
public class WatchAdRewardCoinBean {
    /**
     * is_add		是否奖励
     * accumulation			累计获得
     * base			基础奖励
     * */

    public int is_add;
    public int accumulation;
    public int base;

    /**
     * Creates a new Gson on each call and maps JSON keys onto fields of the same name. Unknown
     * keys are ignored, missing keys leave 0, and malformed JSON makes Gson throw.
     */
    public static WatchAdRewardCoinBean objectFromData(String str) {

        return new Gson().fromJson(str, WatchAdRewardCoinBean.class);
    }

    public int getAccumulation() {
        return accumulation;
    }

    public int getBase() {
        return base;
    }

    public int getIs_add() {
        return is_add;
    }

    public void setAccumulation(int accumulation) {
        this.accumulation = accumulation;
    }

    public void setBase(int base) {
        this.base = base;
    }

    public void setIs_add(int is_add) {
        this.is_add = is_add;
    }
}
