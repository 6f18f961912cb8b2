/*
 * Shows either the wallpaper or the emoji tab, chosen by the "type" argument: a horizontal chip
 * bar of sub-channels above a two-column staggered grid with pull-to-refresh and load-more.
 * getPagerState maps the argument to a channel id, loads the chip channels and the first page of
 * items, and builds listRequest. listRequest builds its params fresh on each request from
 * channelId, subChannelId, ttFrom and the current item count. onRefresh and onLoadMore reuse that
 * request, setting ttFrom first, then prepend or append the results, and picking a chip clears the
 * grid and starts a refresh. The fragment registers with EventBus in onInit and unregisters in
 * onRelease, and receives page-index and like-state events on the main thread.
 */
package com.zaltevex.corelibrary.avatarwallpaper.subfragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.avatarwallpaper.wallpaper.adapter.WallpaperAndEmojiItemListAdapter;
import com.zaltevex.corelibrary.avatarwallpaper.wallpaper.adapter.WallpaperAndEmojiTypeAdapter;
import com.zaltevex.corelibrary.avatarwallpaper.wallpaper.utils.HidingScrollListener;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.bean.content.ContentChannelBean;
import com.zaltevex.corelibrary.fragment.BasePagerFirstFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;
import com.zaltevex.corelibrary.ui.refresh.RecyclerViewAutoLoadScrollListener;
import com.zaltevex.corelibrary.ui.refresh.RefreshHeaderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionReporter;
import unnamed.CircularProgressDrawable;
import unnamed.ContentChannelRequest;
import unnamed.IndeterminateDrawable;
import unnamed.JsonRequest;
import unnamed.LikeStateEvent;
import unnamed.ListRequest;
import unnamed.LogUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import unnamed.PageIndexEvent;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.StringFormatter;

public class MainWallpaperAndEmojiFragment extends BasePagerFirstFragment implements OnRefreshListener, OnLoadMoreListener, WallpaperAndEmojiTypeAdapter.OnTypeChangeListener {

    public RecyclerView typeRecyclerView;
    public List<ContentChannelBean> channels;
    public WallpaperAndEmojiTypeAdapter typeAdapter;
    public static final String WALLPAPER_TYPE = "wallpaper";
    public static final String EMOJI_TYPE = "emoji";
    public LinearLayout emptyLayout;
    public LinearLayout loadingLayout;
    public SwipeToLoadLayout swipeLayout;
    public RecyclerView contentRecyclerView;
    /**
     * Items for the grid. getPagerState replaces this list with the first page of the response,
     * and the list_count param reads its size.
     */
    public List<ContentAllTypeListBean.DataBean> dataList = new ArrayList<>();
    public String type = "";
    public int unusedCount = 0;
    public boolean hasMore = true;
    public String channelId = "";
    public WallpaperAndEmojiItemListAdapter itemAdapter;
    public RequestResult<ContentAllTypeListBean> requestResult;
    public ProgressBar loadingProgress;
    public List<ContentChannelBean> channelsCopy;
    public ListRequest listRequest;
    /**
     * Sent as tt_from: "pull" for the first load and for refreshes, "load_more" for paging. It is
     * set just before each submit because listRequest reads it when building params.
     */
    public String ttFrom;
    public String subChannelId;
    public static final int PAGE_SIZE = 20;
    /**
     * Delay before the chips become clickable again: the refresh-complete delay plus the
     * scroll-back duration, both read from integer resources.
     */
    public static final int REFRESH_DELAY = ResourceUtils.getInteger(R.integer.swipe_layout_default_refresh_complete_delay_duration) + ResourceUtils.getInteger(R.integer.swipe_layout_default_refresh_complete_to_default_scrolling_duration);
    /**
     * Page used by load more. getPagerState and each onLoadMore onData increment it,
     * resetForRefresh sets it to 1, and receiveEvent overwrites it with the page from the event.
     */
    public int page;
    public int loadedPages;

    @Override
    public void onRelease() {
        super.onRelease();
        // Matches the register call in onInit, so the subscriber methods stop receiving events
        // once the fragment is released.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInit() {
        super.onInit();
        EventBus.getDefault().register(this);
    }

    private void updateEmptyState() {
        loadingLayout.setVisibility(View.GONE);
        // With no items, the empty view is shown and the swipe layout hidden; otherwise the
        // reverse. The loading view is hidden in both cases.
        if (dataList.size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            swipeLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setSubChannelId(String subChannelId) {
        this.subChannelId = subChannelId;
    }

    private List<ContentAllTypeListBean.DataBean> getDataList() {
        return dataList;
    }

    private String getSubChannelId() {
        return subChannelId;
    }

    @Override
    public View createContentView() {
        View baseView = View.inflate(getContext(), R.layout.fragment_avatar_list2, null);
        typeRecyclerView = baseView.findViewById(R.id.rv_avatar_type);
        emptyLayout = baseView.findViewById(R.id.ll_empty_state);
        loadingProgress = baseView.findViewById(R.id.loading_pager_progress);
        IndeterminateDrawable progressDrawable = new CircularProgressDrawable();
        progressDrawable.setColor(ResourceUtils.getColor(R.color.color_3ab1ff));
        loadingProgress.setIndeterminateDrawable(progressDrawable);
        typeRecyclerView.setHasFixedSize(true);
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        typeAdapter = new WallpaperAndEmojiTypeAdapter(getContext(), channels);
        typeRecyclerView.setAdapter(typeAdapter);
        typeRecyclerView.addItemDecoration(new SpacesItemDecoration(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x7), 0));
        typeAdapter.setOnTypeChangeListener(this);
        if (typeRecyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) typeRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        swipeLayout = baseView.findViewById(R.id.swipe_to_load_layout);
        contentRecyclerView = baseView.findViewById(R.id.swipe_target);
        loadingLayout = baseView.findViewById(R.id.ll_loading);
        // The header offset leaves room for the chip bar above the grid: 77dp converted to pixels
        // for the screen density.
        swipeLayout.setCustomHeaderOffset(ResourceUtils.dpToPx(77));
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        contentRecyclerView.setHasFixedSize(true);
        // Two columns laid out vertically, so items of different heights interleave between the
        // columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        contentRecyclerView.setLayoutManager(layoutManager);
        // The adapter is built with the dataList, type and page values held at the moment this
        // line runs.
        itemAdapter = new WallpaperAndEmojiItemListAdapter(getDataList(), type, page);
        contentRecyclerView.setAdapter(itemAdapter);
        contentRecyclerView.addOnScrollListener(new HidingScrollListener() {
            @Override
            public boolean hide() {
                if (swipeLayout.isRefreshing()) {
                    return true;
                }
                DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
                float density = dm.density;
                int screenWidth = dm.widthPixels;
                int screenHeight = dm.heightPixels;
                // Slides the chip bar up by the whole screen height so it leaves the view. While a
                // refresh is running, hide returns true without moving the bar.
                typeRecyclerView.animate()
                        .translationY(-screenHeight)
                        .setDuration(800L)
                        .setInterpolator(new AccelerateInterpolator(2.0f))
                        .start();
                return false;
            }

            @Override
            public boolean show() {
                typeRecyclerView
                        .animate()
                        .translationY(0)
                        .setInterpolator(new DecelerateInterpolator(2.0f))
                        .setDuration(800L)
                        .start();
                return true;
            }
        });
        contentRecyclerView.addOnScrollListener(new RecyclerViewAutoLoadScrollListener(swipeLayout));
        updateEmptyState();
        return baseView;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        //获取参数
        type = getArguments().getString("type");
        String executeTime = "onLoadingData: " + getArguments().get("type");


        //获取栏目ID
        if (type.equals(WALLPAPER_TYPE)) {
            channelId = ContentChannelRequest.TYPE_CODE_26;
        } else if (type.equals(EMOJI_TYPE)) {
            channelId = ContentChannelRequest.TYPE_CODE_27;
        }

        // A type other than the two known values leaves channelId unset. The method then returns
        // EMPTY without making any request; for example, a type of "other" ends here.
        if (StringFormatter.isBlankOrNull(channelId)) {
            return LoadingPager.PageState.EMPTY;
        }

        JsonRequest<RequestResult<List<ContentChannelBean>>> request = new ContentChannelRequest(channelId);
        ttFrom = "pull";
        // getParams builds the params on every call, so later changes to ttFrom, subChannelId and
        // dataList reach each refresh and load-more without rebuilding the request. sub_channel_id
        // is left out when blank, and list_count is "0" when dataList is null; for example, 40
        // loaded items give "40".
        listRequest = new ListRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = super.getParams();
                params.put("channel_id", MainWallpaperAndEmojiFragment.this.channelId);
                if (!StringFormatter.isBlankOrNull(MainWallpaperAndEmojiFragment.this.getSubChannelId())) {
                    params.put("sub_channel_id", MainWallpaperAndEmojiFragment.this.getSubChannelId());
                }
                params.put("tt_from", MainWallpaperAndEmojiFragment.this.ttFrom);
                params.put("list_count", MainWallpaperAndEmojiFragment.this.dataList == null ? "0" : String.valueOf(MainWallpaperAndEmojiFragment.this.dataList.size()));
                return params;
            }
        };

        try {
            channels = request.loadData(1, false).getD();
            // The cast narrows the list request's result. The first page becomes dataList, page
            // advances, and the items are reported with the channel id before the state is
            // resolved from channels.
            requestResult = (RequestResult<ContentAllTypeListBean>) listRequest.loadData(1, false);
            dataList = requestResult.getD().getData();
            page++;
            ActionReporter.reportItemIds(dataList, channelId);
            return resolveState(channels);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public void onLoadMore() {
        ttFrom = "load_more";
        // Submitted with the current page. onFinish stops the load-more spinner and makes the
        // chips clickable again after REFRESH_DELAY. onData appends the new items through the
        // adapter and advances page.
        RequestManager.getInstance().submit(new RequestTask<>(listRequest, new RequestResultCallback<ContentAllTypeListBean>(500) {
            @Override
            public void onFinish() {
                swipeLayout.setLoadingMore(false);
                ResourceUtils.postDelayed(() -> typeAdapter.setClickable(true), REFRESH_DELAY);
            }

            @Override
            public void onData(ContentAllTypeListBean data) {
                List<ContentAllTypeListBean.DataBean> dataList = data.getData();
                itemAdapter.appendItems(dataList);
                page++;
            }
        }, page));
    }


    @Override
    public void onRefresh() {
        ttFrom = "pull";
        // Always requests page 1. The results go in front of the existing items instead of
        // replacing them, then the refresh header shows the response's display_info tip and the
        // empty state is recomputed.
        RequestManager.getInstance().submit(new RequestTask<>(listRequest, new RequestResultCallback<ContentAllTypeListBean>(500) {
            @Override
            public void onFinish() {
                swipeLayout.setRefreshing(false);
                ResourceUtils.postDelayed(
                        () -> typeAdapter
                                .setClickable(true), REFRESH_DELAY);
            }

            @Override
            public void onData(ContentAllTypeListBean data) {
                List<ContentAllTypeListBean.DataBean> dataList = data.getData();
                itemAdapter.prependItems(dataList);
                RefreshHeaderView header = swipeLayout.findViewById(R.id.swipe_refresh_header);
                header.setCompleteHint(data.getTips().getDisplay_info());
                updateEmptyState();
            }
        }, 1));
    }


    @Override
    public void onTypeSelected(int index) {
        if (index != -1) {
            setSubChannelId(String.valueOf(((ContentChannelBean) typeAdapter.getItems().get(index)).getId()));
        } else {
            setSubChannelId("");
        }
        if (emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        }
        resetForRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(PageIndexEvent pageIndexEvent) {
        if (pageIndexEvent.getData() != null && type.equals(WALLPAPER_TYPE)) {
            String executeTime = "receiveEvent: " + pageIndexEvent.toString();
            if (pageIndexEvent.getData() != null) {
                //只追加本地列表之后的数据
                List<ContentAllTypeListBean.DataBean> dataBeans = pageIndexEvent.getData().subList(Math.min(dataList.size(), pageIndexEvent.getData().size()), pageIndexEvent.getData().size());
                itemAdapter.appendItems(dataBeans);
            }
            page = pageIndexEvent.getPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateItemStateEvent(LikeStateEvent likeStateEvent) {
        if (likeStateEvent.getData() != null) {
            itemAdapter.updateSupport(likeStateEvent.getData(), likeStateEvent.getPosition());
        }
    }

    /**
     * Sets page back to 1, clears the items and redraws the grid empty, then puts the swipe layout
     * into its refreshing state.
     */
    public void resetForRefresh() {
        page = 1;
        dataList.clear();
        itemAdapter.notifyDataSetChanged();
        swipeLayout.setRefreshing(true);
    }

    public String getType() {
        return type;
    }
}
