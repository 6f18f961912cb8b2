/*
 * Holds a caught code and its libao_type, an int that is 0 when never assigned.
 */
package com.zaltevex.corelibrary.bean.libao;

public class CatchCodeBean {

    public String code;
    public int libao_type;

    public String getCode() {
        return code;
    }

    public int getLibao_type() {
        return libao_type;
    }
}
