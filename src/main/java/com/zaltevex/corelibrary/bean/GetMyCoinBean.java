/*
 * Holds one int, base, which reads 0 until assigned.
 */
package com.zaltevex.corelibrary.bean;

public class GetMyCoinBean {

    public int base;

    public int getBase() {
        return base;
    }
}
