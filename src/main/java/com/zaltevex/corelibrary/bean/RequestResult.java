/*
 * The payload type T is fixed by the caller. getCode and getData return the same fields as getC
 * and getD, so either pair reads the same values.
 */
package com.zaltevex.corelibrary.bean;

/**
 * Envelope of every API reply: c is the code (0 success), m the message, bc a business code and d
 * the payload.
 */
public class RequestResult<T> {

    public int c;
    public int bc;
    public String m;
    public T d;

    public int getC() {
        return c;
    }

    public int getCode() {
        return c;
    }

    public int getBc() {
        return bc;
    }

    public String getM() {
        return m;
    }

    public T getD() {
        return d;
    }

    public T getData() {
        return d;
    }
}
