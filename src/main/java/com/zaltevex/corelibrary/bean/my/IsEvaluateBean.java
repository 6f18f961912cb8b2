/*
 * Holds one int flag, is_evaluate, which stays 0 until it is set.
 */
package com.zaltevex.corelibrary.bean.my;

public class IsEvaluateBean {

    public int is_evaluate;

    public int getIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(int is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

}
