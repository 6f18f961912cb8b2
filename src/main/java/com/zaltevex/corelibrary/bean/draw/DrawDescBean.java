/*
 * Holds display strings parsed from JSON: two button texts, each with a not-enough variant, and
 * three hints numbered 2, 3 and 4. All seven are plain strings, with no logic tying them together.
 */
package com.zaltevex.corelibrary.bean.draw;

import com.google.gson.Gson;

public class DrawDescBean {

    public String btn_text_1;
    /**
     * Paired with btn_text_1 by its suffix; the class does not choose between the two.
     */
    public String btn_text_not_enough_1;
    public String btn_text_2;
    public String btn_text_not_enough_2;
    public String hint_3;
    public String hint_4;
    public String hint_2;

    /**
     * Gson matches each key to the field of the same name, so a misspelled or missing key leaves
     * that text null instead of failing. Malformed JSON throws JsonSyntaxException.
     */
    public static DrawDescBean objectFromData(String str) {

        return new Gson().fromJson(str, DrawDescBean.class);
    }

    public String getBtn_text_1() {
        return btn_text_1;
    }

    public void setBtn_text_1(String btn_text_1) {
        this.btn_text_1 = btn_text_1;
    }

    public String getBtn_text_not_enough_1() {
        return btn_text_not_enough_1;
    }

    public void setBtn_text_not_enough_1(String btn_text_not_enough_1) {
        this.btn_text_not_enough_1 = btn_text_not_enough_1;
    }

    public String getBtn_text_2() {
        return btn_text_2;
    }

    public void setBtn_text_2(String btn_text_2) {
        this.btn_text_2 = btn_text_2;
    }

    public String getBtn_text_not_enough_2() {
        return btn_text_not_enough_2;
    }

    public void setBtn_text_not_enough_2(String btn_text_not_enough_2) {
        this.btn_text_not_enough_2 = btn_text_not_enough_2;
    }

    public String getHint_3() {
        return hint_3;
    }

    public void setHint_3(String hint_3) {
        this.hint_3 = hint_3;
    }

    public String getHint_4() {
        return hint_4;
    }

    public void setHint_4(String hint_4) {
        this.hint_4 = hint_4;
    }

    public String getHint_2() {
        return hint_2;
    }

    public void setHint_2(String hint_2) {
        this.hint_2 = hint_2;
    }
}
