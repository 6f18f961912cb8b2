/*
 * Holds a user's id, like flag, level, image and nickname; only is_like has a setter, so a like
 * toggle can be stored back into the loaded object.
 */
package com.zaltevex.corelibrary.bean.user;

import com.zaltevex.corelibrary.bean.my.level.LevelBean;

public class UserInfoBean {

    public int uid;
    /**
     * Plain int with no range check; 0 when never set.
     */
    public int is_like;
    public LevelBean level;
    public String image_url;
    public String nickname;

    public int getUid() {
        return uid;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public LevelBean getLevel() {
        return level;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getNickname() {
        return nickname;
    }
}
