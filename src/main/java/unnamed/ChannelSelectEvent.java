/*
 * Event carrying one int channel id, given at construction and read through getChannelId.
 */
package unnamed;

public class ChannelSelectEvent {

    public int channelId;

    public ChannelSelectEvent(int channelId) {
        this.channelId = channelId;
    }

    public int getChannelId() {
        return channelId;
    }
}
