/*
 * Pairs an int id with a title string, read through getters only.
 */
package com.zaltevex.corelibrary.bean.collection;

public class CollectionListTypeBean {

    public int id;
    public String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
