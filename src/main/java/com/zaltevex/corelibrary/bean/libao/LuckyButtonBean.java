/*
 * Holds a button's text and int redirect type, readable through the public fields or the
 * accessors.
 */
package com.zaltevex.corelibrary.bean.libao;

import com.google.gson.Gson;

public class LuckyButtonBean {
    /**
     * "redirect_text" : "继续抽奖",
     * "redirect_type": 1
     */

    public String redirect_text;
    public int redirect_type;

    /**
     * Parses str with a fresh Gson; JSON keys must match the field names exactly.
     */
    public static LuckyButtonBean objectFromData(String str) {
        return new Gson().fromJson(str, LuckyButtonBean.class);
    }

    public String getRedirect_text() {
        return redirect_text;
    }

    public void setRedirect_text(String redirect_text) {
        this.redirect_text = redirect_text;
    }

    public int getRedirect_type() {
        return redirect_type;
    }

    public void setRedirect_type(int redirect_type) {
        this.redirect_type = redirect_type;
    }
}
