/*
 * Describes a single prize-pool entry: its identifier, pool name, period number, draw time, total
 * coins and a link. It holds no message count, and each method only reads or writes one field.
 */
package com.zaltevex.corelibrary.bean;

/**
 * 描述：未读消息统计
 */
public class UnReadMessageBean {
    /**
     * 奖池
     * prize_id		string			日志奖池唯一标识
     * name			string			奖池名称，如 游戏币奖池
     * period		int				期数
     * lottery_time	date-time		中奖识别时间
     * total_coin	int				奖金，单位：金币
     * url			string			跳转地址
     * */

    public String prize_id;
    public String name;
    public int period;
    /**
     * Kept as the raw string. The field list marks it as a date-time, but nothing here parses or
     * validates it, so any formatting happens where it is read.
     */
    public String lottery_time;
    /**
     * Amount in coins per the field list, held as an int, so it reads 0 when unset.
     */
    public int total_coin;
    public String url;

    public String getLottery_time() {
        return lottery_time;
    }

    public String getName() {
        return name;
    }

    public int getPeriod() {
        return period;
    }

    public String getPrize_id() {
        return prize_id;
    }

    public int getTotal_coin() {
        return total_coin;
    }

    public String getUrl() {
        return url;
    }

    public void setLottery_time(String lottery_time) {
        this.lottery_time = lottery_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPrize_id(String prize_id) {
        this.prize_id = prize_id;
    }

    public void setTotal_coin(int total_coin) {
        this.total_coin = total_coin;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
