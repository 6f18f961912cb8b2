/*
 * Holds one commodity's id, name, image and two prices. Both prices are Strings, so any arithmetic
 * needs parsing by the caller. ActionCommodityBean inherits all of it.
 */
package com.zaltevex.corelibrary.bean.my;

public class MyCommodityBean {

    public String commodity_id;
    public String total_price;
    public String cover_image;
    public String name;
    public String original_price;

    public String getCommodity_id() {
        return commodity_id;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getName() {
        return name;
    }

    public String getOriginal_price() {
        return original_price;
    }
}
