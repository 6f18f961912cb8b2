/*
 * Shows the orders that can be appealed as a paged list. getLoadingState makes the first request,
 * for page 1 with four orders per page, and keeps its result. createContentView then builds a
 * RecyclerView from that stored result, so it depends on getLoadingState having run first. Later
 * pages come through the adapter's loadNextPage, which reuses the same loader and advances page.
 */
package com.zaltevex.corelibrary.activities.shopping;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.shopping.AppealAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyCommodityOrderBean;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.List;

import unnamed.LogUtils;
import unnamed.OrderPageLoader;
import unnamed.ResourceUtils;

/**
 * 货物申诉列表
 */
public class CommodityAppealActivity extends LoadingBaseActivity {

    /**
     * Page number of the last batch loaded. The first screen loads page 1, and each load-more call
     * advances it once its request returns.
     */
    public int page = 1;
    public OrderPageLoader loader;
    public RequestResult<List<MyCommodityOrderBean>> orderResult;

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.appeal);
    }

    @Override
    public void setupData() {

    }

    @Override
    public View createContentView() throws Exception {
        // orderResult was set by getLoadingState, and its list seeds the adapter as the first page
        // shown.
        List<MyCommodityOrderBean> orders = orderResult.getD();
        RecyclerView rvOrders = new RecyclerView(this);
        rvOrders.setHasFixedSize(true);
        rvOrders.setLayoutManager(new LinearLayoutManager(this));
        rvOrders.setAdapter(new AppealAdapter(this, orders) {
            @Override
            public List<MyCommodityOrderBean> loadNextPage() throws Exception {
                // The first load-more asks for page 2. The counter advances only once the load
                // returns, so a page whose load throws is requested again.
                List<MyCommodityOrderBean> orders = loader.loadData(page + 1, false).getD();
                page++;
                return orders;
            }
        });
        rvOrders.addItemDecoration(new SpacesItemDecoration(
                0,
                ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.divider_line_height),
                ResourceUtils.getColor(R.color.normal_bg)
        ));
        return rvOrders;
    }

    @Override
    public void onInitTitleBar() {
        // do nothing
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // The loader is created here, before createContentView uses it for load-more. Its page
        // size of 4 applies to the first load and to every later page.
        loader = new OrderPageLoader() {
            @Override
            public int getPageSize() {
                return 4;
            }
        };
        try {
            // page is 1 on the first screen, so this asks for the first four orders. The result is
            // kept for createContentView.
            orderResult = loader.loadData(page, false);
            return resolveState(orderResult);
        } catch (Exception e) {
            // Any exception from the request is logged by its message only and falls through to
            // the ERROR state below.
            LogUtils.logError(e.getMessage());
        }
        return LoadingPager.PageState.ERROR;
    }

    @Override
    public void onPagerViewsBound(Button btnTryAgain, TextView tvHint, ImageView ivIcon) {
        // The pager's hint view shows a no-orders message. The retry button is hidden but, being
        // INVISIBLE rather than GONE, still keeps its space in the layout.
        tvHint.setText("暂无可申诉订单");
        btnTryAgain.setVisibility(View.INVISIBLE);
    }
}
