/*
 * Holds a phone-registration lookup result parsed from JSON: whether the mobile number is valid,
 * whether it is already registered, and a nested User with nickname and avatar. The
 * @SerializedName keys let Gson map JSON keys onto these fields, and absent keys leave false,
 * false and null.
 */
package com.zaltevex.corelibrary.bean.login;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class RegisterStatusBean {

    /**
     * Gson reads these three fields directly, not through the accessors below, so renaming a field
     * is safe only while its annotation keeps the JSON key.
     */
    @SerializedName("valid_mobile")
    public boolean validMobile;
    @SerializedName("is_register")
    public boolean isRegister;
    @SerializedName("user")
    public User user;

    public User getUser() {
        return user;
    }

    public boolean isIsRegister() {
        return isRegister;
    }

    public boolean isValidMobile() {
        return validMobile;
    }

    public void setIsRegister(boolean isRegister) {
        this.isRegister = isRegister;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setValidMobile(boolean validMobile) {
        this.validMobile = validMobile;
    }

    @NonNull
    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null user prints as 'null'; otherwise
        // User.toString is embedded, e.g. RegisterStatus {valid_mobile = 'true',is_register =
        // 'false',user = 'null'}.
        return "RegisterStatus {" +
                "valid_mobile = '" + validMobile + '\'' +
                ",is_register = '" + isRegister + '\'' +
                ",user = '" + user + '\'' +
                "}";
    }

    public static class User {

        @SerializedName("nickname")
        public String nickname;
        @SerializedName("avatar")
        public String avatar;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        @NonNull
        @Override
        public String toString() {
            return "User {" +
                    "nickname = '" + nickname + '\'' +
                    ",avatar = '" + avatar + '\'' +
                    "}";
        }
    }
}
