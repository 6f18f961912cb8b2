/*
 * Data model for a winners display: a list of CircleBean entries, each with avatar, nickname and
 * awards won, plus a danmaku URL. circle may be null when not set, so check it before iterating.
 */
package com.zaltevex.corelibrary.bean.gashapon;

import java.util.List;

public class GashaponWinnersBean {

    public List<CircleBean> circle;
    public String danmaku_url;

    public List<CircleBean> getCircle() {
        return circle;
    }

    public String getDanmaku_url() {
        return danmaku_url;
    }

    public static class CircleBean {

        public String avatar;
        public String nickname;
        public String win_awards;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getWin_awards() {
            return win_awards;
        }
    }
}
