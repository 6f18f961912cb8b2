/*
 * Shows the user's draw-award records as a paged, pull-to-refresh list and handles actions on each
 * row. getPagerState creates the loader and fetches page 1 into awardResult, and createContentView
 * then builds the list from that result, so it expects getPagerState to have run first. The inner
 * adapter sends coin-claim and award-detail requests through RequestManager and updates the shared
 * awards list by row position. Refresh, load-more and the address-commit flag checked in onResume
 * all go through the same loader and page counter.
 */
package com.zaltevex.corelibrary.fragment.my;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.my.PersonInfoMyDrawAwardAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyAwardBean;
import com.zaltevex.corelibrary.bean.my.MyAwardConfirmDialogBean;
import com.zaltevex.corelibrary.bean.my.MyDrawAwardReceiveCoinBean;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.RefreshableRecyclerView;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.List;

import unnamed.AwardConfirmDialogRequest;
import unnamed.DrawDialogs;
import unnamed.LogUtils;
import unnamed.MyDrawAwardLoader;
import unnamed.ReceiveCoinRequest;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.ToastHelper;
import unnamed.UserSession;

public class MyDrawAwardFragment extends BaseFragment {
    private PersonInfoMyDrawAwardAdapter adapter;
    /**
     * Shared with the adapter: the coin-claim callback edits its entries by row position, and a
     * refresh replaces it with a new list.
     */
    private List<MyAwardBean> awards;
    private RefreshableRecyclerView recyclerView;
    /**
     * Filled by getPagerState; createContentView reads its list, so it must be set before the view
     * is built.
     */
    private RequestResult<List<MyAwardBean>> awardResult;
    private MyDrawAwardLoader awardLoader;
    /**
     * Last page loaded, counted from 1: a refresh sets it back to 1 and each successful load-more
     * raises it by one.
     */
    private int page = 1;

    @Override
    public View createContentView() {
        // The adapter starts from this list, which is whatever page 1 returned.
        awards = awardResult.getD();
        recyclerView = new RefreshableRecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setBackgroundResource(R.color.normal_bg_dark);
        recyclerView.addItemDecoration(new SpacesItemDecoration(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.home_libao_tv_size),
                ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.divider_line_height)));
        recyclerView.setOnRefreshListener(new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public boolean loadData() throws Exception {
                page = 1;
                // Replaces the awards field with a fresh page 1; onLoadFinished then hands this
                // new list to the adapter.
                awards = awardLoader.loadData(page, false).getD();
                // Reports success only for a non-null, non-empty list, so both a null result and
                // an empty page count as no data.
                return awards != null && awards.size() != 0;
            }

            @Override
            public void onLoadFinished() {
                // Load-more is switched back on because paging starts again from page 1 after a
                // refresh.
                adapter.setLoadMoreEnabled(true);
                adapter.init(getContext(), awards);
            }
        });
        adapter = new DrawAwardAdapter(getContext(), awards);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        awardLoader = new MyDrawAwardLoader();

        try {
            // Any exception from the loader goes to the catch and shows the error page instead of
            // the list.
            awardResult = (RequestResult)awardLoader.loadData(page, false);
            return this.resolveState(awardResult);
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter exists only after createContentView has run, so a fragment destroyed before
        // that has no timers to cancel.
        if (adapter != null) {
            adapter.cancelAllTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh once after an address was committed from a draw award
        if (getActivity().getIntent().getBooleanExtra("CommitAddressCheckMyDrawAward",false)) {
            if (recyclerView != null) {
                recyclerView.startRefresh();
            }
            // Setting the extra back to false on the activity's intent keeps later resumes from
            // refreshing again.
            getActivity().getIntent().putExtra("CommitAddressCheckMyDrawAward",false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads the whole pager, while becoming hidden calls only the base
        // class's onPause.
        if (isVisibleToUser) {
            reloadPager();
        } else {
            super.onPause();
        }
    }

    class DrawAwardAdapter extends PersonInfoMyDrawAwardAdapter {

        public DrawAwardAdapter(Context context, List<MyAwardBean> awards) {
            super(context, awards);
        }

        @Override
        public void onReceiveDiamondClick(final Button btnReceiveDiamond, final int position, String id) {

        }

        @Override
        public void onReceiveCoinClick(final Button btnReceiveCoin, final int position, String id) {
            // The button stays unclickable until onFinish, so repeated taps cannot send a second
            // claim while one is pending.
            btnReceiveCoin.setClickable(false);
            RequestManager.getInstance().execute(new RequestTask<MyDrawAwardReceiveCoinBean>(new ReceiveCoinRequest() {

                @Override
                public String getId() {
                    return id;
                }
            }, new RequestResultCallback<MyDrawAwardReceiveCoinBean>() {
                @Override
                public void onFinish() {
                    btnReceiveCoin.setClickable(true);
                    // Redraws the row so it reflects the is_receive_coin change made in onData.
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onData(MyDrawAwardReceiveCoinBean d) {
                    // Marks the claimed row with is_receive_coin 2 by position, then saves the
                    // returned coin total to the session and shows it in a toast.
                    awards.get(position).setIs_receive_coin(2);
                    UserSession.setCoin(getContext(), d.getCoin());
                    ToastHelper.show(getContext(), "金币领取成功，目前你有" + d.getCoin() + "金币");
                }
            }));
        }

        @Override
        public void onAwardDetailClick(final String id) {
            RequestManager.getInstance().execute(new RequestTask<MyAwardConfirmDialogBean>(new AwardConfirmDialogRequest() {
                @Override
                public RequestParams getParams() {
                    RequestParams requestParams = super.getParams();
                    // The request carries the award id as win_id and a fixed biz_type of 3, added
                    // on top of the base parameters.
                    requestParams.put("win_id", id);
                    requestParams.put("biz_type", "3");
                    return requestParams;
                }
            }, new RequestResultCallback<MyAwardConfirmDialogBean>() {

                @Override
                public void onData(MyAwardConfirmDialogBean d) {
                    // A dialog opens only when data comes back, and it shows the response's hint
                    // text.
                    DrawDialogs.showExitDialog(getContext(), d.getHint());
                }
            }));
        }


        @Override
        public List<MyAwardBean> loadNextPage() throws Exception {
            // page is incremented once the request returns. The first load-more asks for page 2,
            // and a failed request leaves page as it was.
            List<MyAwardBean> awards = awardLoader.loadData(page + 1, false).getD();
            page++;
            return awards;
        }
    }

}
