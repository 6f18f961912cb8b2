/*
 * A single shared instance that forwards each id to ShareConfig, PayConfig or BuildSettings at
 * call time. Nothing is cached here, so changes made there show through.
 */
package unnamed;

/**
 * The host's ids in one place: QQ login/share and QQ pay app ids, and the ad slot config.
 */
public class AppConfig {

    public static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getQqAppId() {
        return ShareConfig.getInstance().getQqAppId();
    }

    public String getQqPayAppId() {
        return PayConfig.getInstance().getQqAppId();
    }

    public BuildSettings.AdConfig getConfig() {
        return BuildSettings.getInstance().getAdConfig();
    }
}
