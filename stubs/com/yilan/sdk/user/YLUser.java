// Stand-in for the Yilan video SDK user (not served by any registry): keeps the signed-in user's id.
package com.yilan.sdk.user;

public class YLUser {
    public static final YLUser INSTANCE = new YLUser();
    public String uid;

    public static YLUser getInstance() {
        return INSTANCE;
    }

    public void login(String nickname, String avatar, String phone, String uid) {
        this.uid = uid;
    }

    public void logout() {
        uid = null;
    }
}
