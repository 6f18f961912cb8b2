/*
 * Holds two string values, coin and complete_adv, with accessors; any mapping by field name
 * depends on these exact spellings.
 */
package com.zaltevex.corelibrary.bean;

public class ExitDialogBean {
    public String coin;
    public String complete_adv;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getComplete_adv() {
        return complete_adv;
    }

    public void setComplete_adv(String complete_adv) {
        this.complete_adv = complete_adv;
    }
}
