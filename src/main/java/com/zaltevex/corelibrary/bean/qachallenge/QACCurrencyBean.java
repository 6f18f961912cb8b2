/*
 * Carries one int coin value, which is zero when not assigned.
 */
package com.zaltevex.corelibrary.bean.qachallenge;

public class QACCurrencyBean {

    public int coin;

    public int getCoin() {
        return coin;
    }
}
