// Stand-in for the JMessage IM user (not served by any registry): held in memory.
package cn.jpush.im.android.api.model;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {
    public final String userName;
    public final String appKey;
    public String nickname;
    public final Map<String, String> extras = new HashMap<>();

    public UserInfo(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getNickname() {
        return nickname;
    }

    public String getExtra(String key) {
        return extras.get(key);
    }
}
