/*
 * Abstract base for third-level pages, sized and titled from titles. It extends
 * FragmentPagerAdapter directly, so it lacks the NullPointerException guard on finishUpdate.
 */
package com.zaltevex.corelibrary.adapter.pager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/***
 * 三级页的 adapter
 */
public abstract class ThirdLevelFragmentPagerAdapter extends FragmentPagerAdapter {

    public String[] titles;

    public ThirdLevelFragmentPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return (titles != null) ? titles.length : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With null titles getCount is 0, so this fallback is reached only if a caller asks for a
        // title directly.
        if (titles != null) {
            return titles[position];
        } else {
            return super.getPageTitle(position);
        }
    }
}
