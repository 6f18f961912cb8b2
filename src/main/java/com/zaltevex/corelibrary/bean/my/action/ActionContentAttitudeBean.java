/*
 * Wraps one ActionContentBean under the name news, null until assigned.
 */
package com.zaltevex.corelibrary.bean.my.action;

public class ActionContentAttitudeBean {
    public ActionContentBean news;

    public ActionContentBean getNews() {
        return news;
    }

    public void setNews(ActionContentBean news) {
        this.news = news;
    }
}
