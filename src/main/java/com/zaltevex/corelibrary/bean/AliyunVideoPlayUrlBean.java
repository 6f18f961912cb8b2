/*
 * Carries a video's id, its cover image URL and two play URLs, one m3u8 (HLS) and one MP4, as
 * plain strings. Getters and setters are the only logic; nothing is parsed or checked.
 */
package com.zaltevex.corelibrary.bean;

public class AliyunVideoPlayUrlBean {

    public String cover_url;
    public String m3u8_play_url;
    public String mp4_play_url;
    public String vid;

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getM3u8_play_url() {
        return m3u8_play_url;
    }

    public void setM3u8_play_url(String m3u8_play_url) {
        this.m3u8_play_url = m3u8_play_url;
    }

    public String getMp4_play_url() {
        return mp4_play_url;
    }

    public void setMp4_play_url(String mp4_play_url) {
        this.mp4_play_url = mp4_play_url;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
