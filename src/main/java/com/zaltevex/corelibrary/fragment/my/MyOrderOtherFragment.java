/*
 * Shows the tab of orders loaded with type 3 as a swipe-to-load list backed by
 * MyOtherOrderAdapter. Unlike the other two order tabs, it registers no receiver, so nothing in
 * this class edits or reloads the list by itself. On destroy, it cancels the adapter's countdown
 * timers just as the ongoing tab does.
 */
package com.zaltevex.corelibrary.fragment.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseCountDownTimeListAdapter;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.my.MyOtherOrderAdapter;
import com.zaltevex.corelibrary.bean.my.MyCommodityOrderBean;
import com.zaltevex.corelibrary.fragment.BaseSwipeToLoadListFragment;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtils;
import unnamed.OrderPageLoader;
import unnamed.ResourceUtils;

/**
 * Description 我的其他订单
 */
public class MyOrderOtherFragment extends BaseSwipeToLoadListFragment<MyCommodityOrderBean, OrderPageLoader> {

    @Override
    public BaseListAdapter<MyCommodityOrderBean> createAdapter() {
        return new MyOtherOrderAdapter(getContext(), new ArrayList<MyCommodityOrderBean>());
    }

    @Override
    public List<MyCommodityOrderBean> loadItems(OrderPageLoader dataSource, int page) {
        try {
            List<MyCommodityOrderBean> data = (List<MyCommodityOrderBean>) dataSource.loadData(page, false).getD();
            return data;
        } catch (Exception e) {
            // 日志记录
            LogUtils.error(e.getMessage());
            // A failed load or cast is logged and handed back as null rather than thrown.
            return null;
        }
    }

    @Override
    public OrderPageLoader createSource() {
        return new OrderPageLoader() {
            @Override
            public int getType() {
                // Type 3 is the only value that differs from the loaders of the ongoing and
                // completed tabs.
                return 3;
            }
        };
    }

    @Override
    public void onBindErrorView(Button errorButton, TextView errorText, ImageView errorImage) {
        errorButton.setVisibility(View.INVISIBLE);
        errorText.setText(R.string.my_order_empty_hint);
    }

    @Override
    public void onDestroy() {
        // The cast requires MyOtherOrderAdapter to be a BaseCountDownTimeListAdapter, otherwise it
        // throws ClassCastException.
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
        // The spacing comes from the divider_line_height dimension, not from the literal 20 that
        // the other order tabs use.
        recyclerView.addItemDecoration(new SpacesItemDecoration(0,
                ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.divider_line_height)));
    }
}
