/*
 * Reads the app's version name and its distribution channel.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package manager can't find the app's own package, an empty name comes back
            // instead of an exception.
            return "";
        }
    }

    /**
     * The channel from the manifest meta-data UMENG_CHANNEL, else the ad channel number.
     */
    public static String getAppChannel(Context context) {
        SdkConfig config = SdkConfig.fromContext(context);
        // Falls back to BuildSettings' numeric channel, turned into a string, only when the
        // meta-data key is absent.
        if (config.has("UMENG_CHANNEL")) {
            return config.getString("UMENG_CHANNEL");
        }
        return String.valueOf(BuildSettings.getInstance().getChannel());
    }
}
