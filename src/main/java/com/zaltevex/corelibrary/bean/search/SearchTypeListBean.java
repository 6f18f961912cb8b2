/*
 * Pairs a string id with a title; both stay null until something sets them.
 */
package com.zaltevex.corelibrary.bean.search;

public class SearchTypeListBean {

    public String id;
    public String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
