/*
 * Shows the user's commodities for the in-review tab in a refreshable list and reloads it when a
 * commodity submission succeeds. getPagerState creates the loader and fetches page 1 into result,
 * which createContentView turns into an InReviewCommodityAdapter. Pull-to-refresh and the
 * broadcast receiver both set page back to 1 and reload through the same loader. onInit registers
 * the receiver and onRelease unregisters it, so the two calls come in pairs. The error view offers
 * a button that opens the commodity submission screen.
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
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.RefreshableRecyclerView;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.List;

import unnamed.AppConstants;
import unnamed.LogUtils;
import unnamed.MyCommodityRequest;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;

public class MyCommodityInReviewFragment extends BaseFragment {

    /**
     * Shared with InReviewCommodityAdapter, which increments it after each load-more; both refresh
     * paths set it back to 1.
     */
    public int page = 1;

    public MyCommodityRequest loader;
    public RequestResult<List<MyCommodityBean>> result;
    public MyCommodityAdapter adapter;
    /**
     * Holds the current first-page rows: the refresh callback replaces it and then hands it to the
     * adapter.
     */
    public List<MyCommodityBean> awards;
    public ReviewRefreshReceiver receiver;

    @Override
    public void onRelease() {
        // The null check covers a release with no prior onInit; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onInit() {
        receiver = new ReviewRefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.succeedCommitCommodityAction);
        // The receiver listens only for succeedCommitCommodityAction.
        getContext().registerReceiver(receiver, filter);
    }

    @Override
    public View createContentView() {
        // Needs result set by getPagerState, or this dereference fails.
        awards = result.getD();
        RefreshableRecyclerView recyclerView = new RefreshableRecyclerView(getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InReviewCommodityAdapter(this, getContext(), awards);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.divider_line_height)));
        recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.normal_bg));
        recyclerView.setOnRefreshListener(new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public boolean loadData() throws Exception {
                page = 1;
                awards = (List<MyCommodityBean>) loader.loadData(page, false).getD();
                // Unlike the first load, this passes the list itself to resolveState; the refresh
                // counts as done only when the state is SUCCESS.
                return resolveState(awards) == LoadingPager.PageState.SUCCESS;
            }

            @Override
            public void onLoadFinished() {
                adapter.setLoadMoreEnabled(true);
                adapter.init(getContext(), awards);
            }
        });
        return recyclerView;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        // The private subclass adds is_passed=1 to every request this loader sends, including
        // refresh, load-more and broadcast reloads.
        loader = new PassedCommodityRequest();
        try {
            result = (RequestResult<List<MyCommodityBean>>) loader.loadData(page, false);
            return resolveState(result);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return LoadingPager.PageState.ERROR;
    }

    private class PassedCommodityRequest extends MyCommodityRequest {

        @Override
        public RequestParams getParams() {
            RequestParams params = super.getParams();
            // Calling super first keeps the base commodity parameters and adds the filter on top.
            params.put("is_passed", "1");
            return params;
        }
    }

    @Override
    public void onBindErrorView(Button errorBtn, TextView errorTv, ImageView errorIv) {
        // The error view gets fixed text and a button that opens the first commodity submission
        // step.
        errorTv.setText("您没有审核中的商品哦");
        errorBtn.setText("出售商品");
        errorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), CommoditySubmitStepOneActivity.class));
            }
        });
    }

    /**
     * As an inner class it reads and writes the fragment's page, loader, awards and adapter
     * directly.
     */
    public class ReviewRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            page = 1;
            if (loader != null) {
                // setCurrent moves the shared loader back to page 1, and the same page is also
                // passed to the task.
                loader.setCurrent(page);
                RequestManager.getInstance().execute(
                        new RequestTask<>(
                                loader, new RequestResultCallback<List<MyCommodityBean>>() {
                            @Override
                            public void onData(List<MyCommodityBean> data) {
                                // awards is replaced by the new data only when it already holds a
                                // list.
                                if (awards != null) {
                                    awards = data;
                                }
                                if (adapter != null) {
                                    // Skipped until createContentView has built the adapter; it
                                    // uses the context given to the receiver, not the fragment's.
                                    adapter.init(context, awards);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }, page)
                );
            }
        }
    }

}
