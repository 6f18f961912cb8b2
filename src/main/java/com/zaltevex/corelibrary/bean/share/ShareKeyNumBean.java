/*
 * Holds a single key_num value as a String, with its getter and setter.
 */
package com.zaltevex.corelibrary.bean.share;

public class ShareKeyNumBean {

    public String key_num;

    public String getKey_num() {
        return key_num;
    }

    public void setKey_num(String key_num) {
        this.key_num = key_num;
    }
}
