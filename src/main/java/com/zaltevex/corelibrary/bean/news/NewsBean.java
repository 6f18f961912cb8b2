/*
 * Holds one news list item, with int news_id, news_type and priority alongside the String title,
 * cover_image and time_difference. page_view is a String and the only field with a setter, so it
 * can be replaced after loading.
 */
package com.zaltevex.corelibrary.bean.news;

public class NewsBean {

    public String page_view;
    public int news_type;
    public int news_id;
    public String title;
    public String cover_image;
    public int priority;
    public String time_difference;

    public String getPage_view() {
        return page_view;
    }

    public void setPage_view(String page_view) {
        this.page_view = page_view;
    }

    public int getNews_type() {
        return news_type;
    }

    public int getNews_id() {
        return news_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_image() {
        return cover_image;
    }

    public int getPriority() {
        return priority;
    }

    public String getTime_difference() {
        return time_difference;
    }
}
