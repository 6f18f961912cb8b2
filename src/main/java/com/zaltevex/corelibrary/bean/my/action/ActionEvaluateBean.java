/*
 * Holds an evaluation with an int id, a String purchase_id and a rate_desc text.
 */
package com.zaltevex.corelibrary.bean.my.action;

public class ActionEvaluateBean {

    public String rate_desc;
    public int id;
    public String purchase_id;

    public String getRate_desc() {
        return rate_desc;
    }

    public int getId() {
        return id;
    }

    public String getPurchase_id() {
        return purchase_id;
    }
}
