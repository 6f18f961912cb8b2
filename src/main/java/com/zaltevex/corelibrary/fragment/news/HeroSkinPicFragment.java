/*
 * Shows hero skin pictures in a three-column grid with paging. getPagerState makes the first load
 * of page 1 with a new loader and stores the list. createContentView wraps that list in an adapter
 * whose loadNextPage fetches the next page through the same loader. Because the loader field is
 * set only in getPagerState, that method must run before any load-more. Becoming visible triggers
 * reloadPager.
 */
package com.zaltevex.corelibrary.fragment.news;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.news.HeroSkinPicListAdapter;
import com.zaltevex.corelibrary.bean.news.HeroSkinPicBean;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.List;

import unnamed.HeroSkinPicLoader;
import unnamed.LogUtils;
import unnamed.ResourceUtils;

public class HeroSkinPicFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public HeroSkinPicListAdapter adapter;
    public List<HeroSkinPicBean> heroSkins;
    public HeroSkinPicLoader loader;
    /**
     * Pages start at 1. Load-more raises this number and a full reload sets it back to 1.
     */
    public int page = 1;

    @Override
    public View createContentView() {

        recyclerView = new RecyclerView(getActivity());
        // Three cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setHasFixedSize(true);
        // The adapter starts from whatever list the last getPagerState stored; it may be null if
        // that load failed.
        adapter = new HeroSkinPicListAdapter(getContext(), heroSkins) {
            @Override
            public List<HeroSkinPicBean> loadNextPage() throws Exception {
                // The page is raised only after the request succeeds.
                List<HeroSkinPicBean> skins = loadSkinPage(page + 1);
                page++;
                return skins;
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundResource(R.color.bg_white);
        // Horizontal padding only, using R.dimen.x5 on both sides.
        recyclerView.setPadding(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x5), 0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x5), 0);
        return recyclerView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            reloadPager();
        } else  {
            super.onPause();
        }
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        // Each reload uses a fresh loader and resets page to 1, so the next load-more asks for
        // page 2.
        loader = new HeroSkinPicLoader();
        // The state stays ERROR if loading throws; the exception is only logged.
        LoadingPager.PageState state = LoadingPager.PageState.ERROR;
        page = 1;
        try {
            // getD() is cast without a check, so a result of another type fails only when an
            // element is used.
            heroSkins = (List<HeroSkinPicBean>) loader.loadData(page, false).getD();
            state = resolveState(heroSkins);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return state;

    }

    /**
     * 加载数据的方式
     */
    private List<HeroSkinPicBean> loadSkinPage(int page) throws Exception {
        // A thrown exception propagates to loadNextPage before page++ runs, leaving the page
        // number unchanged.
        List<HeroSkinPicBean> skins = (List<HeroSkinPicBean>) loader.loadData(page, false).getD();
        return skins == null ? null : skins;
    }


}
