/*
 * Both keys are read once, when the class is first loaded; later changes to SdkConfig are not
 * seen.
 */
package unnamed;

/**
 * MobSDK keys from the manifest meta-data.
 */
public class MobConfig {
    public static String appKey = SdkConfig.get().getString("Mob-AppKey");
    public static String appSecret = SdkConfig.get().getString("Mob-AppSecret");
}
