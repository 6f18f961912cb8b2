/*
 * Holds one question with its id, title and an AnswerBean, plus dislike_reason texts and two ints,
 * top and total_progress. answer and dislike_reason stay null until assigned, so list code should
 * check both before use.
 */
package com.zaltevex.corelibrary.bean.qa;

import java.util.List;

public class QuestionListBean {

    public AnswerBean answer;
    public String id;
    public String title;
    public List<String> dislike_reason;
    public int top;
    public int total_progress;

    public AnswerBean getAnswer() {
        return answer;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getDislike_reason() {
        return dislike_reason;
    }

    public int getTop() {
        return top;
    }

    public int getTotal_progress() {
        return total_progress;
    }
}
