/*
 * Pager for search result tabs. It sizes itself from titles and asks the injected provider for
 * each page's fragment, so the provider decides how fragments are built and reused.
 */
package com.zaltevex.corelibrary.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.SearchFragmentAdapter;

public class SearchResultFragmentPagerAdapter extends BaseFragmentPagerAdapter {
    public String[] titles;
    public SearchFragmentAdapter fragmentProvider;

    public SearchResultFragmentPagerAdapter(FragmentManager fm, SearchFragmentAdapter fragmentProvider, String[] titles) {
        super(fm);
        this.fragmentProvider = fragmentProvider;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return (titles != null) ? titles.length : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // The provider must handle every index from 0 to titles.length - 1.
        return fragmentProvider.getFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // There is no null check here; with null titles getCount is 0, so no position is
        // requested.
        return titles[position];
    }
}
