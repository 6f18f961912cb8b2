/*
 * Shows the user's coin records as a list with sticky section headers, loaded one page at a time.
 * getLoadingState fetches the first page with a new CoinRecordLoader and stores it in coinRecords,
 * which createContentView hands to the adapter. Scrolling to the bottom triggers onLoadMore, which
 * reuses that loader and the shared page counter to append the next page. An empty page ends
 * paging. onDestroy drops view references, swaps in an empty layout and requests garbage
 * collection.
 */
package com.zaltevex.corelibrary.activities.my;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.my.CoinRecordAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.CoinRecordBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.List;

import unnamed.CoinRecordLoader;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import unnamed.LogUtils;
import unnamed.RequestManager;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;

public class PersonInfoCoinRecordActivity extends LoadingBaseActivity implements OnLoadMoreListener {
    public CoinRecordLoader recordLoader;
    public List<CoinRecordBean> coinRecords;
    /**
     * Number of the next page to request. It starts at 1 and is incremented only after a non-empty
     * result, in both getLoadingState and onLoadMore.
     */
    public int page = 1;
    public SwipeToLoadLayout swipeLayout;
    public CoinRecordAdapter recordAdapter;
    public RecyclerView recordList;
    public View rootView;
    @Override
    public View createContentView() throws Exception {
        rootView = View.inflate(this, R.layout.activity_coin_record, null);
        swipeLayout = rootView.findViewById(R.id.swipe_to_load_layout);
        recordList = rootView.findViewById(R.id.swipe_target);
        swipeLayout.setOnLoadMoreListener(this);
        recordList.setBackgroundResource(R.color.color_0F1621);
        recordList.setHasFixedSize(true);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets whatever list coinRecords holds when this runs. onLoadMore later
        // appends to the adapter's own item list.
        recordAdapter = new CoinRecordAdapter(this, coinRecords);
        recordList.setAdapter(recordAdapter);
        final StickyRecyclerHeadersDecoration headerDecoration = new StickyRecyclerHeadersDecoration(recordAdapter);
        recordList.addItemDecoration(headerDecoration);

        // The decoration caches header views, so they are cleared on every full data change, such
        // as the notifyDataSetChanged that onLoadMore issues after appending.
        recordAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headerDecoration.invalidateHeaders();
            }
        });
        // Start loading more once the list has been scrolled to the bottom
        recordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically(1) is false once no more content lies below.
                // setLoadingMore(true) then starts the layout's load-more, which reaches
                // onLoadMore through the listener registered above.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    swipeLayout.setLoadingMore(true);
                }
            }
        });
        return rootView;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // A fresh loader is created on each call. It is kept in recordLoader because onLoadMore
        // needs it, and this is the only place it is assigned.
        recordLoader = new CoinRecordLoader();
        try {
            RequestResult<List<CoinRecordBean>> result = recordLoader.loadData(page, false);
            // Only code 0 stores the data. Any other code leaves coinRecords at its previous
            // value, which is null on the first load.
            if (result.getCode() == 0){
                coinRecords = result.getData();
            }
            // The page advances only when records arrived. For example, a first page of 10 records
            // moves page from 1 to 2, so the first onLoadMore asks for page 2.
            if (coinRecords != null && coinRecords.size() != 0){
                page++;
            }
            // An exception skips this return; it is logged, and the method falls through to ERROR.
            return resolveState(result);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return LoadingPager.PageState.ERROR;
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.person_info_my_coin_record);
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recordAdapter != null){
            recordAdapter = null;
        }

        if (rootView != null){
            rootView = null;
        }
        // Replaces the inflated content with an empty layout before the collection requests below.
        setContentView(R.layout.view_empty);

        Runtime runtime = Runtime.getRuntime();
        System.gc();
        runtime.runFinalization();
        System.gc();
    }
    @Override
    public void onInitTitleBar() {

    }

    @Override
    public void onLoadMore() {
        // Runs the stored loader with the current page. The callback either ends paging or appends
        // the data.
        RequestManager.getInstance().execute(new RequestTask<>(recordLoader, new RequestResultCallback<List<CoinRecordBean>>() {
            @Override
            public void onData(List<CoinRecordBean> data) {
                // An empty page stops the indicator and disables load-more for good. Any other
                // result advances the page and appends the rows.
                if ((data != null && data.size() == 0)){
                    swipeLayout.setLoadingMore(false);
                    swipeLayout.setLoadMoreEnabled(false);
                }else {
                    page++;
                    if (recordAdapter != null){
                        // The rows are appended to the adapter's list, and a full refresh follows,
                        // which also clears the sticky header cache through the observer.
                        recordAdapter.getItems().addAll(data);
                        recordAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinish() {
                // Stops the load indicator, then scrolls the list down by the refresh header
                // height.
                swipeLayout.setLoadingMore(false);
                recordList.smoothScrollBy(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.refresh_header_height));
            }
        }, page));
    }
}
