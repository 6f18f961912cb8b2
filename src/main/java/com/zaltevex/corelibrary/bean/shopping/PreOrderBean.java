/*
 * Carries purchase and commodity ids, the commodity name, a coin count, price and freight as
 * Strings, and a DeliveryAddressBean. objectFromData builds the whole object from JSON with Gson.
 */
package com.zaltevex.corelibrary.bean.shopping;

import com.google.gson.Gson;
import com.zaltevex.corelibrary.bean.my.DeliveryAddressBean;

import java.io.Serializable;

/**
 * Serializable lets the object go into an Intent or Bundle. Writing it also requires
 * DeliveryAddressBean to be Serializable, otherwise serialization throws NotSerializableException.
 */
public class PreOrderBean implements Serializable {

    public String purchase_id;
    public String commodity_id;
    public String commodity_name;
    /**
     * give_coin is an int, so a fractional JSON value makes Gson throw. pay_price and
     * commodity_freight are Strings and must be parsed before any arithmetic.
     */
    public int give_coin;
    public String pay_price;
    public String commodity_freight;
    public DeliveryAddressBean delivery_address;

    /**
     * Missing keys leave the Strings and delivery_address null and give_coin 0.
     */
    public static PreOrderBean objectFromData(String str) {

        return new Gson().fromJson(str, PreOrderBean.class);
    }
    public String getPurchase_id() {
        return purchase_id;
    }

    public void setPurchase_id(String purchase_id) {
        this.purchase_id = purchase_id;
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public int getGive_coin() {
        return give_coin;
    }

    public void setGive_coin(int give_coin) {
        this.give_coin = give_coin;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getCommodity_freight() {
        return commodity_freight;
    }

    public void setCommodity_freight(String commodity_freight) {
        this.commodity_freight = commodity_freight;
    }

    public DeliveryAddressBean getDelivery_address() {
        return delivery_address;
    }

    public void setDelivery_address(DeliveryAddressBean delivery_address) {
        this.delivery_address = delivery_address;
    }

}
