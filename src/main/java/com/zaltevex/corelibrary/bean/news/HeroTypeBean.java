/*
 * Pairs an int type_id with its type_name String, with getters and no setters.
 */
package com.zaltevex.corelibrary.bean.news;

public class HeroTypeBean {

    public int type_id;
    public String type_name;

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }
}
