/*
 * Holds a question's id, time and title, all unparsed Strings with read-only getters.
 */
package com.zaltevex.corelibrary.bean.my;

public class MyQuestionBean {

    public String id;
    public String time;
    public String title;

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}
