// Stand-in for the JMessage IM conversation (not served by any registry): its messages are held in memory.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Conversation {
    public final ConversationType type;
    public final String targetId;
    public final String targetAppKey;
    public final Object targetInfo;
    public final List<Message> messages = new ArrayList<>();
    public int unReadMsgCnt;
    public long lastMsgDate;

    public Conversation(ConversationType type, String targetId, String targetAppKey, Object targetInfo) {
        this.type = type;
        this.targetId = targetId;
        this.targetAppKey = targetAppKey;
        this.targetInfo = targetInfo;
    }

    /** Finds the single conversation with this user, or starts one. */
    public static Conversation createSingleConversation(String userName, String appKey) {
        // Lookup in this stub goes by user name alone and ignores appKey, so one name under two
        // app keys shares one conversation; the real SDK tells them apart by app key.
        Conversation conversation = JMessageClient.getSingleConversation(userName, appKey);
        if (conversation == null) {
            conversation = new Conversation(ConversationType.single, userName, appKey, JMessageClient.getUser(userName, appKey));
            JMessageClient.conversations.add(conversation);
        }
        return conversation;
    }

    /** Finds the conversation of this group, or starts one. */
    public static Conversation createGroupConversation(long groupId) {
        Conversation conversation = JMessageClient.getGroupConversation(groupId);
        if (conversation == null) {
            conversation = new Conversation(ConversationType.group, String.valueOf(groupId), null, null);
            JMessageClient.conversations.add(conversation);
        }
        return conversation;
    }

    public String getId() {
        return type + ":" + targetId;
    }

    public String getTitle() {
        if (targetInfo instanceof UserInfo) {
            return ((UserInfo) targetInfo).getNickname();
        }
        return targetId;
    }

    public ConversationType getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetAppKey() {
        return targetAppKey;
    }

    public Object getTargetInfo() {
        return targetInfo;
    }

    public Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public long getLastMsgDate() {
        return lastMsgDate;
    }

    public int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }

    public boolean setUnReadMessageCnt(int count) {
        unReadMsgCnt = count;
        return true;
    }

    public boolean resetUnreadCount() {
        unReadMsgCnt = 0;
        return true;
    }

    public Message createSendMessage(MessageContent content) {
        return new Message(this, JMessageClient.getMyInfo(), content);
    }

    public Message createSendTextMessage(String text) {
        return createSendMessage(new TextContent(text));
    }

    /** Messages newest first, from offset, at most limit of them. */
    public List<Message> getMessagesFromNewest(int offset, int limit) {
        List<Message> newest = new ArrayList<>(messages);
        Collections.reverse(newest);
        int from = Math.min(offset, newest.size());
        return new ArrayList<>(newest.subList(from, Math.min(from + limit, newest.size())));
    }

    public void add(Message message) {
        messages.add(message);
        lastMsgDate = message.getCreateTime();
    }
}
