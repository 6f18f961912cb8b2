/*
 * Holds one invitation record decoded from JSON by Gson. Each value is exposed both as a public
 * field and through a getter and setter pair. objectFromData fills the object. After that, callers
 * read or change the values directly or through the accessors, which use the same storage.
 */
package com.zaltevex.corelibrary.bean.my;

import com.google.gson.Gson;

public class MyInvitationBean {

    /**
     * Field names double as the JSON keys, because the plain Gson used below maps by field name.
     * Renaming a field silently stops it from being filled.
     */
    public String banner_url;
    public String download_url;
    public String invitation_code;
    /**
     * Int fields stay 0 when their key is absent from the JSON, while String fields stay null.
     */
    public int invitation_reward_coin;
    public int max_invitation_num;
    public int today_invitation_num;
    public String invited_code;

    /**
     * Builds a fresh Gson on every call and decodes str into a new instance. Malformed JSON makes
     * Gson throw JsonSyntaxException, and a null str yields null rather than an object.
     */
    public static MyInvitationBean objectFromData(String str) {
        return new Gson().fromJson(str, MyInvitationBean.class);
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public int getInvitation_reward_coin() {
        return invitation_reward_coin;
    }

    public void setInvitation_reward_coin(int invitation_reward_coin) {
        this.invitation_reward_coin = invitation_reward_coin;
    }

    public int getMax_invitation_num() {
        return max_invitation_num;
    }

    public void setMax_invitation_num(int max_invitation_num) {
        this.max_invitation_num = max_invitation_num;
    }

    public int getToday_invitation_num() {
        return today_invitation_num;
    }

    public void setToday_invitation_num(int today_invitation_num) {
        this.today_invitation_num = today_invitation_num;
    }

    public String getInvited_code() {
        return invited_code;
    }

    public void setInvited_code(String invited_code) {
        this.invited_code = invited_code;
    }

}
