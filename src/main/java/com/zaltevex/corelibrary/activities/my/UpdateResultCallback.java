/*
 * Handles the reply to a single-field profile update. On success it copies the dialog text into
 * the activity's bean under the field matching the edited view, broadcasts the bean, then on the
 * UI thread shows a toast, redraws the profile rows and closes the dialog. On failure it shows a
 * network-error toast and leaves the dialog open for another try. onFinish re-enables the confirm
 * button.
 */
package com.zaltevex.corelibrary.activities.my;

import android.view.View;

import com.zaltevex.corelibrary.R;

import unnamed.RequestResultCallback;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;

public class UpdateResultCallback extends RequestResultCallback<Object> {

    public final SaveEditClickListener listener;

    public final View clickedView;

    public UpdateResultCallback(SaveEditClickListener listener, View view) {
        this.listener = listener;
        clickedView = view;
    }

    @Override
    public void onFailure(String e) {
        listener.activity.runOnUiThread(() ->
                ToastUtils.showToast(PersonInfoEditActivity.getHostContext(listener.activity), ResourceUtils.getString(R.string.net_error)));
    }

    @Override
    public void onFinish() {
        clickedView.setClickable(true);
    }

    @Override
    public void onData(Object data) {
        // The bean is updated before the broadcast and the refresh, since both read their values
        // from it.
        if (listener.targetView.getId() == R.id.user_name) {
            PersonInfoEditActivity.getEditableData(listener.activity).setNickname(listener.texts[0].getText().toString());
        } else if (listener.targetView.getId() == R.id.user_age) {
            PersonInfoEditActivity.getEditableData(listener.activity).setAge(listener.texts[0].getText().toString());
        } else if (listener.targetView.getId() == R.id.user_phone) {
            PersonInfoEditActivity.getEditableData(listener.activity).setPhone(listener.texts[0].getText().toString());
        } else if (listener.targetView.getId() == R.id.user_social_num) {
            PersonInfoEditActivity.getEditableData(listener.activity).setSocial_number(listener.texts[0].getText().toString());
        }

        PersonInfoEditActivity.broadcastUserData(listener.activity);

        listener.activity.runOnUiThread(() -> {
            ToastUtils.showToast(PersonInfoEditActivity.getHostContext(listener.activity), "修改成功");
            PersonInfoEditActivity.refreshProfileViews(listener.activity);
            listener.dialog.dismiss();
        });
    }
}
