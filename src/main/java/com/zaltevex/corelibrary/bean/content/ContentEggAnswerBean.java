/*
 * Holds the result of answering an egg question: the currency totals and the correct answer as a
 * string, both null until set.
 */
package com.zaltevex.corelibrary.bean.content;

import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;

/**
 * Description：正确答案标识与货币统计
 */
public class ContentEggAnswerBean {

    /**
     * 货币
     */
    public MyCurrencyBean currency;
    /**
     * 正确答案
     */
    public String right_answer;

    public MyCurrencyBean getCurrency() {
        return currency;
    }

    public String getRight_answer() {
        return right_answer;
    }

    public void setCurrency(MyCurrencyBean currency) {
        this.currency = currency;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
    }

}
