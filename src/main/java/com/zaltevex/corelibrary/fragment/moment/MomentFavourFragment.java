/*
 * Shows a paged list of moments plus a row of recommended users in a swipe-to-load RecyclerView.
 * getPagerState loads the first moment page (with biz_type 2 added to the request) and the user
 * list synchronously, and createContentView then builds the views and binds the adapter;
 * bindAdapter reads momentList and momentLoader, so getPagerState has to have set them first.
 * Pull-to-refresh sends two asynchronous requests whose onFinish callbacks share loadDoneCount and
 * refreshPending, so the adapter is rebound once, after both end. Load more appends the next page,
 * a broadcast receiver patches one item or starts the refresh state, and a QuestionRefreshEvent
 * reloads both lists from page 1 on a worker.
 */
package com.zaltevex.corelibrary.fragment.moment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.qa.QuestionPublishActivity;
import com.zaltevex.corelibrary.adapter.moment.MomentFavourAdapter;
import com.zaltevex.corelibrary.bean.moment.MomentBean;
import com.zaltevex.corelibrary.bean.moment.MomentUserBean;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;
import com.zaltevex.corelibrary.ui.refresh.RecyclerViewAutoLoadScrollListener;
import com.zaltevex.corelibrary.util.MomentUtil;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.QuestionRefreshEvent;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.MomentLoader;
import unnamed.RequestParams;
import unnamed.LogUtils;
import unnamed.MomentUserLoader;
import unnamed.AppConstants;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;

public class MomentFavourFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private MomentFavourAdapter adapter;
    private List<MomentBean> momentList;
    private List<MomentUserBean> userList;
    /**
     * Next page to request; each successful page load advances it, and a reload from page 1 leaves
     * it at 2.
     */
    private int pageIndex = 1;
    private MomentUserLoader userLoader;
    private MomentLoader momentLoader;
    private BroadcastReceiver favourReceiver;

    /**
     * Number of refresh requests that have called onFinish; finishLoadIfDone resets it to 0 once
     * both have.
     */
    private int loadDoneCount = 0;
    /**
     * Set when either refresh request delivers data, so a refresh that returned nothing does not
     * rebind the adapter.
     */
    private boolean refreshPending = false;

    /**
     * Example: the moment request finishes first and the count goes to 1, which does nothing; the
     * user request then makes it 2, which stops the spinner, rebinds if data arrived and resets
     * both fields for the next refresh.
     */
    private void finishLoadIfDone(){
        // 动态和推荐用户两个请求都结束后才停止刷新
        if(loadDoneCount >= 2){
            swipeLayout.setRefreshing(false);

            if(refreshPending){
                bindAdapter();
            }

            refreshPending = false;
            loadDoneCount = 0;
        }
    }

    private void bindAdapter() {
        // The view may not exist yet when the event handler posts a rebind, so there is nothing to
        // bind to.
        if (recyclerView == null) {
            return;
        }

        //加载adapter
        if (adapter == null) {
            // Only the first call configures the RecyclerView; a second call would stack another
            // decoration and scroll listener, so later calls only swap the data.
            adapter = new MomentFavourAdapter(getContext(), momentList, userList);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);

            // A first page shorter than the page size means there is no second page, e.g. page
            // size 10 with 6 items turns load more off and shows the recommended users.
            if (momentList.size() < momentLoader.getPageSize()) {
                swipeLayout.setLoadMoreEnabled(false);

                adapter.setHideRecommend(false);
                adapter.notifyDataSetChanged();
            }

            recyclerView.setItemAnimator(null);
            //添加视频自动播放滑动
            recyclerView.addOnScrollListener(new MomentUtil.VideoAutoPlayScrollListener());
            // 添加item间的间距
            recyclerView.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x7)));

        } else {
            // Refresh and the event handler replace momentList and userList with new list objects,
            // so the adapter is handed the current ones on every rebind.
            adapter.setContextAndItems(getContext(), momentList);

            adapter.setRecommendUsers(userList);

            // Paging state follows the current list: a full list allows load more again.
            boolean hasMore = momentList.size() >= momentLoader.getPageSize();
            swipeLayout.setLoadMoreEnabled(hasMore);
            adapter.setHideRecommend(hasMore);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRelease() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (getActivity() != null) {
            getActivity().unregisterReceiver(favourReceiver);
        }
    }

    @Override
    public void onInit() {
        //注册订阅更新动态数据广播
        favourReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (AppConstants.updateMomentFavourListAction.equals(intent.getAction())) {
                    int position = intent.getIntExtra("momentPosition", -1);
                    Object momentData = intent.getSerializableExtra("momentData");

                    if (momentList != null && position >= 0 && position < momentList.size()
                            && momentData instanceof MomentBean) {
                        momentList.set(position, (MomentBean) momentData);

                        final int finalPosition = position;
                        // The adapter is notified on the UI thread, and only for the one changed
                        // row.
                        ResourceUtils.runOnUiThread(() -> {
                            if (adapter != null) {
                                //只刷新当前的项目
                                adapter.notifyItemChanged(finalPosition);
                            }
                        });
                    }
                } else if (AppConstants.refreshMomentListAction.equals(intent.getAction())) {
                    if (swipeLayout != null) {
                        // Only puts the layout into its refresh state; onRefresh is not called
                        // here.
                        swipeLayout.setRefreshing(true);
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.updateMomentFavourListAction);
        filter.addAction(AppConstants.refreshMomentListAction);
        if (getActivity() != null) {
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
            getActivity().registerReceiver(favourReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }

        EventBus.getDefault().register(this);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(getContext(), R.layout.fragment_moment_list, null);

        //获取swipeLayout
        swipeLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipe_to_load_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);

        //设置下拉监听
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        recyclerView.addOnScrollListener(new RecyclerViewAutoLoadScrollListener(swipeLayout));

        bindAdapter();

        return view;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        // Every moment request carries the loader's own parameters plus biz_type set to "2".
        momentLoader = new MomentLoader() {
            @Override
            public RequestParams getParams() {
                RequestParams params = super.getParams();
                params.put("biz_type", "2");
                return params;
            }
        };

        userLoader = new MomentUserLoader();

        // An exception from either load gives the ERROR page; users load first, so a failing
        // moment load leaves userList set and momentList unset, and pageIndex advances only after
        // both succeed.
        try {
            userList = (List<MomentUserBean>) userLoader.loadData(0, false).getD();

            momentList = (List<MomentBean>) momentLoader.loadData(pageIndex, false).getD();
            //下一页
            pageIndex++;
            return LoadingPager.PageState.SUCCESS;
        } catch (Exception ex) {
            LogUtils.error(ex.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fab_question_add) {
            if (UserSession.isLoggedIn(getContext())) {
                startActivity(new Intent(getContext(), QuestionPublishActivity.class));
            } else {
                LoginActivity.start(getContext());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuestionRefreshEvent event) {
        // Reset before the worker runs, so its load asks for page 1 and leaves pageIndex at 2.
        pageIndex = 1;

        // Loading runs through RequestManager and the rebind is posted to the UI thread; a loader
        // that is still null skips its list.
        RequestManager.getInstance().execute(() -> {
            try {
                if (userLoader != null) {
                    userList = (List<MomentUserBean>) userLoader.loadData(0, false).getD();
                }

                if (momentLoader != null) {
                    momentList = (List<MomentBean>) momentLoader.loadData(pageIndex, false).getD();
                    //下一页
                    pageIndex++;
                }

                ResourceUtils.runOnUiThread(this::bindAdapter);
            } catch (Exception ex) {
                LogUtils.error(ex.getMessage());
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Asks for page pageIndex and appends the result; example with page size 10: 4 items come
        // back, so paging is turned off and the recommended users are shown.
        RequestTask<List<MomentBean>> requestTask = new RequestTask<>(momentLoader, new RequestResultCallback<List<MomentBean>>(500) {
            @Override
            public void onFinish() {
                // Stops the loading indicator whatever the outcome, since onFinish is the one
                // callback both paths here reach.
                swipeLayout.setLoadingMore(false);
            }

            @Override
            public void onData(List<MomentBean> data) {
                momentList.addAll(data);
                adapter.setContextAndItems(getContext(), momentList);

                //下一页
                pageIndex++;

                if (data.size() < momentLoader.getPageSize()) {
                    swipeLayout.setLoadingMore(false);
                    swipeLayout.setLoadMoreEnabled(false);

                    adapter.setHideRecommend(false);
                }

                adapter.notifyDataSetChanged();
            }
        }, pageIndex);

        RequestManager.getInstance().execute(requestTask);
    }

    @Override
    public void onRefresh() {
        // Refresh always asks for page 1 and sets pageIndex to 2, so the next load more continues
        // from page 2.
        RequestTask<List<MomentBean>> momentRequestTask = new RequestTask<>(momentLoader, new RequestResultCallback<List<MomentBean>>(500) {
            @Override
            public void onFinish() {
                loadDoneCount ++;

                finishLoadIfDone();
            }

            @Override
            public void onData(List<MomentBean> data) {
                momentList = data;
                pageIndex = 2;
                refreshPending = true;
            }
        }, 1);

        RequestManager.getInstance().execute(momentRequestTask);

        // Runs in parallel with the moment request; whichever finishes second triggers the rebind
        // through finishLoadIfDone.
        RequestTask<List<MomentUserBean>> userRequestTask = new RequestTask<>(userLoader, new RequestResultCallback<List<MomentUserBean>>() {
            @Override
            public void onFinish() {
                loadDoneCount ++;

                finishLoadIfDone();
            }

            @Override
            public void onData(List<MomentUserBean> data) {
                userList = data;
                refreshPending = true;
            }
        });

        RequestManager.getInstance().execute(userRequestTask);
    }

    /**
     * Does nothing before the view has been created.
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
