/*
 * Adds a detail_id string to BaseTargetBean and builds instances from JSON text with Gson.
 */
package com.zaltevex.corelibrary.bean.push;

import com.google.gson.Gson;

import java.io.Serializable;

public class DetailTargetBean extends BaseTargetBean implements Serializable {

    public String detail_id;

    /**
     * Gson matches JSON keys to field names exactly, so the key must be detail_id; malformed JSON
     * throws JsonSyntaxException.
     */
    public static DetailTargetBean objectFromData(String str) {
        return new Gson().fromJson(str, DetailTargetBean.class);
    }

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }
}
