/*
 * Combines a list of RecordsBean entries with the current LevelBean and an int is_upgrade flag.
 * Only the nested RecordsBean implements Serializable; the outer class does not.
 */
package com.zaltevex.corelibrary.bean.my.level;

import java.io.Serializable;
import java.util.List;

public class LevelUpRecordsBean {

    public List<RecordsBean> records;
    public LevelBean cur_level;
    public int is_upgrade;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public LevelBean getCur_level() {
        return cur_level;
    }

    public int getIs_upgrade() {
        return is_upgrade;
    }

    /**
     * Each record pairs an id and an lv with that level's list of permissions.
     */
    public static class RecordsBean implements Serializable {

        public int id;
        public int lv;
        public List<PermissionsBean> permissions;

        public int getId() {
            return id;
        }

        public int getLv() {
            return lv;
        }

        public List<PermissionsBean> getPermissions() {
            return permissions;
        }
    }
}
