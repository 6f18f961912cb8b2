/*
 * Pairs a type id with a name; the only constructor takes both, so no instance is built without
 * them.
 */
package com.zaltevex.corelibrary.bean.gashapon;

public class GashaponTypeBean {

    public String type_id;
    public String name;

    public GashaponTypeBean(String type_id, String name) {
        this.type_id = type_id;
        this.name = name;
    }

    public String getType_id() {
        return type_id;
    }

    public String getName() {
        return name;
    }
}
