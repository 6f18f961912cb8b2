/*
 * Carries an EventType and a cn.jpush.im Conversation; with no constructor, both public fields are
 * assigned directly and may be null.
 */
package com.zaltevex.corelibrary.bean.im.jmessage;

import cn.jpush.im.android.api.model.Conversation;

/**
 * Event-bus notice that a conversation was created or deleted (see EventType).
 */
public class Event {

    public EventType type;
    public Conversation conversation;

    public EventType getType() {
        return type;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
