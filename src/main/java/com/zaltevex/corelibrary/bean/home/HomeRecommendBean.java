/*
 * The outer class only namespaces EntranceBean, one entrance with a carousel image URL, title, an
 * int redirect_type and two targets, target_id and redirect_url; redirect_type is 0 when never
 * assigned.
 */
package com.zaltevex.corelibrary.bean.home;

public class HomeRecommendBean {

    public static class EntranceBean {

        public String carousel_url;
        public String title;
        public int redirect_type;
        public String target_id;
        public String redirect_url;

        public String getCarousel_url() {
            return carousel_url;
        }

        public String getTitle() {
            return title;
        }

        public int getRedirect_type() {
            return redirect_type;
        }

        public String getTarget_id() {
            return target_id;
        }

        public String getRedirect_url() {
            return redirect_url;
        }
    }
}
