/*
 * Finds or creates a JMessage conversation from the launch extras and loads its newest PAGE_SIZE
 * messages, oldest first, into the messages list. They are shown in a list above an emoticon
 * keyboard built in code. MessageAdapter reads that list directly, and sent and incoming messages
 * both reach it through addMessage, which appends, refreshes and scrolls to the end. onCreate
 * registers for SDK events and onDestroy unregisters, so events arrive only in between.
 */
package com.zaltevex.corelibrary.activities.im.jmessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.im.jmessage.DropDownListView;
import com.zaltevex.corelibrary.ui.im.jmessage.keyboard.XhsEmoticonsKeyBoard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.ButterKnife;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

/**
 * Chat with one user (extras targetId, targetAppKey) or a group (extra groupId): shows the
 * conversation's latest messages and sends text.
 */
public class JMessageChatActivity extends AppCompatActivity {

    /**
     * onCreate loads only this many messages, counted back from the newest.
     */
    public static final int PAGE_SIZE = 20;

    public DropDownListView lvChat;
    public XhsEmoticonsKeyBoard ekBar;

    public Conversation conversation;
    public final List<Message> messages = new ArrayList<>();
    public MessageAdapter adapter;

    /**
     * Puts no groupId extra, so onCreate reads 0 and opens a single-user conversation.
     */
    public static void start(Context context, String targetId, String targetAppKey, String title) {
        Intent intent = new Intent(context, JMessageChatActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("targetAppKey", targetAppKey);
        intent.putExtra("conv_title", title);
        context.startActivity(intent);
    }

    public static void startChatActivity(Context context, String targetId, String targetAppKey, String title) {
        start(context, targetId, targetAppKey, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list has zero height and weight 1, so it takes all the height the keyboard leaves.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        DropDownListView list = new DropDownListView(this);
        list.setId(R.id.lv_chat);
        lvChat = list;
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        XhsEmoticonsKeyBoard keyBoard = new XhsEmoticonsKeyBoard(this);
        keyBoard.setId(R.id.ek_bar);
        ekBar = keyBoard;
        root.addView(keyBoard, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        setTitle(intent.getStringExtra("conv_title"));
        // A nonzero groupId picks a group chat. A value of 0, which a missing extra also gives,
        // falls back to targetId and targetAppKey. An existing conversation is reused; otherwise
        // one is created.
        long groupId = intent.getLongExtra("groupId", 0);
        if (groupId != 0) {
            conversation = JMessageClient.getGroupConversation(groupId);
            if (conversation == null) {
                conversation = Conversation.createGroupConversation(groupId);
            }
        } else {
            String targetId = intent.getStringExtra("targetId");
            String appKey = intent.getStringExtra("targetAppKey");
            conversation = JMessageClient.getSingleConversation(targetId, appKey);
            if (conversation == null) {
                conversation = Conversation.createSingleConversation(targetId, appKey);
            }
        }
        if (conversation != null) {
            // Newest-first results, e.g. m20..m1, are reversed to m1..m20. The newest then sits at
            // the last index, which is where setSelection below scrolls.
            List<Message> latest = conversation.getMessagesFromNewest(0, PAGE_SIZE);
            if (latest != null) {
                messages.addAll(latest);
                Collections.reverse(messages);
            }
        }
        adapter = new MessageAdapter();
        lvChat.setAdapter(adapter);
        lvChat.setSelection(messages.size() - 1);
        ekBar.getBtnSend().setOnClickListener(v -> sendText());
        // Lets the SDK deliver MessageEvent to onEventMainThread until onDestroy unregisters.
        JMessageClient.registerEventReceiver(this);
    }

    @Override
    protected void onDestroy() {
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }

    /**
     * Whitespace-only input is ignored, but the untrimmed text is sent, e.g. ' hi ' keeps its
     * spaces. The message is listed right after sendMessage, before the send completes.
     */
    private void sendText() {
        String text = ekBar.getEtChat().getText().toString();
        if (TextUtils.isEmpty(text.trim()) || conversation == null) {
            return;
        }
        Message message = conversation.createSendTextMessage(text);
        // Refreshes rows whatever the result code, so the listed message redraws after either
        // success or failure.
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int code, String msg) {
                adapter.notifyDataSetChanged();
            }
        });
        JMessageClient.sendMessage(message);
        ekBar.getEtChat().setText("");
        addMessage(message);
    }

    /**
     * Adds only messages whose target id equals this conversation's; messages for other chats are
     * dropped.
     */
    public void onEventMainThread(MessageEvent event) {
        Message message = event.getMessage();
        if (conversation != null && message != null
                && conversation.getTargetId().equals(message.getTargetID())) {
            addMessage(message);
        }
    }

    /**
     * Shared by sending and receiving: append, refresh, then scroll to the new last row.
     */
    private void addMessage(Message message) {
        messages.add(message);
        adapter.notifyDataSetChanged();
        lvChat.setSelection(messages.size() - 1);
    }

    /**
     * One plain TextView per message over the shared list; positions double as item ids.
     */
    public class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled TextView; non-text contents show as empty text.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            Message message = getItem(position);
            textView.setText(message.getContent() instanceof TextContent
                    ? ((TextContent) message.getContent()).getText() : "");
            return textView;
        }
    }
}
