/*
 * Pairs a comment with its own reply count string, which is stored apart from the comment's
 * replay_count field.
 */
package com.zaltevex.corelibrary.bean.qa;

public class AnswerSubCommentBean {
    public String reply_count;
    public AnswerCommentBean answerCommentBean;

    /**
     * Neither this constructor nor setReply_count touches answerCommentBean.replay_count, so the
     * two counts can differ.
     */
    public AnswerSubCommentBean(AnswerCommentBean answerCommentBean, String reply_count) {
        this.answerCommentBean = answerCommentBean;
        this.reply_count = reply_count;
    }

    public String getReply_count() {
        return reply_count;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }

    public AnswerCommentBean getAnswerCommentBean() {
        return answerCommentBean;
    }

    public void setAnswerCommentBean(AnswerCommentBean answerCommentBean) {
        this.answerCommentBean = answerCommentBean;
    }
}
