/*
 * Lazily creates a single PushConfigManager and a single PushConfig that wraps SdkConfig.get(),
 * then exposes named meta-data keys as getters. String settings are read with getString. Each
 * enabled check calls has on the key that identifies its vendor: the app-id key for Huawei, Vivo,
 * Meizu and Xiaomi, and the app key for Oppo.
 */
package unnamed;

/**
 * Push and one-click login settings from the manifest meta-data. A vendor channel is on when its
 * id is set.
 */
public class PushConfigManager {
    public static PushConfigManager instance;

    public PushConfig config;

    /**
     * Created on the first call and reused for the life of the process after that.
     */
    public static PushConfigManager getInstance() {
        if (instance == null) {
            instance = new PushConfigManager();
        }
        return instance;
    }

    public PushConfig getConfig() {
        // SdkConfig is read only once, on the first getConfig call, and the resulting PushConfig
        // is kept from then on.
        if (config == null) {
            config = new PushConfig(SdkConfig.get());
        }
        return config;
    }

    public static class PushConfig {
        public final SdkConfig sdk;

        public PushConfig(SdkConfig sdk) {
            this.sdk = sdk;
        }

        public String getUmengAppKey() {
            return sdk.getString("UMENG_APPKEY");
        }

        public String getUmengMessageSecret() {
            return sdk.getString("UMENG_MESSAGE_SECRET");
        }

        public String getVerifySdkInfo() {
            return sdk.getString("UMENG_VERIFY_SDK_INFO");
        }

        /**
         * Only the presence of the key counts, not its value. Huawei and Vivo have no getter for
         * their ids here.
         */
        public boolean isHuaweiEnabled() {
            return sdk.has("com.huawei.hms.client.appid");
        }

        public boolean isMeizuEnabled() {
            return sdk.has("MEIZU_APPID");
        }

        public String getMeizuAppId() {
            return sdk.getString("MEIZU_APPID");
        }

        public String getMeizuAppKey() {
            return sdk.getString("MEIZU_APPKEY");
        }

        public boolean isXiaomiEnabled() {
            return sdk.has("XIAOMI_APPID");
        }

        public String getXiaomiAppId() {
            return sdk.getString("XIAOMI_APPID");
        }

        public String getXiaomiAppKey() {
            return sdk.getString("XIAOMI_APPKEY");
        }

        /**
         * Oppo is keyed on its app key rather than an app id, unlike Meizu and Xiaomi.
         */
        public boolean isOppoEnabled() {
            return sdk.has("OPPO_APPKEY");
        }

        public String getOppoAppKey() {
            return sdk.getString("OPPO_APPKEY");
        }

        public String getOppoAppSecret() {
            return sdk.getString("OPPO_APPSECRET");
        }

        public boolean isVivoEnabled() {
            return sdk.has("com.vivo.push.app_id");
        }
    }
}
