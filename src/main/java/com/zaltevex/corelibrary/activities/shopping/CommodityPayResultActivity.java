/*
 * Shows a purchase-success page with the commodity name and price that the pay-order page sends as
 * the "commodityName" and "commodityMoney" extras. getLoadingState stores them in fields,
 * createContentView shows them, and its button opens the order list.
 */
package com.zaltevex.corelibrary.activities.shopping;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.activities.my.MyOrderActivity;
import com.zaltevex.corelibrary.ui.LoadingPager;

import unnamed.ResourceUtils;

/**
 *
 * 商品支付确认订单-购买成功后
 */
public class CommodityPayResultActivity extends LoadingBaseActivity{

    public String commodityName;
    public String commodityMoneyText;

    @Override
    public View createContentView() throws Exception {

        View view = View.inflate(this,R.layout.activity_commodity_pay_result,null);
        Button checkOrder = (Button) view.findViewById(R.id.btn_check_order);
        TextView name = (TextView) view.findViewById(R.id.commodity_pay_result_name);
        TextView totalPricce = (TextView) view.findViewById(R.id.commodity_pay_result_total_price);
        name.setText(commodityName);
        totalPricce.setText(commodityMoneyText);

        checkOrder.setOnClickListener(new View.OnClickListener() {
            /**
             * 点击查看订单，跳转到我的订单页面
             */
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(CommodityPayResultActivity.this, MyOrderActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        //接受购买成功后的商品名称、价格
        commodityName=getIntent().getStringExtra("commodityName");
        // Adds a yuan sign in front of the price string; a missing extra would show as "￥null".
        commodityMoneyText="￥"+getIntent().getStringExtra("commodityMoney");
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
        // The title is always the purchase-succeeded string.
        return ResourceUtils.getString(R.string.commodity_pay_result_succeed);
    }
}
