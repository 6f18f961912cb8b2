/*
 * Event carrying a channel id, passed unchanged to ChannelSelectEvent; it adds no state of its
 * own.
 */
package unnamed;

public class TabEditEvent extends ChannelSelectEvent {

    public TabEditEvent(int channelId) {
        super(channelId);
    }
}
