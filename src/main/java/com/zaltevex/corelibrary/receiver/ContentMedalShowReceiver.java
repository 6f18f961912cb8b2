/*
 * Shows a medal popup when a broadcast carries a MedalBean under "medalData". If there is a
 * current activity that is neither finishing nor destroyed, the popup is posted to the UI thread
 * over that activity's decor view. With no current activity, the medal is queued in MainActivity
 * instead.
 */
package com.zaltevex.corelibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.bean.my.MedalBean;

import unnamed.LogUtils;
import unnamed.MedalPopupUtils;
import unnamed.ResourceUtils;

public class ContentMedalShowReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.debug("勋章Receiver 接收");

        MedalBean medalBean = (MedalBean) intent.getSerializableExtra("medalData");

        // There are three cases. A live current activity shows the popup, and a finishing or
        // destroyed one drops the medal without notice. A null one queues it, and that includes a
        // null medalBean, which is passed to addPendingMedal as is.
        if (BaseActivity.getCurrentActivity() != null) {
            if (!BaseActivity.getCurrentActivity().isFinishing() &&
                !BaseActivity.getCurrentActivity().isDestroyed()) {
                // 配置了勋章信息
                if (medalBean != null) {
                    // The Runnable reads the current activity again when it runs, so the popup
                    // attaches to whichever activity is current at that moment.
                    ResourceUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MedalPopupUtils.showMedalPopup(BaseActivity.getCurrentActivity(),
                                    BaseActivity
                                            .getCurrentActivity()
                                            .getWindow().getDecorView(),
                                    medalBean);
                        }
                    });
                }
            }
        } else {
            // No activity yet: MainActivity shows the queued medal when its window gets focus.
            MainActivity.addPendingMedal(medalBean);
        }

    }
}
