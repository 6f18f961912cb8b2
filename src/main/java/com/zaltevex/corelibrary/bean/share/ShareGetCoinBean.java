/*
 * Plain holder for a share-coin result: a MyCurrencyBean, the sent coin amount kept as a String, a
 * boolean flag and an extra String, each with a getter and setter.
 */
package com.zaltevex.corelibrary.bean.share;

import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;

public class ShareGetCoinBean {

    public MyCurrencyBean currency;
    public String send_coin;
    /**
     * Defaults to false when never set, and its getter follows the boolean is-prefix convention,
     * isSending.
     */
    public boolean sending;
    public String extra;

    public MyCurrencyBean getCurrency() {
        return currency;
    }

    public String getSend_coin() {
        return send_coin;
    }

    public boolean isSending() {
        return sending;
    }

    public String getExtra() {
        return extra;
    }

    public void setCurrency(MyCurrencyBean currency) {
        this.currency = currency;
    }

    public void setSend_coin(String send_coin) {
        this.send_coin = send_coin;
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
