/*
 * Holds five string fields describing a delivery target, parsed by objectFromData with the field
 * names as JSON keys. It is Serializable, and since every field is a String no other type has to
 * be Serializable for it to serialize.
 */
package com.zaltevex.corelibrary.bean.my;

import com.google.gson.Gson;

import java.io.Serializable;

public class DeliveryAddressBean implements Serializable {

    public String game_area;
    public String phone_type;
    public String role_name;
    public String social_number;
    public String social_type;

    /**
     * Builds a new Gson on each call. A key missing from str leaves its field null, and malformed
     * JSON throws JsonSyntaxException.
     */
    public static DeliveryAddressBean objectFromData(String str) {

        return new Gson().fromJson(str, DeliveryAddressBean.class);
    }

    public String getGame_area() {
        return game_area;
    }

    public String getPhone_type() {
        return phone_type;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getSocial_number() {
        return social_number;
    }

    public String getSocial_type() {
        return social_type;
    }

    public void setGame_area(String game_area) {
        this.game_area = game_area;
    }

    public void setPhone_type(String phone_type) {
        this.phone_type = phone_type;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setSocial_number(String social_number) {
        this.social_number = social_number;
    }

    public void setSocial_type(String social_type) {
        this.social_type = social_type;
    }
}
