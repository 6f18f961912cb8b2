/*
 * Posts a new BadgeChangedEvent on the default EventBus. The recount is done by its subscribers,
 * so with none registered nothing is updated.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the badge views to recount, so the IM unread count follows the conversations just read.
 */
public class ConversationRefresher {

    public static void refresh() {
        EventBus.getDefault().post(new BadgeChangedEvent());
    }
}
