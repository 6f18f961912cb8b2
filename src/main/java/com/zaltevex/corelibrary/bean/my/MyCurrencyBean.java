/*
 * Holds an int coin count and three balances kept as Strings. It implements Serializable, so its
 * fields must stay serializable types. AnswerOperationBean embeds it.
 */
package com.zaltevex.corelibrary.bean.my;

import java.io.Serializable;

public class MyCurrencyBean implements Serializable {

    public int coin;
    public String available_balance;
    public String balance;
    public String unavailable_balance;

    public int getCoin() {
        return coin;
    }

    public String getAvailable_balance() {
        return available_balance;
    }

    public String getBalance() {
        return balance;
    }

    public String getUnavailable_balance() {
        return unavailable_balance;
    }
}
