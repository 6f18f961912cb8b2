/*
 * Holds one balance trade record whose four fields, money included, are strings. Amounts and times
 * therefore need parsing before numeric or time comparison.
 */
package com.zaltevex.corelibrary.bean.balance;

public class BalanceRecordBean {

    public String money;
    public String trade_no;
    public String trade_time;
    public String trade_type;

    public String getMoney() {
        return money;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public String getTrade_time() {
        return trade_time;
    }

    public String getTrade_type() {
        return trade_type;
    }
}
