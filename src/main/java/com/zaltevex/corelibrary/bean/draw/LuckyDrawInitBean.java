/*
 * Plain mutable data holder for draw setup values: every field is public and also has a getter and
 * setter that read or write it unchanged, with no validation. Apart from the two lists, every
 * value is a String, so counts and rates such as month_draw_num and win_rate must be parsed by the
 * caller.
 */
package com.zaltevex.corelibrary.bean.draw;

import java.util.List;

/**
 * 抽奖初始化界面
 */

public class LuckyDrawInitBean {
    public String draw_action;
    public List<String> draw_type;
    public String month_draw_num;
    public String month_rank;
    public String rank_limit;
    /**
     * Holds DrawAwardBean entries; getRewards returns this same list, so changes made through it
     * affect the bean.
     */
    public List<DrawAwardBean> rewards;
    public String win_rate;

    public String getDraw_action() {
        return draw_action;
    }

    public void setDraw_action(String draw_action) {
        this.draw_action = draw_action;
    }

    public List<String> getDraw_type() {
        return draw_type;
    }

    public void setDraw_type(List<String> draw_type) {
        this.draw_type = draw_type;
    }

    public String getMonth_draw_num() {
        return month_draw_num;
    }

    public void setMonth_draw_num(String month_draw_num) {
        this.month_draw_num = month_draw_num;
    }

    public String getMonth_rank() {
        return month_rank;
    }

    public void setMonth_rank(String month_rank) {
        this.month_rank = month_rank;
    }

    public String getRank_limit() {
        return rank_limit;
    }

    public void setRank_limit(String rank_limit) {
        this.rank_limit = rank_limit;
    }

    public List<DrawAwardBean> getRewards() {
        return rewards;
    }

    public void setRewards(List<DrawAwardBean> rewards) {
        this.rewards = rewards;
    }

    public String getWin_rate() {
        return win_rate;
    }

    public void setWin_rate(String win_rate) {
        this.win_rate = win_rate;
    }
}
