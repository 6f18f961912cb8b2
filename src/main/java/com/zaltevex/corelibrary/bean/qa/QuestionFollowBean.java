/*
 * Holds a follow state as an int, unlike QuestionBean's boolean is_followed.
 */
package com.zaltevex.corelibrary.bean.qa;

public class QuestionFollowBean {

    public int is_followed;

    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }
}
