/*
 * Shows a paged list in a RecyclerView inside a SwipeToLoadLayout, where pulling down reloads the
 * first page and pulling up or scrolling to the bottom appends the next one. getLoadingState
 * creates the presenter and loads the first page, and createContentView then builds the adapter
 * over the items list and wires both listeners. onRefresh and onLoadMore call loadPage on a
 * RequestManager worker and apply the result on the main thread 500 ms later. They share page,
 * items and presenter with the first load, so the presenter must already exist when either runs.
 */
package com.zaltevex.corelibrary.activities.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;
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
 * 以{@link RecyclerView}展示一组条目
 * 并用{@link com.aspsine.swipetoloadlayout.SwipeToLoadLayout}
 * 实现下拉刷新和上拉加载更多的{@link android.app.Activity}
 */

public abstract class BaseSwipeToLoadListActivity<T, P extends JsonRequest> extends LoadingBaseActivity
        implements OnRefreshListener, OnLoadMoreListener {

    public Context context;
    public P presenter;

    /**
     * Number of the next page to request. It starts at getPageSize(), 1 by default, and moves one
     * past each page that loaded: the first load asks for 1 and leaves 2, a load more then asks
     * for 2 and leaves 3, and a refresh resets it to 2.
     */
    public int page;
    /**
     * Handed to the adapter by reference; onLoadMore appends to this list, while getLoadingState
     * and onRefresh assign a new list.
     */
    public List<T> items = new ArrayList<>();
    public BaseListAdapter<T> adapter;
    public RecyclerView.LayoutManager layoutManager;
    public SwipeToLoadLayout swipeLayout;
    public RecyclerView recyclerView;

    public BaseSwipeToLoadListActivity() {
        // getPageSize is called from the constructor, so a subclass override runs before that
        // subclass's own fields are initialized and must not depend on them.
        page = getPageSize();
        context = this;
    }

    @Override
    public View createContentView() throws Exception {
        View view = inflateLayout();

        swipeLayout = view.findViewById(R.id.swipe_to_load_layout);
        recyclerView = view.findViewById(R.id.swipe_target);

        // Both are created before setupRecyclerView, which reads the layoutManager and adapter
        // fields.
        layoutManager = createLayoutManager();
        adapter = createAdapter();

        setupSwipeLayout(swipeLayout);
        setupRecyclerView(recyclerView);

        return view;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // The presenter is created here, before the first page loads, and is later reused by
        // onRefresh and onLoadMore.
        presenter = createPresenter();
        try {
            items = loadPage(presenter, page);
            // Reached only when loadPage returns without throwing; on an exception page stays
            // unchanged and the state is ERROR.
            page++;
            return resolveState(items);
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public String getTitleText() {
        return getTitleText2();
    }

    /**
     * 获取列表的适配器
     */
    public BaseListAdapter<T> getAdapter() {
        return adapter;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * 创建列表的适配器
     */
    public abstract BaseListAdapter<T> createAdapter();

    /**
     * 创建列表的布局管理器，默认为纵向线性布局
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * 加载包含{@link com.aspsine.swipetoloadlayout.SwipeToLoadLayout}的界面布局
     */
    public View inflateLayout() {
        return View.inflate(this, R.layout.fragment_swipe_to_load_list, null);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    /**
     * 对{@link RecyclerView}进行初始化
     */
    public void setupRecyclerView(RecyclerView rv) {
        rv.setHasFixedSize(true);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        // The adapter gets the same list object, so items later appended to it show up after
        // notifyDataSetChanged.
        adapter.setContextAndItems(this, items);
        rv.addItemDecoration(new SpacesItemDecoration(
                0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x7)));
        adapter.notifyDataSetChanged();
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滑动停止且已到底部时触发加载更多
                    if (!recyclerView.canScrollVertically(1)) {
                        swipeLayout.setLoadingMore(true);
                    }
                }
            }
        });
    }

    public void setupSwipeLayout(SwipeToLoadLayout swipeLayout) {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
    }

    /**
     * loadPage runs on a worker thread, and the result is applied on the main thread after 500 ms.
     * A null result, or a throwing loadPage, leaves page unchanged and shows the net_boom hint. An empty result turns load
     * more off until a successful refresh turns it back on. page advances only when items were
     * appended.
     */
    @Override
    public void onLoadMore() {
        RequestManager.getInstance().execute(() -> {
            final List<T> resultItems = loadPageOrNull(page);
            // 后续在主线程设置数据
            ResourceUtils.postDelayed(() -> {
                if (resultItems != null) {
                    if (resultItems.size() != 0) {
                        if (items != null) {
                            items.addAll(resultItems);
                            adapter.setContextAndItems(context, items);
                            adapter.notifyDataSetChanged();
                            page++;
                        } else {
                            swipeLayout.setLoadingMore(false);
                            swipeLayout.setLoadMoreEnabled(false);
                        }
                    } else {
                        swipeLayout.setLoadingMore(false);
                        swipeLayout.setLoadMoreEnabled(false);
                    }
                } else {
                    RefreshHeaderView header = swipeLayout.findViewById(R.id.swipe_refresh_header);
                    header.setCompleteHint(ResourceUtils.getString(R.string.net_boom));
                }
                // Runs on every outcome so the loading-more footer always closes, and the list
                // then scrolls by the refresh header height.
                swipeLayout.setLoadingMore(false);
                recyclerView.smoothScrollBy(
                        0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.refresh_header_height));
            }, 500);

        });
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from the first page number, whatever page currently holds.
        final int firstPage = getPageSize();
        // 后续在异步线程请求分页
        RequestManager.getInstance().execute(() -> {
            final List<T> resultItems = loadPageOrNull(firstPage);
            // 后续在主线程设置数据
            ResourceUtils.postDelayed(() -> {
                // Unlike onLoadMore, an empty result here counts as a failure: the current items
                // stay on screen and the net_boom hint is shown.
                if (resultItems != null && resultItems.size() != 0) {
                    // The list is replaced rather than merged, so the adapter is handed the new
                    // object; page is then set one past the first page, for example 2 when
                    // getPageSize returns 1.
                    items = resultItems;
                    adapter.setContextAndItems(context, items);
                    adapter.notifyDataSetChanged();
                    page = firstPage + 1;
                    // Re-enables load more, which an earlier empty load-more result may have
                    // switched off.
                    swipeLayout.setLoadMoreEnabled(true);
                } else {
                    RefreshHeaderView header = swipeLayout.findViewById(R.id.swipe_refresh_header);
                    header.setCompleteHint(ResourceUtils.getString(R.string.net_boom));
                }
                swipeLayout.setRefreshing(false);
            }, 500);

        });
    }

    /**
     * loadPage for the worker thread: null when it throws, as when it fails.
     */
    private List<T> loadPageOrNull(int page) {
        try {
            return loadPage(presenter, page);
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
            return null;
        }
    }

    /**
     * First page number, used for the initial load and for every refresh.
     */
    public int getPageSize() {
        return 1;
    }

    public abstract String getTitleText2();

    public abstract P createPresenter();

    /**
     * Called from getLoadingState and from worker threads in onRefresh and onLoadMore; in the
     * latter two a null return is treated as a failed load.
     */
    public abstract List<T> loadPage(P presenter, int page);


    @Override
    public void onInitTitleBar() {
    }

    @Override
    public void setupData() {
    }
}
