/*
 * Holds a share url and a poster, and is Serializable like the AnswerBean that embeds it.
 */
package com.zaltevex.corelibrary.bean.qa;

import java.io.Serializable;

public class QAShareBean implements Serializable {

    public String poster;
    public String url;

    public String getPoster() {
        return poster;
    }

    public String getUrl() {
        return url;
    }
}
