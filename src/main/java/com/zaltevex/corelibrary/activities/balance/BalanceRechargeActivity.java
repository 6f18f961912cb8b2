/*
 * Recharges the user's balance by WeChat, QQ or Alipay. The recharge button disables itself,
 * records the typed amount and picks a channel from the adapter's selected type. It then checks
 * that channel's client where needed and requests a server order whose amount is read from the
 * input. The order is passed to PayUtils to launch the payment client. The outcome comes back as a
 * "payResult" broadcast to a receiver registered in setupData and unregistered in onDestroy:
 * success opens the result page with the amount and channel and closes this page, and failure
 * toasts and re-enables the button.
 */
package com.zaltevex.corelibrary.activities.balance;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.balance.RechargePayWaySelectAdapter;
import com.zaltevex.corelibrary.bean.pay.ALiPayBean;
import com.zaltevex.corelibrary.bean.pay.QQPayOrderBean;
import com.zaltevex.corelibrary.bean.pay.WeChatPayBean;
import com.zaltevex.corelibrary.http.pay.BalanceAliPayProtocol;
import com.zaltevex.corelibrary.http.pay.BalanceQQPayProtocol;
import com.zaltevex.corelibrary.http.pay.BalanceWeChatPayProtocol;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import unnamed.RequestResultCallback;
import unnamed.ApiRequest;
import unnamed.AppUtil;
import unnamed.ToastUtil;
import unnamed.HttpManager;
import unnamed.ResourceUtils;
import unnamed.PayCallback;
import unnamed.PayConfig;
import unnamed.PayUtils;
import unnamed.Analytics;

/**
 * 余额充值
 */

public class BalanceRechargeActivity extends LoadingBaseActivity {

    /**
     * Lets the click lambda pass the activity to Analytics.
     */
    public Activity activity = this;
    public EditText moneyInput;
    public Button rechargeButton;

    /**
     * Static, so the value last read from PayConfig in createContentView is shared by every
     * instance.
     */
    public static String wxAppId;
    public String qqAppId;
    public boolean wxPaySupported;
    public IWXAPI wxApi;
    public String payOrderNo;
    public IOpenApi qqOpenApi;
    public boolean qqInstalled;
    public boolean qqPaySupported;
    public String merchantKey;
    public RechargePayWaySelectAdapter payWayAdapter;
    /**
     * Channel code as used in the click switch: 0 WeChat, 1 QQ, 2 Alipay; forwarded to the result
     * page, which maps the same codes to labels.
     */
    public int rechargeWay = 0;
    /**
     * Snapshot of the input text taken on click, forwarded to the result page as the displayed
     * amount.
     */
    public String rechargeNum = "0";
    public BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to 1, so a broadcast without the extra counts as a failure; values other
            // than 0 and 1 are ignored.
            int result = intent.getIntExtra("payResult", 1);
            switch (result) {
                case 0:
                    showPayResult(result);
                    break;
                case 1:
                    showPayResult(result);
                    break;
            }
        }
    };

    /**
     * Result 0 opens the result page with the amount, channel and a true flag, then finishes;
     * result 1 toasts and makes the button clickable again so the user can retry.
     */
    private void showPayResult(int result){
        Intent intent = new Intent(this, BalanceRechargeResultActivity.class);
        intent.putExtra("rechargeNum", rechargeNum);
        intent.putExtra("rechargeWay", rechargeWay);
        boolean success = false;
        switch (result){
            case 0:
                success = true;
                intent.putExtra("payResult", success);
                startActivity(intent);
                finish();
                break;
            case 1:
                ToastUtil.showToast(this, "支付失败");
                rechargeButton.setClickable(true);
                break;
        }
    }

    private void startAliPay(){
        // The order protocol reads the amount from the input when asked, not from the rechargeNum
        // snapshot.
        BalanceAliPayProtocol aliPayProtocol = new BalanceAliPayProtocol() {
            @Override
            public String getMoney() {
                return moneyInput.getText().toString();
            }
        };
        HttpManager.getInstance().execute(new ApiRequest<>(aliPayProtocol, new RequestResultCallback<ALiPayBean>() {
            @Override
            public void onFinish() {
                // Re-enables the button once the order request completes, before the payment
                // client reports any outcome.
                rechargeButton.setClickable(true);
            }

            @Override
            public void handleUnauthorized(String message) {
                // Runs the default unauthorized handling, then closes this page.
                super.handleUnauthorized(message);
                finish();
            }

            @Override
            public void onData(ALiPayBean aLiPayBean) {
                // The Alipay call is submitted through HttpManager as a task rather than run
                // inside onData.
                HttpManager.getInstance().execute(() -> {
                    PayUtils.payWithAliPay(BalanceRechargeActivity.this, aLiPayBean, new PayCallback(BalanceRechargeActivity.this));
                });
            }
        }));
    }



    private void startQQPay(){
        // The QQ API object is rebuilt on each attempt; paying needs both an installed QQ and
        // support for the "pay" API, otherwise no order is requested.
        qqOpenApi =  OpenApiFactory.getInstance(this, qqAppId);
        qqInstalled = qqOpenApi.isMobileQQInstalled();
        qqPaySupported  = qqOpenApi.isMobileQQSupportApi("pay");

        if(!qqInstalled || !qqPaySupported){
            if(rechargeButton!=null){
                rechargeButton.setClickable(true);
            }
            ToastUtil.showToast(this, "未安装QQ或您的QQ版本不支持QQ钱包");
            return;
        }

        BalanceQQPayProtocol qqPayProtocol = new BalanceQQPayProtocol() {
            @Override
            public String getMoney() {
                return moneyInput.getText().toString();
            }
        };

        HttpManager.getInstance().execute(new ApiRequest<>(qqPayProtocol, new RequestResultCallback<QQPayOrderBean>() {
            @Override
            public void onFinish() {
                rechargeButton.setClickable(true);
            }

            @Override
            public void handleUnauthorized(String message) {
                super.handleUnauthorized(message);
                finish();
            }

            @Override
            public void onData(QQPayOrderBean qqPayOrderBean) {
                // The configured merchant key goes with the server order into the QQ payment call.
                PayUtils.payWithQQ(qqPayOrderBean, merchantKey, qqOpenApi);
            }
        }));
    }

    private void startWeChatPay(){
        wxApi = WXAPIFactory.createWXAPI(this, null);
        // The app id is registered before the support check and again on every attempt.
        wxApi.registerApp(wxAppId);

        // 判断支付功能是否支持
        wxPaySupported = wxApi.getWXAppSupportAPI() >= 570425345;
        // Payment continues only when the client's reported API level reaches the threshold above;
        // lower values toast, re-enable the button and request no order.
        if(!wxPaySupported){
            ToastUtil.showToast(this, "未安装微信或您的微信版本不支持微信支付");
            if(rechargeButton!=null){
                rechargeButton.setClickable(true);
            }
            return;
        }

        BalanceWeChatPayProtocol weChatPayProtocol = new BalanceWeChatPayProtocol() {
            @Override
            public String getMoney() {
                return moneyInput.getText().toString();
            }
        };

        HttpManager.getInstance().execute(new ApiRequest<>(weChatPayProtocol, new RequestResultCallback<WeChatPayBean>() {
            @Override
            public void onFinish() {
                rechargeButton.setClickable(true);
            }

            @Override
            public void handleUnauthorized(String message) {
                super.handleUnauthorized(message);
                finish();
            }

            @Override
            public void onData(WeChatPayBean wxData) {
                PayUtils.payWithWeChat(wxData, wxApi);
            }
        }));
    }

    public static void start(Context context){
        Intent intent = new Intent(context, BalanceRechargeActivity.class);
        context.startActivity(intent);
    }

    /**
     * The amount passed here is placed in the input by prefillAmount when the page builds its
     * view.
     */
    public static void start(Context context,String rechargeNum){
        Intent intent = new Intent(context, BalanceRechargeActivity.class);
        intent.putExtra("rechargeNum",rechargeNum);
        context.startActivity(intent);
    }

    @Override
    public View createContentView() throws Exception {
        // The channel ids and merchant key are read here, so the pay methods depend on this view
        // having been built.
        wxAppId = PayConfig.getInstance().getWxAppId();
        qqAppId = PayConfig.getInstance().getQqAppId();
        merchantKey = PayConfig.getInstance().getMerchantKey();

        View view = View.inflate(this, R.layout.activity_balance_recharge,null);
        RecyclerView payWaySelect = (RecyclerView) view.findViewById(R.id.recharge_pay_way_select);
        moneyInput = (EditText) view.findViewById(R.id.recharge_money_num);
        rechargeButton = (Button) view.findViewById(R.id.btn_recharge);

        payWayAdapter = new RechargePayWaySelectAdapter(this);

        payWaySelect.setHasFixedSize(true);
        payWaySelect.setLayoutManager(new LinearLayoutManager(this));
        payWaySelect.setAdapter(payWayAdapter);
        // Adds spacing between pay-way rows, taken from a dimension resource.
        payWaySelect.addItemDecoration(new SpacesItemDecoration(0,ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x14)));

        prefillAmount(moneyInput);


        rechargeButton.setOnClickListener(v -> {
            //点击余额充值-“充值”按钮
            Analytics.logEvent(activity,"chongzhi2","点击余额充值-“充值”按钮");
            // Only empty text is rejected; any other text, such as "0" or "abc", is sent on as the
            // amount.
            if (moneyInput.getText().toString().equals("")) {
                ToastUtil.showToast(BalanceRechargeActivity.this,"请输入正确的金额");
            } else {
                // Disabled until a failure, a missing client, a finished order request or a failed
                // payment result re-enables it, which blocks repeated orders.
                rechargeButton.setClickable(false);
                rechargeNum = moneyInput.getText().toString();
                // A type outside 0 to 2 matches no case, so no channel starts and rechargeWay
                // keeps its earlier value.
                int selectType = payWayAdapter.getSelectedType();
                switch (selectType) {
                    case 0:
                        startWeChatPay();
                        rechargeWay=0;
                        break;
                    case 1:
                        startQQPay();
                        rechargeWay=1;
                        break;
                    case 2:
                        startAliPay();
                        rechargeWay=2;
                        break;
                }

            }

        });
        return view;
    }

    private void prefillAmount(EditText amountInutView) {
        // Opens the keyboard on the amount field; a "rechargeNum" extra, when present, becomes its
        // starting text.
        AppUtil.showSoftInput(amountInutView);
        String rechargeNum = getIntent().getStringExtra("rechargeNum");
        if(rechargeNum!=null){
            amountInutView.setText(rechargeNum);
        }
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        return LoadingPager.PageState.SUCCESS;
    }



    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.balance) + ResourceUtils.getString(R.string.recharge);
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the window pans over the keyboard instead of resizing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setupData.
        if(payResultReceiver !=null){
            unregisterReceiver(payResultReceiver);
        }
    }

    @Override
    public void setupData() {
        IntentFilter filter = new IntentFilter("payResult");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
        this.registerReceiver(payResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
