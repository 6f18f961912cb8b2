/*
 * Abstract base for second-level pages: it stores titles and a Context for subclasses and sizes
 * the pager from titles, with null meaning zero pages; subclasses supply getItem.
 */
package com.zaltevex.corelibrary.adapter.pager;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

/***
 * 二级页的 adapter
 */
public abstract class SecondaryFragmentPagerAdapter extends BaseFragmentPagerAdapter {

    public String[] titles;
    public Context context;

    public SecondaryFragmentPagerAdapter(Context context, FragmentManager fm, String[] titles) {
        super(fm);
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return (titles != null) ? titles.length : 0;
    }
}
