/*
 * Shows the user's off-shelf commodities in a refreshable, paged list. getPagerState builds a
 * MyCommodityRequest filtered by is_passed "0" and is_deleted "1" and loads the current page into
 * result. createContentView reads that result, so it relies on getPagerState having run first. The
 * adapter's loadNextPage, the pull-to-refresh callback and the broadcast receiver all share
 * dataLoader, page, commodities and adapter. onInit registers the receiver and onRelease
 * unregisters it.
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
import com.zaltevex.corelibrary.bean.my.MyCommodityBtnDataBean;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.RefreshableRecyclerView;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.List;

import unnamed.AppConstants;
import unnamed.ContentHolder;
import unnamed.MyCommodityRequest;
import unnamed.LogUtils;
import unnamed.CommodityBtnContentHolder;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;

public class MyCommodityOffSellingFragment extends BaseFragment {

    /**
     * Assigned only in createContentView; the receiver checks it for null before re-initialising
     * it.
     */
    public MyCommodityAdapter adapter;
    public List<MyCommodityBean> commodities;
    /**
     * One-based page counter. Load-more advances it after each request, while pull-to-refresh and
     * broadcasts reset it to 1.
     */
    public int page = 1;
    /**
     * Null until getPagerState runs, which the receiver checks; each getPagerState call replaces
     * it with a new request.
     */
    public MyCommodityRequest dataLoader;
    /**
     * Set only by getPagerState; createContentView takes its initial list from getD() without a
     * null check.
     */
    public RequestResult<List<MyCommodityBean>> result;
    /**
     * Created in onInit and unregistered in onRelease.
     */
    public OffSellingRefreshReceiver receiver;

    @Override
    public void onRelease() {
        // Skips unregistering when onInit never ran, since unregistering a receiver that was never
        // registered throws.
        if (receiver != null) {
            this.getContext().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onInit() {
        receiver = new OffSellingRefreshReceiver();
        IntentFilter mFilter = new IntentFilter();
        // OnSellingDeleteAction sends this action after removing an item from the on-selling list,
        // so that removal reloads this list.
        mFilter.addAction(AppConstants.updateUserOffSellingCommodityAction);
        mFilter.addAction(AppConstants.succeedCommitCommodityAction);
        this.getContext().registerReceiver(receiver, mFilter);
    }

    @Override
    public View createContentView() {
        commodities = result.getD();
        RefreshableRecyclerView view = new RefreshableRecyclerView(getContext());
        view.setHasFixedSize(true);
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        // Items here are not clickable, and a removed item is only dropped locally, with no
        // broadcast.
        adapter = new MyCommodityAdapter(getContext(), commodities) {

            @Override
            public boolean isClickable() {
                return false;
            }

            @Override
            public ContentHolder<MyCommodityBtnDataBean> createBtnFactory() {
                return new CommodityBtnContentHolder(getContext()) {

                    @Override
                    public void onItemRemoved(int position) {
                        // Removes from the adapter's own item list by adapter position, then
                        // redraws the whole list rather than animating one removal.
                        adapter.getItems().remove(position);
                        adapter.notifyDataSetChanged();
                    }
                };
            }

            @Override
            public List<MyCommodityBean> loadNextPage() throws Exception {
                // The next page is requested, so the first load-more after the initial page
                // requests page 2. The counter advances only once the request returns.
                List<MyCommodityBean> result = (List<MyCommodityBean>) dataLoader.loadData(page + 1, false).getD();
                page++;
                return result;
            }
        };
        view.setAdapter(adapter);
        view.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.divider_line_height)));
        view.setBackgroundColor(ResourceUtils.getColor(R.color.normal_bg));
        view.setOnRefreshListener(new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public boolean loadData() throws Exception {
                // Restarts paging, so the next load-more after a refresh requests page 2 again.
                page = 1;
                commodities = (List<MyCommodityBean>) dataLoader.loadData(page, false).getD();
                // Reports success only when resolveState gives SUCCESS; onLoadFinished then
                // re-enables load-more and hands the new list to the adapter.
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
        // The subclass adds the two filter values to the base parameters on every request, so
        // refresh, load-more and broadcast reloads all fetch the same off-shelf set.
        dataLoader = new MyCommodityRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = super.getParams();
                params.put("is_passed", "0");
                params.put("is_deleted", "1");
                return params;
            }
        };
        try {
            // Uses the current page, which is 1 unless load-more has advanced it.
            result = (RequestResult<List<MyCommodityBean>>) dataLoader.loadData(page, false);
            return resolveState(result);
        } catch (Exception e) {
            // Any failure is logged and turned into ERROR rather than propagated.
            LogUtils.log(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public void onBindErrorView(Button btn, TextView tv, ImageView iv) {
        // Shows an empty-list message and a button that opens CommoditySubmitStepOneActivity.
        tv.setText("您没有已下架的商品哦");
        btn.setText("出售商品");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), CommoditySubmitStepOneActivity.class));
            }
        });
    }

    /**
     * Reloads the list from page 1 on a matching broadcast, running the request through
     * RequestManager instead of on the receiver's thread.
     */
    public class OffSellingRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {
            page = 1;
            if (dataLoader != null) {
                // Keeps the loader's own page in step with the reset counter before the task runs
                // it with page 1.
                dataLoader.setCurrent(page);
                RequestManager.getInstance().execute(new RequestTask<List<MyCommodityBean>>(dataLoader, new RequestResultCallback<List<MyCommodityBean>>() {
                    @Override
                    public void onData(List<MyCommodityBean> myCommodityBeen) {
                        // commodities is replaced only when it was already set, so a broadcast
                        // before createContentView leaves the field null.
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
