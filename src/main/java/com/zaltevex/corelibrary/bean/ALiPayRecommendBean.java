/*
 * Holds a carousel image URL and a redirect URL parsed from JSON. Gson matches JSON keys to the
 * field names as written, so renaming a field breaks parsing.
 */
package com.zaltevex.corelibrary.bean;

import com.google.gson.Gson;

public class ALiPayRecommendBean {
    public String carousel_url;
    public String redirect_url;

    /**
     * Gson returns null for null or empty input and throws JsonSyntaxException on malformed JSON.
     */
    public static ALiPayRecommendBean objectFromData(String str) {
        return new Gson().fromJson(str, ALiPayRecommendBean.class);
    }

    public String getCarousel_url() {
        return carousel_url;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setCarousel_url(String carousel_url) {
        this.carousel_url = carousel_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }
}
