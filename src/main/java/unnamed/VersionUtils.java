/*
 * Tells whether the device runs Android 10 (API level Q) or later.
 */
package unnamed;

import android.os.Build;

public class VersionUtils {

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
