/*
 * Reads and removes the stored crash values through PrefsUtil. readValue returns "" for a missing
 * key, and clearCrashInfo removes all three keys, each with its own remove call.
 */
package unnamed;

/**
 * Keeps the last crash (key_crash_trace, key_crash_source, key_crash_ad) in the stored state
 * until CrashReportTask reports it.
 */
public class CrashHandler {

    public static String readValue(CrashHandler handler, String key) {
        return PrefsUtil.getString(key, "");
    }

    public static void clearCrashInfo(CrashHandler handler) {
        PrefsUtil.remove("key_crash_trace");
        PrefsUtil.remove("key_crash_source");
        PrefsUtil.remove("key_crash_ad");
    }
}
