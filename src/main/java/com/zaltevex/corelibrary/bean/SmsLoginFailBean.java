/*
 * Holds a description and a status, both strings, read through getters only.
 */
package com.zaltevex.corelibrary.bean;

public class SmsLoginFailBean {

    public String description;
    public String status;

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }
}
