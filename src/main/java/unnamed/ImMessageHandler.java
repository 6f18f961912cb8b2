/*
 * Each call posts a new BadgeChangedEvent on the default EventBus for badge subscribers to react
 * to.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * A new IM message changes the unread count, so the badges are redrawn.
 */
public class ImMessageHandler {

    public static void onMessageReceived() {
        EventBus.getDefault().post(new BadgeChangedEvent());
    }
}
