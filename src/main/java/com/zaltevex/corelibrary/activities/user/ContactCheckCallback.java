/*
 * Handles the reply to a paid contact lookup for the profile held by the listener's activity. On
 * success it marks that profile's number as revealed and stores the number. It then shows the
 * number in a dialog, redraws the contact row and saves the returned coin balance. When the
 * request finishes, it makes the tapped view clickable again.
 */
package com.zaltevex.corelibrary.activities.user;

import android.view.View;

import com.zaltevex.corelibrary.bean.user.CheckContactBean;
import com.zaltevex.corelibrary.util.MomentUtil;

import unnamed.RequestResultCallback;
import unnamed.UserSession;

public class ContactCheckCallback extends RequestResultCallback<CheckContactBean> {
    public final ContactClickListener listener;
    public final View view;

    public ContactCheckCallback(ContactClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onFinish() {
        // The listener disabled this view before opening the confirm dialog, and this is where
        // that confirmed path re-enables it.
        view.setClickable(true);
    }

    @Override
    public void onData(CheckContactBean checkContactBean) {
        UserInfoDetailActivity.getUserInfo(listener.activity).setIs_get_number(1);
        UserInfoDetailActivity.getUserInfo(listener.activity).setSocial_number(checkContactBean.getSocial_number());
        MomentUtil.showContactDialog(UserInfoDetailActivity.getContext(listener.activity), checkContactBean.getSocial_number(), UserInfoDetailActivity.getUserInfo(listener.activity).getSocial_type());
        UserInfoDetailActivity.refreshContactDisplay(listener.activity);
        UserSession.setCoin(UserInfoDetailActivity.getContext(listener.activity), checkContactBean.getBase());
    }

    @Override
    public void showError(String error) {
    }
}
