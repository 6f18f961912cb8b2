/*
 * Fetches the users for a moment through a MomentUserListRequest and shows them in a vertical
 * RecyclerView with spacing and no change animation. The loader, page and zanUsers fields are
 * shared state: getLoadingState creates the loader and fetches page 1, createContentView hands
 * zanUsers to the adapter, and both loadNextPage and the refresh handler reuse that same loader,
 * so they depend on getLoadingState having run first. The activity subscribes to EventBus in
 * onPreInit and unsubscribes in releaseResources.
 */
package com.zaltevex.corelibrary.activities.moment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.moment.MomentZanListAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.moment.MomentUserBean;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.MomentUserListRequest;
import unnamed.QuestionRefreshEvent;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.LogUtils;

/**
 * Lists the users who gave a zan to one moment. The first page loads in getLoadingState, later
 * pages load through the adapter's loadNextPage, and a QuestionRefreshEvent reloads from page 1.
 */
public class MomentZanListActivity extends LoadingBaseActivity {

    /**
     * Last page number fetched. It starts at 1, goes up by one per successful loadNextPage and
     * drops back to 1 on refresh, so after a refresh the next scroll load asks for page 2 again.
     */
    public int page = 1;
    public List<MomentUserBean> zanUsers;
    public MomentZanListAdapter adapter;
    /**
     * The field initializer captures the activity itself, and the refresh callback passes it to
     * adapter.init.
     */
    public Context context = this;
    /**
     * Created in getLoadingState; every request through it carries the moment_id taken from the
     * intent.
     */
    public MomentUserListRequest loader;

    @Override
    public View createContentView() throws Exception {
        RecyclerView rv = new RecyclerView(this);
        rv.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);
        // zanUsers here is whatever getLoadingState stored. Later pages are appended through
        // loadNextPage below.
        adapter = new MomentZanListAdapter(this, zanUsers) {
            @Override
            public List<MomentUserBean> loadNextPage() throws Exception {
                // page 1 was fetched by getLoadingState, so the first scroll load asks for page 2.
                // page advances only once the request returns, so a failed load is asked for again.
                RequestResult<List<MomentUserBean>> result = loader.loadData(page + 1, false);
                page++;
                return result.getD();
            }
        };
        rv.setAdapter(adapter);
        SpacesItemDecoration decoration = new SpacesItemDecoration(
                0,
                ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x10),
                ResourceUtils.getColor(R.color.white));
        rv.addItemDecoration(decoration);
        // 关闭默认的item变化动画
        ((DefaultItemAnimator) Objects.requireNonNull(rv.getItemAnimator())).setSupportsChangeAnimations(false);
        return rv;
    }

    @Override
    public void setupData() {

    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // The anonymous subclass adds moment_id on top of the base params on each call, reading
        // the momentId extra from the intent; if the extra is absent getStringExtra returns null
        // and that null is what gets put.
        loader = new MomentUserListRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = super.getParams();
                String momentId = getIntent().getStringExtra("momentId");
                params.put("moment_id", momentId);
                return params;
            }
        };
        try {
            // Blocking fetch of page 1. Any exception thrown while fetching is logged by its
            // message and the page state becomes ERROR; otherwise resolveState decides the state
            // from the returned list.
            RequestResult<List<MomentUserBean>> result = loader.loadData(page, false);
            zanUsers = result.getD();
            return resolveState(zanUsers);
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.zan_list_title);
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public void releaseResources() {
        // The isRegistered check limits unregister to the case where the registration in onPreInit
        // actually happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPreInit() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuestionRefreshEvent event) {
        // 重置页码
        page = 1;
        // Page 1 is reloaded asynchronously through RequestManager with the same loader, so the
        // moment_id stays the same; page is passed only after being reset.
        RequestManager.getInstance().execute(new RequestTask<>(loader, new RequestResultCallback<List<MomentUserBean>>() {
            @Override
            public void onData(List<MomentUserBean> data) {
                // 刷新赞列表
                MomentZanListActivity.this.zanUsers = data;
                // The adapter exists only after createContentView; before that the fresh list is
                // kept in zanUsers alone.
                if (MomentZanListActivity.this.adapter != null) {
                    MomentZanListActivity.this.adapter.init(MomentZanListActivity.this.context, data);
                    MomentZanListActivity.this.adapter.notifyDataSetChanged();
                }
            }
        }, page));
    }
}
