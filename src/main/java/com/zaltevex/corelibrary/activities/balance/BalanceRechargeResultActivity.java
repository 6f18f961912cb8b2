/*
 * Confirms a finished recharge. getTitleText reads the amount and channel extras into fields, and
 * getLoadingState waits 2.5 seconds, then blocks on a currency request. createContentView shows
 * the amount and channel label and caches the new balances in UserPrefs. createContentView reads
 * balanceResult, so it relies on getLoadingState having loaded it. Closing the page posts a
 * RechargeResultEvent.
 */
package com.zaltevex.corelibrary.activities.balance;

import org.greenrobot.eventbus.EventBus;
import android.view.View;
import android.widget.TextView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import unnamed.RechargeResultEvent;
import unnamed.ResourceUtils;
import unnamed.UserPrefs;
import unnamed.BaseRequest;
import unnamed.LogUtils;
import unnamed.MyCurrencyRequest;

/**
 * 余额充值结果页
 */

public class BalanceRechargeResultActivity extends LoadingBaseActivity{

    /**
     * Both are filled from intent extras in getTitleText; the channel defaults to 0.
     */
    public int rechargeWay;
    public String rechargeNum;
    public RequestResult<MyCurrencyBean> balanceResult;

    @Override
    public void setupData() {

    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public View createContentView() throws Exception {
        MyCurrencyBean data = balanceResult.getD();
        View view = View.inflate(this,R.layout.activity_balance_pay_result,null);
        TextView rechargeNumText = (TextView) view.findViewById(R.id.recharge_money_num);
        TextView rechargeWayText = (TextView) view.findViewById(R.id.recharge_way);
        rechargeNumText.setText(rechargeNum);
        // Uses the recharge page's channel codes; any other value keeps the layout's default text.
        switch (rechargeWay){
            case 0:
                rechargeWayText.setText(R.string.pay_way_wechat);
                break;
            case 1:
                rechargeWayText.setText(R.string.pay_way_qq);
                break;
            case 2:
                rechargeWayText.setText(R.string.pay_way_ali);
                break;
        }
        view.findViewById(R.id.btn_complete).setOnClickListener(v -> finish());
        // Updates the cached balances so pages reading UserPrefs show the post-recharge amounts.
        UserPrefs.setBalances(this,data.getBalance(),data.getAvailable_balance(),data.getUnavailable_balance());
        return view;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {

        //延时显示加载页面
        try {
            // Fixed 2500 ms pause before the balance is queried.
            Thread.sleep(2500);
        } catch (InterruptedException e) {
            LogUtils.log(e.getMessage());
        }

        BaseRequest<RequestResult<MyCurrencyBean>> baseRequest = new MyCurrencyRequest();
        try {
            balanceResult = baseRequest.loadData(0,false);
            // resolveState turns the loaded result into a page state; any exception from the
            // request gives ERROR instead.
            return resolveState(balanceResult);
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
            return LoadingPager.PageState.ERROR;

        }

    }

    @Override
    public String getTitleText() {
        rechargeWay = getIntent().getIntExtra("rechargeWay",0);
        rechargeNum = getIntent().getStringExtra("rechargeNum");
        return ResourceUtils.getString(R.string.recharge_result);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //充值结果通知
        EventBus.getDefault().post(new RechargeResultEvent());
    }
}
