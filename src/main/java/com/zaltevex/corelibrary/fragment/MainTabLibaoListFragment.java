/*
 * Builds the gift tab, a content list topped by a search bar whose adapter is split into sections,
 * each filled by its own request. getPagerState creates the six request objects with a page size
 * of 3, and the load methods read those fields, so it must run before createAdapter or any
 * refresh. createAdapter and onRefresh fire all six loads, and each callback writes one section
 * and redraws the whole list. Event bus subscriptions, registered in onInit and dropped in
 * onRelease, reload the newest section, flag the outside section for a later reload, or pass
 * key-count changes to the adapter.
 */
package com.zaltevex.corelibrary.fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.activities.main.SearchActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.liabo.HomeLiBaoInAdapter;
import com.zaltevex.corelibrary.bean.content.ContentListDataBean;
import com.zaltevex.corelibrary.bean.libao.OutSideLiBaoItemBean;
import com.zaltevex.corelibrary.fragment.content.BaseContentAllTypeListFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.QuestionRefreshEvent;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.AdvancedLiBaoRequest;
import unnamed.ExclusiveLiBaoRequest;
import unnamed.MyGameLiBaoRequest;
import unnamed.AllNetLiBaoRequest;
import unnamed.EventLogger;
import unnamed.OutsideLiBaoReloadEvent;
import unnamed.KeyNumChangedEvent;
import unnamed.OutsideLiBaoRequest;
import unnamed.ContentListRequest;

/**
 * 礼包列表
 */

public class MainTabLibaoListFragment extends BaseContentAllTypeListFragment {

    /**
     * Created in createAdapter and shared by every load callback and event handler, so those must
     * not run before it exists.
     */
    public HomeLiBaoInAdapter libaoAdapter;
    public ContentListRequest newestLiBaoLoader;
    public MyGameLiBaoRequest popularLiBaoLoader;
    public ExclusiveLiBaoRequest featuredLiBaoLoader;
    public AllNetLiBaoRequest topLiBaoLoader;
    public AdvancedLiBaoRequest hotLiBaoLoader;
    public OutsideLiBaoRequest outsideLiBaoLoader;
    /**
     * Set by OutsideLiBaoReloadEvent and cleared in reloadPager, so several events before one
     * reload cause a single outside load.
     */
    public boolean needsReload = false;

    /**
     * Each load method follows the same pattern: the callback stores the result in one adapter
     * section and then calls notifyDataSetChanged, because setting the data alone does not redraw
     * the list.
     */
    private void loadHotList(final HomeLiBaoInAdapter adapter) {
        RequestTask<ContentListDataBean> task = new RequestTask<>(hotLiBaoLoader, new RequestResultCallback<ContentListDataBean>() {
            @Override
            public void onData(ContentListDataBean data) {
                adapter.setAdvancedData(data);
                adapter.notifyDataSetChanged();
            }
        }, 1);
        RequestManager.getInstance().execute(task);
    }

    private void loadTopList(final HomeLiBaoInAdapter adapter) {
        RequestTask<ContentListDataBean> task = new RequestTask<>(topLiBaoLoader, new RequestResultCallback<ContentListDataBean>() {

            @Override
            public void onData(ContentListDataBean data) {
                adapter.setAllNetData(data);
                adapter.notifyDataSetChanged();
            }
        }, 1);
        RequestManager.getInstance().execute(task);
    }

    private void loadFeaturedList(final HomeLiBaoInAdapter adapter) {
        RequestTask<ContentListDataBean> task = new RequestTask<>(featuredLiBaoLoader, new RequestResultCallback<ContentListDataBean>() {

            @Override
            public void onData(ContentListDataBean data) {
                adapter.setExclusiveData(data);
                adapter.notifyDataSetChanged();
            }
        }, 1);
        RequestManager.getInstance().execute(task);
    }

    /**
     * Unlike the other loads, this task is built without the trailing int argument, and its
     * callback also calls refreshLucky before redrawing.
     */
    private void loadNewestList(final HomeLiBaoInAdapter adapter) {
        RequestTask<ContentListDataBean> task = new RequestTask<>(newestLiBaoLoader, new RequestResultCallback<ContentListDataBean>() {
            @Override
            public void onData(ContentListDataBean data) {
                adapter.setLuckyData(data);
                adapter.refreshLucky();
                adapter.notifyDataSetChanged();
            }
        });
        RequestManager.getInstance().execute(task);
    }

    private void loadPopularList(final HomeLiBaoInAdapter adapter) {
        RequestTask<ContentListDataBean> task = new RequestTask<>(popularLiBaoLoader, new RequestResultCallback<ContentListDataBean>() {
            @Override
            public void onData(ContentListDataBean data) {
                adapter.setMyGameData(data);
                adapter.notifyDataSetChanged();
            }
        }, 1);
        RequestManager.getInstance().execute(task);
    }

    private void loadOutsideList(final HomeLiBaoInAdapter adapter) {
        // When the remote switch turns the outside section off, no request is sent and whatever
        // the adapter already holds for that section stays as it is.
        if (!isOutsideEnabled()) {
            return;
        }
        RequestTask<List<OutSideLiBaoItemBean>> task = new RequestTask<>(outsideLiBaoLoader, new RequestResultCallback<List<OutSideLiBaoItemBean>>() {

            @Override
            public void onData(List<OutSideLiBaoItemBean> data) {
                adapter.setOutSideLiBaoItems(data);
                adapter.notifyDataSetChanged();
            }
        }, 1);
        RequestManager.getInstance().execute(task);
    }

    private boolean isOutsideEnabled() {
        // Walks the switch bean from MainActivity one level at a time; every level must be
        // non-null for the check to return.
        return MainActivity.loadSwitchBean().getTab().getIndex().getGift().getOutside().isStatus();
    }

    @Override
    public View createListContainerView() {
        View view = View.inflate(getContext(), R.layout.fragment_content_list_search_bar, null);
        final View titleBackgroundView = view.findViewById(R.id.bg_main_title);
        ConstraintLayout searchBar = (ConstraintLayout) view.findViewById(R.id.ctl_search_bar);
        // Posted so it runs on the UI thread after inflation; the height is the title height plus
        // the status bar height, e.g. 48 px + 24 px gives a 72 px background that also sits behind
        // the status bar.
        titleBackgroundView.post(() -> {
            ViewGroup.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.main_title_height) + ResourceUtils.getStatusBarHeight());
            titleBackgroundView.setLayoutParams(params);
        });
        // Logs the tap before opening the search screen.
        searchBar.setOnClickListener(v -> {
            EventLogger.logEvent(getContext(), "Search", "点击搜索入口");
            startActivity(new Intent(getContext(), SearchActivity.class));
        });
        return view;
    }

    @Override
    public BaseListAdapter createAdapter() {
        // The adapter is backed by the base class's data list, so resetAndRefresh and onRefresh
        // repopulate that list while the six sections are filled separately by the loads below.
        libaoAdapter = new HomeLiBaoInAdapter(getContext(), getDataList());
        loadNewestList(libaoAdapter);
        loadPopularList(libaoAdapter);
        loadFeaturedList(libaoAdapter);
        loadTopList(libaoAdapter);
        loadHotList(libaoAdapter);
        loadOutsideList(libaoAdapter);
        return libaoAdapter;
    }

    @Override
    public void onRelease() {
        EventBus.getDefault().unregister(this);
        // Depends on createAdapter having already set libaoAdapter; the adapter keeps its own bus
        // registration, which is released here together with the fragment's.
        libaoAdapter.unregisterEventBus();
    }

    @Override
    public void onInit() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void reloadPager() {
        // The outside list is not reloaded by super, so it is fetched again only when an
        // OutsideLiBaoReloadEvent arrived since the last reload.
        super.reloadPager();
        if (needsReload) {
            loadOutsideList(libaoAdapter);
            needsReload = false;
        }
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        // Fresh request objects are created each time, so any paging state from an earlier request
        // is dropped.
        newestLiBaoLoader = new ContentListRequest();
        newestLiBaoLoader.setPageSize(3);
        popularLiBaoLoader = new MyGameLiBaoRequest();
        popularLiBaoLoader.setPageSize(3);
        featuredLiBaoLoader = new ExclusiveLiBaoRequest();
        featuredLiBaoLoader.setPageSize(3);
        topLiBaoLoader = new AllNetLiBaoRequest();
        topLiBaoLoader.setPageSize(3);
        hotLiBaoLoader = new AdvancedLiBaoRequest();
        hotLiBaoLoader.setPageSize(3);
        outsideLiBaoLoader = new OutsideLiBaoRequest();
        outsideLiBaoLoader.setPageSize(3);
        return super.getPagerState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuestionRefreshEvent event) {
        // Only the newest section is reloaded along with the base list; the other sections keep
        // their data.
        resetAndRefresh();
        loadNewestList(libaoAdapter);
    }

    @Override
    public void onRefresh() {
        // Refreshes the base list and then reissues all six section requests, the same set that
        // createAdapter sends.
        super.onRefresh();
        loadNewestList(libaoAdapter);
        loadPopularList(libaoAdapter);
        loadFeaturedList(libaoAdapter);
        loadTopList(libaoAdapter);
        loadHotList(libaoAdapter);
        loadOutsideList(libaoAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEven(OutsideLiBaoReloadEvent event) {
        needsReload = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyNumChangedEvent event) {
        libaoAdapter.forwardLuckyEvent(event);
    }

    @Override
    public String getContentChannelId() {
        return "30";
    }

    @Override
    public boolean shouldAddItemDecoration() {
        return false;
    }
}
