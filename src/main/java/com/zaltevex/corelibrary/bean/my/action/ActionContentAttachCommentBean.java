/*
 * Holds one content String, the same shape as ActionAnswerAttachCommentBean.
 */
package com.zaltevex.corelibrary.bean.my.action;

public class ActionContentAttachCommentBean {

    public String content;

    public String getContent() {
        return content;
    }
}
