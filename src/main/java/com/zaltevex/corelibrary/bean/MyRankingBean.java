/*
 * Holds one ranking entry with a LevelBean from the my.level package and four string fields.
 * Ranking and score are text too, so ordering by them needs parsing first.
 */
package com.zaltevex.corelibrary.bean;

import com.zaltevex.corelibrary.bean.my.level.LevelBean;

public class MyRankingBean {

    public LevelBean level;
    public String image_url;
    public String nickname;
    public String ranking;
    public String score;

    public LevelBean getLevel() {
        return level;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRanking() {
        return ranking;
    }

    public String getScore() {
        return score;
    }
}
