/*
 * Holds a level number and a name. Unlike most beans here, it has setters and is Serializable.
 * CommentBean and LevelUpRecordsBean both embed it.
 */
package com.zaltevex.corelibrary.bean.my.level;

import java.io.Serializable;

public class LevelBean implements Serializable {

    public int lv;
    public String name;

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
