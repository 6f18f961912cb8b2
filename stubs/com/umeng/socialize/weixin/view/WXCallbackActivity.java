// Stand-in for the Umeng WeChat callback screen (not served by any registry): closes once the reply is taken.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes without reading the WeChat reply, unlike Umeng's.
        finish();
    }
}
