/*
 * Wraps a single MyCurrencyBean under the key currency, which stays null if the key is absent.
 */
package com.zaltevex.corelibrary.bean.my;

public class CurrencyBean {

    public MyCurrencyBean currency;

    public MyCurrencyBean getCurrency() {
        return currency;
    }

    public void setCurrency(MyCurrencyBean currency) {
        this.currency = currency;
    }
}
