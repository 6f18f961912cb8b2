/*
 * Shows the user's available balance and lets them refresh it, open the recharge page or open the
 * balance records. The balance text is always read from UserPrefs, and the cache there is filled
 * from three places: a blocking currency request in getLoadingState, the pull-to-refresh request,
 * and any BalanceChangedEvent, which only re-reads the cache. The EventBus subscription is opened
 * in onPreInit and closed in releaseResources.
 */
package com.zaltevex.corelibrary.activities.balance;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.github.piasy.biv.view.BigImageView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import org.greenrobot.eventbus.ThreadMode;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import unnamed.RequestResultCallback;
import unnamed.ApiRequest;
import unnamed.ZoomDisablingImageListener;
import unnamed.ShareUtils;
import unnamed.BalanceChangedEvent;
import unnamed.HttpManager;
import unnamed.ResourceUtils;
import unnamed.UserPrefs;
import unnamed.BaseRequest;
import unnamed.ActivityNavigator;
import unnamed.LogUtils;
import unnamed.MyCurrencyRequest;
import unnamed.Analytics;

/**
 * 我的钱包 我的余额
 */

public class BalanceDetailActivity extends LoadingBaseActivity implements OnRefreshListener {

    /**
     * Kept so the lambdas and the anonymous callback below can reach the activity, where a bare
     * this would mean the callback.
     */
    public Context context = this;
    public SwipeToLoadLayout swipeLayout;
    /**
     * Stays null until createContentView runs, which is why updateBalanceText checks it.
     */
    public TextView balanceText;

    @Override
    public void setupData() {}

    @Override
    public void onInitTitleBar() {}

    @Override
    public View createContentView() throws Exception {
        View view = View.inflate(this, R.layout.activity_balance_detail,null);

        swipeLayout = view.findViewById(R.id.swipe_to_load_layout);
        BigImageView balanceImage = (BigImageView) view.findViewById(R.id.iv_balance);
        balanceText = (TextView) view.findViewById(R.id.balance_num);
        Button balanceRecharge = (Button) view.findViewById(R.id.balance_recharge);
        TextView balanceRecord = (TextView) view.findViewById(R.id.balance_records);

        swipeLayout.setOnRefreshListener(this);
        balanceImage.setImageLoaderCallback(new ZoomDisablingImageListener(balanceImage));
        balanceImage.showImage(ShareUtils.getDrawableUri(this,R.drawable.balance));
        // Shows whatever available balance UserPrefs holds at this moment, not a fresh server
        // value.
        updateBalanceText();

        balanceRecharge.setOnClickListener(v -> {
            //我的余额-点击充值按钮
            Analytics.logEvent(context,"chongzhi3","点击我的余额-充值按钮");
            // Opening the recharge page is not gated by the remote switch below; only the records
            // entry is.
            ActivityNavigator.open(BalanceDetailActivity.this, BalanceRechargeActivity.class);
        });

        // When the remote switch reports recharge as off, the balance records entry is removed
        // from the layout.
        if (!MainActivity.loadSwitchBean().getFunction().getRecharge().getStatus()) {
            balanceRecord.setVisibility(View.GONE);
        }

        balanceRecord.setBackgroundResource(R.drawable.btn_contact_seller);
        balanceRecord.setOnClickListener(v -> {
            //我余额-余额明细
            Analytics.logEvent(context,"yuemingxi","余额-余额明细");
            ActivityNavigator.open(BalanceDetailActivity.this, BalanceRecordActivity.class);
        });

        return view;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        BaseRequest<RequestResult<MyCurrencyBean>> baseRequest = new MyCurrencyRequest();
        RequestResult<MyCurrencyBean> balanceResult;
        try {
             // Result code 0 is the only case that writes the three balances to UserPrefs; any
             // other code leaves the previous cache in place.
             balanceResult = baseRequest.loadData(0,false);

             if(balanceResult.getC()==0){
                 UserPrefs.setBalances(this, balanceResult.getD().getBalance(), balanceResult.getD().getAvailable_balance(), balanceResult.getD().getUnavailable_balance());
             }

        } catch (Exception e) {
            LogUtils.log(e.getMessage());
        }

        // SUCCESS is returned even after a failed or non-zero result, so the page still opens and
        // shows the cached balance.
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.balance);

    }

    @Override
    public void releaseResources() {
        // Unregisters only while the onPreInit registration is still active.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPreInit() {
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the TextView can be touched
     * whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BalanceChangedEvent balanceChangedEvent) {
        updateBalanceText();
    }
    
    /**
     * Checking for null lets events and refresh results that arrive before the view exists be
     * ignored without error.
     */
    private void updateBalanceText() {
        if(balanceText!=null) {
            balanceText.setText(UserPrefs.getAvailableBalance(BalanceDetailActivity.this));
        }
    }

    @Override
    public void onRefresh() {
        //重新加载金币
        HttpManager.getInstance().execute(new ApiRequest<>(new MyCurrencyRequest(),
                new RequestResultCallback<MyCurrencyBean>(500) {
            @Override
            public void onFinish() {
                // Stopping the spinner here, not in onData, ties it to completion of the request
                // rather than to a returned payload.
                swipeLayout.setRefreshing(false);
            }
            @Override
            public void onData(MyCurrencyBean data) {
                // Stores the same three balances as getLoadingState, then re-reads the available
                // one into the text.
                UserPrefs.setBalances(context,data.getBalance(),data.getAvailable_balance(),data.getUnavailable_balance());
                updateBalanceText();
            }
        }));
    }
}
