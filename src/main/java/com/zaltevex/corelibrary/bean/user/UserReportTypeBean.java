/*
 * Pairs a display name with an int value; both read through getters.
 */
package com.zaltevex.corelibrary.bean.user;

public class UserReportTypeBean {

    public String name;
    public int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
