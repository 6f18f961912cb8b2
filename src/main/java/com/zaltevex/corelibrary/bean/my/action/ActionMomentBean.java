/*
 * Holds a moment's id, its text, the author's nickname and two image fields, picture and
 * cover_image. Each is a String, and nothing here enforces any link between them.
 */
package com.zaltevex.corelibrary.bean.my.action;

public class ActionMomentBean {

    public String moment_id;
    public String content;
    public String nickname;
    public String picture;
    public String cover_image;

    public String getMoment_id() {
        return moment_id;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPicture() {
        return picture;
    }

    public String getCover_image() {
        return cover_image;
    }
}
