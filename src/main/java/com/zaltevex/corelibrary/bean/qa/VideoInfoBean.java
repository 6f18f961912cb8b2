/*
 * Holds a video's addr and poster Strings, and is Serializable like the AnswerBean whose
 * videos_url list holds it.
 */
package com.zaltevex.corelibrary.bean.qa;

import java.io.Serializable;

public class VideoInfoBean implements Serializable {

    public String addr;
    public String poster;

    public String getAddr() {
        return addr;
    }

    public String getPoster() {
        return poster;
    }
}
