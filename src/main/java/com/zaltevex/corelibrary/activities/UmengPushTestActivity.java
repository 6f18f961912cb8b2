/*
 * Handles a tapped push notification: the push library calls onMessage with an intent whose "body"
 * extra is JSON, which Gson parses into a push bean whose extra part carries a redirect type and a
 * target id for PageNavigator. Any parse or navigation exception is logged and shown as a toast,
 * and the activity finishes itself as soon as it is paused.
 */
package com.zaltevex.corelibrary.activities;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.umeng.message.UmengNotifyClickActivity;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.push.UmengPushBean;

import unnamed.PageNavigator;
import unnamed.ToastUtil;
import unnamed.LogUtils;

public class UmengPushTestActivity extends UmengNotifyClickActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.draw_grid_view);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");

        LogUtils.log("推送：onMessage body："+body);

        try {
            Gson gson = new Gson();
            UmengPushBean umengPushBean = gson.fromJson(body,UmengPushBean.class);

            int type = umengPushBean.getExtra().getRedirect_type();
            // For any type other than the four listed, page 100 is launched first with an empty
            // id, and navigate still runs afterwards; e.g. type 101 launches page 100 and then
            // navigates with 101 and the pushed id.
            if(type!=100&&type!=102&&type!=103&&type!=119){
                PageNavigator.launchPage(100,"");
            }

            String id = umengPushBean.getExtra().getTarget_id();

            LogUtils.log("推送：onMessage type："+type+" id:"+id);

            PageNavigator.navigate(type,id);

            LogUtils.logWithTag("友盟测试","执行了onMessage");

        } catch (Exception e) {
            // A null body makes Gson return null, so getExtra throws and ends up here; the
            // exception message is both logged and toasted.
            LogUtils.log("推送："+e.getMessage());
            ToastUtil.showToast(e.getMessage());
        }
    }

    @Override
    public void onPause() {
        // Finishing before super.onPause means this screen never stays on the back stack once it
        // leaves the foreground.
        finish();
        super.onPause();
    }

}
