// Stand-in for the JMessage IM client (not served by any registry): accounts, conversations and messages in memory; events reach the registered receivers' onEvent/onEventMainThread methods on the main looper.
package cn.jpush.im.android.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class JMessageClient {
    public static final int CODE_USER_EXIST = 898001;
    public static final int CODE_WRONG_PASSWORD = 801004;
    public static final int CODE_NOT_LOGGED_IN = 871300;

    public static Context appContext;
    /** The app's JPush key from the manifest meta-data JPUSH_APPKEY, as the SDK reads it. */
    public static String appKey;
    public static final List<Object> receivers = new CopyOnWriteArrayList<>();
    public static final Map<String, String> passwords = new HashMap<>();
    public static final Map<String, UserInfo> users = new HashMap<>();
    public static final List<Conversation> conversations = new ArrayList<>();
    public static UserInfo myInfo;

    /**
     * In this stub init only keeps the application context and the JPUSH_APPKEY value; no
     * connection is made, unlike the real SDK.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            appKey = metaData == null ? null : metaData.getString("JPUSH_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            appKey = null;
        }
    }

    /**
     * The flag is ignored in this stub, whereas the real SDK uses it to set how message
     * notifications are shown.
     */
    public static void setNotificationFlag(int flag) {
    }

    public static void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void answer(BasicCallback callback, int code, String message) {
        if (callback != null) {
            post(() -> callback.gotResult(code, message));
        }
    }

    /** The user with this name, made on first use. */
    public static UserInfo getUser(String userName, String appKey) {
        UserInfo user = users.get(userName);
        if (user == null) {
            user = new UserInfo(userName, appKey != null ? appKey : JMessageClient.appKey);
            user.nickname = userName;
            users.put(userName, user);
        }
        return user;
    }

    public static void register(String userName, String password, RegisterOptionalUserInfo info, BasicCallback callback) {
        if (passwords.containsKey(userName)) {
            answer(callback, CODE_USER_EXIST, "user exist");
            return;
        }
        passwords.put(userName, password);
        UserInfo user = getUser(userName, null);
        if (info != null) {
            user.nickname = info.nickname;
            user.extras.put("avatar", info.avatar);
        }
        answer(callback, 0, "Success");
    }

    /** Logs in; an account not registered yet is made with this password. */
    public static void login(String userName, String password, BasicCallback callback) {
        String known = passwords.get(userName);
        if (known != null && !known.equals(password)) {
            answer(callback, CODE_WRONG_PASSWORD, "invalid password");
            return;
        }
        passwords.put(userName, password);
        myInfo = getUser(userName, null);
        answer(callback, 0, "Success");
    }

    public static void logout() {
        myInfo = null;
    }

    public static UserInfo getMyInfo() {
        return myInfo;
    }

    /**
     * In this stub the avatar is not uploaded; only the file URI is kept under the extra "avatar".
     */
    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        if (myInfo == null) {
            answer(callback, CODE_NOT_LOGGED_IN, "user not login");
            return;
        }
        myInfo.extras.put("avatar", avatar.toURI().toString());
        answer(callback, 0, "Success");
    }

    public static Conversation getSingleConversation(String userName, String appKey) {
        for (Conversation conversation : conversations) {
            if (conversation.getType() == ConversationType.single && conversation.getTargetId().equals(userName)) {
                return conversation;
            }
        }
        return null;
    }

    public static Conversation getGroupConversation(long groupId) {
        for (Conversation conversation : conversations) {
            if (conversation.getType() == ConversationType.group && conversation.getTargetId().equals(String.valueOf(groupId))) {
                return conversation;
            }
        }
        return null;
    }

    public static List<Conversation> getConversationList() {
        return new ArrayList<>(conversations);
    }

    public static int getAllUnReadMsgCount() {
        int count = 0;
        for (Conversation conversation : conversations) {
            count += conversation.getUnReadMsgCnt();
        }
        return count;
    }

    public static boolean deleteSingleConversation(String userName) {
        return conversations.remove(getSingleConversation(userName, null));
    }

    public static boolean deleteGroupConversation(long groupId) {
        return conversations.remove(getGroupConversation(groupId));
    }

    /** Sends a message made by Conversation.createSendMessage: it lands in its conversation and the send callback gets the result. */
    public static void sendMessage(Message message) {
        // Nothing is sent over the network in this stub, so the peer never gets the message,
        // unlike the real SDK.
        if (myInfo == null) {
            answer(message.sendCompleteCallback, CODE_NOT_LOGGED_IN, "user not login");
            return;
        }
        message.conversation.add(message);
        answer(message.sendCompleteCallback, 0, "Success");
    }

    /** Test hook: a message from another user arrives and is posted as a MessageEvent. */
    public static Message receiveMessage(String fromUser, MessageContent content) {
        Conversation conversation = Conversation.createSingleConversation(fromUser, null);
        Message message = new Message(conversation, getUser(fromUser, null), content);
        conversation.add(message);
        conversation.unReadMsgCnt++;
        postEvent(new MessageEvent(message));
        return message;
    }

    /** Test hook: the user taps the notification of this message. */
    public static void clickNotification(Message message) {
        postEvent(new NotificationClickEvent(message));
    }

    /** Calls each receiver's public onEvent, onEventMainThread, onEventBackgroundThread or onEventAsync method that takes this event. */
    public static void postEvent(Object event) {
        // In this stub every matching method runs on the main looper, whatever its name; in the
        // real SDK, as in EventBus, onEventBackgroundThread and onEventAsync run off the main
        // thread.
        post(() -> {
            for (Object receiver : receivers) {
                for (Method method : receiver.getClass().getMethods()) {
                    String name = method.getName();
                    if ((name.equals("onEvent") || name.equals("onEventMainThread") || name.equals("onEventBackgroundThread") || name.equals("onEventAsync"))
                            && method.getParameterTypes().length == 1 && method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(receiver, event);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        } catch (InvocationTargetException e) {
                            throw new RuntimeException(e.getCause());
                        }
                    }
                }
            }
        });
    }
}
