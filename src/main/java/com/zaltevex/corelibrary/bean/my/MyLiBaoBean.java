/*
 * Holds one record of ids, a name, a code, an icon URL and two int values, with a getter and
 * setter per field. It has no parsing method of its own, so it is filled from outside through the
 * setters or the public fields.
 */
package com.zaltevex.corelibrary.bean.my;

public class MyLiBaoBean {

    /**
     * Every identifier here, including id, news_id and libao_id, is a String, so comparisons need
     * equals rather than ==.
     */
    public String id;
    public String icon_url;
    public String news_id;
    public String libaoname;
    public String libaocode;
    public String libao_id;
    /**
     * libao_type and is_active are plain ints that stay 0 until set. The class itself gives them
     * no meaning or range.
     */
    public int libao_type;
    public int is_active;

    public String getIcon_url() {
        return icon_url;
    }

    public String getId() {
        return id;
    }

    public int getIs_active() {
        return is_active;
    }

    public String getLibao_id() {
        return libao_id;
    }

    public int getLibao_type() {
        return libao_type;
    }

    public String getLibaocode() {
        return libaocode;
    }

    public String getLibaoname() {
        return libaoname;
    }

    public String getNews_id() {
        return news_id;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public void setLibao_id(String libao_id) {
        this.libao_id = libao_id;
    }

    public void setLibao_type(int libao_type) {
        this.libao_type = libao_type;
    }

    public void setLibaocode(String libaocode) {
        this.libaocode = libaocode;
    }

    public void setLibaoname(String libaoname) {
        this.libaoname = libaoname;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

}
