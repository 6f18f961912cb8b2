/*
 * Holds one answer with its author, media, share data and counters. Every nested class and every
 * element type it holds also implements Serializable, so the whole graph can be serialized. The
 * counters are mixed: like_cnt and unlike_cnt are ints, while comment_cnt and support_cnt are
 * Strings, so changing the latter means writing a new String. The boolean flags and the counters
 * have setters, so the current user's like, unlike, support and follow state can be changed
 * locally after an action. Nothing here keeps the flags and counts consistent with each other.
 */
package com.zaltevex.corelibrary.bean.qa;

import java.io.Serializable;
import java.util.List;

public class AnswerBean implements Serializable {

    public List<ImageInfoBean> images_url;
    public List<SupportListBean> support_list;
    public UserMessageBean user_message;
    public int uid;
    public boolean is_followed;
    public List<VideoInfoBean> videos_url;
    /**
     * is_liked and is_unliked are separate booleans, so both can be true at once unless the caller
     * clears one when it sets the other.
     */
    public boolean is_liked;
    public boolean is_unliked;
    public String comment_cnt;
    public QAShareBean sharing;
    public String id;
    /**
     * like_cnt is an int, so a local change is a simple addition. Setting is_liked does not change
     * it.
     */
    public int like_cnt;
    public int unlike_cnt;
    public String question_id;
    public String danmaku_url;
    public String support_cnt;
    public String time;
    public String content;
    public String content_section;
    public boolean is_supported;

    public List<ImageInfoBean> getImages_url() {
        return images_url;
    }

    public List<SupportListBean> getSupport_list() {
        return support_list;
    }

    /**
     * Replaces the whole supporter list. getSupport_list returns this same list object, not a
     * copy, so changes made through it alter this answer.
     */
    public void setSupport_list(List<SupportListBean> support_list) {
        this.support_list = support_list;
    }

    public UserMessageBean getUser_message() {
        return user_message;
    }

    public int getUid() {
        return uid;
    }

    public boolean isIs_followed() {
        return is_followed;
    }

    public void setIs_followed(boolean is_followed) {
        this.is_followed = is_followed;
    }

    public List<VideoInfoBean> getVideos_url() {
        return videos_url;
    }

    public boolean isIs_liked() {
        return is_liked;
    }

    public void setIs_liked(boolean is_liked) {
        this.is_liked = is_liked;
    }

    public boolean isIs_unliked() {
        return is_unliked;
    }

    public void setIs_unliked(boolean is_unliked) {
        this.is_unliked = is_unliked;
    }

    public String getComment_cnt() {
        return comment_cnt;
    }

    public void setComment_cnt(String comment_cnt) {
        this.comment_cnt = comment_cnt;
    }

    public QAShareBean getSharing() {
        return sharing;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLike_cnt() {
        return like_cnt;
    }

    public void setLike_cnt(int like_cnt) {
        this.like_cnt = like_cnt;
    }

    public void setUnlike_cnt(int unlike_cnt) {
        this.unlike_cnt = unlike_cnt;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getDanmaku_url() {
        return danmaku_url;
    }

    public String getSupport_cnt() {
        return support_cnt;
    }

    public void setSupport_cnt(String support_cnt) {
        this.support_cnt = support_cnt;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getContent_section() {
        return content_section;
    }

    public boolean isIs_supported() {
        return is_supported;
    }

    public void setIs_supported(boolean is_supported) {
        this.is_supported = is_supported;
    }

    public static class UserMessageBean implements Serializable {

        public String image_url;
        public String nickname;

        public String getImage_url() {
            return image_url;
        }

        public String getNickname() {
            return nickname;
        }
    }

    public static class SupportListBean implements Serializable {

        public String image_url;
        public Integer uid;

        /**
         * Takes uid before image_url. uid is a boxed Integer and may be null, unlike the int uid
         * of the outer class.
         */
        public SupportListBean(Integer uid, String image_url) {
            this.uid = uid;
            this.image_url = image_url;
        }

        public String getImage_url() {
            return image_url;
        }

        public Integer getUid() {
            return uid;
        }
    }
}
