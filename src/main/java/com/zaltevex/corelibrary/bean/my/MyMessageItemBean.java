/*
 * Pairs a name with an int id, exposed through public fields and matching accessors. Nothing here
 * parses or validates them.
 */
package com.zaltevex.corelibrary.bean.my;

public class MyMessageItemBean {

    public String itemName;
    /**
     * Stays 0 until set.
     */
    public int ic_res_id;

    public int getIc_res_id() {
        return ic_res_id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setIc_res_id(int ic_res_id) {
        this.ic_res_id = ic_res_id;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
