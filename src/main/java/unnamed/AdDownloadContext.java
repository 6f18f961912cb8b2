/*
 * getDownloadSettings is the same as getSettings; report only logs its type and drops every other
 * argument.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Context of the ad download library: the app context, its settings (none are served to this
 * app, so they are empty) and its event report.
 */
public class AdDownloadContext {

    public static final AdDownloadContext INSTANCE = new AdDownloadContext();

    public static AdDownloadContext getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return ResourceUtils.getContext();
    }

    /**
     * A new empty object on every call, so a caller that fills it changes no one else's.
     */
    public static JSONObject getSettings() {
        return new JSONObject();
    }

    public static JSONObject getDownloadSettings() {
        return getSettings();
    }

    public void report(Object info, Object model, Object event, Object extra, Object label, int type) {
        LogUtils.log("AppContext2", "report " + type);
    }
}
