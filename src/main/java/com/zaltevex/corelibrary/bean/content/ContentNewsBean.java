/*
 * Data model for a news item: id, title, context text, cover image URL, channel_id and a list of
 * tags. Getters only; tags may be null when not set and channel_id is then 0.
 */
package com.zaltevex.corelibrary.bean.content;

import java.util.List;

public class ContentNewsBean {

    public List<String> tags;
    public int channel_id;
    public String context;
    public String cover_image;
    public String id;
    public String title;

    public List<String> getTags() {
        return tags;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public String getContext() {
        return context;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
