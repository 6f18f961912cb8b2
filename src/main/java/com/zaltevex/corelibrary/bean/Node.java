/*
 * Pairs a description string with a Point. setPoint stores the given Point itself, so later
 * changes to it show through getPoint.
 */
package com.zaltevex.corelibrary.bean;

import android.graphics.Point;

public class Node {

    public String des;
    public Point point;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }
}
