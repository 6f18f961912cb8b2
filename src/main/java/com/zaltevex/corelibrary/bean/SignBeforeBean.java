/*
 * Carries the sign-in state: a streak count, the latest sign-in day, the per-day records, a badge
 * and an already-signed flag. The outer bean and its nested record type both implement
 * Serializable. Java serialization of an instance also needs the MedalPicBean and the list object
 * held in sign_record to be serializable.
 */
package com.zaltevex.corelibrary.bean;

import com.zaltevex.corelibrary.bean.my.MedalPicBean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：签到信息
 */
public class SignBeforeBean implements Serializable{
    /**
     * signed	int			连续签到天数
     * lastest	int			最近一次签到天数
     * sign_record	[]obejct	七天的签到数据，按照签到天数从左到右
     *     title			天数
     *     coin	int			金币数
     *     is_sign	bool		是否签到 true false
     *     coin_pic	int			小图标Id
     * badge_detail	objec		徽章
     */
    public int signed;
    /**
     * Kept separate from signed, and nothing here ties the two counters together or checks their
     * range.
     */
    public int lastest;
    /**
     * The field list says entries run left to right by sign-in day, so index 0 is the first of the
     * seven days. It is null until set, so check it before iterating.
     */
    public List<SignRecordBean> sign_record;
    public MedalPicBean badge_detail;
    /**
     * 是否签到
     */
    public boolean already_sign;

    public MedalPicBean getBadge_detail() {
        return badge_detail;
    }

    public int getLastest() {
        return lastest;
    }

    public List<SignRecordBean> getSign_record() {
        return sign_record;
    }

    public int getSigned() {
        return signed;
    }

    public boolean isAlready_sign() {
        return already_sign;
    }

    public void setAlready_sign(boolean already_sign) {
        this.already_sign = already_sign;
    }

    public void setBadge_detail(MedalPicBean badge_detail) {
        this.badge_detail = badge_detail;
    }

    public void setLastest(int lastest) {
        this.lastest = lastest;
    }

    public void setSign_record(List<SignRecordBean> sign_record) {
        this.sign_record = sign_record;
    }

    public void setSigned(int signed) {
        this.signed = signed;
    }

    /**
     * One entry of sign_record. It implements Serializable so that the outer bean's list of
     * records can be serialized with it.
     */
    public static class SignRecordBean implements Serializable{
        /**
         * title			天数
         * coin	int			金币数
         * is_sign	bool		是否签到 true false
         * coin_pic	int			小图标Id
         * */

        public String title;
        public int coin;
        /**
         * Primitive, so an unset entry reads false, meaning not signed.
         */
        public boolean is_sign;
        public int coin_pic;

        public int getCoin() {
            return coin;
        }

        public int getCoin_pic() {
            return coin_pic;
        }

        public String getTitle() {
            return title;
        }

        public boolean isIs_sign() {
            return is_sign;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setCoin_pic(int coin_pic) {
            this.coin_pic = coin_pic;
        }

        public void setIs_sign(boolean is_sign) {
            this.is_sign = is_sign;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


}
