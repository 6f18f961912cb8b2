/*
 * Lazily created shared holder whose WeChat app id is read from ShareConfig on every call, so it
 * always matches ShareConfig's current value.
 */
package unnamed;

public class WxConfig {
    public static WxConfig instance;

    public static WxConfig getInstance() {
        if (instance == null) {
            instance = new WxConfig();
        }
        return instance;
    }

    public String getWechatAppId() {
        return ShareConfig.getInstance().getWeixinAppId();
    }
}
