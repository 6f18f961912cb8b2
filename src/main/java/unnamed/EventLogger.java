/*
 * Forwards custom analytics events to MobclickAgent.onEvent; logEvent is a second name for onEvent
 * and adds nothing.
 */
package unnamed;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Umeng custom events: an event id and its label.
 */
public class EventLogger {

    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    public static void logEvent(Context context, String eventId, String label) {
        onEvent(context, eventId, label);
    }
}
