/*
 * Describes one prize by id, int position, name, cover image and win rate text, and can be built
 * directly from a JSON string.
 */
package com.zaltevex.corelibrary.bean.draw;

import com.google.gson.Gson;

public class DrawAwardBean {

    public String draw_award_id;
    public int position;
    public String name;
    public String cover_image;
    public String win_rate;

    /**
     * Gson binds JSON keys to these exact field names. Keys missing from the input leave 0 or
     * null, and malformed JSON throws JsonSyntaxException. Each call creates a new Gson.
     */
    public static DrawAwardBean objectFromData(String str) {

        return new Gson().fromJson(str, DrawAwardBean.class);
    }

    public String getDraw_award_id() {
        return draw_award_id;
    }

    public void setDraw_award_id(String draw_award_id) {
        this.draw_award_id = draw_award_id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getWin_rate() {
        return win_rate;
    }

    public void setWin_rate(String win_rate) {
        this.win_rate = win_rate;
    }
}
