/*
 * Bundles five string fields used to draw a medal: background, box, ribbon, star icon and
 * medal_num. It is Serializable with only String fields, so it serializes without any extra types.
 * medal_num is a String rather than an int, so any numeric use needs parsing and a null check.
 */
package com.zaltevex.corelibrary.bean.my;

import java.io.Serializable;

public class MedalPicBean implements Serializable {

    public String medal_background;
    public String medal_box;
    public String medal_num;
    public String medal_ribbon;
    public String medal_star_icon;

    public String getMedal_background() {
        return medal_background;
    }

    public String getMedal_box() {
        return medal_box;
    }

    public String getMedal_num() {
        return medal_num;
    }

    public String getMedal_ribbon() {
        return medal_ribbon;
    }

    public String getMedal_star_icon() {
        return medal_star_icon;
    }

    public void setMedal_background(String medal_background) {
        this.medal_background = medal_background;
    }

    public void setMedal_box(String medal_box) {
        this.medal_box = medal_box;
    }

    public void setMedal_num(String medal_num) {
        this.medal_num = medal_num;
    }

    public void setMedal_ribbon(String medal_ribbon) {
        this.medal_ribbon = medal_ribbon;
    }

    public void setMedal_star_icon(String medal_star_icon) {
        this.medal_star_icon = medal_star_icon;
    }
}
