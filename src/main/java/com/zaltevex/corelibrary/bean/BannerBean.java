/*
 * Describes one banner: image URL, redirect URL, an integer redirect type and a target id.
 * objectFromData fills it from JSON.
 */
package com.zaltevex.corelibrary.bean;

import com.google.gson.Gson;

public class BannerBean {

    public String carousel_url;
    /**
     * Both int fields default to 0 when the JSON key is missing, so a stored 0 cannot be told
     * apart from an absent value.
     */
    public int redirect_type;
    public String redirect_url;
    public int target_id;

    public static BannerBean objectFromData(String str) {

        // Creates a new Gson on each call and maps keys by field name; it returns null for null or
        // empty input.
        return new Gson().fromJson(str, BannerBean.class);
    }

    public String getCarousel_url() {
        return carousel_url;
    }

    public void setCarousel_url(String carousel_url) {
        this.carousel_url = carousel_url;
    }

    public int getRedirect_type() {
        return redirect_type;
    }

    public void setRedirect_type(int redirect_type) {
        this.redirect_type = redirect_type;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }
}
