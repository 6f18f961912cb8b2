/*
 * One user record: client address and IP, creation time, image URL and nickname, all Strings with
 * getters only; create_time must be parsed before any time comparison.
 */
package com.zaltevex.corelibrary.bean.gashapon;

public class UserRecordBean {

    public String client_address;
    public String client_ip;
    public String create_time;
    public String image_url;
    public String nickname;

    public String getClient_address() {
        return client_address;
    }

    public String getClient_ip() {
        return client_ip;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getNickname() {
        return nickname;
    }
}
