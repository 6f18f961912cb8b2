/*
 * Pairs a MyCurrencyBean with a ContentDetailBean.NewsBean in one object. Both fields are public,
 * so the getters and setters pass the same references that the fields hold.
 */
package com.zaltevex.corelibrary.bean.content;

import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;

public class ContentUnlockBean {

    public MyCurrencyBean currency;
    public ContentDetailBean.NewsBean news;

    public MyCurrencyBean getCurrency() {
        return currency;
    }

    public void setCurrency(MyCurrencyBean currency) {
        this.currency = currency;
    }

    public ContentDetailBean.NewsBean getNews() {
        return news;
    }

    public void setNews(ContentDetailBean.NewsBean news) {
        this.news = news;
    }

}
