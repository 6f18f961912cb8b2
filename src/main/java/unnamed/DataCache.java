/*
 * Static wrapper over one SharedPreferences file named "DataCache". getPrefs opens it lazily from
 * ResourceUtils' context when init has not run, so every method works before init. Writes use
 * apply, which returns at once and writes to disk in the background, while reads straight after
 * already see the new value. put, get, getStringOrDefault and putValue are aliases that forward to
 * the typed methods.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * App-wide key-value settings kept across restarts in SharedPreferences.
 */
public class DataCache {

    public static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs() {
        // Not synchronized; two threads racing here both call init. getSharedPreferences returns
        // the same object for the same name, so the race only repeats the lookup.
        if (prefs == null) {
            init(ResourceUtils.getContext());
        }
        return prefs;
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }

    /**
     * A missing key gives null, while the two-argument form returns the given default.
     */
    public static String getString(String key) {
        return getPrefs().getString(key, null);
    }

    public static String get(String key) {
        return getString(key);
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static String getStringOrDefault(String key, String defValue) {
        return getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static void putValue(String key, boolean value) {
        putBoolean(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    /**
     * A missing key reads as 0, which cannot be told apart from a stored 0.
     */
    public static int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * A key stored with another type makes this throw ClassCastException; the same holds for the
     * other typed getters.
     */
    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static void putStringSet(String key, Set<String> value) {
        getPrefs().edit().putStringSet(key, value).apply();
    }

    public static Set<String> getStringSet(String key, Set<String> defValue) {
        return getPrefs().getStringSet(key, defValue);
    }

    public static void remove(String key) {
        getPrefs().edit().remove(key).apply();
    }
}
