/*
 * Creates one shared instance lazily and reads each id on demand. The merchant key comes from
 * SdkConfig; the QQ and WeChat app ids come from ShareConfig.
 */
package unnamed;

/**
 * Payment ids from the manifest meta-data.
 */
public class PayConfig {
    public static PayConfig instance;

    public static PayConfig getInstance() {
        if (instance == null) {
            instance = new PayConfig();
        }
        return instance;
    }

    public String getMerchantKey() {
        return SdkConfig.get().getString("PAY_MERCHANT_KEY");
    }

    public String getQqAppId() {
        return ShareConfig.getInstance().getQqAppId();
    }

    public String getWxAppId() {
        return ShareConfig.getInstance().getWeixinAppId();
    }
}
