/*
 * Holds the is_like int that objectFromData parses with Gson. A missing key leaves it 0, so
 * callers cannot tell absence from zero.
 */
package com.zaltevex.corelibrary.bean.shopping;

import com.google.gson.Gson;

public class CommodityIsLikeBean {

    public int is_like;

    public static CommodityIsLikeBean objectFromData(String str) {

        return new Gson().fromJson(str, CommodityIsLikeBean.class);
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
