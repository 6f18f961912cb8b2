/*
 * Holds two contact Strings, wechat and qq, with getters only.
 */
package com.zaltevex.corelibrary.bean.my;

public class CustomerServiceNumBean {

    public String wechat;
    public String qq;

    public String getWechat() {
        return wechat;
    }

    public String getQq() {
        return qq;
    }
}
