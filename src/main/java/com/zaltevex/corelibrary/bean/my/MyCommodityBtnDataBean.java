/*
 * Pairs a commodity id with an int position. The only constructor requires both values, so
 * instances are built in code, and the setters can change either one later.
 */
package com.zaltevex.corelibrary.bean.my;

public class MyCommodityBtnDataBean {

    public String commodityId;
    public int pos;


    public MyCommodityBtnDataBean(String commodityId, int pos) {
        this.commodityId = commodityId;
        this.pos = pos;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public int getPos() {
        return pos;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
