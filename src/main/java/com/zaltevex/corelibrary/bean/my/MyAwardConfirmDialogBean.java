package com.zaltevex.corelibrary.bean.my;

import com.google.gson.Gson;

public class MyAwardConfirmDialogBean {

    public String hint;

    public static MyAwardConfirmDialogBean objectFromData(String str) {

        return new Gson().fromJson(str, MyAwardConfirmDialogBean.class);
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
