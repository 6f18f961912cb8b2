/*
 * Holds the ferris-wheel activity state: a progress block, the currency totals and an extra info
 * block. FerrisWheelBean and OtherBean are public static nested types that ContentCommentReplyBean
 * also uses, so one shape serves both beans. Every member is a plain field with a getter and a
 * setter, and no method computes or checks progress.
 */
package com.zaltevex.corelibrary.bean.content;

import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;

/**
 * 描述：摩天轮
 */
public class ContentFerrisWheelDataBean {

    /**
     *
     * ferris_wheel object  摩天轮状态
     *      join_success     是否能参与
     *      once_cost        单次花费
     *       is_finished 是否完成本次摩天轮
     *       participatio 第几次参与
     *       progress     当前进度
     *       total_progress 总进度
     *
     * currency object   统计
     * explain_url		string			活动说明url
     */
    public FerrisWheelBean ferris_wheel;
    public MyCurrencyBean currency;
    public OtherBean other;

    public MyCurrencyBean getCurrency() {
        return currency;
    }

    public FerrisWheelBean getFerris_wheel() {
        return ferris_wheel;
    }

    public OtherBean getOther() {
        return other;
    }

    public void setCurrency(MyCurrencyBean currency) {
        this.currency = currency;
    }

    public void setFerris_wheel(FerrisWheelBean ferris_wheel) {
        this.ferris_wheel = ferris_wheel;
    }

    public void setOther(OtherBean other) {
        this.other = other;
    }

    /**
     * join_success has no description in the list below. It sits with the progress counters and
     * reads false when unset.
     */
    public static class FerrisWheelBean{
        /**
         *  join_success
         *      once_cost        单次花费
         *       is_finished 是否完成本次摩天轮
         *       participatio 第几次参与
         *       progress     当前进度
         *       total_progress 总进度
         *
         */

        public boolean join_success;
        public int  once_cost;
        public boolean is_finished;
        /**
         * The field list spells this participatio, but field-name mapping matches the key
         * participation, as the field is spelled.
         */
        public int participation;
        /**
         * progress and total_progress are independent ints, and nothing keeps progress within
         * total_progress. For a percentage, 3 of 10 gives 30 in floating point but 0 with integer
         * division, and a total_progress of 0 needs its own case.
         */
        public int progress;
        public int total_progress;

        public int getOnce_cost() {
            return once_cost;
        }

        public int getParticipation() {
            return participation;
        }

        public int getProgress() {
            return progress;
        }

        public int getTotal_progress() {
            return total_progress;
        }

        public boolean isIs_finished() {
            return is_finished;
        }

        public boolean isJoin_success() {
            return join_success;
        }

        public void setIs_finished(boolean is_finished) {
            this.is_finished = is_finished;
        }

        public void setJoin_success(boolean join_success) {
            this.join_success = join_success;
        }

        public void setOnce_cost(int once_cost) {
            this.once_cost = once_cost;
        }

        public void setParticipation(int participation) {
            this.participation = participation;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setTotal_progress(int total_progress) {
            this.total_progress = total_progress;
        }
    }


    /**
     * Activity-level extras: the join flag, the explanation URL, the share text and the join
     * reward for the daily task. All are stored as given.
     */
    public static class OtherBean{

        /**
         * is_join	是否参与
         * explain_url	string	活动说明url
         * share_text	string	头部分享文案
         * join_award_coin  参与日常任务的奖励金币数量
         *
         *
         */

        public boolean is_join;
        public String explain_url;
        public String share_text;
        /**
         * Primitive, so a missing reward reads as 0 coins.
         */
        public int join_award_coin;

        public String getExplain_url() {
            return explain_url;
        }

        public int getJoin_award_coin() {
            return join_award_coin;
        }

        public String getShare_text() {
            return share_text;
        }

        public boolean isIs_join() {
            return is_join;
        }

        public void setExplain_url(String explain_url) {
            this.explain_url = explain_url;
        }

        public void setIs_join(boolean is_join) {
            this.is_join = is_join;
        }

        public void setJoin_award_coin(int join_award_coin) {
            this.join_award_coin = join_award_coin;
        }

        public void setShare_text(String share_text) {
            this.share_text = share_text;
        }
    }


}
