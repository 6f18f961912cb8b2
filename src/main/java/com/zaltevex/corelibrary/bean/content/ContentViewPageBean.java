/*
 * Holds one page view figure as text, with plain accessors over a public field.
 */
package com.zaltevex.corelibrary.bean.content;

public class ContentViewPageBean {
    public String page_view;

    public String getPage_view() {
        return page_view;
    }

    public void setPage_view(String page_view) {
        this.page_view = page_view;
    }
}
