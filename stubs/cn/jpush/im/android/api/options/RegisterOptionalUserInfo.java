// Stand-in for the JMessage IM registration profile (not served by any registry).
package cn.jpush.im.android.api.options;

public class RegisterOptionalUserInfo {
    public String nickname;
    public String avatar;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
