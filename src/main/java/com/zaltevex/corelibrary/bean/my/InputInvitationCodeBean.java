/*
 * Reads a single int base from JSON via objectFromData; a missing key or an empty object leaves
 * base at 0.
 */
package com.zaltevex.corelibrary.bean.my;

import com.google.gson.Gson;

public class InputInvitationCodeBean {

    public int base;

    public static InputInvitationCodeBean objectFromData(String str) {

        return new Gson().fromJson(str, InputInvitationCodeBean.class);
    }

    public int getBase() {
        return base;
    }

    public void setBase(int base) {
        this.base = base;
    }
}
