/*
 * One coin ledger entry: amount as a String, its time both as create_time text and a datetime
 * long, a type description, and is_plus, false when never assigned.
 */
package com.zaltevex.corelibrary.bean.my;

public class CoinRecordBean {

    public String coin;
    public String create_time;
    public String type_desc;
    public long datetime;
    public boolean is_plus;

    public String getCoin() {
        return coin;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getType_desc() {
        return type_desc;
    }

    public long getDatetime() {
        return datetime;
    }

    public boolean isIs_plus() {
        return is_plus;
    }
}
