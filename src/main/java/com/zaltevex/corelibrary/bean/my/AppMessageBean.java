/*
 * One app message: title, content, time and an attach String, with content_type and type as int
 * codes that read 0 when never assigned.
 */
package com.zaltevex.corelibrary.bean.my;

public class AppMessageBean {

    public String content;
    public int content_type;
    public int type;
    public String create_time;
    public String title;
    public String attach;

    public String getContent() {
        return content;
    }

    public int getContent_type() {
        return content_type;
    }

    public int getType() {
        return type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTitle() {
        return title;
    }

    public String getAttach() {
        return attach;
    }
}
