/*
 * Lists lucky gift packs through LuckyLibaoAdapter and keeps their key counts current from
 * EventBus events. onPreInit registers the activity with EventBus and releaseResources unregisters
 * it. Each KeyNumChangedEvent is passed on to the adapter kept in libaoAdapter. The load-more
 * listener turns load-more off the first time it fires.
 */
package com.zaltevex.corelibrary.activities.libao;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseSwipeToLoadListActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.liabo.LuckyLibaoAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.bean.content.ContentListDataBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ContentListRequest;
import unnamed.KeyNumChangedEvent;
import unnamed.LogUtils;
import unnamed.ResourceUtils;

public class LuckyLibaoListActivity extends BaseSwipeToLoadListActivity<ContentAllTypeListBean.DataBean, ContentListRequest> {

    /**
     * Kept so that events can reach the adapter, which is created in createAdapter.
     */
    public LuckyLibaoAdapter libaoAdapter;

    @Override
    public void setupSwipeLayout(SwipeToLoadLayout swipeToLoadLayout) {
        super.setupSwipeLayout(swipeToLoadLayout);
        // Replaces the load-more behaviour: the first load-more stops the spinner and disables
        // further load-more, so no later pages are fetched through it.
        swipeToLoadLayout.setOnLoadMoreListener(() -> {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        });
    }

    @Override
    public void releaseResources() {
        // Pairs with the registration in onPreInit; EventBus rejects unregistering an object that
        // is not registered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public BaseListAdapter<ContentAllTypeListBean.DataBean> createAdapter() {
        libaoAdapter = new LuckyLibaoAdapter(this, new ArrayList<ContentAllTypeListBean.DataBean>());
        return libaoAdapter;
    }

    @Override
    public String getTitleText2() {
        return ResourceUtils.getString(R.string.home_libao_title_lucky_libao);
    }

    @Override
    public void onPreInit() {
        // Registered here and unregistered in releaseResources; calling this twice without
        // unregistering in between would make EventBus reject the second call.
        EventBus.getDefault().register(this);
    }

    @Override
    public List<ContentAllTypeListBean.DataBean> loadPage(ContentListRequest loader, int page) {
        try {
            ContentListDataBean dataBean = loader.loadData(page, false).getD();
            return dataBean.getData();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return null;
    }

    @Override
    public ContentListRequest createPresenter() {
        return new ContentListRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyNumChangedEvent event) {
        // Events that arrive before createAdapter has run are dropped.
        if (libaoAdapter!=null){
            libaoAdapter.updateKeyNum(event);
        }
    }
}
