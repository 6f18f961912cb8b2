package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * App stores on the device and opening an app's page in one.
 */
public class MarketUtils {

    public static Intent marketIntent(String appPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
        // NEW_TASK lets the intent start from a non-activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Package names of the installed apps that open market links.
     */
    public static List<String> getInstalledMarkets(Context context) {
        List<String> markets = new ArrayList<>();
        // This app's own package is used only so the query finds every app that handles market
        // links.
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(marketIntent(context.getPackageName()), 0);
        for (ResolveInfo info : infos) {
            markets.add(info.activityInfo.packageName);
        }
        return markets;
    }

    /**
     * Opens the app's page in the given store, or in any store for an empty store package.
     * Returns false when no store could be opened.
     */
    public static boolean openMarket(Context context, String appPackage, String marketPackage) {
        Intent intent = marketIntent(appPackage);
        if (!TextUtils.isEmpty(marketPackage)) {
            // With the package set, only that store may handle the intent; if it is not installed,
            // startActivity throws.
            intent.setPackage(marketPackage);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return false;
        }
    }
}
