/*
 * Holds a user's avatar and id as two public, mutable Strings, each with a getter and setter;
 * either stays null until set.
 */
package com.zaltevex.corelibrary.bean.content;

public class ContentDanmakuUserBean {

    public String avatar;
    public String userId;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
