/*
 * Serializable holder of a fans count, kept as a String.
 */
package com.zaltevex.corelibrary.bean.user;

import java.io.Serializable;

public class UserFavoriteBean implements Serializable {

    public String fans_num;

    public String getFans_num() {
        return fans_num;
    }
}
