/*
 * Carries a single int coin value, which is zero unless assigned.
 */
package com.zaltevex.corelibrary.bean.my;

public class MyDrawAwardReceiveCoinBean {

    public int coin;

    public int getCoin() {
        return coin;
    }
}
