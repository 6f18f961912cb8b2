/*
 * Saves one edited profile field from the edit dialog. The parameter sent ("nickname", "age",
 * "phone" or "social_number") is chosen by the id of the TextView being edited, and its value is
 * the text of the single EditText. The parameters go out through UpdateParamsRequest, and
 * UpdateResultCallback is given this listener so it can reach the activity, target view, text and
 * dialog.
 */
package com.zaltevex.corelibrary.activities.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zaltevex.corelibrary.R;

import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestTask;
import unnamed.ToastUtils;

public class SaveEditClickListener implements View.OnClickListener {

    public final TextView targetView;

    public final EditText[] texts;

    public final AlertDialog dialog;

    public final PersonInfoEditActivity activity;

    public SaveEditClickListener(PersonInfoEditActivity activity, TextView targetView, EditText[] texts, AlertDialog dialog) {
        this.activity = activity;
        this.targetView = targetView;
        this.texts = texts;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Disabled at once so a double tap sends one request; UpdateResultCallback's onFinish or a
        // failed phone check makes it clickable again.
        v.setClickable(false);
        RequestParams params = new RequestParams();
        if (targetView.getId() == R.id.user_name) {
            params.put("nickname", texts[0].getText().toString());
        } else if (targetView.getId() == R.id.user_age) {
            params.put("age", texts[0].getText().toString());
        } else if (targetView.getId() == R.id.user_phone) {
            // An empty phone is accepted and sent as it is; any length other than 11 characters,
            // such as 10 digits, is rejected before a request is made.
            if (!texts[0].getText().toString().isEmpty() && texts[0].getText().toString().length() != 11) {
                ToastUtils.showToast(PersonInfoEditActivity.getHostContext(activity), "请正确输入手机号");
                v.setClickable(true);
                return;
            } else {
                params.put("phone", texts[0].getText().toString());
            }
        } else if (targetView.getId() == R.id.user_social_num) {
            params.put("social_number", texts[0].getText().toString());
        }

        UpdateParamsRequest updateUserInfo = new UpdateParamsRequest(this, params);
        RequestTask<Object> task = new RequestTask<>(updateUserInfo, new UpdateResultCallback(this, v));

        RequestManager.getInstance().execute(task);
    }
}
