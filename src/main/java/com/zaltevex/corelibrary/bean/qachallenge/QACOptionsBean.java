/*
 * Pairs an option String with a value String, each read through a getter.
 */
package com.zaltevex.corelibrary.bean.qachallenge;

public class QACOptionsBean {

    public String option;
    public String value;

    public String getOption() {
        return option;
    }

    public String getValue() {
        return value;
    }
}
