/*
 * Pairs a MyCurrencyBean with a MomentBean.ZanPeopleBean for one response; under default Gson
 * naming the field names currency and user_info are the JSON keys, and either stays null when its
 * key is absent.
 */
package com.zaltevex.corelibrary.bean.moment;

import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;

public class MomentZanResultBean {

    public MyCurrencyBean currency;
    public MomentBean.ZanPeopleBean user_info;

    public MyCurrencyBean getCurrency() {
        return currency;
    }

    public MomentBean.ZanPeopleBean getUser_info() {
        return user_info;
    }

    public void setCurrency(MyCurrencyBean currency) {
        this.currency = currency;
    }

    public void setUser_info(MomentBean.ZanPeopleBean user_info) {
        this.user_info = user_info;
    }
}
