/*
 * Holds a support count, kept as a string, and an is_support flag, read through getters only.
 */
package com.zaltevex.corelibrary.bean;

public class CommentSupportBean {

    public String support_count;
    public boolean is_support;

    public String getSupport_count() {
        return support_count;
    }

    public boolean isIs_support() {
        return is_support;
    }
}
