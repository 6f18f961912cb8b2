/*
 * Decodes a hero's skin gallery with Gson. It holds the hero's alias, name, icon and int id,
 * followed by a list of skin entries, each with two icon URLs, a description, an id and a title.
 * The outer objectFromData builds the full tree, using the SkinBean element type of the list field
 * to turn each array element into a SkinBean. SkinBean.objectFromData parses one entry alone.
 * Accessors on both classes read and write the same public fields.
 */
package com.zaltevex.corelibrary.bean.news;

import com.google.gson.Gson;

import java.util.List;

public class HeroSkinPicBean {

    public String hero_alias;
    public String hero_name;
    public String hero_icon;
    /**
     * hero_id is an int that defaults to 0 when missing, whereas skin_id below is a String, so
     * relating the two needs a conversion.
     */
    public int hero_id;
    /**
     * Null if the key is absent and empty for an empty JSON array. The list is stored exactly as
     * Gson built it.
     */
    public List<SkinBean> skin;

    /**
     * Creates a new Gson on each call. Malformed input throws JsonSyntaxException, and a null
     * string returns null.
     */
    public static HeroSkinPicBean objectFromData(String str) {
        return new Gson().fromJson(str, HeroSkinPicBean.class);
    }

    public String getHero_alias() {
        return hero_alias;
    }

    public void setHero_alias(String hero_alias) {
        this.hero_alias = hero_alias;
    }

    public String getHero_name() {
        return hero_name;
    }

    public void setHero_name(String hero_name) {
        this.hero_name = hero_name;
    }

    public String getHero_icon() {
        return hero_icon;
    }

    public void setHero_icon(String hero_icon) {
        this.hero_icon = hero_icon;
    }

    public int getHero_id() {
        return hero_id;
    }

    public void setHero_id(int hero_id) {
        this.hero_id = hero_id;
    }

    public List<SkinBean> getSkin() {
        return skin;
    }

    public void setSkin(List<SkinBean> skin) {
        this.skin = skin;
    }

    /**
     * Static nested, so entries exist independently of any HeroSkinPicBean and can be parsed or
     * built alone.
     */
    public static class SkinBean {

        /**
         * The large and small icons are separate URLs, and nothing here picks between them.
         */
        public String skin_large_icon;
        public String skin_small_icon;
        public String skin_desc;
        public String skin_id;
        public String skin_title;

        public static SkinBean objectFromData(String str) {
            return new Gson().fromJson(str, SkinBean.class);
        }

        public String getSkin_large_icon() {
            return skin_large_icon;
        }

        public void setSkin_large_icon(String skin_large_icon) {
            this.skin_large_icon = skin_large_icon;
        }

        public String getSkin_small_icon() {
            return skin_small_icon;
        }

        public void setSkin_small_icon(String skin_small_icon) {
            this.skin_small_icon = skin_small_icon;
        }

        public String getSkin_desc() {
            return skin_desc;
        }

        public void setSkin_desc(String skin_desc) {
            this.skin_desc = skin_desc;
        }

        public String getSkin_id() {
            return skin_id;
        }

        public void setSkin_id(String skin_id) {
            this.skin_id = skin_id;
        }

        public String getSkin_title() {
            return skin_title;
        }

        public void setSkin_title(String skin_title) {
            this.skin_title = skin_title;
        }
    }
}
