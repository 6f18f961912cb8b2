/*
 * Holds coins added by a cumulative sign-in claim, the sign-in count and the updated currency.
 * Because the class is Serializable, Java serialization also writes the currency field, and that
 * fails unless MyCurrencyBean is serializable too.
 */
package com.zaltevex.corelibrary.bean;

import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;

import java.io.Serializable;

/**
 * 签到累计领取返回数据
 */
public class GrantTotalSignBean implements Serializable {

    public int add_coin;
    public int sign_num;

    public MyCurrencyBean currency;

    public int getAdd_coin() {
        return add_coin;
    }

    public void setAdd_coin(int add_coin) {
        this.add_coin = add_coin;
    }

    public int getSign_num() {
        return sign_num;
    }

    public void setSign_num(int sign_num) {
        this.sign_num = sign_num;
    }

    public MyCurrencyBean getCurrency() {
        return currency;
    }

    public void setCurrency(MyCurrencyBean currency) {
        this.currency = currency;
    }
}
