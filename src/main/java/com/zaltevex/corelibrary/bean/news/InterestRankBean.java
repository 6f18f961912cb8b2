/*
 * Holds the display text for one ranked entry: name, head_image, summary, intro and
 * yesterday_event. All are Strings with getters and no logic.
 */
package com.zaltevex.corelibrary.bean.news;

public class InterestRankBean {

    public String head_image;
    public String name;
    public String summary;
    public String yesterday_event;
    public String intro;

    public String getHead_image() {
        return head_image;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getYesterday_event() {
        return yesterday_event;
    }

    public String getIntro() {
        return intro;
    }
}
