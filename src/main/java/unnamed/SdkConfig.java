/*
 * Wraps the application's manifest meta-data bundle and reads every entry back as a string, so
 * numbers and booleans come back as text.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Third-party SDK ids and keys, read from the manifest meta-data. A missing entry reads as null.
 */
public class SdkConfig {
    public final Bundle metaData;

    public SdkConfig(Bundle metaData) {
        // A null bundle becomes an empty one, so lookups never meet a null bundle.
        this.metaData = metaData != null ? metaData : new Bundle();
    }

    public static SdkConfig fromContext(Context context) {
        try {
            // GET_META_DATA is required; without it the returned metaData is null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return new SdkConfig(info.metaData);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.error(e.getMessage());
            // If the app's own package cannot be found, this falls back to an empty configuration.
            return new SdkConfig(null);
        }
    }

    public static SdkConfig get() {
        return fromContext(ResourceUtils.getContext());
    }

    public String getString(String name) {
        // Bundle.get accepts any value type, and String.valueOf turns 123 into "123".
        Object value = metaData.get(name);
        return value != null ? String.valueOf(value) : null;
    }

    public boolean has(String name) {
        // An entry counts only when it is present and non-empty.
        return !TextUtils.isEmpty(getString(name));
    }
}
