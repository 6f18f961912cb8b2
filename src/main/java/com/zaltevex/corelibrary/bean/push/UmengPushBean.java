/*
 * Wraps an ExtraBean that holds an int redirect_type and a target_id String. extra stays null if
 * nothing assigns it, so callers must check it first.
 */
package com.zaltevex.corelibrary.bean.push;

public class UmengPushBean {

    public ExtraBean extra;

    public ExtraBean getExtra() {
        return extra;
    }

    public static class ExtraBean {

        public int redirect_type;
        public String target_id;

        public int getRedirect_type() {
            return redirect_type;
        }

        public String getTarget_id() {
            return target_id;
        }
    }
}
