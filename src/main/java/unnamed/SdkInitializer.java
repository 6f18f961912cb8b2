/*
 * Starts Bugly only when the manifest supplies its app id.
 */
package unnamed;

import com.tencent.bugly.Bugly;

public class SdkInitializer {

    /**
     * Crash reporting and upgrade checks, when an app id is configured.
     */
    public static void init(SdkConfig config) {
        if (config.has("BUGLY_APPID")) {
            // Bugly's debug flag follows whether the installed APK is a debug build.
            Bugly.init(ResourceUtils.getContext(), config.getString("BUGLY_APPID"), FileUtils.isApkInDebug(ResourceUtils.getContext()));
        }
    }
}
