/*
 * Holds one answer by a user: text section, image and video lists, creation time, id and the
 * question's title.
 */
package com.zaltevex.corelibrary.bean.user;

import com.zaltevex.corelibrary.bean.qa.ImageInfoBean;
import com.zaltevex.corelibrary.bean.qa.VideoInfoBean;
import java.util.List;

public class UserInfoAnswerBean {

    public String content_section;
    /**
     * ImageInfoBean and VideoInfoBean come from the qa package; these lists stay null when never
     * assigned.
     */
    public List<ImageInfoBean> images_url;
    public List<VideoInfoBean> videos_url;
    /**
     * Time and id are Strings, so any sorting or date handling parses them first.
     */
    public String create_time;
    public String id;
    public String question_title;

    public String getContent_section() {
        return content_section;
    }

    public List<ImageInfoBean> getImages_url() {
        return images_url;
    }

    public List<VideoInfoBean> getVideos_url() {
        return videos_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getQuestion_title() {
        return question_title;
    }
}
