/*
 * Carries a single int level, which stays zero until something assigns it.
 */
package com.zaltevex.corelibrary.bean.my;

public class MedalLevelBean {

    public int level;

    public int getLevel() {
        return level;
    }
}
