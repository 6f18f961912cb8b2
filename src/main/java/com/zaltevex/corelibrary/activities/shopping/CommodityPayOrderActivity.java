/*
 * Shows the checkout page for a pre-order passed in the launching intent, decides between paying
 * from balance and recharging, and submits the purchase. getLoadingState reads the PreOrderBean,
 * and createContentView fills the price, name, freight and address views from it, then calls
 * updatePaySection. updatePaySection compares the pay price with the user's available balance and
 * rebuilds the description panel and the button's action. A receiver registered in onPreInit calls
 * updatePaySection again on every balance-update broadcast. payState carries a recharge through to
 * onResume, which shows the recharge-success dialog.
 */
package com.zaltevex.corelibrary.activities.shopping;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.activities.balance.BalanceRechargeActivity;
import com.zaltevex.corelibrary.activities.my.MyAddressActivity;
import com.zaltevex.corelibrary.bean.my.DeliveryAddressBean;
import com.zaltevex.corelibrary.bean.shopping.PreOrderBean;
import com.zaltevex.corelibrary.bean.shopping.PurchaseResultBean;
import com.zaltevex.corelibrary.http.shopping.CommodityPayProtocol;
import com.zaltevex.corelibrary.ui.LoadingPager;

import unnamed.RechargeSucceedDialog;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ToastUtils;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.EventLogger;
import unnamed.AppConstants;

/**
 *
 * 商品支付订单
 */
public class CommodityPayOrderActivity extends LoadingBaseActivity{

    public TextView addressText;
    public Button submitButton;
    public BroadcastReceiver balanceReceiver;
    /**
     * Set from the intent in getLoadingState; createContentView and every click listener read it
     * without a null check, and onActivityResult replaces only its delivery address.
     */
    public PreOrderBean preOrder;
    public FrameLayout descContainer;
    /**
     * Trace: clicking recharge sets 1; a later balance refresh that finds enough money turns 1
     * into 2; onResume shows the dialog for 2 and then resets to 0, so the dialog appears once. A
     * resume that still sees 1 also falls back to 0 without a dialog.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RECHARGING = 1;//正在充值、并未充值完成
    public static final int STATE_RECHARGED = 2;//充值完成
    //状态，用户点击提交后，如果状态为未充值时，改变状态为正在充值，
    //充值操作后，点bar上回退、onResume、订单界面移除activity，返回本界面，状态处于正在充值，此时应该改变至已充值完成，并弹框。如果再次提交，不应该再弹框。
    public int payState = STATE_NORMAL;
    public Context context=this;
    /**
     * Clears descContainer before inflating, so repeated broadcasts replace the panel rather than
     * stacking panels, and sets a new click listener each time. Both amounts are strings parsed
     * with Double.valueOf, which throws on null or non-numeric text.
     */
    private void updatePaySection() {

        // 判断用户余额 balance
        if (Double.valueOf(preOrder.getPay_price()) <=Double.valueOf(UserSession.getAvailableBalance(context))) {
            //余额足够
            descContainer.removeAllViews();
            View descView = View.inflate(context, R.layout.commodity_order_desc_balance_enough, null);
            TextView coinNum = (TextView) descView.findViewById(R.id.commodity_order_desc_give_coin_num);
            // Shows how many coins the purchase gives, taken from the pre-order.
            coinNum.setText(ResourceUtils.getFormattedString(R.string.add_coin, preOrder.getGive_coin()));
            descContainer.addView(descView);
            //按钮
            submitButton.setText(ResourceUtils.getString(R.string.goods_detail_pay_submit));
            // Submitting needs a chosen delivery address; without one it only shows a toast.
            submitButton.setOnClickListener(v -> {
                if (preOrder.getDelivery_address() == null) {
                    ToastUtils.showToast(this,"请选择收货地址");
                } else {
                    submitOrder(v);
                }
            });
            // Only a recharge that was started here counts as finished; a refresh from the normal
            // state leaves payState unchanged.
            if (payState == STATE_RECHARGING) {
                payState = STATE_RECHARGED;
            }
        } else {
            //余额不足
            descContainer.removeAllViews();
            View descView = View.inflate(context, R.layout.commodity_order_desc_balance_not_enough, null);
            TextView userBalance = (TextView) descView.findViewById(R.id.commodity_order_desc_user_balance_num);
            TextView needRecharge = (TextView) descView.findViewById(R.id.commodity_order_desc_need_recharge_num);
            userBalance.setText(ResourceUtils.getFormattedString(R.string.money_num, UserSession.getAvailableBalance(context)));
            double difference = (Double.valueOf(preOrder.getPay_price()) - Double.valueOf(UserSession.getAvailableBalance(context)));
            // Rounds the shortfall to two decimals, e.g. price 10.50 and balance 3.27 give about
            // 7.2299999, then 722.99999 rounds to 723, and the result is 7.23.
            double needRechargeMoney = Math.round(difference*100)/100.0;
            needRecharge.setText(ResourceUtils.getFormattedString(R.string.money_num, String.valueOf(needRechargeMoney)));
            descContainer.addView(descView);
            //按钮
            submitButton.setText(ResourceUtils.getString(R.string.commit_order));
            submitButton.setOnClickListener(v -> {
                // Marked before leaving so that the next enough-balance refresh can move it to
                // recharged.
                payState = STATE_RECHARGING;
                Intent intent = new Intent(this, BalanceRechargeActivity.class); // 跳转到充值余额页面
                // The recharge page receives the rounded shortfall as a string.
                intent.putExtra("rechargeNum",String.valueOf(needRechargeMoney));
                startActivity(intent);
            });
        }
    }

    private void submitOrder(View view) {
        // Blocks repeat taps while the request runs; onFinish makes the button clickable again.
        view.setClickable(false);
        EventLogger.logEvent(this, "ShangPinDetail_submit", "商品详情页_提交订单");
        RequestManager
                .getInstance()
                .execute(new RequestTask<>(new CommodityPayProtocol() {
                    @Override
                    public String getOrderId() {
                        // The purchase request is identified by the pre-order's purchase id.
                        return preOrder.getPurchase_id();
                    }
                }, new RequestResultCallback<PurchaseResultBean>() {
                    @Override
                    public void onFinish() {
                        view.setClickable(true);
                    }

                    @Override
                    public void onData(PurchaseResultBean purchaseResultBean) {
                        // On success it opens the result page with the name and pay price, then
                        // finishes this page.
                        Intent intent = new Intent(CommodityPayOrderActivity.this, CommodityPayResultActivity.class);
                        intent.putExtra("commodityName",preOrder.getCommodity_name());
                        intent.putExtra("commodityMoney",preOrder.getPay_price());
                        startActivity(intent);
                        finish();
                        // After 800 ms it stores the coin count and the total, available and
                        // unavailable balances from the response in UserSession.
                        ResourceUtils.postDelayed(()->{
                            // 更新球票
                            UserSession.setCoin(CommodityPayOrderActivity.this, purchaseResultBean.getCoin());
                            // 更新余额
                            UserSession.setBalances(CommodityPayOrderActivity.this, purchaseResultBean.getBalance(),
                                    purchaseResultBean.getAvailable_balance(), purchaseResultBean.getUnavailable_balance());
                        },800);
                    }
                })
                );
    }

    @Override
    public View createContentView() throws Exception {

        View view = View.inflate(this, R.layout.activity_commodity_pay_order, null);
        TextView totalPrice = (TextView) view.findViewById(R.id.commodity_pay_order_total_price);  // 总价
        TextView commodityName = (TextView) view.findViewById(R.id.commodity_pay_order_commodity_name);//商品名称
        TextView commodityPrice = (TextView) view.findViewById(R.id.commodity_pay_order_commodity_price);//商品价格
        TextView commodityFreight = (TextView) view.findViewById(R.id.commodity_pay_order_freight_price); //邮费

        addressText = (TextView) view.findViewById(R.id.commodity_pay_order_address);//地址显示
        ImageView selectAddressIcon = (ImageView) view.findViewById(R.id.commodity_pay_order_choose_address); //选择地址图标

        submitButton = (Button) view.findViewById(R.id.commodity_pay_order);
        descContainer = (FrameLayout) view.findViewById(R.id.order_desc_fl); //余额说明显示

        // Fills the address only if the pre-order already has one; otherwise the layout's own text
        // stays.
        updateAddressText();
        // 设置地址点击事件
        View.OnClickListener listener = v -> {
            Intent intent = new Intent(this, MyAddressActivity.class);
            intent.putExtra("orderId", preOrder.getPurchase_id());
            intent.putExtra("biz_type", "transaction");
            startActivityForResult(intent, 1);
        };

        addressText.setOnClickListener(listener);
        selectAddressIcon.setOnClickListener(listener);

        totalPrice.setText(ResourceUtils.getFormattedString(R.string.money_num,preOrder.getPay_price()));
        commodityName.setText(preOrder.getCommodity_name());
        // The item price line shows the pay price, the same value as the total.
        commodityPrice.setText(ResourceUtils.getFormattedString(R.string.money_num,preOrder.getPay_price()));
        commodityFreight.setText(ResourceUtils.getFormattedString(R.string.money_num, preOrder.getCommodity_freight()));

        //判断用户余额是否充足
        updatePaySection();
        return view;
    }

    /**
     * Joins the non-empty parts with dashes, e.g. A, B, C, D give "A-B-C-D".
     */
    private void updateAddressText() {
        // 先判断是否选择了地址
        if (preOrder.getDelivery_address() != null) {
            StringBuilder sb = new StringBuilder();
            if (!preOrder.getDelivery_address().getPhone_type().equals("")) {
                sb.append(preOrder.getDelivery_address().getPhone_type());
            }
            if (!preOrder.getDelivery_address().getSocial_number().equals("")) {
                sb.append("-");
                sb.append(preOrder.getDelivery_address().getSocial_number());
            }
            if (!preOrder.getDelivery_address().getGame_area().equals("")) {
                sb.append("-");
                sb.append(preOrder.getDelivery_address().getGame_area());
            }
            if (!preOrder.getDelivery_address().getRole_name().equals("")) {
                sb.append("-");
                sb.append(preOrder.getDelivery_address().getRole_name());
            }
            addressText.setText(sb);
            // The gray color marks that a real address replaced the layout's own text.
            addressText.setTextColor(ResourceUtils.getColor(R.color.normal_gray_text));
        }
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // No request is made here; the page always reports success from the intent data.
        preOrder = (PreOrderBean) getIntent().getSerializableExtra("preOrderData");
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public void setupData() {

    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.goods_detail_pay_order);
    }

    @Override
    public void releaseResources() {
        // Null only if onPreInit never ran.
        if (balanceReceiver != null) {
            unregisterReceiver(balanceReceiver);
        }
    }

    @Override
    public void onPreInit() {
        balanceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any balance-update broadcast re-runs the balance check, which is how a finished
                // recharge reaches this page.
                CommodityPayOrderActivity.this.updatePaySection();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.updateBalanceAction);
        registerReceiver(balanceReceiver, filter);
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, not the request code; the picker returns the chosen
		// address under "deliveryAddress".
		if (resultCode == Activity.RESULT_OK) {
			preOrder.setDelivery_address((DeliveryAddressBean)data.getExtras().get("deliveryAddress"));
			updateAddressText();
		}
	}

    @Override
    public void onResume() {
        super.onResume();
        if (payState == STATE_RECHARGED) {
            RechargeSucceedDialog.show(this);
        }
        // Resets after every resume so that a later resume never shows the dialog again.
        payState = STATE_NORMAL;
    }
}
