/*
 * Carries draw setup figures: a monthly count, a single-draw price, the accepted draw types, a
 * rank requirement, rule text, a win rate, draw counts, a per-draw coin figure, a user id and four
 * tip strings. Unlike most of the draw beans it has no objectFromData of its own, and it is not
 * Serializable. The numeric fields are ints, so they read 0 when absent or never set.
 */
package com.zaltevex.corelibrary.bean.draw;

import java.util.List;

public class DrawInitBean {

    public int month_draw_num;//本月已完成抽奖次数
    /**
     * A whole-number price. Nothing here ties it to a currency; draw_type lists the types
     * separately.
     */
    public int once_price;
    /**
     * lepiao 乐票 coin 司马币
     */
    public List<String> draw_type;//抽奖支持类型
    /**
     * Kept as text, although rank_limit next to it is an int.
     */
    public String month_rank;
    public int rank_limit;//抽奖星等要求
    /**
     * A nested Rule that holds only a text string; null when absent.
     */
    public Rule rule;
    /**
     * An int here, while DrawAwardBean and DrawBean keep win_rate as a String.
     */
    public int win_rate;
    /**
     * draw_num and can_draw_num are independent values, and nothing here keeps them consistent.
     */
    public int draw_num;//已抽次数
    public int can_draw_num;//可抽次数
    public int once_draw_reward_coin;
    /**
     * An int, while StaticParams keeps uid as a String, so converting between them needs parsing.
     */
    public int uid;

    public String less_can_draw_tip;//司马星等不足提示语
    public String less_draw_tip;//乐票不足提示语

    public String more_can_draw_tip;//司马星等已经最大时的提示语

    public String more_draw_tip;//乐票已经很多的提示语

    public int getCan_draw_num() {
        return can_draw_num;
    }

    public void setCan_draw_num(int can_draw_num) {
        this.can_draw_num = can_draw_num;
    }

    public int getDraw_num() {
        return draw_num;
    }

    public void setDraw_num(int draw_num) {
        this.draw_num = draw_num;
    }

    public String getLess_can_draw_tip() {
        return less_can_draw_tip;
    }

    public void setLess_can_draw_tip(String less_can_draw_tip) {
        this.less_can_draw_tip = less_can_draw_tip;
    }

    public String getLess_draw_tip() {
        return less_draw_tip;
    }

    public void setLess_draw_tip(String less_draw_tip) {
        this.less_draw_tip = less_draw_tip;
    }

    public int getMonth_draw_num() {
        return month_draw_num;
    }

    public void setMonth_draw_num(int month_draw_num) {
        this.month_draw_num = month_draw_num;
    }

    public String getMonth_rank() {
        return month_rank;
    }

    public void setMonth_rank(String month_rank) {
        this.month_rank = month_rank;
    }

    public String getMore_can_draw_tip() {
        return more_can_draw_tip;
    }

    public void setMore_can_draw_tip(String more_can_draw_tip) {
        this.more_can_draw_tip = more_can_draw_tip;
    }

    public String getMore_draw_tip() {
        return more_draw_tip;
    }

    public void setMore_draw_tip(String more_draw_tip) {
        this.more_draw_tip = more_draw_tip;
    }

    public int getOnce_price() {
        return once_price;
    }

    public void setOnce_price(int once_price) {
        this.once_price = once_price;
    }

    public List<String> getDraw_type() {
        return draw_type;
    }

    public void setDraw_type(List<String> draw_type) {
        this.draw_type = draw_type;
    }

    public int getRank_limit() {
        return rank_limit;
    }

    public void setRank_limit(int rank_limit) {
        this.rank_limit = rank_limit;
    }

    public Rule getRule() {
        return rule;
    }

    public void setRule(Rule rule) {
        this.rule = rule;
    }

    public int getWin_rate() {
        return win_rate;
    }

    public void setWin_rate(int win_rate) {
        this.win_rate = win_rate;
    }

    public int getOnce_draw_reward_coin() {
        return once_draw_reward_coin;
    }

    public void setOnce_draw_reward_coin(int once_draw_reward_coin) {
        this.once_draw_reward_coin = once_draw_reward_coin;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Static nested, so it can be built without a DrawInitBean instance.
     */
    public static class Rule {

        public String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
