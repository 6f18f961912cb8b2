/*
 * Editable copy of a user's profile: age, social number, avatar, nickname, phone, homepage
 * pictures and phone-verification flag. Each field has a getter and setter, so an edit form can
 * fill and change one object. The object can then be passed on as Serializable. Its picture list
 * reuses UserInfoDetailBean.HomepagePicsBean, which is itself Serializable, so serializing this
 * bean also writes those elements.
 */
package com.zaltevex.corelibrary.bean.user;

import java.io.Serializable;
import java.util.List;

public class UserEditableDataBean implements Serializable {

    /**
     * age is a String here while UserInfoDetailBean holds it as an int, so copying between the two
     * needs a conversion.
     */
    public String age;
    public String social_number;
    public String avatar;
    public String nickname;
    public String phone;
    public List<UserInfoDetailBean.HomepagePicsBean> homepage_pics;
    /**
     * Plain int flag, 0 by default when never set.
     */
    public int is_verify_phone;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSocial_number() {
        return social_number;
    }

    public void setSocial_number(String social_number) {
        this.social_number = social_number;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<UserInfoDetailBean.HomepagePicsBean> getHomepage_pics() {
        return homepage_pics;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through this bean.
     */
    public void setHomepage_pics(List<UserInfoDetailBean.HomepagePicsBean> homepage_pics) {
        this.homepage_pics = homepage_pics;
    }

    public int getIs_verify_phone() {
        return is_verify_phone;
    }

    public void setIs_verify_phone(int is_verify_phone) {
        this.is_verify_phone = is_verify_phone;
    }
}
