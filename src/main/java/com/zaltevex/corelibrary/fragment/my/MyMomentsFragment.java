/*
 * getPagerState builds a MomentLoader tied to the signed-in user id from UserSession and fetches
 * the first page into moments. createContentView then wraps that list in the adapter, so
 * getPagerState must come first. The RefreshableRecyclerView runs pull-to-refresh through the same
 * loader, and the inner RecyclerView gets a scroll listener from MomentUtil for video auto-play.
 * onResume starts a refresh whenever the view already exists.
 */
package com.zaltevex.corelibrary.fragment.my;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.my.MyMomentsAdapter;
import com.zaltevex.corelibrary.bean.moment.MomentBean;
import com.zaltevex.corelibrary.fragment.BasePagerFirstFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.RefreshableRecyclerView;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;
import com.zaltevex.corelibrary.util.MomentUtil;

import java.util.List;

import unnamed.LogUtils;
import unnamed.MomentLoader;
import unnamed.ResourceUtils;
import unnamed.UserSession;

/**
 * Lists the current user's moments. A refresh resets page to 1, and load-more advances it by one
 * after each successful request.
 */
public class MyMomentsFragment extends BasePagerFirstFragment {
    /**
     * Shared by getPagerState, the refresh callback and the adapter's initial data, and a refresh
     * replaces it.
     */
    private List<MomentBean> moments;
    private RefreshableRecyclerView recyclerView;
    private MomentLoader momentLoader;
    private MyMomentsAdapter adapter;
    private int page = 1;

    @Override
    public View createContentView() {
        recyclerView = new RefreshableRecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new MyMomentsAdapter(getContext(), moments) {
            @Override
            public List<MomentBean> loadNextPage() throws Exception {
                // page advances only after the request succeeds, so a failed load is retried.
                List<MomentBean> data = momentLoader.loadData(page + 1, false).getD();
                page++;
                return data;
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public boolean loadData() throws Exception {
                page = 1;
                moments = momentLoader.loadData(page, false).getD();
                // Returns true only for a non-null, non-empty first page.
                return moments != null && moments.size() != 0;
            }

            @Override
            public void onLoadFinished() {
                // The adapter is re-initialised with the fresh list before load-more is switched
                // back on.
                adapter.init(getContext(), moments);
                adapter.setLoadMoreEnabled(true);
            }
        });

        // The listener goes on the wrapped RecyclerView returned by getRecyclerView, not on the
        // refresh container.
        recyclerView.getRecyclerView().addOnScrollListener(new MomentUtil.VideoAutoPlayScrollListener());

        recyclerView.addItemDecoration(new SpacesItemDecoration(0,
                ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x7)));
        return recyclerView;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        momentLoader = new MomentLoader() {
            @Override
            public String getUserId() {
                // The user id is read from UserSession each time the loader asks, not captured
                // once.
                return UserSession.getUserId(getContext());
            }
        };

        try {
            moments = momentLoader.loadData(page, false).getD();
            // The page state is judged from the list itself, not from a RequestResult.
            return resolveState(moments);
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // recyclerView stays null until createContentView runs, so no refresh happens before then,
        // and after that every resume reloads page 1.
        if (recyclerView != null) {
            recyclerView.startRefresh();
        }
    }


}
