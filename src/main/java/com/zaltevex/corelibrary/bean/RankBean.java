/*
 * Holds one ranking row with a level, image URL, nickname, score and an int uid. Every field but
 * score has a setter, so score changes only through the public field.
 */
package com.zaltevex.corelibrary.bean;

public class RankBean {

    public LevelBean level;
    public String image_url;
    public String nickname;
    public String score;
    public int uid;

    public LevelBean getLevel() {
        return level;
    }

    public void setLevel(LevelBean level) {
        this.level = level;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getScore() {
        return score;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Adds no members to the my.level LevelBean it extends, so the two hold the same data.
     */
    public static class LevelBean extends com.zaltevex.corelibrary.bean.my.level.LevelBean {
    }
}
