/*
 * Shows the user's delivery addresses in reverse of the order the server returns them and, when
 * opened for an order, lets the user pick one and commit it. getLoadingState reads the orderId and
 * biz_type extras and loads the list; createContentView builds the list or the empty state from
 * it; the confirm button validates the selection and commitAddress posts it, then routes by
 * bizType. After the first build, each onResume re-fetches the list through AddressRefreshTask
 * with the same request object and updates visibility and the adapter in place.
 */
package com.zaltevex.corelibrary.activities.my;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.my.PersonInfoMyAddressAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.DeliveryAddressBean;
import com.zaltevex.corelibrary.bean.my.MyAddressBean;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.AddressListRequest;
import unnamed.CommitAddressRequest;
import unnamed.EventLogger;
import unnamed.LogUtils;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.StringFormatter;
import unnamed.ToastUtils;

public class MyAddressActivity extends LoadingBaseActivity {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public LinearLayout emptyLayout;
    public Button confirmButton;
    public Button addNewButton;
    /**
     * Null unless the starter passes an orderId extra; a non-null value is what lets the confirm
     * button show.
     */
    public String orderId = null;
    public RequestResult<List<MyAddressBean>> addressResult;
    public PersonInfoMyAddressAdapter adapter;
    public List<MyAddressBean> addresses;
    public AddressListRequest addressRequest;
    /**
     * Overwritten by the biz_type extra in getLoadingState, which is null when the extra is
     * absent; onData maps null to an empty string before switching.
     */
    public String bizType = "";


    @Override
    public View createContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.person_info_my_address, null);
        confirmButton = view.findViewById(R.id.btn_confirm_address);
        recyclerView = view.findViewById(R.id.my_address_rv);
        emptyLayout = view.findViewById(R.id.my_address_empty);
        addNewButton=view.findViewById(R.id.add_new_address);
        layoutManager = new LinearLayoutManager(this);
        // Confirm appears only when the page serves an order and at least one address exists to
        // pick.
        if (orderId != null && addresses.size()!=0) {
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.GONE);
        }
        if (addresses.size()==0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter is created only for a non-empty list; otherwise it stays null until a
            // refresh finds addresses.
            adapter = new PersonInfoMyAddressAdapter(this, addresses);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.normal_bg_dark));
            recyclerView.addItemDecoration(new SpacesItemDecoration(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.home_libao_tv_size), ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.divider_line_height)));
        }
        confirmButton.setOnClickListener(v -> {
            if (addresses.size() == 0) {
                ToastUtils.show(this,ResourceUtils.getString(R.string.my_address_no_address_hint));
            } else {
                // Checks run in order: no selection (-1), then a selected item whose game area is
                // blank; only when neither holds is the address committed. The size check guards
                // the index, e.g. selected position 2 with 3 items reads the third item's game
                // area.
                if (adapter.getSelectedPosition() == -1) {
                    ToastUtils.show("请先选择默认地址");
                } else if (adapter.getItems() != null && adapter.getItems().size() > adapter.getSelectedPosition() && StringFormatter.isBlankOrNull(adapter.getItems().get(adapter.getSelectedPosition()).getGame_area())) {
                    ToastUtils.show("请编辑收货地址，选择正确的安卓手Q区");
                } else {
                    commitAddress(v);
                }
            }
        });
        addNewButton.setOnClickListener(v->
                ActivityNavigator.start(this,MyAddressEditActivity.class)
        );
        return view;
    }

    private void commitAddress(View v) {
        // The button stays unclickable for the request's lifetime so repeated taps send nothing
        // more; onFinish re-enables it whatever the outcome.
        v.setClickable(false);
        RequestTask<DeliveryAddressBean> requestTask = new RequestTask<>(new CommitAddressRequest() {
            @Override
            public RequestParams getParams() {

                RequestParams requestParams = new RequestParams();
                requestParams.put("order_id", orderId);
                // The selected position is read when the params are built, and address_id is
                // turned into a string by concatenation.
                requestParams.put("address_id",addresses.get(adapter.getSelectedPosition()).getAddress_id()+"");
                requestParams.put("biz_type", bizType);

                return requestParams;
            }
        }, new RequestResultCallback<DeliveryAddressBean>() {
            @Override
            public void onData(DeliveryAddressBean deliveryAddressBean) {
                // The four draw and exchange types open MyAwardActivity with the
                // CommitAddressCheckMyDrawAward flag, coin_store uses the
                // CommitAddressCheckMyCoinStoreAward flag, and transaction opens nothing; any
                // other value matches no case.
                switch (bizType == null ? "" : bizType) {
                    case "coin_draw":{
                        //进入抽币码页
                        Intent intent = new Intent(MyAddressActivity.this, MyAwardActivity.class);
                        intent.putExtra("CommitAddressCheckMyDrawAward", true);
                        startActivity(intent);
                    }
                    break;
                    case "money_draw":{
                        //进入抽现码页
                        Intent intent = new Intent(MyAddressActivity.this, MyAwardActivity.class);
                        intent.putExtra("CommitAddressCheckMyDrawAward", true);
                        startActivity(intent);
                    }
                    break;
                    case "gashapon_draw":{
                        //进入抽码页
                        Intent intent = new Intent(MyAddressActivity.this, MyAwardActivity.class);
                        intent.putExtra("CommitAddressCheckMyDrawAward", true);
                        startActivity(intent);
                    }
                    break;
                    case "gift_exchange":{
                        //进入抽码页
                        Intent intent = new Intent(MyAddressActivity.this, MyAwardActivity.class);
                        intent.putExtra("CommitAddressCheckMyDrawAward", true);
                        startActivity(intent);
                        }
                    break;
                    case "coin_store":{
                        //金币码立即领取
                        Intent intent = new Intent(MyAddressActivity.this, MyAwardActivity.class);
                        intent.putExtra("CommitAddressCheckMyCoinStoreAward", true);
                        startActivity(intent);
                    }
                    break;
                    case "transaction":{
                            // When reached from the order list no result is set; otherwise the
                            // committed address goes back to the caller with RESULT_OK.
                            if (!getIntent().getBooleanExtra("fromOrderList", false)) {
                                //装上地址
                                Intent intent = new Intent();
                                intent.putExtra("deliveryAddress", deliveryAddressBean);
                                setResult(RESULT_OK, intent);
                            }
                    }
                    break;
                }
                // The activity closes after every successful commit, whatever the bizType.
                finish();
            }

            @Override
            public void onFinish() {
                //恢复按键点击
                v.setClickable(true);
            }
        });
        RequestManager.getInstance().execute(requestTask);
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // Extras are read in the loading step so both fields are set before createContentView and
        // commitAddress use them.
        orderId = getIntent().getStringExtra("orderId");
        bizType = getIntent().getStringExtra("biz_type");
        addressRequest = new AddressListRequest();
        try {
            addressResult = addressRequest.loadData(0, false);
            // A response code other than 0 yields an empty list rather than an error; only an
            // exception gives ERROR. The list is reversed in place, e.g. A, B, C shows as C, B, A.
            if (addressResult.getC() == 0) {
                addresses = addressResult.getD();
                Collections.reverse(addresses);
            } else {
                addresses =new ArrayList<>();
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.my_address_title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // recyclerView is set only once createContentView has run, so a resume before the first
        // load triggers no refresh.
        if(recyclerView!=null){
            //刷新一下页面数据
            RequestManager.getInstance().execute(new AddressRefreshTask());
        }
    }

    /**
     * Runs on RequestManager and queues a second task reusing addressRequest; that task's callback
     * replaces the addresses field, reverses it the same way as the first load and updates the
     * existing views.
     */
    public class AddressRefreshTask implements Runnable{

        @Override
        public void run() {
            RequestTask<List<MyAddressBean>> myAddressRefreshTask = new RequestTask<>(addressRequest, new RequestResultCallback<List<MyAddressBean>>() {
                @Override
                public void onData(List<MyAddressBean> addresses) {
                    MyAddressActivity.this.addresses = addresses;
                    Collections.reverse(MyAddressActivity.this.addresses);
                    if (MyAddressActivity.this.addresses.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.INVISIBLE);
                        confirmButton.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Unlike createContentView, visibility on a non-empty refresh depends only
                        // on orderId.
                        if(orderId!=null){
                            confirmButton.setVisibility(View.VISIBLE);
                        }else {
                            confirmButton.setVisibility(View.GONE);
                        }
                        // The adapter is null when the first load was empty, so it is created
                        // here; otherwise it is re-initialised with the new list and notified.
                        if (adapter == null) {
                            adapter = new PersonInfoMyAddressAdapter(MyAddressActivity.this, MyAddressActivity.this.addresses);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.init(MyAddressActivity.this,MyAddressActivity.this.addresses);
                            adapter.notifyDataSetChanged();
                        }

                    }

                }
            });

            RequestManager.getInstance().execute(myAddressRefreshTask);

        }
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onExtensionAttached(LinearLayout extension) {
        // Adds an add icon, square at the x21 dimension, to the title-bar extension; tapping the
        // extension logs a createAddress event and opens the address editor, as the add button
        // does.
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ic_commodity_add);
        int size = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x21);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        extension.addView(imageView);
        extension.setOnClickListener(v -> {
            EventLogger.logEvent(this, "createAddress", "我的地址列表页-新建地址按钮");
            ActivityNavigator.start(this, MyAddressEditActivity.class);
        });
    }

}
