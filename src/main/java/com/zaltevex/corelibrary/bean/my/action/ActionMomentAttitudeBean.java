/*
 * Combines an attitude bean, a moment bean and an is_gain_coin flag in one object. The two
 * references start null and the flag starts false.
 */
package com.zaltevex.corelibrary.bean.my.action;

public class ActionMomentAttitudeBean {

    public ActionAttitudeBean attitude;
    public boolean is_gain_coin;
    public ActionMomentBean moment;

    public ActionAttitudeBean getAttitude() {
        return attitude;
    }

    public void setAttitude(ActionAttitudeBean attitude) {
        this.attitude = attitude;
    }

    /**
     * The boolean getter puts the is prefix on the field name, which produces the doubled name
     * isIs_gain_coin.
     */
    public boolean isIs_gain_coin() {
        return is_gain_coin;
    }

    public void setIs_gain_coin(boolean is_gain_coin) {
        this.is_gain_coin = is_gain_coin;
    }

    public ActionMomentBean getMoment() {
        return moment;
    }

    public void setMoment(ActionMomentBean moment) {
        this.moment = moment;
    }
}
