/*
 * Declares an activity built on UmengSplashMessageActivity with no behaviour of its own. It also
 * declares an inner variant that, before the library's pretreatment runs, turns on in-app message
 * debug mode and names MainActivity as the main activity path.
 */
package com.zaltevex.corelibrary.activities;

import com.umeng.message.inapp.InAppMessageManager;
import com.umeng.message.inapp.UmengSplashMessageActivity;

public class UmengMessageActivity extends UmengSplashMessageActivity {

    /**
     * 这是InApptest测试使用的Activity.
     */
    public class SplashTestActivity extends UmengSplashMessageActivity {
        @Override
        public boolean onCustomPretreatment() {
            InAppMessageManager manager = InAppMessageManager.getInstance(this);
            //设置应用内消息为Debug
            manager.setInAppMsgDebugMode(true);
            manager.setMainActivityPath("com.zaltevex.corelibrary.activities.main.MainActivity");
            return super.onCustomPretreatment();
        }
    }
}
