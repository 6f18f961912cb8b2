/*
 * Holds a cover image and news id, filled from JSON by objectFromData.
 */
package com.zaltevex.corelibrary.bean.my;

import com.google.gson.Gson;

public class AppMessagePicTextBean {

    public String cover_image;
    public String news_id;

    public String getCover_image() {
        return cover_image;
    }

    public String getNews_id() {
        return news_id;
    }

    /**
     * Builds a new Gson per call; unknown keys are ignored, null input gives null and malformed
     * JSON throws JsonSyntaxException.
     */
    public static AppMessagePicTextBean objectFromData(String str) {
        return new Gson().fromJson(str, AppMessagePicTextBean.class);
    }
}
