/*
 * Three string fields, describe, news_id and star_name, with no parsing helper. news_id is kept as
 * a String, so no numeric range applies to it, and each field stays null until it is set.
 */
package com.zaltevex.corelibrary.bean.my;

public class MedalDetailBean {

    public String describe;
    public String news_id;
    public String star_name;

    public String getDescribe() {
        return describe;
    }

    public String getNews_id() {
        return news_id;
    }

    public String getStar_name() {
        return star_name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public void setStar_name(String star_name) {
        this.star_name = star_name;
    }
}
