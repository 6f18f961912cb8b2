/*
 * Decodes a ranking payload with Gson: a time string plus a list of hero entries, each with two
 * double rates, an image and two text fields. objectFromData on the outer class fills the whole
 * tree in one pass, because Gson reads the HeroesBean element type from the list field's generic
 * signature. The nested objectFromData parses a single entry on its own.
 */
package com.zaltevex.corelibrary.bean.news;

import com.google.gson.Gson;

import java.util.List;

public class HeroRankBean {

    /**
     * Kept as the raw String from the JSON, with no date parsing here.
     */
    public String time;
    /**
     * Null when the JSON has no heroes key, so callers should check before iterating.
     */
    public List<HeroesBean> heroes;

    public static HeroRankBean objectFromData(String str) {
        return new Gson().fromJson(str, HeroRankBean.class);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<HeroesBean> getHeroes() {
        return heroes;
    }

    public void setHeroes(List<HeroesBean> heroes) {
        this.heroes = heroes;
    }

    /**
     * Static nested, so Gson and callers can create entries without an enclosing HeroRankBean.
     */
    public static class HeroesBean {
        /**
         * Both rates default to 0.0 when absent, and the class imposes no range on them.
         */
        public double week_on_rate;
        public double week_win_rate;
        public String head_image;
        public String hero_name;
        public String hero_type;

        public static HeroesBean objectFromData(String str) {
            return new Gson().fromJson(str, HeroesBean.class);
        }

        public double getWeek_on_rate() {
            return week_on_rate;
        }

        public void setWeek_on_rate(double week_on_rate) {
            this.week_on_rate = week_on_rate;
        }

        public double getWeek_win_rate() {
            return week_win_rate;
        }

        public void setWeek_win_rate(double week_win_rate) {
            this.week_win_rate = week_win_rate;
        }

        public String getHead_image() {
            return head_image;
        }

        public void setHead_image(String head_image) {
            this.head_image = head_image;
        }

        public String getHero_name() {
            return hero_name;
        }

        public void setHero_name(String hero_name) {
            this.hero_name = hero_name;
        }

        public String getHero_type() {
            return hero_type;
        }

        public void setHero_type(String hero_type) {
            this.hero_type = hero_type;
        }
    }
}
