/*
 * Holds two order Strings, token_id and bargainor_id, each read through a getter.
 */
package com.zaltevex.corelibrary.bean.pay;

public class QQPayOrderBean {

    public String token_id;
    public String bargainor_id;

    public String getToken_id() {
        return token_id;
    }

    public String getBargainor_id() {
        return bargainor_id;
    }
}
