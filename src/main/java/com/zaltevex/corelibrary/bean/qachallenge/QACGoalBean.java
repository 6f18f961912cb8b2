/*
 * Holds one goal as a String, which stays null until assigned.
 */
package com.zaltevex.corelibrary.bean.qachallenge;

public class QACGoalBean {

    public String goal;

    public String getGoal() {
        return goal;
    }
}
