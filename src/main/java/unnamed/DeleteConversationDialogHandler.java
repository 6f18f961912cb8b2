/*
 * Supplies the content and buttons of a two-button dialog that confirms deleting one chat
 * conversation. The dialog helper calls fillContent to add a hint text view, then the bind methods
 * to wire the cancel and confirm buttons. Confirming deletes the conversation through
 * JMessageClient, by group ID for group conversations and by user name otherwise. It then drops
 * the conversation from the activity's conversation adapter and closes the dialog.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.my.MyMessageActivity;

public class DeleteConversationDialogHandler implements DialogHelper.TwoButtonCallback {
    public final MyMessageActivity activity;
    public final Conversation conversation;

    public DeleteConversationDialogHandler(MyMessageActivity activity, Conversation conversation) {
        this.activity = activity;
        this.conversation = conversation;
    }

    @Override
    public void fillContent(FrameLayout customContainer) {
        // Inflating with attachToRoot false lets the container supply layout params, while the
        // view is added explicitly a few steps below.
        View rootView = LayoutInflater.from(MyMessageActivity.getActivityContext(activity)).inflate(R.layout.dialog_content_tv_hint, customContainer, false);
        TextView tv_hint = rootView.findViewById(R.id.tv_hint);
        tv_hint.setText(R.string.tip_delete_conversation);
        customContainer.addView(rootView);
    }

    @Override
    public void bindCancelButton(Button btnCancel, FrameLayout customContainer, AlertDialog alertDialog) {
        btnCancel.setText(R.string.cancel);
        btnCancel.setOnClickListener(view -> alertDialog.dismiss());
    }

    @Override
    public void bindConfirmButton(Button btnConfirm, FrameLayout customContainer, AlertDialog alertDialog) {
        btnConfirm.setText(R.string.confirm);
        btnConfirm.setOnClickListener(view -> {
            if (conversation.getType() == ConversationType.group) {
                GroupInfo groupInfo = (GroupInfo) conversation.getTargetInfo();
                JMessageClient.deleteGroupConversation(groupInfo.getGroupID());
            } else {
                UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
                JMessageClient.deleteSingleConversation(userInfo.getUserName());
            }
            // The adapter's own list is edited and then notified, so the row disappears without
            // reloading conversations from the client.
            MyMessageActivity.getConversationAdapter(activity).getItems().remove(conversation);
            MyMessageActivity.getConversationAdapter(activity).notifyDataSetChanged();
            alertDialog.dismiss();
        });
    }
}
