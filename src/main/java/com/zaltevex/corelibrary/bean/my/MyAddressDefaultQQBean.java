/*
 * Holds one string, default_qq, mapped from the key default_qq under default Gson naming; it stays
 * null when not supplied.
 */
package com.zaltevex.corelibrary.bean.my;

public class MyAddressDefaultQQBean {

    public String default_qq;

    public String getDefault_qq() {
        return default_qq;
    }

    public void setDefault_qq(String default_qq) {
        this.default_qq = default_qq;
    }
}
