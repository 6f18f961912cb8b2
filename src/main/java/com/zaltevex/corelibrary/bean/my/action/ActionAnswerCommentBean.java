/*
 * Bundles an answer bean with a comment bean in one object. Both references start null, and the
 * accessors return and replace the same instances without copying.
 */
package com.zaltevex.corelibrary.bean.my.action;

public class ActionAnswerCommentBean {
    public ActionAnswerBean answer;
    public ActionAnswerAttachCommentBean comment;

    public ActionAnswerBean getAnswer() {
        return answer;
    }

    public ActionAnswerAttachCommentBean getComment() {
        return comment;
    }

    public void setAnswer(ActionAnswerBean answer) {
        this.answer = answer;
    }

    public void setComment(ActionAnswerAttachCommentBean comment) {
        this.comment = comment;
    }
}
