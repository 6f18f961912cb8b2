/*
 * Holds is_follow as an int parsed by objectFromData. It stays 0 when the key is absent, the same
 * as an explicit zero.
 */
package com.zaltevex.corelibrary.bean.user;

import com.google.gson.Gson;

public class UserIsFollowBean {

    public int is_follow;

    public static UserIsFollowBean objectFromData(String str) {

        return new Gson().fromJson(str, UserIsFollowBean.class);
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
