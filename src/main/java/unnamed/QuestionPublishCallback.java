/*
 * Built with a delay that goes to RequestResultCallback's constructor, the activity whose loading
 * popup and closing it controls, and the button it re-enables.
 */
package unnamed;

import android.view.View;

import com.zaltevex.corelibrary.activities.qa.QuestionPublishActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Ends a question submit: on success the question lists refresh and the editor closes; either way
 * the loading popup goes away and the button works again.
 */
public class QuestionPublishCallback extends RequestResultCallback<Object> {
    public final QuestionPublishActivity activity;
    public final View button;

    public QuestionPublishCallback(QuestionPublishActivity activity, int delayMillis, View button) {
        super(delayMillis);
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onData(Object data) {
        // The success toast shows first, then the refresh event is posted before the activity
        // finishes.
        ToastUtils.show("发布成功");
        EventBus.getDefault().post(new QuestionRefreshEvent());
        activity.finish();
    }

    @Override
    public void onFinish() {
        // Runs after both success and failure, so the popup never stays up. loadingDialog2 is
        // checked for null, but button is not.
        if (activity.loadingDialog2 != null) {
            activity.loadingDialog2.dismiss();
        }
        button.setClickable(true);
    }
}
