/*
 * Wraps one BannerBean holding a carousel URL, an int redirect_type and a target_id; getBanner
 * returns null while no banner is assigned.
 */
package com.zaltevex.corelibrary.bean;

public class RecommendBannerBean {

    public BannerBean banner;

    public BannerBean getBanner() {
        return banner;
    }

    public static class BannerBean {

        public String carousel_url;
        public int redirect_type;
        public String target_id;

        public String getCarousel_url() {
            return carousel_url;
        }

        public int getRedirect_type() {
            return redirect_type;
        }

        public String getTarget_id() {
            return target_id;
        }
    }
}
