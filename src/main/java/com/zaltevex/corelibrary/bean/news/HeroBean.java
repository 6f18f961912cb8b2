/*
 * Pairs an int hero_id with a hero_image String, both read-only through getters.
 */
package com.zaltevex.corelibrary.bean.news;

public class HeroBean {

    public int hero_id;
    public String hero_image;

    public int getHero_id() {
        return hero_id;
    }

    public String getHero_image() {
        return hero_image;
    }
}
