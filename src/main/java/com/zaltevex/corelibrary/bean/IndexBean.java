/*
 * Models a home-screen payload with three lists: banners, game recommendations and slide pictures.
 * objectFromData parses all of them in one pass. SlidePicBean and GameRecommendBean are static
 * nested types that Gson builds directly. Each also has its own objectFromData for parsing a
 * single element, while banner entries use BannerBean from the same package.
 */
package com.zaltevex.corelibrary.bean;

import com.google.gson.Gson;

import java.util.List;

public class IndexBean {

    /**
     * Each list is null, not empty, when its key is missing from the JSON, so check before
     * iterating.
     */
    public List<BannerBean> banner;
    public List<GameRecommendBean> game_recommend;
    public List<SlidePicBean> slide_pic;

    public static IndexBean objectFromData(String str) {

        // Gson reads the element types from the generic field declarations, so each list holds the
        // matching bean type rather than raw maps.
        return new Gson().fromJson(str, IndexBean.class);
    }

    public List<SlidePicBean> getSlide_pic() {
        return slide_pic;
    }

    public void setSlide_pic(List<SlidePicBean> slide_pic) {
        this.slide_pic = slide_pic;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<GameRecommendBean> getGame_recommend() {
        return game_recommend;
    }

    public void setGame_recommend(List<GameRecommendBean> game_recommend) {
        this.game_recommend = game_recommend;
    }

    /**
     * Carries the same carousel URL, redirect type and target id as BannerBean, plus a game name,
     * but no redirect URL.
     */
    public static class SlidePicBean {

        public String carousel_url;
        public String game_name;
        public int redirect_type;
        public int target_id;

        /**
         * Parses a single slide on its own; null or empty input gives null.
         */
        public static SlidePicBean objectFromData(String str) {

            return new Gson().fromJson(str, SlidePicBean.class);
        }

        public String getCarousel_url() {
            return carousel_url;
        }

        public void setCarousel_url(String carousel_url) {
            this.carousel_url = carousel_url;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public int getRedirect_type() {
            return redirect_type;
        }

        public void setRedirect_type(int redirect_type) {
            this.redirect_type = redirect_type;
        }

        public int getTarget_id() {
            return target_id;
        }

        public void setTarget_id(int target_id) {
            this.target_id = target_id;
        }
    }

    /**
     * Like SlidePicBean, with an extra send_coin count that defaults to 0 when the key is absent.
     */
    public static class GameRecommendBean {

        public String carousel_url;
        public String game_name;
        public int send_coin;
        public int redirect_type;
        public int target_id;

        public static GameRecommendBean objectFromData(String str) {

            // Parses one recommendation by field-name keys; malformed JSON throws
            // JsonSyntaxException.
            return new Gson().fromJson(str, GameRecommendBean.class);
        }

        public String getCarousel_url() {
            return carousel_url;
        }

        public void setCarousel_url(String carousel_url) {
            this.carousel_url = carousel_url;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public int getSend_coin() {
            return send_coin;
        }

        public void setSend_coin(int send_coin) {
            this.send_coin = send_coin;
        }

        public int getRedirect_type() {
            return redirect_type;
        }

        public void setRedirect_type(int redirect_type) {
            this.redirect_type = redirect_type;
        }

        public int getTarget_id() {
            return target_id;
        }

        public void setTarget_id(int target_id) {
            this.target_id = target_id;
        }
    }
}
