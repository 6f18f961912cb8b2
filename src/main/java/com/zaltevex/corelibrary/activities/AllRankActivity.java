/*
 * Shows the rankings screen as a tabbed pager. Tab titles come from the all_rank_titles array and
 * the pages come from AllRankFragmentFactory. After the base class builds the content view, an
 * optional currentPage intent extra picks the starting tab.
 */
package com.zaltevex.corelibrary.activities;

import android.view.View;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseTabPagerActivity;

import unnamed.AllRankFragmentFactory;
import unnamed.ResourceUtils;
import unnamed.SearchFragmentFactory;

/**
 * 全部排行
 *
 */
public class AllRankActivity extends BaseTabPagerActivity {
    @Override
    public View createContentView() throws Exception {
        View v = super.createContentView();
        // -1 stands for a missing extra, so a caller that passes no currentPage keeps the base
        // class's default tab.
        int currentPage = getIntent().getIntExtra("currentPage", -1);
        if (currentPage != -1) {
            setCurrentPage(currentPage);
        }
        return v;
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.ranking);
    }

    @Override
    public SearchFragmentFactory createPagerAdapter() {
        return new AllRankFragmentFactory();
    }

    @Override
    public String[] getTabTitles() {
        return ResourceUtils.getStringArray(R.array.all_rank_titles);
    }
}
