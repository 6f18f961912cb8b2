/*
 * Holds an answer's id, its content section and two lists of plain URL Strings. By contrast, the
 * qa AnswerBean keeps its media lists as ImageInfoBean and VideoInfoBean objects.
 */
package com.zaltevex.corelibrary.bean.my.action;

import java.util.List;

public class ActionAnswerBean {

    public List<String> images_url;
    public List<String> videos_url;
    public String content_section;
    public String id;

    public List<String> getImages_url() {
        return images_url;
    }

    public List<String> getVideos_url() {
        return videos_url;
    }

    public String getContent_section() {
        return content_section;
    }

    public String getId() {
        return id;
    }
}
