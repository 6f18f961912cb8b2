/*
 * Four constants; reordering them changes each constant's ordinal() value.
 */
package com.zaltevex.corelibrary.bean.im.jmessage;

public enum EventType {
    createConversation,
    deleteConversation,
    draft,
    addFriend,
}
