/*
 * Holds one withdrawal record of four strings: order id, amount, creation time and status text.
 * The amount needs parsing before arithmetic.
 */
package com.zaltevex.corelibrary.bean.balance;

public class BalanceWithdrawRecordBean {

    public String order_id;
    public String amount;
    public String create_time;
    public String status_desc;

    public String getOrder_id() {
        return order_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getStatus_desc() {
        return status_desc;
    }
}
