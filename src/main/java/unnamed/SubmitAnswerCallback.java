/*
 * Result callback for an answer submit. It takes a delay that it hands to RequestResultCallback,
 * and works on the editor activity's upload flag, its loading popup and the submit button.
 */
package unnamed;

import android.view.View;

import com.zaltevex.corelibrary.activities.qa.AnswerPublishActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Ends an answer submit: on success the question pages refresh and the editor closes; either way
 * the loading popup goes away and the button works again.
 */
public class SubmitAnswerCallback extends RequestResultCallback<Object> {
    public final AnswerPublishActivity activity;
    public final View button;

    public SubmitAnswerCallback(AnswerPublishActivity activity, int delayMillis, View button) {
        super(delayMillis);
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onData(Object data) {
        ToastUtils.show("回答成功");
        // The refresh event is posted before finish, so the question pages receive it while the
        // editor is closing.
        EventBus.getDefault().post(new QuestionRefreshEvent());
        activity.finish();
    }

    @Override
    public void onFinish() {
        AnswerPublishActivity.setUploading(activity, false);
        // The popup can be absent, so it is checked before it is dismissed.
        if (AnswerPublishActivity.loadingPopupOf(activity) != null) {
            AnswerPublishActivity.loadingPopupOf(activity).dismiss();
        }
        // Re-enabling the button here, not in onData, lets the user submit again after a failed
        // request.
        button.setClickable(true);
    }
}
