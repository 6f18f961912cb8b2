/*
 * Holds two values, a coin reward as an int and an advice string, each with a plain getter and
 * setter.
 */
package com.zaltevex.corelibrary.bean.qa;

public class QuestionPublishIndexBean {

    public int reward_coin;
    public String advice;

    public int getReward_coin() {
        return reward_coin;
    }

    public String getAdvice() {
        return advice;
    }

    public void setReward_coin(int reward_coin) {
        this.reward_coin = reward_coin;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }
}
