/*
 * Holds one address record as public fields with plain getters and no logic. Int fields such as
 * phone_type and social_type default to zero, and String fields default to null, until something
 * fills them, so callers must handle a missing value.
 */
package com.zaltevex.corelibrary.bean.my;

import com.google.gson.annotations.SerializedName;

public class MyAddressBean {

    public String address_id;
    /**
     * Gson maps the JSON key "default" to defaultX, because default is a reserved word in Java and
     * cannot name a field.
     */
    @SerializedName("default")
    public int defaultX;
    public String receiver;
    public String mobile;
    public String qq;
    public String address;
    public int phone_type;
    public int social_type;
    public String role_name;
    public String game_area;
    public String user_comment;

    public String getAddress_id() {
        return address_id;
    }

    public int getDefaultX() {
        return defaultX;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQq() {
        return qq;
    }

    public String getAddress() {
        return address;
    }

    public int getPhone_type() {
        return phone_type;
    }

    public int getSocial_type() {
        return social_type;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getGame_area() {
        return game_area;
    }

    public String getUser_comment() {
        return user_comment;
    }
}
