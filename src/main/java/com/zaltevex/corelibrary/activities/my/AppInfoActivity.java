/*
 * Shows the app information screen from a fixed layout: a back button that finishes the activity,
 * a fixed title, and four rows that each open another screen through its static start method.
 * isStatusBarTinted also paints the status bar itself.
 */
package com.zaltevex.corelibrary.activities.my;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseActivity;

import unnamed.ResourceUtils;

public class AppInfoActivity extends BaseActivity {
    /**
     * Starts the activity from any Context; no extras are passed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AppInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_app_info);

        findViewById(R.id.page_back).setOnClickListener(v -> finish());
        ((TextView)findViewById(R.id.page_title)).setText("应用信息");

        findViewById(R.id.help_center).setOnClickListener(v -> PersonInfoHelpCenterActivity.start(this));
        findViewById(R.id.service_agreement).setOnClickListener(v -> PersonInfoServiceActivity.start(this));
        findViewById(R.id.privacy_policy).setOnClickListener(v -> PrivacyPolicyActivity.start(this));
        findViewById(R.id.about_us).setOnClickListener(v -> PersonInfoAboutActivity.start(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isStatusBarTinted() {
        // On Android M and above the window draws its own system bar background, the translucent
        // flag is cleared so the colour shows, and the bar gets color050D1C; earlier versions keep
        // the window as is. The method returns false on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 设置状态栏背景色
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ResourceUtils.getColor(R.color.color050D1C));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        return false;
    }
}
