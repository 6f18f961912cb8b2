/*
 * Holds one viewer record: uid, image, nickname, update time and a like flag that has a setter.
 */
package com.zaltevex.corelibrary.bean.user;

public class ViewDataBean {

    public int is_like;
    public int uid;
    public String image_url;
    public String nickname;
    public String update_time;

    public int getIs_like() {
        return is_like;
    }

    /**
     * Only is_like can change through a method; the other fields have getters only.
     */
    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getUid() {
        return uid;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
