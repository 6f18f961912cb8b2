/*
 * Static helpers that check whether a package is installed and start its launcher activity, plus
 * one shared StoreInstaller for opening an app's store page; none of them keep state.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class AppLauncher {
    public static final StoreInstaller storeInstaller = new StoreInstaller();

    public static boolean isInstalled(Context context, String packageName) {
        return FileUtils.isAppInstalled(context, packageName);
    }

    /**
     * Starts the app's launcher activity; does nothing if it has none.
     */
    public static void launch(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // The Context may be the Application rather than an Activity, and starting an activity
            // from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static class StoreInstaller {

        /**
         * Opens the app's page in the store; false when that store could not be opened.
         */
        public boolean isStoreInstalled(Context context, String appPackage, String storePackage) {
            return MarketUtils.openMarket(context, appPackage, storePackage);
        }
    }
}
