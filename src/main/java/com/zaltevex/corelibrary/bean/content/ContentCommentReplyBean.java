/*
 * Groups a comment with the ferris-wheel progress, the currency totals and extra activity info. It
 * reuses the nested FerrisWheelBean and OtherBean types from ContentFerrisWheelDataBean, so the
 * same shapes serve both beans, and a change to those types changes this one too.
 */
package com.zaltevex.corelibrary.bean.content;

import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;

/**
 * 描述：评论信息
 */
public class ContentCommentReplyBean {
    /**
     *
     * ferris_wheel object  摩天轮状态
     *      once_cost        单次花费
     *       is_finished 是否完成本次摩天轮
     *       participatio 第几次参与
     *       progress     当前进度
     *       total_progress 总进度
     *
     * currency object   统计
     * comment object   评论
     */

    public ContentCommentBean comment;
    public ContentFerrisWheelDataBean.FerrisWheelBean ferris_wheel;
    public MyCurrencyBean currency;
    /**
     * Not in the field list above. It carries the same OtherBean values as the ferris-wheel bean.
     */
    public ContentFerrisWheelDataBean.OtherBean other;

    public ContentCommentBean getComment() {
        return comment;
    }

    public MyCurrencyBean getCurrency() {
        return currency;
    }

    public ContentFerrisWheelDataBean.FerrisWheelBean getFerris_wheel() {
        return ferris_wheel;
    }

    public ContentFerrisWheelDataBean.OtherBean getOther() {
        return other;
    }

    public void setComment(ContentCommentBean comment) {
        this.comment = comment;
    }

    public void setCurrency(MyCurrencyBean currency) {
        this.currency = currency;
    }

    public void setFerris_wheel(ContentFerrisWheelDataBean.FerrisWheelBean ferris_wheel) {
        this.ferris_wheel = ferris_wheel;
    }

    public void setOther(ContentFerrisWheelDataBean.OtherBean other) {
        this.other = other;
    }
}
