/*
 * Data model for an outside libao attachment: content, creation time, pickup ways and remaining
 * stock, all Strings read through getters.
 */
package com.zaltevex.corelibrary.bean.content.attach;

public class AttachOutLibaoBean {

    public String content;
    public String create_time;
    public String pickup_ways;
    public String surplus;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPickup_ways() {
        return pickup_ways;
    }

    public String getSurplus() {
        return surplus;
    }
}
