/*
 * Wraps a single MyCurrencyBean in its currency field, with a getter and setter.
 */
package com.zaltevex.corelibrary.bean;

import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;

public class ExtraAddCoinBean {
    public MyCurrencyBean currency;

    public MyCurrencyBean getCurrency() {
        return currency;
    }

    public void setCurrency(MyCurrencyBean currency) {
        this.currency = currency;
    }
}
