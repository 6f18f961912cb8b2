/*
 * Shows a test screen whose one button opens SharePanelDialogActivity, with loading reported as
 * finished at once.
 */
package com.zaltevex.corelibrary.activities.main;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.mob.MobSDK;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.SharePanelDialogActivity;
import com.zaltevex.corelibrary.activities.base.BaseTransparentStatusBarLoadingActivity;
import com.zaltevex.corelibrary.ui.LoadingPager;

public class TestActivity extends BaseTransparentStatusBarLoadingActivity {

    public Button mobIdButton;


    @Override
    public View createContentView() throws Exception {
        // Consent is submitted to MobSDK as granted each time the view is built, before the button
        // can lead to sharing.
        View rootView = View.inflate(this, R.layout.activity_test, null);

        // 提交用户同意隐私协议的结果到MobSDK
        MobSDK.submitPolicyGrantResult(true, null);
        mobIdButton = (Button) rootView.findViewById(R.id.btn_get_mobid);


        mobIdButton.setOnClickListener(v -> {
            // 跳转至分享面板对话框
            startActivity(new Intent(this, SharePanelDialogActivity.class));
        });
        return rootView;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // There is nothing to load, so SUCCESS is reported unconditionally.
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onInitTitleBar() {

    }


}
