/*
 * Holds addr and poster Strings, the same pair that VideoInfoBean carries.
 */
package com.zaltevex.corelibrary.bean.qa;

public class QAUploadBean {

    public String addr;
    public String poster;

    public String getAddr() {
        return addr;
    }

    public String getPoster() {
        return poster;
    }
}
