/*
 * Lists guide news with pull-to-refresh and load-more, sharing one loader and one page counter.
 * getPagerState makes the first load into newsList. Refresh resets the page to 1, reloads
 * newsList, and then re-initialises the adapter in onLoadFinished. Load-more asks for page + 1 and
 * advances the counter after the request returns. The index bean from MainActivity is given to the
 * adapter at creation and again after each refresh.
 */
package com.zaltevex.corelibrary.fragment.news;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.adapter.news.RaidersListAdapter;
import com.zaltevex.corelibrary.bean.news.NewsBean;
import com.zaltevex.corelibrary.fragment.BasePagerFirstFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.RefreshableRecyclerView;

import java.util.List;

import unnamed.LogUtils;
import unnamed.RaidersLoader;

/**
 * 攻略Fragment
 */
public class RaidersFragment extends BasePagerFirstFragment {

    public RaidersListAdapter adapter;

    public List<NewsBean> newsList;


    /**
     * Shared by the first load, refresh and load-more.
     */
    public int page = 1;

    public RaidersLoader loader = new RaidersLoader();

    @Override
    public View createContentView() {
        RefreshableRecyclerView recyclerView = new RefreshableRecyclerView(getContext());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);

        // MainActivity.getIndexBean() may be null here; after a refresh it is set again only when
        // non-null.
        adapter = new RaidersListAdapter(getContext(), MainActivity.getIndexBean(), newsList) {
            @Override
            public List<NewsBean> loadNextPage() throws Exception {
                // The page is raised only after the request returns, so a failed load can be retried.
                List<NewsBean> list = (List<NewsBean>) loader.loadData(page + 1, false).getD();
                page++;
                return list;
            }
        };

        recyclerView.setAdapter(adapter);

        recyclerView.setOnRefreshListener(new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public boolean loadData() throws Exception {
                // Resetting here makes the next load-more request page 2.
                page = 1;
                //加载新数据
                newsList = (List<NewsBean>) loader.loadData(page, false).getD();
                // Reports failure for a null or empty list, and success otherwise.
                return newsList == null || newsList.size() == 0 ? false : true;
            }

            @Override
            public void onLoadFinished() {
                // Load-more is turned back on after every refresh.
                adapter.setLoadMoreEnabled(true);
                // Replaces the adapter's data with the freshly loaded list.
                adapter.init(getContext(), newsList);
                if(MainActivity.getIndexBean() != null){
                    adapter.setIndexBean(MainActivity.getIndexBean());
                }

            }
        });
        return recyclerView;
    }


    @Override
    public LoadingPager.PageState getPagerState() {
        // Unlike refresh, page is not reset here, so a reload after two load-mores fetches page 3.
        loader = new RaidersLoader();
        LoadingPager.PageState state = LoadingPager.PageState.ERROR;
        try {
            newsList = (List<NewsBean>) loader.loadData(page, false).getD();
            state = resolveState(newsList);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return state;

    }


}
