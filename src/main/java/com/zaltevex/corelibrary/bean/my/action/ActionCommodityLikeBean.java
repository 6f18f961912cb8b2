/*
 * Wraps a single commodity bean reference, null until assigned, behind a public field and an
 * accessor pair.
 */
package com.zaltevex.corelibrary.bean.my.action;

public class ActionCommodityLikeBean {
    public ActionCommodityBean commodity;

    public ActionCommodityBean getCommodity() {
        return commodity;
    }

    public void setCommodity(ActionCommodityBean commodity) {
        this.commodity = commodity;
    }
}
