/*
 * Supplies the pages of the square pager: the titles array gives the page count, and the shared
 * FragmentCache gives the fragment for each index.
 */
package com.zaltevex.corelibrary.fragment.discover.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zaltevex.corelibrary.adapter.pager.BaseFragmentPagerAdapter;

import unnamed.FragmentCache;

public class SquarePagerAdapter extends BaseFragmentPagerAdapter {
    public String[] titles;

    public SquarePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // Null titles give zero pages.
        return null != titles ? titles.length : 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The cache must hold a fragment for every index from 0 to getCount() minus one.
        return FragmentCache.getInstance().getFragment(position);
    }
}
