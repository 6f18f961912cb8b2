/*
 * Holds one store item: a title, a number and two money amounts as Strings, plus three int fields,
 * each with a getter and setter and no logic.
 */
package com.zaltevex.corelibrary.bean.store;

/**
 * 商店返回的商品信息
 */
public class StoreBean {

    public String title;
    /**
     * coid_number and both money fields are Strings, so comparing now_money with old_money needs
     * parsing first. Compared as text, "9" sorts after "10".
     */
    public String coid_number;
    public String now_money;
    public String old_money;
    /**
     * store_picture is an int like the two counters. All three default to 0 when unset.
     */
    public int store_picture;
    public int look_number;
    public int purchase_number;

    public String getTitle() {
        return title;
    }

    public String getCoid_number() {
        return coid_number;
    }

    public String getNow_money() {
        return now_money;
    }

    public String getOld_money() {
        return old_money;
    }

    public int getStore_picture() {
        return store_picture;
    }

    public int getLook_number() {
        return look_number;
    }

    public int getPurchase_number() {
        return purchase_number;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoid_number(String coid_number) {
        this.coid_number = coid_number;
    }

    public void setNow_money(String now_money) {
        this.now_money = now_money;
    }

    public void setOld_money(String old_money) {
        this.old_money = old_money;
    }

    public void setStore_picture(int store_picture) {
        this.store_picture = store_picture;
    }

    public void setLook_number(int look_number) {
        this.look_number = look_number;
    }

    public void setPurchase_number(int purchase_number) {
        this.purchase_number = purchase_number;
    }
}
