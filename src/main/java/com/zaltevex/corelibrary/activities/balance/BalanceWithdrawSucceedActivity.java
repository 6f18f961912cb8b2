/*
 * Shows the page that follows a successful withdrawal. A confirm button opens the withdrawal
 * record screen and closes this one. Meanwhile the loading step waits 2.5 seconds, then requests
 * fresh currency data and writes the balance figures into the user session.
 */
package com.zaltevex.corelibrary.activities.balance;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import unnamed.LogUtils;
import unnamed.MyCurrencyRequest;
import unnamed.RequestManager;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.UserSession;

public class BalanceWithdrawSucceedActivity extends LoadingBaseActivity {

    /**
     * Held so that the click listener and the request callback, both anonymous inner classes, can
     * use the activity as a Context.
     */
    private Context context = this;

    @Override
    public String getTitleText() {
        return "提现成功";
    }

    @Override
    public void setupData() {

    }

    @Override
    public View createContentView() throws Exception {
        View view = View.inflate(this, R.layout.activity_withdraw_suc, null);

        Button btConfirm = view.findViewById(R.id.btn_confirm);
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record screen is started before finish(), so going back from the records
                // does not land on this success page again.
                startActivity(new Intent(context, BalanceWithdrawRecordActivity.class));
                finish();
            }
        });

        return view;
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        try {
            // Blocks the calling thread for 2500 ms before the balance request is issued; an
            // interrupt is only logged and the method carries on.
            Thread.sleep(2500);
        } catch (InterruptedException e) {
            LogUtils.debug(e.getMessage());
        }
        loadBalance();
        // SUCCESS is returned without reading the request's outcome, so the page appears whether
        // or not the balance update ever reaches the callback.
        return LoadingPager.PageState.SUCCESS;
    }


    /**
     * 加载余额
     */
    private void loadBalance() {
        RequestManager.getInstance()
                .execute(new RequestTask<>(new MyCurrencyRequest(), new RequestResultCallback<MyCurrencyBean>() {
                    @Override
                    public void onData(MyCurrencyBean data) {
                        // Only onData is overridden; the total, available and unavailable figures
                        // are written into the session in one call.
                        UserSession.setBalances(context, data.getBalance(),
                                data.getAvailable_balance(), data.getUnavailable_balance());
                    }
                }));
    }
}
