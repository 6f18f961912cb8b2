/*
 * Handles the result of replying to an answer comment from the received likes-and-comments list.
 * Data brings a toast and closes the dialog, and the finish step makes the send button tappable
 * again.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zaltevex.corelibrary.adapter.my.MyReceivedZanAndCommentAdapter;

/**
 * Closes the reply dialog on success; the button is tappable again either way.
 */
public class AnswerCommentReplyCallback extends RequestResultCallback<Object> {
    public final MyReceivedZanAndCommentAdapter.ZanAndCommentHolder holder;
    public final AlertDialog dialog;
    /**
     * The view that was clicked to send the reply; onFinish makes it clickable again.
     */
    public final View button;

    public AnswerCommentReplyCallback(MyReceivedZanAndCommentAdapter.ZanAndCommentHolder holder, AlertDialog dialog, View button) {
        this.holder = holder;
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onData(Object data) {
        ToastUtils.showText("回复评论成功");
        dialog.dismiss();
    }

    @Override
    public void onFinish() {
        button.setClickable(true);
    }
}
