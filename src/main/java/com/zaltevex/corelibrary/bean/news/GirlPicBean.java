/*
 * Decodes one picture record from JSON with Gson into String fields: its size, an id, three image
 * URLs, a referer and the zan and is_zan values. The accessors read and write the same public
 * fields.
 */
package com.zaltevex.corelibrary.bean.news;

import com.google.gson.Gson;

public class GirlPicBean {

    /**
     * width and height are Strings, as are zan and is_zan. Any arithmetic or flag test on them
     * must first parse the text and handle null when the key was absent.
     */
    public String width;
    public String girl_id;
    public String local_image_url;
    /**
     * There are three separate URL fields, and nothing here chooses among them, so callers decide
     * which one to load.
     */
    public String image_url;
    public String web_image_url;
    public String referer;
    public String zan;
    public String height;
    public String is_zan;

    /**
     * Creates a new Gson on each call. Each JSON key fills the field of the same name, unknown
     * keys are ignored, and malformed text throws JsonSyntaxException.
     */
    public static GirlPicBean objectFromData(String str) {
        return new Gson().fromJson(str, GirlPicBean.class);
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getGirl_id() {
        return girl_id;
    }

    public void setGirl_id(String girl_id) {
        this.girl_id = girl_id;
    }

    public String getLocal_image_url() {
        return local_image_url;
    }

    public void setLocal_image_url(String local_image_url) {
        this.local_image_url = local_image_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getWeb_image_url() {
        return web_image_url;
    }

    public void setWeb_image_url(String web_image_url) {
        this.web_image_url = web_image_url;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getZan() {
        return zan;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(String is_zan) {
        this.is_zan = is_zan;
    }

}
