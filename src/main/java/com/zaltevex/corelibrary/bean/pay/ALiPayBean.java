/*
 * Carries one order_info String, null until assigned, with a getter.
 */
package com.zaltevex.corelibrary.bean.pay;

public class ALiPayBean {

    public String order_info;

    public String getOrder_info() {
        return order_info;
    }
}
