/*
 * Holds updated like, unlike and support counts, a MyCurrencyBean and a remnant String. Its counts
 * use the same types as AnswerBean's fields, so values copy across without conversion.
 */
package com.zaltevex.corelibrary.bean.qa;

import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;

public class AnswerOperationBean {

    public MyCurrencyBean currency;
    public int like_cnt;
    public int unlike_cnt;
    public String support_cnt;
    public String remnant;

    public MyCurrencyBean getCurrency() {
        return currency;
    }

    public int getLike_cnt() {
        return like_cnt;
    }

    public int getUnlike_cnt() {
        return unlike_cnt;
    }

    public String getSupport_cnt() {
        return support_cnt;
    }

    public String getRemnant() {
        return remnant;
    }
}
