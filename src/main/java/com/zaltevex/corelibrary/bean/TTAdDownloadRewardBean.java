/*
 * Holds the result of a download-incentive reward: whether a reward was added, the coins awarded
 * and the user's currency totals. Here is_add is a boolean read through isIs_add, and award_coin
 * reads 0 until set.
 */
package com.zaltevex.corelibrary.bean;

import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;

/**
 * 描述：穿山甲下载激励返回
 */
public class TTAdDownloadRewardBean {
    /**
     * is_add		是否奖励 true false
     * award_coin			下载类奖励
     * currency			当前金额
     */

    public boolean is_add;
    public int award_coin;
    public MyCurrencyBean currency;

    public int getAward_coin() {
        return award_coin;
    }

    public MyCurrencyBean getCurrency() {
        return currency;
    }

    public boolean isIs_add() {
        return is_add;
    }

    public void setAward_coin(int award_coin) {
        this.award_coin = award_coin;
    }

    public void setCurrency(MyCurrencyBean currency) {
        this.currency = currency;
    }

    public void setIs_add(boolean is_add) {
        this.is_add = is_add;
    }
}
