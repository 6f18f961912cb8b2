/*
 * Holds a title and a content String, with getters and no setters.
 */
package com.zaltevex.corelibrary.bean.push;

public class BaseTargetBean {

    public String content;
    public String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
