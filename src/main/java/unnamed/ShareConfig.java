/*
 * Lazily created singleton that reads the share platform ids and keys from SdkConfig under fixed
 * key names.
 */
package unnamed;

/**
 * Share platform ids and keys from the manifest meta-data.
 */
public class ShareConfig {
    public static ShareConfig instance;

    /**
     * Taken once, when the single instance is made. Each getter reads one key from it on every
     * call.
     */
    public SdkConfig config = SdkConfig.get();

    public static ShareConfig getInstance() {
        if (instance == null) {
            instance = new ShareConfig();
        }
        return instance;
    }

    public String getWeixinAppId() {
        return config.getString("WX_APPID");
    }

    public String getWeixinAppSecret() {
        return config.getString("WX_APPSECRET");
    }

    public String getQqAppId() {
        return config.getString("QQ_APPID");
    }

    public String getQqAppKey() {
        return config.getString("QQ_APPKEY");
    }
}
