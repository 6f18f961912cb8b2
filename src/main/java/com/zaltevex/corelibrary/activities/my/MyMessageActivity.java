/*
 * Shows nine fixed message entries as a grid, followed by the user's JMessage conversations, in
 * one RefreshableRecyclerView. getLoadingState builds the entry items from the icon and name
 * arrays. createContentView starts a background HandlerThread and creates the list and its adapter
 * from those items. loadConversations fetches and sorts the conversations on every onResume and
 * pull-to-refresh and passes them to the adapter. New and offline JMessage messages go through
 * MessageHandler, which moves their conversation to the top on the main thread, while EventBus
 * events insert, remove or redraw items. Every receiver registered in onPreInit is removed in
 * releaseResources.
 */
package com.zaltevex.corelibrary.activities.my;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.activities.im.jmessage.JMessageChatActivity;
import com.zaltevex.corelibrary.adapter.my.MyMessageAdapter;
import com.zaltevex.corelibrary.bean.im.jmessage.Event;
import com.zaltevex.corelibrary.bean.my.MyMessageItemBean;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.RefreshableRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConversationComparator;
import unnamed.ConversationRefresher;
import unnamed.DeleteConversationDialogHandler;
import unnamed.DialogHelper;
import unnamed.BadgeChangedEvent;
import unnamed.ResourceUtils;
import unnamed.UserSession;

public class MyMessageActivity extends LoadingBaseActivity {


    /**
     * Paired by index in getLoadingState, so itemNames must hold at least as many names as
     * iconResIds holds icons, or the loop throws.
     */
    public int[] iconResIds;
    public String[] itemNames;
    /**
     * Built in getLoadingState and passed to the adapter in createContentView, so it has to be
     * filled before the view is created.
     */
    public List<MyMessageItemBean> items;

    /**
     * The background thread whose looper runs MessageHandler. It is quit in releaseResources.
     */
    public HandlerThread handlerThread;
    /**
     * The only message code that MessageHandler acts on. The message's obj field carries the
     * Conversation to move.
     */
    public static final int MSG_UPDATE_CONVERSATION = 0x3000;
    public MessageHandler handler;

    public List<Conversation> conversations;
    public MyMessageAdapter adapter;

    /**
     * Held as a field so that the lambdas and the static helpers can reach the activity as a
     * Context.
     */
    public Context context = this;
    public RefreshableRecyclerView recyclerView;


    @Override
    public View createContentView() throws Exception {

        // The thread is started before the handler is created, because the handler takes its
        // looper from it. MSG_UPDATE_CONVERSATION messages therefore arrive on this thread, which
        // hands the adapter change to the main thread.
        handlerThread = new HandlerThread("MainActivity");
        handlerThread.start();
        handler = new MessageHandler(handlerThread.getLooper());

        recyclerView = new RefreshableRecyclerView(this);

        recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.normal_bg_dark));


        // The span count of 3 has to match the full-row span of 3 returned below. Otherwise the
        // conversation rows would not fill the width.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // 前 9 个入口按三列排布，其余项占满整行
                if (position < 9) {
                    return 1;
                } else {
                    return 3;
                }

            }
        });


        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);


        // conversations is assigned only in loadConversations, which also hands each reload to the
        // adapter.
        adapter = new MyMessageAdapter(this, conversations, items);

        // A tap opens the chat only for a single conversation. Any tapped conversation, single or
        // not, has its unread count set to 0, and the whole list is redrawn.
        adapter.setOnConversationClickListener((view, conversation) -> {

            if (conversation.getType() == ConversationType.single) {
                String targetId = conversation.getTargetId();
                String targetAppKey = conversation.getTargetAppKey();
                String title = conversation.getTitle();
                JMessageChatActivity.startChatActivity(context, targetId, targetAppKey, title);
            }

            conversation.setUnReadMessageCnt(0);

            adapter.notifyDataSetChanged();
        });



        // The long press is always consumed by returning true. It is ignored while a refresh is
        // running or when the item has no conversation. Otherwise a two-button dialog asks whether
        // to delete the conversation.
        adapter.setOnConversationLongCLickListener((view, c) -> {

            if (recyclerView.isRefreshing()) {
                return true;
            }

            if (c == null) {
                return true;
            }


            DialogHelper.showTwoButtonDialog(context, ResourceUtils.getString(R.string.delete_conversation_title),
                    new DeleteConversationDialogHandler(MyMessageActivity.this, c)
            );

            return true;
        });


        recyclerView.setAdapter(adapter);

        // A pull-to-refresh reloads the conversations only for a logged-in user and returns false
        // otherwise.
        recyclerView.setOnRefreshListener(new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public boolean loadData() throws Exception {
                if (UserSession.isLoggedIn(getActivityContext(MyMessageActivity.this))) {
                    reloadConversations(MyMessageActivity.this);
                    return true;
                }
                return false;
            }

            @Override
            public void onLoadFinished() {

            }

        });

        recyclerView.setEnabled(false);

        return recyclerView;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // Exactly nine icons. Their order must match the my_message_item_name array and the nine
        // grid positions laid out above.
        iconResIds = new int[]{
                R.drawable.ic_zan_and_comment,
                R.drawable.ic_my_moment,
                R.drawable.ic_my_checked,
                R.drawable.ic_my_comment,
                R.drawable.ic_checked_me,
                R.drawable.ic_my_question,
                R.drawable.ic_my_answer,
                R.drawable.ic_my_received_answer_and_support,
                R.drawable.ic_system_message,

        };

        itemNames = ResourceUtils.getStringArray(R.array.my_message_item_name);


        items = new ArrayList<>();

        for (int i = 0; i < iconResIds.length; i++) {
            MyMessageItemBean item = new MyMessageItemBean();
            item.setIc_res_id(iconResIds[i]);
            item.setItemName(itemNames[i]);
            items.add(item);
        }


        // Always SUCCESS, because the entry items are built locally and nothing here can fail a
        // server call.
        return LoadingPager.PageState.SUCCESS;
    }


    @Override
    public void setupData() {

    }


    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.my_message);
    }

    /**
     * Runs on the looper of handlerThread, so handleMessage itself runs off the main thread.
     */
    public class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UPDATE_CONVERSATION) {
                Conversation conversation = (Conversation) msg.obj;
                // The adapter is null until createContentView has run. Like the list it shows, it is
                // changed on the main thread only.
                runOnUiThread(() -> {
                    if (getConversationAdapter(MyMessageActivity.this) != null) {
                        getConversationAdapter(MyMessageActivity.this).moveConversationToTop((conversation));
                    }
                });
            }
        }
    }

    @Override
    public void releaseResources() {

        // Undoes the JMessage registration made in onPreInit.
        JMessageClient.unRegisterEventReceiver(this);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The thread is started in createContentView, which may not have run yet.
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    @Override
    public void onPreInit() {
        // The same object receives callbacks from both JMessage and EventBus, and releaseResources
        // removes both registrations.
        JMessageClient.registerEventReceiver(this);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    // 定义处理接收到的消息事件
    public void onEvent(MessageEvent event) {

        // Only single-chat messages are handled. The conversation is looked up by the sender's
        // user name and app key. It is queued to the handler only when the adapter exists, so a
        // message that arrives earlier is dropped here.
        final Message msg = event.getMessage();
        if (msg.getTargetType().equals(ConversationType.single)) {
            UserInfo userInfo = (UserInfo) msg.getTargetInfo();

            Conversation conv = JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
            if (conv != null) {
                if (adapter != null) {
                    handler.sendMessage(handler.obtainMessage(MSG_UPDATE_CONVERSATION, conv));
                }
            }
        }
    }

    /**
     * A change in receipt status can affect any row, so the whole list is redrawn.
     */
    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public static Context getActivityContext(MyMessageActivity activity) {
        return activity.context;
    }

    public static MyMessageAdapter getConversationAdapter(MyMessageActivity activity) {
        return activity.adapter;
    }

    /**
     * Lets the refresh callback call the private loadConversations method.
     */
    public static void reloadConversations(MyMessageActivity activity) {
        activity.loadConversations();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the page reloads and re-sorts the whole conversation list, and only then
        // runs ConversationRefresher.refresh.
        loadConversations();
        ConversationRefresher.refresh();
    }

    /**
     * Falls back to an empty list when JMessage returns null. Otherwise the list is sorted in
     * place with ConversationComparator. A pull-to-refresh calls it off the main thread, so the
     * adapter, once made, gets the list on the main thread.
     */
    private void loadConversations() {
        conversations = JMessageClient.getConversationList();
        if (conversations != null) {
            Collections.sort(conversations, new ConversationComparator());

        } else {
            conversations = new ArrayList<>();
        }
        // The lambda captures this local reference, so the adapter receives the list from this
        // load even if conversations is reassigned before the lambda runs.
        List<Conversation> loaded = conversations;
        runOnUiThread(() -> {
            if (adapter != null) {
                adapter.init(this, loaded);
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {


        // Both cases need the adapter created in createContentView. A null conversation is
        // ignored.
        switch (event.getType()) {
            case createConversation: {
                Conversation conversation = event.getConversation();
                if (conversation != null) {
                    adapter.insertConversation(conversation);
                }
                break;
            }
            case deleteConversation: {

                Conversation conversation = event.getConversation();
                if (conversation != null) {
                    adapter.removeConversation(conversation);
                }
                break;
            }
            default:
                break;
        }
    }

    public void onEvent(OfflineMessageEvent event) {

        Conversation conversation = event.getConversation();
        // Offline messages for the conversation whose target id is feedback_Android are skipped.
        // Every other conversation is queued to move to the top of the list.
        if (conversation.getTargetId().equals("feedback_Android")) {
            return;
        }

        handler.sendMessage(handler.obtainMessage(MSG_UPDATE_CONVERSATION, conversation));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BadgeChangedEvent event) {

        if (adapter == null) {
            return;
        }


        // Only positions 0, 4 and 5 are redrawn on BadgeChangedEvent.
        adapter.notifyItemChanged(0);
        adapter.notifyItemChanged(4);
        adapter.notifyItemChanged(5);

    }

    @Override
    public void onInitTitleBar() {

    }


}
