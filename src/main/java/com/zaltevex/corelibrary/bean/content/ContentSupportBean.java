/*
 * Holds one support count as text, readable and writable either through the public field or
 * through its accessors.
 */
package com.zaltevex.corelibrary.bean.content;

public class ContentSupportBean {
    public String support_count;

    public String getSupport_count() {
        return support_count;
    }

    public void setSupport_count(String support_count) {
        this.support_count = support_count;
    }
}
