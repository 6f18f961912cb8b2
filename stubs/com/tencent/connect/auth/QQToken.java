// Stand-in for the QQ open SDK token (not served by any registry).
package com.tencent.connect.auth;

public class QQToken {
    public String openId;
    public String accessToken;
}
