package com.zaltevex.corelibrary.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.my.AppMessageActivity;
import com.zaltevex.corelibrary.activities.my.MyAnswerActivity;
import com.zaltevex.corelibrary.activities.my.MyCommentsActivity;
import com.zaltevex.corelibrary.activities.my.MyMomentsActivity;
import com.zaltevex.corelibrary.activities.my.MyQuestionActivity;
import com.zaltevex.corelibrary.activities.my.MyReceivedAnswerAndSupportActivity;
import com.zaltevex.corelibrary.activities.my.MyReceivedZanAndCommentActivity;
import com.zaltevex.corelibrary.activities.user.MessageViewMeActivity;
import com.zaltevex.corelibrary.activities.user.MessageViewOtherActivity;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.my.MyMessageItemBean;
import com.zaltevex.corelibrary.ui.MaterialBadgeTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BadgeManager;
import unnamed.BadgeUtils;
import unnamed.EventLogger;
import unnamed.RelativeTimeFormatter;
import unnamed.ResourceUtils;
import unnamed.StringFormatter;

/**
 * Message screen adapter. A fixed block of menu entries (messageItems) comes first, then the
 * conversations held in the base list. Positions below messageItems.size() are menu entries, and
 * the rest map to conversations by subtracting that size.
 */
public class MyMessageAdapter extends BaseLoadMoreAdapter<Conversation>{

    /**
     * Held apart from the base item list. Its size offsets every conversation position.
     */
    public List<MyMessageItemBean> messageItems;
    /**
     * Must stay different from TYPE_ITEM, the type bound and created as a conversation row below.
     * Otherwise menu entries and conversations would share a holder.
     */
    public static final int TYPE_MESSAGE = 0x00000001;
    public OnConversationClickListener conversationClickListener;
    public OnConversationLongClickListener conversationLongClickListener;

    public MyMessageAdapter(Context context, List<Conversation> conversations, List<MyMessageItemBean> messageItems) {
        super(context, conversations);
        this.messageItems = messageItems;
    }

    /**
     * Rebuilds the list with the given conversation first and every other one in its old order.
     * Matching is by id, so an older copy of the same conversation is dropped, not duplicated.
     * Example: [A, B, C] with C gives [C, A, B].
     */
    public void moveConversationToTop(Conversation conversation)
    {
        List<Conversation> moved = new ArrayList<>();
        moved.add(conversation);
        for(Conversation old: getItems())
        {
            if(!conversation.getId().equals(old.getId()))
            {
                moved.add(old);
            }
        }
        this.init(getContext(), moved);
        ResourceUtils.postDelayed(this::notifyDataSetChanged, 300);
    }

    @Override
    public int getItemCount() {
        // Menu entries are added on top of the base count. For example, a base count of 3 with 9
        // entries gives 12 rows.
        return super.getItemCount() + messageItems.size()  ;
    }

    @Override
    public int getItemViewType(int position) {
        // Menu entries occupy the first messageItems.size() positions. Later positions defer to
        // the base type.
        if (position < messageItems.size()) {
            return TYPE_MESSAGE;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Load more is switched off, so the conversation list is shown whole.
     */
    @Override
    public Boolean shouldLoadMore()
    {
        // disable load more mechanism
        return false;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Types other than TYPE_MESSAGE and TYPE_ITEM get no binding here.
        switch (getItemViewType(position)){
            case TYPE_MESSAGE:
                MyMessageItemHolder messageHolder = (MyMessageItemHolder) holder;
                messageHolder.bindItem(getContext(), messageItems.get(position));
                break;
            case TYPE_ITEM:
                MyConversationItemHolder conversationItemHolder = (MyConversationItemHolder) holder;
                // The conversation index is the adapter position minus the menu size. With 9
                // entries, position 9 binds conversation 0.
                int conversation_position = position - messageItems.size();
                conversationItemHolder.bindConversation(getContext(), getItem(conversation_position), conversationClickListener, conversationLongClickListener);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than the two handled here yields null.
        switch (viewType){
            case TYPE_MESSAGE:
                View item_view = LayoutInflater.from(getContext()).inflate(R.layout.item_my_message, parent, false);
                return new MyMessageItemHolder(item_view);
            case TYPE_ITEM:
                View conversation_view = LayoutInflater.from(getContext()).inflate(R.layout.item_my_conversation, parent, false);
                return new MyConversationItemHolder(conversation_view);
        }
        return null;
    }

    public void setOnConversationClickListener(OnConversationClickListener listener)
    {
        conversationClickListener = listener;
    }

    public void setOnConversationLongCLickListener(OnConversationLongClickListener listener) {
        conversationLongClickListener = listener;
    }

    /**
     * Holder for a fixed menu entry. Both badge and click target are chosen by matching the
     * entry's display name, so changing an entry's text changes both.
     */
    public static class MyMessageItemHolder extends RecyclerView.ViewHolder{

        @BindView(R2.id.my_message_item_ic)
        public ImageView myMessageItemIc;
        @BindView(R2.id.my_message_item_name)
        public TextView myMessageItemName;
        @BindView(R2.id.my_message_item_badge)
        public MaterialBadgeTextView myMessageItemBadge;

        public MyMessageItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(Context context, MyMessageItemBean item){
            myMessageItemIc.setImageResource(item.getIc_res_id());
            myMessageItemName.setText(item.getItemName());
            // Only these three names show a badge. Each one reads its count from the BadgeManager
            // cell stored under a fixed key in BADGE_SLOTS.
            if("赞与评论".equals(item.getItemName())) {
                myMessageItemBadge.setVisibility(View.VISIBLE);
                BadgeManager.CellPosition position = BadgeUtils.BADGE_SLOTS.get("MyMomentsZanAndComment");
                BadgeUtils.applyBadge(myMessageItemBadge, BadgeManager.getInstance().computeCount(position.getRow(), position.getColumn()));
            }else if("系统通知".equals(item.getItemName())) {
                myMessageItemBadge.setVisibility(View.VISIBLE);
                BadgeManager.CellPosition position = BadgeUtils.BADGE_SLOTS.get("MyAppMessage");
                BadgeUtils.applyBadge(myMessageItemBadge, BadgeManager.getInstance().computeCount(position.getRow(), position.getColumn()));
            }else if("谁看过我".equals(item.getItemName())) {
                myMessageItemBadge.setVisibility(View.VISIBLE);
                BadgeManager.CellPosition position = BadgeUtils.BADGE_SLOTS.get("MyViewedContactBadgeNum");
                BadgeUtils.applyBadge(myMessageItemBadge, BadgeManager.getInstance().computeCount(position.getRow(), position.getColumn()));
            }else {
                // Hidden explicitly so a recycled view does not keep the badge of a previous
                // entry.
                myMessageItemBadge.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind, so a recycled row opens the screen of the
            // entry it now shows. A name with no matching case does nothing on click, and some
            // cases log an event before navigating.
            itemView.setOnClickListener(v -> {
                switch (item.getItemName()) {
                    case "我的发贴":
                        EventLogger.logEvent(context, "wodefatie", "我的消息-我的发贴");
                        context.startActivity(new Intent(context, MyMomentsActivity.class));
                        break;
                    case "我的提问":
                        context.startActivity(new Intent(context, MyQuestionActivity.class));
                        break;
                    case "我的回答":
                        context.startActivity(new Intent(context, MyAnswerActivity.class));
                        break;
                    case "谁看过我":
                        EventLogger.logEvent(context, "shuikanguowo", "我的消息-谁看过我");
                        context.startActivity(new Intent(context, MessageViewMeActivity.class));
                        break;
                    case "我查看的":
                        EventLogger.logEvent(context, "wochakande", "我的消息-我查看的");
                        context.startActivity(new Intent(context, MessageViewOtherActivity.class));
                        break;
                    case "赞与评论":
                        EventLogger.logEvent(context, "zanyupinglun", "我的消息-赞与评论");
                        context.startActivity(new Intent(context, MyReceivedZanAndCommentActivity.class));
                        break;
                    case "我评论的":
                        EventLogger.logEvent(context, "wopinglunde", "我的消息-我评论的");
                        context.startActivity(new Intent(context, MyCommentsActivity.class));
                        break;
                    case "回答与支持":
                        context.startActivity(new Intent(context, MyReceivedAnswerAndSupportActivity.class));
                        break;
                    case "系统通知":
                        EventLogger.logEvent(context, "xitongtonghzi", "我的消息-系统通知");
                        context.startActivity(new Intent(context, AppMessageActivity.class));
                        break;
                }
            });
        }
    }

    /**
     * Holder for one chat conversation row.
     */
    static public class MyConversationItemHolder extends RecyclerView.ViewHolder{

        @BindView(R2.id.my_conversation_item_user_ic)
        public SimpleDraweeView myConversationItemUserIc;
        @BindView(R2.id.my_conversation_item_badge)
        public MaterialBadgeTextView myConversationItemBadge;
        @BindView(R2.id.my_conversation_item_user_name)
        public TextView myConversationItemUserName;
        @BindView(R2.id.my_conversation_item_message)
        public TextView myConversationItemMessage;
        @BindView(R2.id.my_conversation_create_time)
        public TextView myConversationCreateTime;

        public MyConversationItemHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindConversation(Context context, Conversation conversation,
                              OnConversationClickListener listener,
                              OnConversationLongClickListener longCLickListener) {

            // Time and preview come from the latest message. Without one, lastMsgDate alone sets
            // the time, and a value of 0 shows no time at all.
            Message message = conversation.getLatestMessage();
            if (message == null) {
                if(conversation.getLastMsgDate() == 0) {
                    myConversationCreateTime.setText("");
                    // Both fields are cleared so a recycled row shows no stale text.
                    myConversationItemMessage.setText("");
                } else {
                    // NOTE: for case when conversation.getLatestMessage() return null
                    // we will use the lastMsgDate attribute of conversation to render the time
                    RelativeTimeFormatter formatter = new RelativeTimeFormatter(context, conversation.getLastMsgDate());
                    myConversationCreateTime.setText(formatter.format());
                    myConversationItemMessage.setText("");
                }
            } else{
                RelativeTimeFormatter formatter = new RelativeTimeFormatter(context, message.getCreateTime());
                myConversationCreateTime.setText(formatter.format());
                String content;
                // 根据消息类型获取不同的展示
                switch (message.getContentType()){
                    case image:
                        content = context.getString(R.string.attach_image);
                        break;
                    case location:
                        content = context.getString(R.string.attach_location);
                        break;
                    case file:
                    {
                        // A file message carrying a non-empty "video" extra is shown as a video.
                        if(!TextUtils.isEmpty(message.getContent().getStringExtra("video")))
                        {
                        // case when it is a video
                            content = context.getString(R.string.attach_video);
                        }
                        else {
                        // case when it is not a video
                            content = context.getString(R.string.attach_file);
                        }
                        break;
                    }
                    case voice:
                        content = context.getString(R.string.attach_audio);
                        break;
                    case video:
                        content = context.getString(R.string.attach_video);
                        break;
                    case prompt:
                        PromptContent promptContent = (PromptContent) message.getContent();
                        content = promptContent.getPromptText();
                        break;
                    // Custom and any unlisted content type are cast to TextContent, so any other
                    // content class here throws ClassCastException.
                    case custom:
                    case text:
                    default:
                        TextContent textContent = (TextContent) message.getContent() ;
                        content = textContent.getText();
                        break;
                }
                myConversationItemMessage.setText(content);
            }

            // Only single chats set the name and avatar here.
            if(conversation.getType().equals(ConversationType.single)) {

                UserInfo info = (UserInfo) conversation.getTargetInfo();
                // The conversation title wins. The target user's nickname is used when the title
                // is blank or null.
                if (StringFormatter.isBlankOrNull(conversation.getTitle())) {
                    myConversationItemUserName.setText(info.getNickname());
                } else {
                    myConversationItemUserName.setText(conversation.getTitle());
                }

                // The "avatar" extra is parsed as a URI. Without it, default_icon is loaded
                // through a res: URI.
                if (info.getExtra("avatar") != null) {
                    myConversationItemUserIc.setImageURI(Uri.parse(info.getExtra("avatar")));
                } else {
                    // if user don't have avatar, use a default avatar
                    myConversationItemUserIc.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.default_icon)).build());
                }
            }
            // Both listeners are captured at bind time. Setting them later affects only rows bound
            // afterwards.
            itemView.setOnClickListener(v -> {
                if(listener != null)
                    listener.onConversationClick(v, conversation);
            });
            itemView.setOnLongClickListener(v -> {
                if(longCLickListener != null)
                    return longCLickListener.onConversationLongClick(v, conversation);
                // Without a long-click listener the event is not consumed.
                return false;
            });


            // The badge shows the raw unread count. Zero or less hides it.
            if(conversation.getUnReadMsgCnt() > 0) {
                myConversationItemBadge.setVisibility(View.VISIBLE);
                myConversationItemBadge.setText(String.valueOf(conversation.getUnReadMsgCnt()));
            } else {
                myConversationItemBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * New conversations go to the head of the base list, just below the menu entries. A full
     * refresh follows because every later position shifts.
     */
    public void insertConversation(Conversation conversation) {
        getItems().add(0, conversation);
        this.notifyDataSetChanged();     // insert conversation
    }

    public void removeConversation(Conversation conversation)
    {
        // remove(Object) depends on Conversation equality. If the conversation is absent, the list
        // is unchanged but the view still refreshes.
        getItems().remove(conversation);
        this.notifyDataSetChanged();
    }

    public interface OnConversationClickListener{
        void onConversationClick(View view, Conversation conversation);
    }

    public interface OnConversationLongClickListener{
        /**
         * Returns a boxed Boolean. The long-click lambda unboxes it, so a null return throws
         * NullPointerException.
         */
        Boolean onConversationLongClick(View view,Conversation conversation);
    }
}
