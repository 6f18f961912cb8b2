/*
 * Adds nothing to MyCommodityBean and inherits all its fields and getters unchanged.
 */
package com.zaltevex.corelibrary.bean.my.action;

import com.zaltevex.corelibrary.bean.my.MyCommodityBean;

public class ActionCommodityBean extends MyCommodityBean {
}
