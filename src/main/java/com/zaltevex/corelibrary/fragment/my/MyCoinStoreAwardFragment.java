/*
 * Shows the user's coin-store awards in a refreshable list. getPagerState creates the loader and
 * fetches page 1 into result. createContentView then builds the list from that result, so result
 * must already be set. Pull-to-refresh reloads page 1 and re-initialises the adapter, and
 * CoinStoreAwardAdapter appends later pages through the public loader and page fields. onResume
 * starts a refresh when the hosting activity's intent carries the address-commit flag.
 */
package com.zaltevex.corelibrary.fragment.my;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.my.PersonInfoMyDrawAwardAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyAwardBean;
import com.zaltevex.corelibrary.fragment.BasePagerFirstFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.RefreshableRecyclerView;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.List;

import unnamed.CoinStoreAwardRequest;
import unnamed.LogUtils;
import unnamed.ResourceUtils;

public class MyCoinStoreAwardFragment extends BasePagerFirstFragment {

    public CoinStoreAwardRequest loader;
    /**
     * Last page loaded: refresh sets it to 1, and the adapter increments it after each successful
     * load-more.
     */
    public int page = 1;
    public RequestResult<List<MyAwardBean>> result;
    public RefreshableRecyclerView recyclerView;
    public PersonInfoMyDrawAwardAdapter adapter;
    public List<MyAwardBean> awards;

    @Override
    public View createContentView() {
        // result is null here unless getPagerState has already stored a response.
        awards=result.getD();
        recyclerView = new RefreshableRecyclerView(getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setBackgroundResource(R.color.normal_bg_dark);
        recyclerView.addItemDecoration(new SpacesItemDecoration(
                ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.home_libao_tv_size),
                ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.divider_line_height)
        ));
        adapter = new CoinStoreAwardAdapter(this, getContext(), awards);
        recyclerView.setOnRefreshListener(new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public boolean loadData() throws Exception {
                page = 1;
                awards=(List<MyAwardBean>)loader.loadData(page, false).getD();
                // A null or empty first page reports failure to the refresh view; only a non-empty
                // list counts as loaded.
                if (awards!=null&&awards.size()!=0){
                    return true;
                }
                return false;
            }

            @Override
            public void onLoadFinished() {
                adapter.setLoadMoreEnabled(true);
                // Re-enables load-more and replaces the adapter's rows with the freshly loaded
                // first page.
                adapter.init(getContext(), awards);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundResource(R.color.normal_bg_dark);
        return recyclerView;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        // A new request object is made on each call and replaces the loader that the adapter pages
        // through.
        loader = new CoinStoreAwardRequest();
        try {
            result = (RequestResult<List<MyAwardBean>>) loader.loadData(page, false);
            return resolveState(result);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        // Any exception during the load, including a failed cast, produces the error state.
        return LoadingPager.PageState.ERROR;
    }

    @Override
    public void onResume() {
        super.onResume();
        // recyclerView stays null until createContentView has run, and in that case no refresh
        // starts, but the flag is still cleared.
        boolean addrDone = getActivity().getIntent().getBooleanExtra("CommitAddressCheckMyCoinStoreAward", false);
        if (addrDone) {
            if (recyclerView != null) {
                recyclerView.startRefresh();
            }
            // Clearing the flag on the same intent stops later resumes from refreshing again.
            getActivity().getIntent().putExtra("CommitAddressCheckMyCoinStoreAward", false);
        }
    }
}
