/*
 * Holds a user's avatar and nickname as strings; both stay null until assigned.
 */
package com.zaltevex.corelibrary.bean.qachallenge;

public class QACUserInfoBean {

    public String avatar;
    public String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
