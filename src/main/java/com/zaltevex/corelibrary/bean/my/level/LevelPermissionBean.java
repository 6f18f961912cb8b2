/*
 * Describes one level: its lv, its name, a coin amount and a list of PermissionsBean entries. The
 * list stays null until assigned.
 */
package com.zaltevex.corelibrary.bean.my.level;

import java.util.List;

public class LevelPermissionBean {

    public int coin;
    public int lv;
    public String name;
    public List<PermissionsBean> permissions;

    public int getCoin() {
        return coin;
    }

    public int getLv() {
        return lv;
    }

    public String getName() {
        return name;
    }

    public List<PermissionsBean> getPermissions() {
        return permissions;
    }
}
