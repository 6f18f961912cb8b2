/*
 * Holds the coin-progress data for the personal center as plain nested beans. The outer object
 * carries a progress block and a top URL. The block carries the current coin count, four progress
 * values and four box flags. Every field is public and has a getter and a setter. No method does
 * more than read or write one field, so the object can be filled by field-name JSON mapping or
 * through the setters.
 */
package com.zaltevex.corelibrary.bean;

/**
 * Description:个人中心金币进度结构
 */
public class PersonCoinProgressBean {

    /**
     * 顶部阅读金币赚取转盘
     * */
    public CoinProgressBean coin_progress;
    /**
     * Stored as given, with no parsing or validation. It stays null until set, since no
     * constructor assigns it.
     */
    public String top_url;

    public CoinProgressBean getCoin_progress() {
        return coin_progress;
    }

    public String getTop_url() {
        return top_url;
    }

    public void setCoin_progress(CoinProgressBean coin_progress) {
        this.coin_progress = coin_progress;
    }

    public void setTop_url(String top_url) {
        this.top_url = top_url;
    }

    /**
     * Declared static, so it can be created without an enclosing PersonCoinProgressBean instance.
     */
    public static class CoinProgressBean {
        /**
         * coin		int		当前金币
         * progress_detail		obiect		定制的进度条
         *          one_hundred		int
         *          five_hundred		int
         *          one_thousand_five		int
         *          five_thousand		int
         * extra_box		object		宝箱是否可以领取
         *      first   bool     true表示可领，其他同
         *      second
         *      third
         *      forth
         */
        public int coin;
        /**
         * Null until set, so check getProgress_detail before reading its four ints.
         */
        public ProgressDetailBean progress_detail;
        /**
         * 宝箱是否可以领取
         */
        public ExtraBoxBean extra_box;

        public int getCoin() {
            return coin;
        }

        public ExtraBoxBean getExtra_box() {
            return extra_box;
        }

        public ProgressDetailBean getProgress_detail() {
            return progress_detail;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setExtra_box(ExtraBoxBean extra_box) {
            this.extra_box = extra_box;
        }

        public void setProgress_detail(ProgressDetailBean progress_detail) {
            this.progress_detail = progress_detail;
        }

        /**
         * The four ints are independent values. Nothing here orders them or relates them to coin,
         * and an unset value reads 0 because the fields are primitives.
         */
        public static class ProgressDetailBean {

            public int one_hundred;
            public int five_hundred;
            public int one_thousand_five;
            public int five_thousand;

            public int getFive_hundred() {
                return five_hundred;
            }

            public int getFive_thousand() {
                return five_thousand;
            }

            public int getOne_hundred() {
                return one_hundred;
            }

            public int getOne_thousand_five() {
                return one_thousand_five;
            }

            public void setFive_hundred(int five_hundred) {
                this.five_hundred = five_hundred;
            }

            public void setFive_thousand(int five_thousand) {
                this.five_thousand = five_thousand;
            }

            public void setOne_hundred(int one_hundred) {
                this.one_hundred = one_hundred;
            }

            public void setOne_thousand_five(int one_thousand_five) {
                this.one_thousand_five = one_thousand_five;
            }
        }

        /**
         * One flag per box. By the rule in the block below, true means the box can be claimed, so
         * an unset primitive flag reads false and the box counts as not claimable.
         */
        public static class ExtraBoxBean{
            /**
             * first	bool		true表示可领
             * second
             * third
             * forth
             * */
            public boolean first;
            /**
             * second, third and forth have no comment of their own. The CoinProgressBean field
             * list gives them the same rule as first.
             */
            public boolean second;
            public boolean third;
            public boolean forth;

            public boolean isFirst() {
                return first;
            }

            public boolean isForth() {
                return forth;
            }

            public boolean isSecond() {
                return second;
            }

            public boolean isThird() {
                return third;
            }

            public void setFirst(boolean first) {
                this.first = first;
            }

            public void setForth(boolean forth) {
                this.forth = forth;
            }

            public void setSecond(boolean second) {
                this.second = second;
            }

            public void setThird(boolean third) {
                this.third = third;
            }
        }

    }
}
