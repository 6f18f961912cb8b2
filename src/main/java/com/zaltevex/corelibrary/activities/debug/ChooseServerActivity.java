/*
 * Debug screen that picks which server the app talks to. Each of three buttons stores a fixed
 * server type code in ApiConfig and then starts SplashActivity, and a fourth opens
 * ConfigModifyActivity. On creation it seeds default draw timing values in DataCache under keys
 * owned by ConfigModifyActivity.
 */
package com.zaltevex.corelibrary.activities.debug;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.SplashActivity;
import com.zaltevex.corelibrary.activities.base.BaseActivity;

import unnamed.DataCache;
import unnamed.ApiConfig;

public class ChooseServerActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void initView() {
        setContentView(R.layout.activity_choose_server);

        Button btnTestServer = findViewById(R.id.btn_test_server);
        Button btnGrayTestServer = findViewById(R.id.btn_gray_test_server);
        Button btnOnlineServer = findViewById(R.id.btn_online_server);
        Button btnConfigModify = findViewById(R.id.btn_config_modify);

        // Defaults are written before any button can open the config screen, so that screen finds
        // stored values.
        setDefaultDrawConfig();

        btnTestServer.setOnClickListener(this);
        btnGrayTestServer.setOnClickListener(this);
        btnOnlineServer.setOnClickListener(this);

        btnConfigModify.setOnClickListener(v -> startActivity(new Intent(ChooseServerActivity.this, ConfigModifyActivity.class)));

    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void onClick(View v) {
        // The test, gray-test and online buttons pass 17, 18 and 19 respectively.
        if (v.getId() == R.id.btn_test_server) {
            ApiConfig.setServerType(17);
        } else if (v.getId() == R.id.btn_gray_test_server) {
            ApiConfig.setServerType(18);
        } else if (v.getId() == R.id.btn_online_server) {
            ApiConfig.setServerType(19);
        }


        // Every click routed here restarts at SplashActivity, after the server type has been set.
        startActivity(new Intent(this, SplashActivity.class));
    }

    private void setDefaultDrawConfig() {
        int drawSleepTime = DataCache.getInt(ConfigModifyActivity.KEY_DRAW_SLEEP_TIME);

        // A read of 0 is treated as unset, so a stored 0 is replaced by 20 on every visit; the
        // increment below falls back to 1 the same way.
        if (drawSleepTime == 0) {
            DataCache.putInt(ConfigModifyActivity.KEY_DRAW_SLEEP_TIME, 20);
        }

        int drawSleepTimeIncrement = DataCache.getInt(ConfigModifyActivity.KEY_DRAW_SLEEP_TIME_INCREMENT);
        if (drawSleepTimeIncrement == 0) {
            DataCache.putInt(ConfigModifyActivity.KEY_DRAW_SLEEP_TIME_INCREMENT, 1);
        }
    }
}
