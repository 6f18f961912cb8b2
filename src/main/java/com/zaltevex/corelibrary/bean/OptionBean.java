/*
 * Pairs an int id with a name, both set once by the constructor and read through getters.
 */
package com.zaltevex.corelibrary.bean;

public class OptionBean {

    public int id;
    public String name;

    public OptionBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
