/*
 * Deprecated logging entry points kept as no-ops: init, logJson and logEvent ignore their
 * arguments.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class LegacyLogger {

    @Deprecated
    public static void init(Context app) {

    }

    @Deprecated
    public static void logJson(Context context, JSONObject json) {
    }

    @Deprecated
    public static void logEvent(Context context, String event) {
    }

}
