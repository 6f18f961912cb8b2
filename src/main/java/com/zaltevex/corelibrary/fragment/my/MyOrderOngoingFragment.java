/*
 * Shows the tab of orders loaded with type 1 as a swipe-to-load list backed by
 * MyOnGoingOrderAdapter. An anonymous receiver, registered in onInit and unregistered in
 * onRelease, turns one broadcast action into the swipe layout's refreshing state. When the
 * fragment is destroyed, the adapter's countdown timers are cancelled after the base teardown.
 */
package com.zaltevex.corelibrary.fragment.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseCountDownTimeListAdapter;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.my.MyOnGoingOrderAdapter;
import com.zaltevex.corelibrary.bean.my.MyCommodityOrderBean;
import com.zaltevex.corelibrary.fragment.BaseSwipeToLoadListFragment;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.LogUtils;
import unnamed.OrderPageLoader;

/**
 * Description 我的进行中订单
 */
public class MyOrderOngoingFragment extends BaseSwipeToLoadListFragment<MyCommodityOrderBean, OrderPageLoader> {

    /**
     * Reloads the list when a row's order has changed on the server, such as a paid order that now
     * counts down to its delivery deadline. Null until onInit runs.
     */
    public BroadcastReceiver refreshReceiver;

    @Override
    public void onInit() {
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver ignores the intent's extras, and every delivery only sets the
                // refreshing state.
                if (getSwipeToLoadLayout() != null) {
                    getSwipeToLoadLayout().setRefreshing(true);
                }
            }
        };
        // RECEIVER_NOT_EXPORTED stops other apps from sending this action to the receiver.
        getContext().registerReceiver(refreshReceiver, new IntentFilter(AppConstants.refreshMyOnGoingOrderAction), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onRelease() {
        if (refreshReceiver != null) {
            getContext().unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public BaseListAdapter<MyCommodityOrderBean> createAdapter() {
        return new MyOnGoingOrderAdapter(getContext(), new ArrayList<MyCommodityOrderBean>());
    }

    @Override
    public List<MyCommodityOrderBean> loadItems(OrderPageLoader dataSource, int page) {
        try {
            List<MyCommodityOrderBean> data = (List<MyCommodityOrderBean>) dataSource.loadData(page, false).getD();
            return data;
        } catch (Exception e) {
            // 日志记录
            LogUtils.error(e.getMessage());
            // Errors reach the caller as null, and only their message is logged.
            return null;
        }
    }

    /**
     * 数据访问对象
     */
    @Override
    public OrderPageLoader createSource() {
        return new OrderPageLoader() {
            @Override
            public int getType() {
                // Type 1 is what separates this tab's orders from the completed tab's 2 and the
                // other tab's 3.
                return 1;
            }
        };
    }

    @Override
    public void onBindErrorView(Button errorButton, TextView errorText, ImageView errorImage) {
        // The hidden retry button keeps its space, and the text shows the empty-orders hint.
        errorButton.setVisibility(View.INVISIBLE);
        errorText.setText(R.string.my_order_empty_hint);
    }

    @Override
    public void onDestroy() {
        // The cast needs the adapter from createAdapter to be a BaseCountDownTimeListAdapter,
        // otherwise it throws ClassCastException.
        super.onDestroy();
        // 停止倒计时
        if (getAdapter() != null) {
            ((BaseCountDownTimeListAdapter) getAdapter()).cancelAllTimers();
        }
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        recyclerView.setBackgroundResource(R.color.normal_bg_dark);
        // The spacing is the literal 20, the same value the completed tab uses.
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, 20));
    }
}
