/*
 * Paged list fragment. getPagerState creates the request source and loads the first page into
 * items, and createContentView inflates a SwipeToLoadLayout around a RecyclerView and binds items
 * to the adapter. Pull-down and pull-up gestures call onRefresh and onLoadMore, which run
 * loadItems on a background executor and apply the result on the main thread after 500 ms.
 * Subclasses provide the adapter, the source and loadItems; a null result from loadItems is shown
 * as a network failure and an empty list as no more data. Once the content view exists, page holds
 * the next page that load-more will request.
 */
package com.zaltevex.corelibrary.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.refresh.RecyclerViewAutoLoadScrollListener;
import com.zaltevex.corelibrary.ui.refresh.RefreshHeaderView;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonRequest;
import unnamed.LogUtils;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;

/**
 * 下拉刷新、上拉加载列表的基类
 * 子类只需创建Adapter、数据源，并实现条目的加载
 */
public abstract class BaseSwipeToLoadListFragment<T, P extends JsonRequest> extends BasePagerFirstFragment implements OnRefreshListener, OnLoadMoreListener {
    public SwipeToLoadLayout swipeToLoadLayout;
    public RecyclerView recyclerView;
    /**
     * Replaced by each getPagerState call; onLoadMore and onRefresh use whichever source was
     * created last.
     */
    public P source;

    // 默认数据列表
    public List<T> items = new ArrayList<>();
    public BaseListAdapter<T> adapter;
    /**
     * Starts at the initial page, and createContentView, a successful load-more and a successful
     * refresh move it past the pages already shown.
     */
    public int page = getInitialPage();
    public RecyclerView.LayoutManager layoutManager;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // Only replaces the field; the adapter sees the new list when setupRecyclerView,
        // onLoadMore or onRefresh next passes it along.
        this.items = items;
    }

    @Override
    public View createContentView() {
        // Moves past the page loaded by getPagerState, so the first load-more asks for the next
        // one: with the default initial page, 1 is loaded and 2 is requested next.
        page++;
        View contentView = createListView();
        // A layout returned by an overridden createListView needs both of these ids.
        swipeToLoadLayout = contentView.findViewById(R.id.swipe_to_load_layout);
        recyclerView = contentView.findViewById(R.id.swipe_target);

        // layoutManager and adapter are assigned before setupRecyclerView, which reads both
        // fields.
        layoutManager = createLayoutManager();
        adapter = createAdapter();
        setupSwipeLayout(swipeToLoadLayout);
        setupRecyclerView(recyclerView);
        return contentView;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        // 创建数据源，加载当前页数据并据此返回页面状态
        source = createSource();
        try {
            // The loaded list replaces items even when it is null or empty, which resolveState
            // reports as EMPTY; an exception from loadItems gives ERROR instead.
            return resolveState(items = loadItems(source, page));
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    public BaseListAdapter<T> getAdapter() {
        return adapter;
    }

    public int getPage() {
        return page;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onLoadMore() {
        // 在后台线程加载下一页
        RequestManager.getInstance().execute( () -> {
            // page is read here but advanced only on the main thread after a non-empty result, so
            // a failed load asks for the same page again.
            List<T> items = loadItems(source, page);
            // 500毫秒后在主线程更新列表
            ResourceUtils.postDelayed(() -> {
                if (items != null) {
                    // Example: page is 2 and ten items come back, so they are appended, the
                    // adapter is refreshed and page becomes 3. An empty list instead turns
                    // load-more off until a successful refresh turns it back on.
                    if (items.size() != 0) {
                        List<T> old = BaseSwipeToLoadListFragment.this.items;
                        if (old != null) {
                            old.addAll(items);
                            adapter.setContextAndItems(getContext(), BaseSwipeToLoadListFragment.this.items);
                            adapter.notifyDataSetChanged();
                            page++;
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        }
                    } else {
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    }
                } else {
                    // A null result shows the failure hint on the refresh header and leaves
                    // load-more enabled.
                    RefreshHeaderView refreshHeaderView = swipeToLoadLayout.findViewById(R.id.swipe_refresh_header);
                    refreshHeaderView.setCompleteHint(ResourceUtils.getString(R.string.net_boom));
                }
                // Runs for every outcome, so the load-more indicator is always stopped.
                swipeToLoadLayout.setLoadingMore(false);
                recyclerView.smoothScrollBy(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.refresh_header_height));
            }, 500);
        });
    }

    @Override
    public void onRefresh() {
        // 下拉刷新总是从初始页重新加载
        RequestManager.getInstance().execute( () -> {
            // The result is kept in a local list on the background thread. The items field is
            // replaced only on the main thread, and only by a non-empty result.
            List<T> items = loadItems(source, getInitialPage());

            // 500毫秒后在主线程更新列表
            ResourceUtils.postDelayed( () -> {
                if (items != null && items.size() != 0) {
                    BaseSwipeToLoadListFragment.this.items = items;
                    adapter.setContextAndItems(getContext(), items);
                    adapter.notifyDataSetChanged();
                    // 刷新完成后，上拉加载从初始页的下一页开始
                    page = getInitialPage()+ 1;
                    // Re-enabled here because an earlier empty load-more may have turned it off.
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                } else if (items == null) {
                    RefreshHeaderView refreshHeaderView = swipeToLoadLayout.findViewById(R.id.swipe_refresh_header);
                    refreshHeaderView.setCompleteHint(ResourceUtils.getString(R.string.net_boom));
                } else {
                    RefreshHeaderView refreshHeaderView = swipeToLoadLayout.findViewById(R.id.swipe_refresh_header);
                    refreshHeaderView.setCompleteHint(ResourceUtils.getString(R.string.empty_hint));
                }
                // Stops the refresh indicator whatever the result.
                swipeToLoadLayout.setRefreshing(false);
            }, 500);
        });
    }

    /*
     * 创建列表视图
     */
    public View createListView() {
        return View.inflate(getContext(), R.layout.fragment_swipe_to_load_list, null);
    }

    /*
     * 返回列表视图
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /*
     * 返回下拉刷新上拉加载的swipeToLoadLayout
     */
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    /*
     * 初始页码，默认为1
     */
    public int getInitialPage() {
        // onRefresh reloads this page and sets page to one past it, and the page field starts from
        // it too.
        return 1;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /*
     * 创建适配器
     */
    public abstract BaseListAdapter<T> createAdapter();

    /**
     * 设置下拉刷新和上拉加载的监听
     */
    public void setupSwipeLayout(SwipeToLoadLayout swipeToLoadLayout) {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * 设置recyclerView的属性，子类重写时需要调用super.setupRecyclerView(recyclerView)
     */
    @CallSuper
    public void setupRecyclerView(RecyclerView recyclerView) {
        // The auto-load listener added below is given swipeToLoadLayout, which createContentView
        // finds before calling this method.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setContextAndItems(getContext(), items);
        adapter.notifyDataSetChanged();
        recyclerView.addOnScrollListener(new RecyclerViewAutoLoadScrollListener(swipeToLoadLayout));
    }

    //由子类实现该方法来加载条目，并将加载到的条目返回
    public abstract List<T> loadItems(P source, int page);

    /**
     * Called on every getPagerState, so each full reload starts from a new source.
     */
    public abstract P createSource();
}
