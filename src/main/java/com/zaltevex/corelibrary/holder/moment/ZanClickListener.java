/*
 * Click handler for a moment's zan button. It sends a logged-out user to login; otherwise it
 * either zans at once or first shows a coin-cost hint dialog. The fields it keeps are
 * package-visible so that the zan requests, the callbacks and the hint dialog can read them.
 */
package com.zaltevex.corelibrary.holder.moment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.bean.moment.MomentBean;

import unnamed.DialogHelper;
import unnamed.RequestManager;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.UserSession;

class ZanClickListener implements View.OnClickListener {

    private final MomentHolder holder;
    final Context context;
    final MomentBean bean;
    final MomentHolder.MomentActionListener listener;

    ZanClickListener(MomentHolder holder, Context context, MomentBean bean, MomentHolder.MomentActionListener listener) {
        this.holder = holder;
        this.context = context;
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.isLoggedIn(context)) {
            // Zan directly only when the switch says coin zan is off; otherwise show the hint dialog first
            if (MainActivity.loadSwitchBean() != null && !MainActivity.loadSwitchBean().getFunction().getZan_moment().isStatus()) {
                // On success, ZanResultCallback updates the bean without showing a cost toast.
                RequestManager.getInstance().execute(new RequestTask<>(new MomentZanRequest(this), new ZanResultCallback(this)));
            } else {
                // This branch also runs when no switch bean is loaded, so the dialog is shown
                // before the switch is known.
                DialogHelper.showOneButtonDialog(context, ResourceUtils.getString(R.string.zan), new ZanHintDialogCallback(this));
            }
        } else {
            // Not logged in: the login screen opens, and no request is sent.
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }
}
