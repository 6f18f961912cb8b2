/*
 * Wraps a ContentCommentBean together with a reply count kept as text. The constructor takes both
 * values, and no no-argument constructor is declared.
 */
package com.zaltevex.corelibrary.bean.content;

public class SubCommentDataBean {
    public ContentCommentBean contentCommentBean;
    public String reply_count;

    /**
     * Either argument may be null; nothing is checked, and both are stored as given.
     */
    public SubCommentDataBean(ContentCommentBean contentCommentBean, String reply_count) {
        this.contentCommentBean = contentCommentBean;
        this.reply_count = reply_count;
    }

    public ContentCommentBean getContentCommentBean() {
        return contentCommentBean;
    }

    public void setContentCommentBean(ContentCommentBean contentCommentBean) {
        this.contentCommentBean = contentCommentBean;
    }

    public String getReply_count() {
        return reply_count;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }
}
