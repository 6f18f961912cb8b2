/*
 * Opens the chat screen for the conversation of a clicked message notification. The constructor
 * registers the instance with JMessageClient, which then delivers NotificationClickEvent objects
 * to onEvent. onEvent reads the message's target, looks up the single or group conversation,
 * clears its unread count and starts JMessageChatActivity with the conversation details as extras.
 */
package com.zaltevex.corelibrary.bean.im.jmessage;

import android.content.Context;
import android.content.Intent;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.zaltevex.corelibrary.activities.im.jmessage.JMessageChatActivity;

/**
 * 极光通知栏点击事件的处理类
 */
public class NotificationClickEventReceiver {

    /**
     * Used both to build the Intent and to call startActivity, so it must stay valid while the
     * receiver is registered.
     */
    public Context mContext;

    /**
     * 该类是为了接收消息通知栏的点击事件，跳转到指定会话
     *
     * @param context 将context作为参数传进来，只是为了方便start
     */
    public NotificationClickEventReceiver(Context context) {
        mContext = context;
        //注册通知点击事件
        JMessageClient.registerEventReceiver(this);
    }

    public void onEvent(NotificationClickEvent event) {
        if (event == null) {
            return;
        }
        Message msg = event.getMessage();
        if (msg != null) {
            String targetId = msg.getTargetID();
            String appKey = msg.getFromAppKey();
            ConversationType type = msg.getTargetType();
            Conversation conv;
            //定义一个新的intent，而不是使用event中的
            Intent notificationIntent = new Intent(mContext, JMessageChatActivity.class);
            if (type == ConversationType.single) {
                conv = JMessageClient.getSingleConversation(targetId, appKey);
                notificationIntent.putExtra("targetId", targetId);
                notificationIntent.putExtra("targetAppKey", appKey);
            } else {
                // Group targets carry a numeric ID; Long.parseLong throws NumberFormatException if
                // targetId is not a decimal number.
                conv = JMessageClient.getGroupConversation(Long.parseLong(targetId));
                notificationIntent.putExtra("groupId", Long.parseLong(targetId));
            }
            notificationIntent.putExtra("conv_title", conv.getTitle());
            conv.resetUnreadCount();

            notificationIntent.putExtra("fromGroup", false);
            // NEW_TASK lets startActivity work from a non-Activity Context; CLEAR_TOP reuses an
            // existing chat activity by clearing the activities above it.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            mContext.startActivity(notificationIntent);
        }
    }
}
