/*
 * Holds a content item's id, title and cover, plus three int codes: channel, type and is_deleted.
 * Because is_deleted is an int rather than a boolean, callers must compare it to a number.
 */
package com.zaltevex.corelibrary.bean.my.action;

public class ActionContentBean {

    public int channel;
    public String id;
    public String cover_image;
    public int is_deleted;
    public String title;
    public int type;

    public int getChannel() {
        return channel;
    }

    public String getId() {
        return id;
    }

    public String getCover_image() {
        return cover_image;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
