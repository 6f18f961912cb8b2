/*
 * Base for the fragment pager adapters here: it changes only finishUpdate, so that a
 * NullPointerException thrown while the framework commits pending fragment changes is logged as a
 * warning and does not propagate.
 */
package com.zaltevex.corelibrary.adapter.pager;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import unnamed.LogUtils;

public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Any other exception type still propagates to the caller.
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            LogUtils.warn("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }
}
