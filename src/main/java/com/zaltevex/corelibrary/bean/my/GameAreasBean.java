/*
 * Holds one area name in a public field, read back through getName.
 */
package com.zaltevex.corelibrary.bean.my;

public class GameAreasBean {

    public String name;

    public String getName() {
        return name;
    }
}
