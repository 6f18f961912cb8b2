/*
 * Shows a channel's content feed in a pull-to-refresh RecyclerView. The first page is loaded
 * synchronously in getPagerState and later pages come through onRefresh and onLoadMore.
 * getPagerState must run before createContentView, because createContentView and createAdapter
 * read data and dataList, and the response's display style picks a linear list or a two-column
 * grid. All loads share listLoader, which builds its parameters at request time from refreshType,
 * the channel ids and the current dataList size. Refreshes prepend results, while load-more
 * appends them and advances page. Each batch goes through insertSpacerItems, then applyFeedAds,
 * then exposure reporting, and the adapter shifts positions past up to three optional header rows.
 */
package com.zaltevex.corelibrary.fragment.content;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.adapter.BaseAdAdapter;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.content.ContentAllTypeListAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.fragment.BasePagerFirstFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;
import com.zaltevex.corelibrary.ui.refresh.RecyclerViewAutoLoadScrollListener;
import com.zaltevex.corelibrary.ui.refresh.RefreshHeaderView;

import java.util.List;
import java.util.Map;

import unnamed.BuildSettings;
import unnamed.AdvTypeEleven;
import unnamed.AdvTypeTwelve;
import unnamed.ContentRequest;
import unnamed.ListRequest;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import unnamed.LogUtils;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.StringFormatter;
import unnamed.UserSession;

public abstract class BaseContentAllTypeListFragment extends BasePagerFirstFragment implements OnRefreshListener ,OnLoadMoreListener {
    public SwipeToLoadLayout swipeLayout;
    public RecyclerView recyclerView;
    public BaseListAdapter adapter;
    public ListRequest listLoader;
    /**
     * Sum of the header's complete delay and its scroll-back duration, so onRefreshComplete is
     * posted only after the header has finished closing. Both values are resolved once, when the
     * class loads.
     */
    public static final int refreshDelayDuration = ResourceUtils.getInteger(R.integer.swipe_layout_default_refresh_complete_delay_duration) + ResourceUtils.getInteger(R.integer.swipe_layout_default_refresh_complete_to_default_scrolling_duration);
    /**
     * Delay before onLoadMoreComplete, matching the footer's scroll back after loading stops.
     */
    public static final int loadMoreDelayDuration = ResourceUtils.getInteger(R.integer.swipe_layout_default_load_more_complete_to_default_scrolling_duration);
    /**
     * First-page response. Its display style and channel are read by the layout setup, the spacer
     * logic and the adapter, so it must be loaded before createContentView runs.
     */
    public RequestResult<ContentAllTypeListBean> data;
    /**
     * Shared list of feed items: refreshes add to its front, load-more adds to its end, and
     * resetAndRefresh empties it.
     */
    public List<ContentAllTypeListBean.DataBean> dataList;
    public String subChannelId = "";
    /**
     * Channel flags from BuildSettings. They are assigned in insertSpacerItems and read by the
     * adapter's getItemViewType, and stay null until the first load has run.
     */
    public Map<Integer, Integer> mapList;
    /**
     * Next page to request. It is 2 after the first load, and onLoadMore advances it only when
     * data arrives, so a failed load retries the same page.
     */
    public int page = 1;
    /**
     * Sent as tt_from. listLoader reads it when it builds its parameters, so each caller sets it
     * just before executing the request.
     */
    public String refreshType = "pull";
    /**
     * 是否有首页头部功能栏
     */
    public boolean hasFunctionBar = false;
    /**
     * 是否有首页头部小程序推荐区域
     */
    public boolean hasNavMiniProgram = false;
    /**
     * 是否有首页活动列表
     */
    public boolean hasActivityBar = false;

    public BaseContentAllTypeListFragment() {

    }

    @Override
    public int getBackgroundRes() {
        return R.color.transparent;
    }

    /**
     * Builds the view from the already loaded response: subclass hooks run around the layout
     * manager choice, and listeners and feed ads are attached after the adapter is set.
     */
    @Override
    public View createContentView() {
        // Views are looked up by fixed ids, so a layout returned by createListContainerView must
        // contain swipe_to_load_layout and swipe_target.
        View contentView = createListContainerView();
        swipeLayout = contentView.findViewById(R.id.swipe_to_load_layout);
        recyclerView = contentView.findViewById(R.id.swipe_target);
        recyclerView.setHasFixedSize(true);
        adapter = createAdapter();
        configureRecyclerView(recyclerView);
        switch (data.getD().getDisplay_style()) {
            case 1:
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                if (shouldAddItemDecoration()) {
                    recyclerView.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x7)));
                }

                break;
            case 2:
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Header rows are counted on every call, so changing the header flags
                        // takes effect on the next layout pass. Headers and any item that is not a
                        // DataBean span both columns. Example: with only the function bar,
                        // position 0 spans 2 and position 1 maps to item 0.
                        int preDataNum = (hasFunctionBar ? 1 : 0) + (hasActivityBar ? 1 : 0) + (hasNavMiniProgram ? 1 : 0);
                        if (position < preDataNum) {
                            return 2;
                        }
                        return (adapter.getItems().get(position - preDataNum) instanceof ContentAllTypeListBean.DataBean) ? 1 : 2;
                    }
                });
                recyclerView.setLayoutManager(layoutManager);
                int padding = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x4);

                recyclerView.setPadding(padding, 0, padding, 0);

                break;
        }
        recyclerView.setAdapter(adapter);
        // With change animations off, rows are not cross-faded each time notifyDataSetChanged
        // rebinds them.
        if (recyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        recyclerView.addOnScrollListener(new RecyclerViewAutoLoadScrollListener(swipeLayout));

        // Subclass hook, run after the adapter and listeners are attached.
        configureLayout(recyclerView, swipeLayout);

        //信息流广告
        if (!(this instanceof ContentListFragment1) && MainActivity.loadSwitchBean() != null && MainActivity.loadSwitchBean().getFunction().getFeed_adv().isStatus()) {
            // Ads are set up only outside ContentListFragment1, when the switch enables feed ads
            // and the adapter accepts ad rows. adv_type 11 or 12 chooses the helper, and
            // applyFeedAds later relies on the helper created here.
            if (adapter instanceof BaseAdAdapter) {
                if (MainActivity.loadSwitchBean().getFunction().getAdv_type().getStatus() == 11) {
                    advEleven = new AdvTypeEleven();
                    advEleven.init(getContext(), (BaseAdAdapter) adapter, dataList);
                } else if (MainActivity.loadSwitchBean().getFunction().getAdv_type().getStatus() == 12) {
                    advTwelve = new AdvTypeTwelve();
                    advTwelve.init(getContext(), (BaseAdAdapter) adapter, dataList);
                }
            }
        }

        return contentView;
    }

    public AdvTypeEleven advEleven;
    public AdvTypeTwelve advTwelve;

    /**
     * Hook run before the layout manager is chosen; empty by default.
     */
    public void configureRecyclerView(RecyclerView recyclerView) {

    }

    public void configureLayout(RecyclerView recyclerView, SwipeToLoadLayout swipeLayout) {

    }

    /**
     * Subclasses return false to skip the vertical spacing used in display style 1.
     */
    public boolean shouldAddItemDecoration() {
        return true;
    }

    public void showFunctionBar() {
        this.hasFunctionBar = true;
    }

    public void setHasNavMiniProgram(boolean hasNavMiniProgram) {
        this.hasNavMiniProgram = hasNavMiniProgram;
    }

    public void setHasActivityBar(boolean hasActivityBar) {
        this.hasActivityBar = hasActivityBar;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        // Resets refreshType so the first request is tagged as a pull.
        refreshType = "pull";
        // A new loader is made on every first-page load, and onRefresh and onLoadMore reuse it, so
        // their parameters reflect refreshType and dataList when each request is sent.
        // sub_channel_id is left out when blank, and list_count is "0" before the first load or
        // "20" after a first page of 20 rows.
        listLoader = new ListRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = super.getParams();
                params.put("channel_id", getContentChannelId());
                if (!StringFormatter.isBlankOrNull(getSubChannelId())) {
                    params.put("sub_channel_id", getSubChannelId());
                }

                params.put("tt_from", refreshType);
                params.put("list_count", dataList == null ? "0" : String.valueOf(dataList.size()));
                return params;
            }
        };
        try {
            // Blocking load of the current page. Any exception, including one from a missing
            // response body, is logged and shown as the error state.
            data = listLoader.loadData(page, false);
            dataList = data.getD().getData();
            // Spacers go into the list before page advances and before the rows are reported.
            insertSpacerItems(dataList);
            page++;
            reportItemExposure(dataList);
            return resolveState(dataList);
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    /**
     * Inserts a type -9 row before each type-1 item at an index divisible by 4. It only does this
     * when the response channel has a flag in BuildSettings and this is not ContentListFragment1. The
     * list is changed in place, so the indices include earlier inserts. Example: type-1 items at 0
     * and 4 give a spacer at 0, which shifts the first item to 1. The loop then checks the
     * original index 4 item at 5, where 5 % 4 is 1, so it gets no spacer.
     */
    private void insertSpacerItems(List<ContentAllTypeListBean.DataBean> items) {
        // mapList is reassigned on every call, which also keeps the adapter's view-type lookup
        // current.
        mapList = BuildSettings.getInstance().getChannelFlags();
        if (mapList.get(data.getD().getChannel()) == null) {
            return;
        }

        if (isContentListFragment1()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == 1 && i % 4 == 0) {

                ContentAllTypeListBean.DataBean dataBean = new ContentAllTypeListBean.DataBean();
                dataBean.setType(-9);
                dataBean.setChannel_id(items.get(i).getChannel_id());
                items.add(i , dataBean);
            }
        }
    }

    private boolean isContentListFragment1() {
        if (this instanceof ContentListFragment1) {
            return true;
        } else
            return false;
    }

    /**
     * 上报信息流列表项的曝光信息
     *
     * @param items 新增的列表项内容beans集
     */
    private void reportItemExposure(final List<ContentAllTypeListBean.DataBean> items) {
        // Does nothing for guests or empty batches. Otherwise the ids are joined by commas, so ids
        // 5 and 8 give item_ids "5,8", sent with action show for this channel.
        if (UserSession.isLoggedIn() && items != null && items.size() > 0) {
            RequestManager.getInstance().execute(new RequestTask<>(new ContentRequest() {
                @Override
                public RequestParams getParams() {
                    RequestParams params = super.getParams();
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < items.size(); i++) {
                        if (i != 0) {
                            builder.append(",");
                        }
                        builder.append(items.get(i).getId());
                    }
                    params.put("item_ids", builder.toString());
                    params.put("action", "show");
                    params.put("scene", "individuation");
                    params.put("channel_id", getContentChannelId());
                    return params;
                }
            }, new RequestResultCallback()));
        }
    }

    @Override
    public void onRefresh() {
        this.refreshType = "pull";
        // Requests page 1 whatever page holds, the same slot onLoadMore fills with page. New rows
        // go to the front of dataList, so page is left unchanged.
        RequestManager.getInstance().execute(new RequestTask<>(listLoader, new RequestResultCallback<ContentAllTypeListBean>(500) {
            @Override
            public void onFinish() {
                // Hides the header at once. The complete hook waits refreshDelayDuration so that
                // it runs after the header has scrolled back.
                swipeLayout.setRefreshing(false);
                ResourceUtils.postDelayed(BaseContentAllTypeListFragment.this::onRefreshComplete, refreshDelayDuration);
            }

            @Override
            public void onData(ContentAllTypeListBean result) {
                List<ContentAllTypeListBean.DataBean> items = result.getData();
                insertSpacerItems(items);
                // New rows are placed ahead of the existing ones. The adapter is then given the
                // whole list again before ads are merged and the view is redrawn.
                dataList.addAll(0, items);
                adapter.setContextAndItems(getContext(), dataList);
                applyFeedAds();
                adapter.notifyDataSetChanged();
                // The header view is found by id inside the swipe layout and shows the response's
                // tips text as its completion hint.
                RefreshHeaderView refreshHeaderView = (RefreshHeaderView) swipeLayout.findViewById(R.id.swipe_refresh_header);
                refreshHeaderView.setCompleteHint(result.getTips().getDisplay_info());
                reportItemExposure(result.getData());
            }
        }, 1));

    }


    @Override
    public void onLoadMore() {
        this.refreshType = "load_more";
        // Uses the current page. On success the rows are appended and page advances by one.
        RequestManager.getInstance().execute(new RequestTask<>(listLoader, new RequestResultCallback<ContentAllTypeListBean>(500) {
            @Override
            public void onFinish() {
                swipeLayout.setLoadingMore(false);
                // Scrolls by one header height so that some of the appended rows come into view as
                // the footer hides.
                recyclerView.smoothScrollBy(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.refresh_header_height));
                ResourceUtils.postDelayed(BaseContentAllTypeListFragment.this::onLoadMoreComplete, loadMoreDelayDuration);
            }

            @Override
            public void onData(ContentAllTypeListBean result) {
                List<ContentAllTypeListBean.DataBean> items = result.getData();
                insertSpacerItems(items);
                dataList.addAll(items);
                adapter.setContextAndItems(getContext(), dataList);
                applyFeedAds();
                adapter.notifyDataSetChanged();
                page ++;
                reportItemExposure(result.getData());
            }
        }, page));
    }

    /**
     * Runs after each refresh or load-more with the same checks as createContentView. It reuses
     * the helper created there to prepare dataList and merge ad rows into it.
     */
    public void applyFeedAds() {
        if (!isContentListFragment1()) {

            if (MainActivity.loadSwitchBean() != null && MainActivity.loadSwitchBean().getFunction().getFeed_adv().isStatus()) {
                if (adapter instanceof BaseAdAdapter) {
                    if (MainActivity.loadSwitchBean().getFunction().getAdv_type().getStatus() == 11) {
                        advEleven.prepareItems(dataList);
                        advEleven.insertAdItems(dataList, (BaseAdAdapter) adapter);
                    } else if (MainActivity.loadSwitchBean().getFunction().getAdv_type().getStatus() == 12) {
                        advTwelve.prepareItems(dataList);
                        advTwelve.insertAdItems(dataList, (BaseAdAdapter) adapter);
                    }

                }
            }


        }
    }

    public View createListContainerView() {
        return View.inflate(getContext(), R.layout.fragment_content_list, null);
    }

    public BaseListAdapter createAdapter() {
        // Puts dataList into the response bean so that the adapter starts from the rows
        // getPagerState loaded.
        data.getD().setData(dataList);
        return new ContentAllTypeListAdapter(getContext(), data.getD()) {
            // View types for the three optional header rows. They sit apart from the content types
            // 33, 49, 52 and -9 returned below.
            public static final int TYPE_FUNCTION_BAR = 151;
            public static final int TYPE_ACTIVITY = 152;
            public static final int TYPE_NAV_MINI_PROGRAM = 153;

            @Override
            public int getItemCount() {
                // Header rows are added to the base count, so a function bar and an activity bar
                // with 10 items give 12.
                int preDataNum = 0;
                if (hasFunctionBar) {
                    preDataNum++;
                }
                if (hasNavMiniProgram) {
                    preDataNum++;
                }
                if (hasActivityBar) {
                    preDataNum++;
                }
                return preDataNum + super.getItemCount();
            }

            @Override
            public int getItemViewType(int position) {
                // Headers are consumed in the order function bar, activity bar, mini program, and
                // each one shifts position down by one, so the code after them indexes the data
                // list. The order differs from the counting order elsewhere, but the total shift
                // is the same.
                if (hasFunctionBar) {
                    if (position == 0) {
                        return TYPE_FUNCTION_BAR;
                    } else {
                        position--;
                    }
                }
                if (hasActivityBar) {
                    if (position == 0) {
                        //返回Activity首页专用
                        return TYPE_ACTIVITY;
                    } else {
                        position--;
                    }
                }
                if (hasNavMiniProgram) {
                    if (position == 0) {
                        return TYPE_NAV_MINI_PROGRAM;
                    } else {
                        position--;
                    }
                }
                if (BaseContentAllTypeListFragment.this instanceof ContentListFragment1) {


                    // ContentListFragment1 uses type 49 for every fourth data row starting from
                    // the first and 33 for the rest, so rows 0, 4 and 8 get 49.
                    if (position % 4 == 0) {
                        return 49;
                    }
                    return 33;
                } else {
                    if (getItems().get(position) instanceof ContentAllTypeListBean.DataBean) {
                        // In grid style, type-3 items use view type 52. In flagged channels,
                        // spacers keep -9 and type-1 items use 33. Everything else falls back to
                        // the base adapter.
                        if (data.getD().getDisplay_style() == 2 && ((ContentAllTypeListBean.DataBean) getItems().get(position)).getType() == 3) {
                            return 52;
                        }


                        if (mapList.get(data.getD().getChannel()) != null) {
                            int type = dataList.get(position).getType();
                            switch (type) {
                                case -9:
                                    return -9;

                                case 1:
                                    return 33;
                            }
                        }
                    }
                    return super.getItemViewType(position);
                }
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                int preDataNum = 0;
                if (hasFunctionBar) {
                    preDataNum++;
                }
                if (hasNavMiniProgram) {
                    preDataNum++;
                }
                if (hasActivityBar) {
                    preDataNum++;
                }
                // Header positions clamp to 0, so the base adapter is given index 0 for them
                // rather than a negative index.
                super.onBindViewHolder(holder, position - preDataNum >= 0 ? position - preDataNum : 0);
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The activity and mini-program holders cast the fragment to ContentListFragment1,
                // so those two header flags may only be set on that subclass.
                if (viewType == TYPE_FUNCTION_BAR) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function_bar, parent, false);
                    return new ContentListFragment1.FunctionBarViewHolder(view);
                } else if (viewType == TYPE_ACTIVITY) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function_bar, parent, false);
                    return new ContentListFragment1.ActivityViewHolder(view, ((ContentListFragment1) BaseContentAllTypeListFragment.this).getActivityItems());
                } else if (viewType == TYPE_NAV_MINI_PROGRAM) {
                    //首页小程序推荐
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setLayoutParams(params);
                    return new ContentListFragment1.NavMiniProgramViewHolder(linearLayout, ((ContentListFragment1) BaseContentAllTypeListFragment.this).getMiniProgramItems());
                } else {
                    return super.onCreateViewHolder(parent, viewType);
                }
            }

            @Override
            public int getContentLayout() {
                // Grid style swaps in the photo-collection item layout, and the store layout below
                // changes the same way.
                return data.getD().getDisplay_style() == 2 ? R.layout.item_photo_collection : super.getContentLayout();
            }

            @Override
            public int getStoreLayout() {
                return data.getD().getDisplay_style() == 2 ? R.layout.home_more_store_in : super.getStoreLayout();
            }


        };
    }

    public String getContentChannelId() {
        // Bundle.getInt returns 0 when the key is missing, so the channel id is then "0".
        return String.valueOf(getArguments().getInt("contentChannelId"));
    }

    public String getSubChannelId() {
        return subChannelId;

    }


    public void onLoadMoreComplete() {

    }

    public void onRefreshComplete() {

    }

    /**
     * Starts the list over from page 1. The shared list is emptied and redrawn, and the swipe
     * layout is put back into refreshing state.
     */
    public void resetAndRefresh() {
        page = 1;
        dataList.clear();
        adapter.notifyDataSetChanged();
        swipeLayout.setRefreshing(true);
    }

    public BaseListAdapter getAdapter() {
        return adapter;
    }

    public int getPage() {
        return page;
    }

    public List<ContentAllTypeListBean.DataBean> getDataList() {
        return dataList;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setDataList(List<ContentAllTypeListBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    public void setSubChannelId(String subChannelId) {
        this.subChannelId = subChannelId;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the spinners are dropped, so they are not left running while paused. swipeLayout is
        // null until createContentView has run.
        if (swipeLayout != null) {
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            if (swipeLayout.isLoadingMore()) {
                swipeLayout.setLoadingMore(false);
            }
        }
    }
}
