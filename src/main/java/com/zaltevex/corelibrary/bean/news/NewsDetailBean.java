/*
 * Holds a news item's detail: title, description, cover, video URL and three count or time fields.
 * page_view, comment_count and create_time are all Strings, so any arithmetic or date handling on
 * them needs parsing first.
 */
package com.zaltevex.corelibrary.bean.news;

public class NewsDetailBean {

    public String play_video_url;
    public String title;
    public String cover_image;
    public String description;
    public String create_time;
    public String page_view;
    public String comment_count;

    public String getPlay_video_url() {
        return play_video_url;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getDescription() {
        return description;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPage_view() {
        return page_view;
    }

    public String getComment_count() {
        return comment_count;
    }
}
