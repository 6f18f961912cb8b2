/*
 * Handles taps on the contact icon of a profile page. A tap first disables the view. It then shows
 * the already revealed number, sends a logged-out user to login, warns about too few coins, or
 * opens a confirm dialog whose confirm button calls requestContact to send the lookup. Every
 * branch except the dialog one re-enables the view itself; on the dialog path ContactCheckCallback
 * does it when the request finishes.
 */
package com.zaltevex.corelibrary.activities.user;

import android.content.Intent;
import android.view.View;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.util.MomentUtil;

import unnamed.RequestManager;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.DialogHelper;

public class ContactClickListener implements View.OnClickListener {

    public final UserInfoDetailActivity activity;

    public ContactClickListener(UserInfoDetailActivity userInfoDetailActivity) {
        this.activity = userInfoDetailActivity;
    }

    @Override
    public void onClick(View v) {
        v.setClickable(false);
        // 未查看，弹框询问查看

        if (UserInfoDetailActivity.getUserInfo(activity).getIs_get_number() == 0) {
            if (UserSession.isLoggedIn(UserInfoDetailActivity.getContext(activity))) {
                // 金币足够，询问弹框
                if (UserSession.getCoin(UserInfoDetailActivity.getContext(activity)) >= 30) {
                    // Reached when the stored coin balance is at least a fixed 30: a balance of 30
                    // opens the confirm dialog, and 29 falls to the not-enough dialog below.
                    DialogHelper.showOneButtonDialog(UserInfoDetailActivity.getContext(activity), ResourceUtils.getString(R.string.moment_check_contact_dialog_title),
                            new ContactDialogCallback(this, v));
                } else {
                    DialogHelper.showCoinNotEnoughDialog(UserInfoDetailActivity.getContext(activity));
                    v.setClickable(true);
                }
            } else {
                activity.startActivity(new Intent(UserInfoDetailActivity.getContext(activity), LoginActivity.class));
                v.setClickable(true);
            }
        } else {
            // 已经查看过
            MomentUtil.showContactDialog(UserInfoDetailActivity.getContext(activity), UserInfoDetailActivity.getUserInfo(activity).getSocial_number(), UserInfoDetailActivity.getUserInfo(activity).getSocial_type());
            v.setClickable(true);
        }
    }

    /**
     * Static entry point so ContactDialogCallback can start the private request send; the view is
     * passed through so its callback can re-enable it.
     */
    public static void requestContact(ContactClickListener listener, View view) {
        listener.sendContactRequest(view);
    }

    private void sendContactRequest(View view) {
        ContactCheckRequest jsonRequest = new ContactCheckRequest(this);
        RequestManager.getInstance().execute(new RequestTask<>(jsonRequest, new ContactCheckCallback(this, view)));
    }
}
