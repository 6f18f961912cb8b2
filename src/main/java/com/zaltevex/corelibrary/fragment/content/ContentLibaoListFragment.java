/*
 * Gift-pack feed whose adapter shows four extra sections, each filled by a separate request,
 * alongside the main list from the base fragment. getPagerState builds those requests, each
 * limited to three entries, before the base first-page load. createAdapter, which runs later from
 * createContentView, then fires all four asynchronously and redraws the adapter as each one
 * arrives. The lucky section is reloaded on each pull refresh and on QuestionRefreshEvent, which
 * also restarts the main list. EventBus registration follows onInit and onRelease, and events are
 * delivered on the main thread.
 */
package com.zaltevex.corelibrary.fragment.content;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.liabo.HomeLiBaoInAdapter;
import com.zaltevex.corelibrary.bean.content.ContentListDataBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AllNetLiBaoRequest;
import unnamed.ContentListRequest;
import unnamed.ExclusiveLiBaoRequest;
import unnamed.KeyNumChangedEvent;
import unnamed.MyGameLiBaoRequest;
import unnamed.QuestionRefreshEvent;
import unnamed.RequestManager;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;

public class ContentLibaoListFragment extends BaseContentAllTypeListFragment {
    public HomeLiBaoInAdapter liBaoAdapter;
    public MyGameLiBaoRequest myGameRequest;
    public ExclusiveLiBaoRequest exclusiveRequest;
    public AllNetLiBaoRequest allNetRequest;
    public ContentListRequest luckyRequest;

    public ContentLibaoListFragment() {
    }

    @Override
    public BaseListAdapter createAdapter() {
        // Each section request updates the adapter only when it arrives, so the four may finish in
        // any order and each triggers its own notifyDataSetChanged.
        liBaoAdapter = new HomeLiBaoInAdapter(getContext(), getDataList());
        bindLuckyData(liBaoAdapter);
        bindMyGameData(liBaoAdapter);
        bindExclusiveData(liBaoAdapter);
        bindAllNetData(liBaoAdapter);

        return liBaoAdapter;
    }

    private void bindAllNetData(final HomeLiBaoInAdapter adapter) {
        RequestManager.getInstance().execute(new RequestTask<>(allNetRequest, new RequestResultCallback<ContentListDataBean>() {
            @Override
            public void onData(ContentListDataBean result) {
                adapter.setAllNetData(result);
                adapter.notifyDataSetChanged();
            }
        }, 1));
    }

    private void bindExclusiveData(final HomeLiBaoInAdapter adapter) {
        RequestManager.getInstance().execute(new RequestTask<>(exclusiveRequest, new RequestResultCallback<ContentListDataBean>() {
            @Override
            public void onData(ContentListDataBean result) {
                adapter.setExclusiveData(result);
                adapter.notifyDataSetChanged();
            }
        }, 1));
    }

    private void bindLuckyData(final HomeLiBaoInAdapter adapter) {
        // Unlike the other three sections, this request passes no page argument. After setting the
        // data, the adapter also refreshes its lucky view.
        RequestManager.getInstance().execute(new RequestTask<>(luckyRequest, new RequestResultCallback<ContentListDataBean>() {
            @Override
            public void onData(ContentListDataBean result) {
                adapter.setLuckyData(result);
                adapter.refreshLucky();
                adapter.notifyDataSetChanged();
            }
        }));
    }

    private void bindMyGameData(final HomeLiBaoInAdapter adapter) {
        RequestManager.getInstance().execute(new RequestTask<>(myGameRequest, new RequestResultCallback<ContentListDataBean>() {
            @Override
            public void onData(ContentListDataBean result) {
                adapter.setMyGameData(result);
                adapter.notifyDataSetChanged();
            }
        }, 1));
    }

    @Override
    public void onRelease() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInit() {
        // The subscriptions below receive events only between onInit and onRelease.
        EventBus.getDefault().register(this);
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        // The four requests are created before the base load runs, and createAdapter uses them
        // once the content view is built.
        luckyRequest = new ContentListRequest();
        luckyRequest.setPageSize(3);
        myGameRequest = new MyGameLiBaoRequest();
        myGameRequest.setPageSize(3);
        exclusiveRequest = new ExclusiveLiBaoRequest();
        exclusiveRequest.setPageSize(3);
        allNetRequest = new AllNetLiBaoRequest();
        allNetRequest.setPageSize(3);
        return super.getPagerState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuestionRefreshEvent event) {
        resetAndRefresh();
        bindLuckyData(liBaoAdapter);
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        bindLuckyData(liBaoAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyNumChangedEvent event) {
        // Forwards key-count changes to the lucky section without reloading anything.
        liBaoAdapter.forwardLuckyEvent(event);
    }

    /**
     * No spacing decoration between gift-pack rows in display style 1.
     */
    @Override
    public boolean shouldAddItemDecoration() {
        return false;
    }
}
