/*
 * Shows the detail pages of one gift-pack entry: each page's fragment comes from a static factory,
 * given the page position and the shared detail bean.
 */
package com.zaltevex.corelibrary.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zaltevex.corelibrary.bean.libao.LiBaoDetailBean;

import unnamed.LibaoDetailFragmentFactory;

public class LibaoDetailFragmentPagerAdapter extends BaseFragmentPagerAdapter {

    public String[] titles;
    public LiBaoDetailBean detail;

    public LibaoDetailFragmentPagerAdapter(FragmentManager fm, String[] titles, LiBaoDetailBean detail) {
        super(fm);
        this.titles = titles;
        this.detail = detail;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when no fragment exists yet for this position; the same detail object goes
        // to every page.
        return LibaoDetailFragmentFactory.createFragment(position, detail);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null titles fall back to the framework's default title, but getCount would throw first
        // because it reads titles.length.
        if (titles != null) {
            return titles[position];
        } else {
            return super.getPageTitle(position);
        }
    }
}
