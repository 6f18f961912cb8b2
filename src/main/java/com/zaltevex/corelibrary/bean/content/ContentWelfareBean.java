/*
 * Carries an integer award_coin alongside a MyCurrencyBean.
 */
package com.zaltevex.corelibrary.bean.content;

import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;

public class ContentWelfareBean {
    /**
     * An int, so it reads 0 when never set, while the currency field reads null.
     */
    public int award_coin;
    public MyCurrencyBean currency;

    public int getAward_coin() {
        return award_coin;
    }

    public void setAward_coin(int award_coin) {
        this.award_coin = award_coin;
    }

    public MyCurrencyBean getCurrency() {
        return currency;
    }

    public void setCurrency(MyCurrencyBean currency) {
        this.currency = currency;
    }
}
