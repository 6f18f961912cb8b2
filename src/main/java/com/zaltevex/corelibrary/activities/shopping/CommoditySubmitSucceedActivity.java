/*
 * Confirmation page shown after a commodity is submitted. While building its view it broadcasts
 * the success action, so publish-flow pages registered for that action, such as the step-two page,
 * finish themselves. Its confirm button closes only this page.
 */
package com.zaltevex.corelibrary.activities.shopping;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.ui.LoadingPager;

import unnamed.AppConstants;
import unnamed.ResourceUtils;

/**
 * 商品发布成功页面
 */
public class CommoditySubmitSucceedActivity extends LoadingBaseActivity {

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public void setupData() {

    }

    @Override
    public View createContentView() throws Exception {
        View view = View.inflate(this, R.layout.activity_commodity_submit_succeed, null);
        Button confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 通知发布流程中的其他页面关闭
        sendBroadcast(new Intent(AppConstants.succeedCommitCommodityAction));
        return view;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.submit_commodity);
    }

}
