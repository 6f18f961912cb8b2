/*
 * Pairs an ActionContentAttachCommentBean with an ActionContentBean, stored under comment and
 * news. Both stay null until set and are returned as the same instances.
 */
package com.zaltevex.corelibrary.bean.my.action;

public class ActionContentCommentBean {
    public ActionContentAttachCommentBean comment;
    public ActionContentBean news;

    public ActionContentAttachCommentBean getComment() {
        return comment;
    }

    public ActionContentBean getNews() {
        return news;
    }

    public void setComment(ActionContentAttachCommentBean comment) {
        this.comment = comment;
    }

    public void setNews(ActionContentBean news) {
        this.news = news;
    }
}
