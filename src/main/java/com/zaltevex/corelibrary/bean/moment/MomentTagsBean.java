/*
 * Holds one tag name, read through its getter.
 */
package com.zaltevex.corelibrary.bean.moment;

public class MomentTagsBean {

    public String name;

    public String getName() {
        return name;
    }
}
