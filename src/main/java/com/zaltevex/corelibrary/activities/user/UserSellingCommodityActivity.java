/*
 * Lists the commodities a given user is selling, page by page. getLoadingState builds a
 * CommodityLoader that adds a "viewed_uid" parameter taken from the "userId" extra and loads the
 * first page. createContentView wraps that page in a CommoditiesAdapter with its own row layout,
 * and the adapter fetches later pages from the same loader. commodityLoader, commodities and
 * pageIndex are shared between the two methods, so getLoadingState must run before
 * createContentView.
 */
package com.zaltevex.corelibrary.activities.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.shopping.CommoditiesAdapter;
import com.zaltevex.corelibrary.bean.shopping.CommodityBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.List;

import unnamed.ResourceUtils;
import unnamed.CommodityLoader;
import unnamed.LogUtils;
import unnamed.RequestParams;

public class UserSellingCommodityActivity extends LoadingBaseActivity {

    public List<CommodityBean> commodities;
    /**
     * Paging starts at 1. loadNextPage raises this value once its request returns, so the first
     * load-more requests page 2.
     */
    public int pageIndex = 1;
    /**
     * Created in getLoadingState and reused by the adapter's loadNextPage.
     */
    public CommodityLoader commodityLoader;

    @Override
    public LoadingPager.PageState getLoadingState() {
        commodityLoader = new CommodityLoader() {
            @Override
            public RequestParams getParams() {
                // A missing "userId" extra sends "0" as viewed_uid.
                super.getParams().put("viewed_uid", String.valueOf(getIntent().getIntExtra("userId", 0)));
                return super.getParams();
            }
        };
        try {
            // pageIndex is still 1 here, so this loads the first page.
            commodities = commodityLoader.loadData(pageIndex, false).getD();
            // resolveState picks the page state from the first page; any exception in loading maps
            // to ERROR instead.
            return resolveState(commodities);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public View createContentView() throws Exception {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the first page loaded in getLoadingState and appends later pages
        // through loadNextPage.
        recyclerView.setAdapter(new CommoditiesAdapter(this, commodities) {
            @Override
            public View createItemView(ViewGroup params) {
                return LayoutInflater.from(UserSellingCommodityActivity.this).inflate(R.layout.user_selling_commodity_item, params, false);
            }
            @Override
            public List<CommodityBean> loadNextPage() throws Exception {
                // pageIndex advances after each request returns, so successive calls ask for pages
                // 2, 3, 4 and so on, and a failed load is asked for again.
                List<CommodityBean> commodities = commodityLoader.loadData(pageIndex + 1, false).getD();
                pageIndex++;
                return commodities;
            }
            @Override
            public int getImageSize() {
                // Thumbnail size is the x60 dimension converted to whole pixels, truncated by
                // getDimensionPixelOffset.
                return ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x60);
            }
        });
        return recyclerView;
    }

    @Override
    public void setupData() {
    }

    @Override
    public String getTitleText() {
        // The title is a fixed literal, not a string resource.
        return "正在出售";
    }

    @Override
    public void onInitTitleBar() {
    }
}
