/*
 * Data model for a store item attachment: commodity id, coin, current and original price, and
 * sales count, all Strings, so any price comparison needs parsing first.
 */
package com.zaltevex.corelibrary.bean.content.attach;

public class AttachStoreBeen {

    public String commodity_id;
    public String coin;
    public String now_price;
    public String original_price;
    public String sale_num;

    public String getCommodity_id() {
        return commodity_id;
    }

    public String getCoin() {
        return coin;
    }

    public String getNow_price() {
        return now_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getSale_num() {
        return sale_num;
    }
}
