/*
 * Groups an answer bean with an attitude bean so both travel as one object. It only stores the two
 * references, each null until set, and performs no copying or checks.
 */
package com.zaltevex.corelibrary.bean.my.action;

public class ActionAnswerAttitudeBean {
    public ActionAnswerBean answer;
    public ActionAnswerAttachAttitudeBean attitude;

    public ActionAnswerBean getAnswer() {
        return answer;
    }

    public ActionAnswerAttachAttitudeBean getAttitude() {
        return attitude;
    }

    public void setAnswer(ActionAnswerBean answer) {
        this.answer = answer;
    }

    public void setAttitude(ActionAnswerAttachAttitudeBean attitude) {
        this.attitude = attitude;
    }
}
