/*
 * Holds one int, buy_num, which reads 0 when never set.
 */
package com.zaltevex.corelibrary.bean.draw;

public class DrawNumBean {

    public int buy_num;//加速卡剩余使用次数

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

}
