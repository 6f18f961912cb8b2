/*
 * Base for list holders that show a spinner first, then either a paged list inside a swipe layout
 * or an empty page. createView binds the views and builds the layout manager, adapter, listeners
 * and request params through overridable hooks. It then loads the first page off the main thread
 * and hands it to setData. onLoadMore appends later pages to the shared data list and advances
 * page, while onRefresh reloads from the start page; both post their results back to the main
 * thread after a 500 ms delay. Subclasses supply createAdapter, createParams and loadPage.
 */
package com.zaltevex.corelibrary.holder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.github.piasy.biv.view.BigImageView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;
import com.zaltevex.corelibrary.ui.refresh.RefreshHeaderView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CircularProgressDrawable;
import unnamed.ContentHolder;
import unnamed.IndeterminateDrawable;
import unnamed.JsonRequest;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import unnamed.LogUtils;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.ShareUtils;
import unnamed.ToastUtils;
import unnamed.ZoomDisablingImageListener;

/**
 * swipe列表holder基类
 * 包含swipeToLoadLayout、空页面、布局管理器、Adapter、参数、页码设置
 */
public abstract class BaseSwipeToLoadHolder<T, P extends JsonRequest> extends ContentHolder<List<T>> implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.loading_pager_progress)
    public ProgressBar loadingPagerProgress;
    @BindView(R.id.swipe_target)
    public RecyclerView swipeTarget;
    @BindView(R.id.swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.biv_empty_pic)
    public BigImageView bivEmptyPic;
    @BindView(R.id.tv_empty_hint)
    public TextView tvEmptyHint;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;

    public P params;
    public RecyclerView.LayoutManager layoutManager;

    public BaseListAdapter<T> adapter;
    /**
     * This is set while the base class initializes its fields, so an override of getStartPage must
     * not use subclass fields, which are still unset then. It holds the page the next load-more
     * will ask for.
     */
    public int page = getStartPage();// 页码

    public BaseSwipeToLoadHolder(Context context) {
        super(context);
    }


    @Override
    public View createView() {
        View view = View.inflate(getContext(), R.layout.holder_base_swipe_to_load, null);
        ButterKnife.bind(this, view);

        // At first only the spinner is visible. bindData later reveals either the list or the
        // empty view.
        llEmpty.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.GONE);
        loadingPagerProgress.setVisibility(View.VISIBLE);

        IndeterminateDrawable circularProgressDrawable = new CircularProgressDrawable();
        circularProgressDrawable.setColor(ResourceUtils.getColor(R.color.color_3ab1ff));
        loadingPagerProgress.setIndeterminateDrawable(circularProgressDrawable);

        // setupList hands layoutManager and adapter to the RecyclerView, so both are created
        // first, and params exists before the load below starts.
        layoutManager = createLayoutManager();
        adapter = createAdapter();
        bindSwipeListeners(swipeToLoadLayout);
        setupList(swipeTarget);
        params = createParams();

        RequestManager.getInstance().execute(() -> {
            // The list is reset before loading, so an exception leaves an empty list; page moves
            // on only when loadPage returns.
            data = new ArrayList<>();
            try {
                data = loadPage(params, page);
                page += 1;
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
                ToastUtils.showToast("加载失败");
            } finally {
                // Because this is in the finally block, the spinner is always hidden and setData
                // is always called with whatever data holds.
                ResourceUtils.runOnMainThread(() -> {
                    loadingPagerProgress.setVisibility(View.GONE);
                    setData(data);
                });
            }
        });


        return view;
    }

    /**
     * Subclasses can override this for another layout; createView calls it once, before setupList.
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * 创建列表适配器
     */
    public abstract BaseListAdapter<T> createAdapter();

    /**
     * 创建参数
     *
     * @return P
     */
    public abstract P createParams();

    /**
     * 加载某页数据
     *
     * @param params P
     * @param page   页码
     * @return List
     */
    public abstract List<T> loadPage(P params, int page);

    /**
     * 配置列表
     */
    public void setupList(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setContextAndItems(getContext(), data);
        int space = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x7);
        SpacesItemDecoration decoration = new SpacesItemDecoration(0, space);
        recyclerView.addItemDecoration(decoration);
        adapter.notifyDataSetChanged();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically(1) is false when the list cannot move further down, that is,
                // when it sits at the bottom.
                boolean canScrollVertically = recyclerView.canScrollVertically(1);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//当前屏幕停止滚动
                    if (!canScrollVertically) {
                        // 到底部
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }

        });

    }

    public void bindSwipeListeners(SwipeToLoadLayout swipeToLoadLayout) {
        // Both listeners are this holder, so the layout's refresh and load-more calls land in
        // onRefresh and onLoadMore here.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onLoadMore() {
        RequestManager.getInstance().execute(() -> {
            // This local list shadows the data field; null means the load threw.
            List<T> data = loadPageOrNull(page);

            ResourceUtils.runOnMainThreadDelayed(() -> {
                if (data != null) {
                    // An empty page means the end: load-more is stopped and disabled until a
                    // refresh that returns items turns it on again.
                    if (data.size() == 0) {
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    } else {
                        if (this.data != null) {
                            // New items are appended to the field list, the adapter is rebound to
                            // it, and only then does page advance; for example, after page 3
                            // loads, page becomes 4.
                            this.data.addAll(data);
                            adapter.setContextAndItems(getContext(), this.data);
                            adapter.notifyDataSetChanged();
                            page += 1;
                        } else {
                            // With no field list to append to, load-more is switched off instead.
                            swipeToLoadLayout.setLoadingMore(false);
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        }
                    }
                } else {
                    // A failed load shows the net_boom string as the header's completion hint and
                    // leaves page unchanged, so the next attempt retries the same page.
                    RefreshHeaderView header = swipeToLoadLayout.findViewById(R.id.swipe_refresh_header);
                    header.setCompleteHint(ResourceUtils.getString(R.string.net_boom));
                }
                // These two steps run for every outcome: the footer closes and the list scrolls
                // down by the refresh header's height.
                swipeToLoadLayout.setLoadingMore(false);
                swipeTarget.smoothScrollBy(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.refresh_header_height));
            }, 500);

        });
    }

    @Override
    public void onRefresh() {
        // A successful refresh sets page to the start page plus 1; a failed one leaves it.
        RequestManager.getInstance().execute(() -> {
            // The field is replaced even when the result is null or empty, and by null when
            // loadPage throws, but the adapter is rebound only when the result is non-empty.
            data = loadPageOrNull(getStartPage());
            // As in onLoadMore, the layout is updated on the main thread after a 500 ms delay.
            ResourceUtils.runOnMainThreadDelayed(() -> {
                if (data != null && data.size() != 0) {
                    adapter.setContextAndItems(getContext(), this.data);
                    adapter.notifyDataSetChanged();
                    page = getStartPage() + 1;
                    // A refresh that returns items re-enables load-more, undoing the stop set when
                    // a page came back empty.
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                } else {
                    RefreshHeaderView header = swipeToLoadLayout.findViewById(R.id.swipe_refresh_header);
                    header.setCompleteHint(ResourceUtils.getString(R.string.net_boom));
                }
                swipeToLoadLayout.setRefreshing(false);
            }, 500);


        });
    }

    /**
     * loadPage for the worker thread: null when it throws, as when it fails.
     */
    private List<T> loadPageOrNull(int page) {
        try {
            return loadPage(params, page);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return null;
        }
    }

    public int getStartPage() {
        // Pages count from 1 unless a subclass overrides this; both page and onRefresh derive from
        // it.
        return 1;
    }

    /**
     * 展示数据
     * 空 or 有数据
     */
    @Override
    public void bindData(List<T> data) {
        // Null and empty are treated the same: the swipe layout is hidden, and the blank-state
        // picture is shown with getEmptyHint's text.
        if (data == null || data.size() == 0) {
            // 显示空页面
            swipeToLoadLayout.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);

            bivEmptyPic.setImageLoaderCallback(new ZoomDisablingImageListener(bivEmptyPic));
            Uri drawableUri = ShareUtils.getDrawableUri(getContext(), R.drawable.blank_state);
            bivEmptyPic.showImage(drawableUri);
            tvEmptyHint.setText(getEmptyHint());
        } else {
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            // Non-empty data makes the list visible and rebinds the adapter to this list.
            adapter.setContextAndItems(getContext(), data);
            adapter.notifyDataSetChanged();
        }
    }

    public String getEmptyHint() {
        // This is the default empty-page text; subclasses override it for their own hint.
        return "暂无更多内容";
    }
}
