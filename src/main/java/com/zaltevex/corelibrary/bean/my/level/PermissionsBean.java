/*
 * Holds one permission name and is Serializable, matching the RecordsBean that lists it.
 */
package com.zaltevex.corelibrary.bean.my.level;

import java.io.Serializable;

public class PermissionsBean implements Serializable {

    public String name;

    public String getName() {
        return name;
    }
}
