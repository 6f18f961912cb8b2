/*
 * Shows the user's commodities that are on sale, in a refreshable, paged list. getPagerState
 * builds a MyCommodityRequest filtered by is_passed "2" and is_deleted "2" and loads the first
 * page into result, which createContentView then reads. Paging and item removal live in
 * OnSellingAdapter and OnSellingDeleteAction, which read and change this fragment's page,
 * dataLoader and adapter fields directly. A receiver registered in onInit and unregistered in
 * onRelease reloads page 1 when a commodity is submitted.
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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.shopping.CommoditySubmitStepOneActivity;
import com.zaltevex.corelibrary.adapter.my.MyCommodityAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyCommodityBean;
import com.zaltevex.corelibrary.fragment.BasePagerFirstFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.RefreshableRecyclerView;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.List;

import unnamed.AppConstants;
import unnamed.BadgeManager;
import unnamed.BadgeUtils;
import unnamed.MyCommodityRequest;
import unnamed.LogUtils;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;

public class MyCommodityOnSellingFragment extends BasePagerFirstFragment {

    /**
     * OnSellingDeleteAction reaches this field through adapter.fragment.adapter to remove items.
     */
    public MyCommodityAdapter adapter;
    public List<MyCommodityBean> commodities;
    /**
     * One-based page counter; OnSellingAdapter.loadNextPage increments it, while refresh and
     * broadcasts reset it to 1.
     */
    public int page = 1;
    /**
     * Read by OnSellingAdapter for load-more, so getPagerState must have set it before paging
     * starts.
     */
    public MyCommodityRequest dataLoader;
    public RequestResult<List<MyCommodityBean>> result;
    public OnSellingRefreshReceiver receiver;

    @Override
    public void onRelease() {
        // Skips unregistering when onInit never ran.
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onInit() {
        this.receiver = new OnSellingRefreshReceiver();
        IntentFilter mFilter = new IntentFilter();
        // Listens only for new submissions; the off-selling update action is sent from this list's
        // delete action, not received here.
        mFilter.addAction(AppConstants.succeedCommitCommodityAction);
        getContext().registerReceiver(receiver, mFilter);
    }

    @Override
    public View createContentView() {
        // Reads the list getPagerState loaded; result is null if that call never ran.
        commodities = result.getD();

        // 清空出售中小标签
        BadgeManager.getInstance().clear(BadgeUtils.BADGE_SLOTS.get("MyCommodityOnSelling"));

        RefreshableRecyclerView view = new RefreshableRecyclerView(getContext());
        view.setHasFixedSize(true);
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passes this fragment so the adapter can page through its dataLoader and page fields.
        adapter = new OnSellingAdapter(this, getContext(), commodities);
        view.setAdapter(adapter);
        view.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.divider_line_height)));
        view.setBackgroundColor(ResourceUtils.getColor(R.color.normal_bg));
        view.setOnRefreshListener(new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public boolean loadData() throws Exception {
                // Restarts paging from page 1 so the next load-more asks for page 2.
                page = 1;
                commodities = (List<MyCommodityBean>) dataLoader.loadData(page, false).getD();
                return resolveState(commodities) == LoadingPager.PageState.SUCCESS;
            }

            @Override
            public void onLoadFinished() {
                adapter.setLoadMoreEnabled(true);
                adapter.init(getContext(), commodities);
            }
        });
        return view;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        // A new loader is built on each call, with the two on-sale filter values added to the base
        // parameters.
        dataLoader = new MyCommodityRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = super.getParams();
                params.put("is_passed", "2");
                params.put("is_deleted", "2");
                return params;
            }
        };
        try {
            result = (RequestResult<List<MyCommodityBean>>) dataLoader.loadData(page, false);
            // resolveState maps the loaded result to the pager state; exceptions become ERROR
            // below.
            return resolveState(result);
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public void onBindErrorView(Button btn, TextView tv, ImageView iv) {
        tv.setText("您还没有出售商品哦");
        btn.setText("出售商品");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), CommoditySubmitStepOneActivity.class));
            }
        });
    }

    public class OnSellingRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {
            // Resets paging and reloads page 1 asynchronously; the list field is replaced only
            // when it was already set.
            page = 1;
            if (dataLoader != null) {
                dataLoader.setCurrent(page);
                RequestManager.getInstance().execute(new RequestTask<List<MyCommodityBean>>(dataLoader, new RequestResultCallback<List<MyCommodityBean>>() {
                    @Override
                    public void onData(List<MyCommodityBean> myCommodityBeen) {
                        if (commodities != null) {
                            commodities = myCommodityBeen;
                        }
                        if (adapter != null) {
                            adapter.init(context, commodities);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, page));
            }
        }
    }
}
