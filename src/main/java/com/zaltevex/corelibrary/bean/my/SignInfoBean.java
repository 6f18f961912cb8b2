/*
 * Decodes a small JSON object into a count and a boolean flag through Gson, keyed by the field
 * names cnt and is_send.
 */
package com.zaltevex.corelibrary.bean.my;

import com.google.gson.Gson;

public class SignInfoBean {

    public int cnt;
    public boolean is_send;

    /**
     * Missing keys leave cnt at 0 and is_send at false, and malformed input makes Gson throw.
     */
    public static SignInfoBean objectFromData(String str) {
        return new Gson().fromJson(str, SignInfoBean.class);
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public boolean isIs_send() {
        return is_send;
    }

    public void setIs_send(boolean is_send) {
        this.is_send = is_send;
    }
}
