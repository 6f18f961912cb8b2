/*
 * Data model for the result of a login: user id, avatar, nickname, mobile, social account details,
 * level, currency balance, coin figures and tag changes under UmengBean. balance and level reuse
 * MyCurrencyBean and LevelBean, so changes there change this shape too. There are no setters; all
 * fields are public and written directly.
 */
package com.zaltevex.corelibrary.bean.login;

import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;
import com.zaltevex.corelibrary.bean.my.level.LevelBean;
import java.util.List;

public class LoginBean {

    public CoinBean coin;
    public String uid;
    public String avatar;
    public MyCurrencyBean balance;
    public String nickname;
    public String mobile;
    public UmengBean umeng;
    public LevelBean level;
    public String social_number;
    public int social_type;
    /**
     * valid_mobile is false and social_type 0 when never assigned, so an absent value reads the
     * same as an explicit false or 0.
     */
    public boolean valid_mobile;

    public CoinBean getCoin() {
        return coin;
    }

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public MyCurrencyBean getBalance() {
        return balance;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public UmengBean getUmeng() {
        return umeng;
    }

    public LevelBean getLevel() {
        return level;
    }

    public String getSocial_number() {
        return social_number;
    }

    public int getSocial_type() {
        return social_type;
    }

    public boolean isValid_mobile() {
        return valid_mobile;
    }

    public static class CoinBean {

        public String base;
        public String accumulation;

        public String getBase() {
            return base;
        }

        public String getAccumulation() {
            return accumulation;
        }
    }

    public static class UmengBean {

        public TagsBean tags;

        public TagsBean getTags() {
            return tags;
        }

        public static class TagsBean {

            /**
             * Tags to add and tags to remove are kept as separate lists; either may be null rather
             * than empty when not set.
             */
            public List<String> add;
            public List<String> remove;

            public List<String> getAdd() {
                return add;
            }

            public List<String> getRemove() {
                return remove;
            }
        }
    }
}
