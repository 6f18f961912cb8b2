/*
 * Adds no members to MyCurrencyBean, giving the same data its own type name.
 */
package com.zaltevex.corelibrary.bean.shopping;

import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;

public class PurchaseResultBean extends MyCurrencyBean {
}
