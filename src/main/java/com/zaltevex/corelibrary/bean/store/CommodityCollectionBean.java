/*
 * Holds one integer flag, readable through the public field or its getter.
 */
package com.zaltevex.corelibrary.bean.store;

public class CommodityCollectionBean {

    public int is_collect;

    public int getIs_collect() {
        return is_collect;
    }
}
