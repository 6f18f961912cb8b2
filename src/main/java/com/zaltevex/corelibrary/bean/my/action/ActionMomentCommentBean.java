/*
 * Pairs an ActionCommentBean with an ActionMomentBean under comment and moment. The class stores
 * both references as given, null until set, with no checks.
 */
package com.zaltevex.corelibrary.bean.my.action;

public class ActionMomentCommentBean {
    public ActionCommentBean comment;
    public ActionMomentBean moment;

    public ActionCommentBean getComment() {
        return comment;
    }

    public ActionMomentBean getMoment() {
        return moment;
    }

    public void setComment(ActionCommentBean comment) {
        this.comment = comment;
    }

    public void setMoment(ActionMomentBean moment) {
        this.moment = moment;
    }
}
