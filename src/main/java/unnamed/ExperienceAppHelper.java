/*
 * Reads the target package name from SdkConfig, then uses it to check whether the app is installed
 * and to open either the app or its market page. Every method treats a missing package name as
 * nothing to do.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The app a user tries for a coin reward; its package comes from the manifest meta-data
 * "EXPERIENCE_APP_PACKAGE".
 */
public class ExperienceAppHelper {

    public static String getPackageName() {
        return SdkConfig.get().getString("EXPERIENCE_APP_PACKAGE");
    }

    public static boolean isExperienceAppInstalled(Context context) {
        String packageName = getPackageName();
        // Short-circuits on a null name, so FileUtils is never asked about null.
        return packageName != null && FileUtils.isAppInstalled(context, packageName);
    }

    /**
     * Opens the app when it is installed, else its store page; false when neither can be opened.
     */
    public static boolean startExperience(Context context) {
        String packageName = getPackageName();
        if (packageName == null) {
            return false;
        }
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and that case falls back to the market link.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        // Required when the context is not an activity, because starting an activity from such a
        // context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Reached when no app can handle the launch or market intent, and the user is told no
            // app store was found.
            ToastUtils.show("未找到可打开的应用市场");
            return false;
        }
    }
}
