/*
 * Shows a hero interest ranking as a vertical list without paging. getPagerState builds a loader
 * whose rank type is 2, loads it once, and stores the list. createContentView hands that stored
 * list to InterestHeroAdapter. Becoming visible triggers reloadPager.
 */
package com.zaltevex.corelibrary.fragment.news;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.news.InterestHeroAdapter;
import com.zaltevex.corelibrary.bean.news.InterestRankBean;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.List;

import unnamed.InterestRankLoader;
import unnamed.LogUtils;
import unnamed.ResourceUtils;

public class InterestHeroFragment extends BaseFragment {

    public List<InterestRankBean> rankList;
    public InterestRankLoader rankLoader;

    @Override
    public View createContentView() {

        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        // The adapter receives the list from the last getPagerState, which may be null if the load
        // failed.
        recyclerView.setAdapter(new InterestHeroAdapter(getContext(), rankList));
        recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.white_F2));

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
        // Rank type 2 is the only difference from InterestPlayerFragment's loader, which returns
        // 1.
        rankLoader = new InterestRankLoader() {
            @Override
            public int getRankType() {
                return 2;
            }
        };
        // If loading throws, the error is logged and ERROR is returned.
        LoadingPager.PageState state = LoadingPager.PageState.ERROR;
        try {
            // Page 0 is passed because this list is loaded in one request.
            rankList = (List<InterestRankBean>) rankLoader.loadData(0, false).getD();
            state = resolveState(rankList);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return state;

    }
}
