/*
 * Full-screen, immersive screen shown after a successful recharge, using the
 * dialog_diamonds_recharge_success layout. Its one go button logs an analytics event and closes
 * the screen. The static start method launches it from any Context.
 */
package com.zaltevex.corelibrary.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseActivity;

import unnamed.EventLogger;
import unnamed.ResourceUtils;
import unnamed.StatusBarHelper;

/**
 * 充值成功界面
 */

public class BalancedRechargeSuccessForAdvancedLiBaoActivity extends BaseActivity {

    private TextView goButton;

    @Override
    public boolean isStatusBarTinted() {
        // Sets a transparent status bar colour directly as a side effect, then returns false to
        // report the bar as not tinted.
        StatusBarHelper.setStatusBarColor(this, ResourceUtils.getColor(R.color.translate));
        return false;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place when the base class's
        // onCreate runs.
        setPortraitOnly(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_diamonds_recharge_success);
        goButton = findViewById(R.id.tv_go);
        // The click logs the event first and then finishes, so the event is recorded even though
        // the screen closes right away.
        goButton.setOnClickListener(view -> {
            EventLogger.logEvent(BalancedRechargeSuccessForAdvancedLiBaoActivity.this, "chongzhichenggong-quqianglibao", "充值成功弹窗-去抢礼包按钮");
            finish();
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BalancedRechargeSuccessForAdvancedLiBaoActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-Activity Context,
        // such as an application or service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {

    }
}
