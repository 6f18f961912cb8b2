/*
 * Shows one order tab as a swipe-to-load list, filling MyCompleteOrderAdapter page by page from an
 * OrderPageLoader of type 2. One receiver, registered in onInit and unregistered in onRelease,
 * listens for two broadcasts. An update broadcast puts the order carried in the intent into one
 * row in place. A refresh broadcast only sets the swipe layout's refreshing state.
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
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.my.MyCompleteOrderAdapter;
import com.zaltevex.corelibrary.bean.my.MyCommodityOrderBean;
import com.zaltevex.corelibrary.fragment.BaseSwipeToLoadListFragment;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.LogUtils;
import unnamed.OrderPageLoader;

public class MyOrderCompletedFragment extends BaseSwipeToLoadListFragment<MyCommodityOrderBean, OrderPageLoader> {

    public OrderUpdateReceiver updateReceiver;


    @Override
    public BaseListAdapter<MyCommodityOrderBean> createAdapter() {
        return new MyCompleteOrderAdapter(getContext(), new ArrayList<MyCommodityOrderBean>());
    }

    @Override
    public List<MyCommodityOrderBean> loadItems(OrderPageLoader dataSource, int page) {
        try {
            List<MyCommodityOrderBean> data = (List<MyCommodityOrderBean>) dataSource.loadData(page, false).getD();
            return data;
        } catch (Exception e) {
            // 日志记录
            LogUtils.error(e.getMessage());
            // Any failure, including an unchecked cast whose element type is wrong, is logged by
            // message only and handed back as null instead of being thrown.
            return null;
        }
    }

    @Override
    public OrderPageLoader createSource() {
        return new OrderPageLoader() {
            @Override
            public int getType() {
                // Type 2 is the one value that sets this loader apart from the ongoing tab's 1 and
                // the other tab's 3.
                return 2;
            }
        };
    }

    @Override
    public void onRelease() {
        // 取消注册
        if (updateReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so each onRelease has to follow a matching onInit.
            getContext().unregisterReceiver(updateReceiver);
        }
    }

    @Override
    public void onInit() {
        // 注册广播接收器
        updateReceiver = new OrderUpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.updateMyCompleteOrderAction);
        filter.addAction(AppConstants.refreshMyCompleteOrderAction);
        // Both actions go to the same receiver, and RECEIVER_NOT_EXPORTED stops other apps from
        // sending them to it.
        getContext().registerReceiver(updateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onBindErrorView(Button errorButton, TextView errorText, ImageView errorImage) {
        // INVISIBLE hides the retry button but keeps its layout space, and the text shows the
        // empty-orders hint.
        errorButton.setVisibility(View.INVISIBLE);
        errorText.setText(R.string.my_order_empty_hint);
    }

    public class OrderUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppConstants.updateMyCompleteOrderAction.equals(intent.getAction())) {
                int position = intent.getIntExtra("position", -1);
                MyCommodityOrderBean orderBean = (MyCommodityOrderBean) intent.getSerializableExtra("orderData");
                // The position must lie between 0 and size-1 of the current items. With 5 rows
                // loaded, 4 is applied, while 5 or the -1 fallback for a missing extra is ignored.
                if (position >= 0 && MyOrderCompletedFragment.this.getAdapter() != null
                        && MyOrderCompletedFragment.this.getAdapter().getItems() != null
                        && position < MyOrderCompletedFragment.this.getAdapter().getItems().size()) {
                    // 更新列表数据
                    MyOrderCompletedFragment.this.getAdapter().getItems().set(position, orderBean);
                    MyOrderCompletedFragment.this.getAdapter().notifyItemChanged(position);
                }
            } else if (AppConstants.refreshMyCompleteOrderAction.equals(intent.getAction())) {
                if (MyOrderCompletedFragment.this.getSwipeToLoadLayout() != null) {
                    // Only the refreshing state is set here, and no request is made in this class.
                    // Without a layout, the broadcast has no effect.
                    MyOrderCompletedFragment.this.getSwipeToLoadLayout().setRefreshing(true);
                }
            }
        }
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        recyclerView.setBackgroundResource(R.color.normal_bg_dark);
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, 20));
    }
}
