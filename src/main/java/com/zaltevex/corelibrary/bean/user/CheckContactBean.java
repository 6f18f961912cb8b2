/*
 * Parses a contact-check reply with Gson into an int base and a String social_number. A missing
 * base stays 0 and a missing social_number stays null.
 */
package com.zaltevex.corelibrary.bean.user;

import com.google.gson.Gson;

public class CheckContactBean {

    public int base;
    public String social_number;

    public static CheckContactBean objectFromData(String str) {

        return new Gson().fromJson(str, CheckContactBean.class);
    }
    public int getBase() {
        return base;
    }

    public void setBase(int base) {
        this.base = base;
    }

    public String getSocial_number() {
        return social_number;
    }

    public void setSocial_number(String social_number) {
        this.social_number = social_number;
    }
}
