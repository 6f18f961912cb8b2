/*
 * Writes to logcat at debug, info, warn and error levels, using the LogUtils tag unless a tag is
 * passed. Most methods are aliases of log, info or error. Messages go through String.valueOf, so
 * null logs as "null" instead of throwing.
 */
package unnamed;

import android.util.Log;

/**
 * App log, written to logcat under one tag unless a tag is given.
 */
public class LogUtils {

    public static final String TAG = "LogUtils";

    /**
     * The debug-level aliases d, debug, debugWithTag, logTagged and logWithTag all end up in one
     * of these two methods.
     */
    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(Object msg) {
        log(msg);
    }

    public static void debug(Object msg) {
        log(msg);
    }

    public static void debug(String tag, Object msg) {
        log(tag, msg);
    }

    public static void debugWithTag(String tag, Object msg) {
        log(tag, msg);
    }

    public static void logTagged(String tag, Object msg) {
        log(tag, msg);
    }

    public static void logWithTag(String tag, Object msg) {
        log(tag, msg);
    }

    public static void i(Object msg) {
        info(msg);
    }

    /**
     * i and logInfo come here; warn has only an untagged form.
     */
    public static void info(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logInfo(Object msg) {
        info(msg);
    }

    public static void warn(Object msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        error(msg);
    }

    /**
     * e and logError route here.
     */
    public static void error(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(Object msg) {
        error(msg);
    }
}
