/*
 * Carries a commodity bean together with an evaluate bean as one unit. The class holds only these
 * two references, null until assigned through a setter or the public field.
 */
package com.zaltevex.corelibrary.bean.my.action;

public class ActionCommodityEvaluateBean {
    public ActionCommodityBean commodity;
    public ActionEvaluateBean evaluate;

    public ActionCommodityBean getCommodity() {
        return commodity;
    }

    public ActionEvaluateBean getEvaluate() {
        return evaluate;
    }

    public void setCommodity(ActionCommodityBean commodity) {
        this.commodity = commodity;
    }

    public void setEvaluate(ActionEvaluateBean evaluate) {
        this.evaluate = evaluate;
    }
}
