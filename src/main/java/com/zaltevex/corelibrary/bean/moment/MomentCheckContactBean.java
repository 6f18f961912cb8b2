/*
 * Plain holder for an int base and a social_number string; under default Gson naming the
 * snake_case field names are the JSON keys.
 */
package com.zaltevex.corelibrary.bean.moment;

public class MomentCheckContactBean {
    public int base;
    public String social_number;

    public int getBase() {
        return base;
    }

    public String getSocial_number() {
        return social_number;
    }

    public void setBase(int base) {
        this.base = base;
    }

    public void setSocial_number(String social_number) {
        this.social_number = social_number;
    }
}
