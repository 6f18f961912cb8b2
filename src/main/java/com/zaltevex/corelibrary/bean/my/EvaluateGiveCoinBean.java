/*
 * Carries two int amounts, accumulation and base, parsed by objectFromData.
 */
package com.zaltevex.corelibrary.bean.my;

import com.google.gson.Gson;

public class EvaluateGiveCoinBean {

    public int accumulation;
    public int base;

    /**
     * Absent keys leave 0, so a zero cannot be told apart from a missing value; a JSON number with
     * a fraction, such as 1.5, fails to parse into an int.
     */
    public static EvaluateGiveCoinBean objectFromData(String str) {

        return new Gson().fromJson(str, EvaluateGiveCoinBean.class);
    }

    public int getAccumulation() {
        return accumulation;
    }

    public int getBase() {
        return base;
    }

    public void setAccumulation(int accumulation) {
        this.accumulation = accumulation;
    }

    public void setBase(int base) {
        this.base = base;
    }
}
