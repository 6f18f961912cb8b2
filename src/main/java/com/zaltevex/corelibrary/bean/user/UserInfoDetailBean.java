/*
 * Serializable profile of one user: identity, social account data, level, age, sex, phone, rating,
 * homepage pictures and several int flags. Java serialization writes every field, so the LevelBean
 * in level must also be serializable whenever it is non-null. Only is_get_number and social_number
 * have setters; other changes go through the public fields.
 */
package com.zaltevex.corelibrary.bean.user;

import com.zaltevex.corelibrary.bean.my.level.LevelBean;
import java.io.Serializable;
import java.util.List;

public class UserInfoDetailBean implements Serializable {

    public int uid;
    public int social_type;
    public String nickname;
    /**
     * These int flags carry no range checks; any value the source sends is kept, and a missing one
     * reads 0.
     */
    public int is_get_number;
    public String social_number;
    public String image_url;
    public LevelBean level;
    /**
     * Counts and ratings here are Strings, while age and sex are ints.
     */
    public String fans_num;
    public int is_empty_number;
    public int age;
    public List<HomepagePicsBean> homepage_pics;
    public int is_verify_phone;
    public String phone;
    public String rate;
    public int sex;
    public String level_rank;
    public String liked;

    public int getUid() {
        return uid;
    }

    public int getSocial_type() {
        return social_type;
    }

    public String getNickname() {
        return nickname;
    }

    public int getIs_get_number() {
        return is_get_number;
    }

    /**
     * Paired with setSocial_number so one loaded object can be updated in place.
     */
    public void setIs_get_number(int is_get_number) {
        this.is_get_number = is_get_number;
    }

    public String getSocial_number() {
        return social_number;
    }

    public void setSocial_number(String social_number) {
        this.social_number = social_number;
    }

    public String getImage_url() {
        return image_url;
    }

    public LevelBean getLevel() {
        return level;
    }

    public String getFans_num() {
        return fans_num;
    }

    public int getIs_empty_number() {
        return is_empty_number;
    }

    public int getAge() {
        return age;
    }

    public List<HomepagePicsBean> getHomepage_pics() {
        return homepage_pics;
    }

    public int getIs_verify_phone() {
        return is_verify_phone;
    }

    public String getPhone() {
        return phone;
    }

    public String getRate() {
        return rate;
    }

    public int getSex() {
        return sex;
    }

    public String getLevel_rank() {
        return level_rank;
    }

    public String getLiked() {
        return liked;
    }

    /**
     * Serializable because both this class and UserEditableDataBean store lists of it.
     */
    public static class HomepagePicsBean implements Serializable {

        public String path;
        /**
         * type is a plain int with no check; cover_path sits beside path in the same entry.
         */
        public int type;
        public String cover_path;
        public int id;

        public String getPath() {
            return path;
        }

        public int getType() {
            return type;
        }

        public String getCover_path() {
            return cover_path;
        }

        public int getId() {
            return id;
        }
    }
}
