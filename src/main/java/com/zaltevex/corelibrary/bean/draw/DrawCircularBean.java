/*
 * Pairs a nickname with the awards won, both Strings with getters only.
 */
package com.zaltevex.corelibrary.bean.draw;

public class DrawCircularBean {

    public String nickname;
    public String win_awards;

    public String getNickname() {
        return nickname;
    }

    public String getWin_awards() {
        return win_awards;
    }
}
