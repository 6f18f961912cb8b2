/*
 * Sorting with this comparator puts the conversation with the latest last message first.
 */
package unnamed;

import java.util.Comparator;

import cn.jpush.im.android.api.model.Conversation;

/**
 * Orders conversations by their last message, newest first.
 */
public class ConversationComparator implements Comparator<Conversation> {

    @Override
    public int compare(Conversation first, Conversation second) {
        // Swapping the arguments gives descending order. Long.compare avoids the overflow that
        // subtracting two long timestamps into an int could cause.
        return Long.compare(second.getLastMsgDate(), first.getLastMsgDate());
    }
}
