/*
 * Data model for the response to catching a lucky libao code: key count, texts, countdown flag,
 * time, currency and sharing details. sharing_info reuses AttachLuckyLibaoBean.SharingInfoBean and
 * currency reuses MyCurrencyBean, so both follow those classes' shape.
 */
package com.zaltevex.corelibrary.bean.libao;

import com.zaltevex.corelibrary.bean.content.attach.AttachLuckyLibaoBean;
import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;

public class LuckyLibaoCatchCodeBean {

    public MyCurrencyBean currency;
    public String main;
    public String key_num;
    public AttachLuckyLibaoBean.SharingInfoBean sharing_info;
    public boolean is_first_sharing;
    public String subject;
    public SharingRewardBean sharing_reward;
    public boolean show_countdown;
    /**
     * btime is a String; parse it before any time arithmetic.
     */
    public String btime;

    public MyCurrencyBean getCurrency() {
        return currency;
    }

    public String getMain() {
        return main;
    }

    public String getKey_num() {
        return key_num;
    }

    public AttachLuckyLibaoBean.SharingInfoBean getSharing_info() {
        return sharing_info;
    }

    public boolean isIs_first_sharing() {
        return is_first_sharing;
    }

    public String getSubject() {
        return subject;
    }

    public SharingRewardBean getSharing_reward() {
        return sharing_reward;
    }

    public boolean isShow_countdown() {
        return show_countdown;
    }

    public String getBtime() {
        return btime;
    }

    /**
     * The reward is reached as sharing_reward.more.num; each level may be null, so every step
     * needs a check before num is read.
     */
    public static class SharingRewardBean {

        public MoreBean more;

        public MoreBean getMore() {
            return more;
        }

        public static class MoreBean {

            public String num;

            public String getNum() {
                return num;
            }
        }
    }
}
