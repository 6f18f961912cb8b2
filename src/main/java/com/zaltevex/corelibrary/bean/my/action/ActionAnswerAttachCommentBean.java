/*
 * Holds a single content String, which stays null until assigned.
 */
package com.zaltevex.corelibrary.bean.my.action;

public class ActionAnswerAttachCommentBean {

    public String content;

    public String getContent() {
        return content;
    }
}
