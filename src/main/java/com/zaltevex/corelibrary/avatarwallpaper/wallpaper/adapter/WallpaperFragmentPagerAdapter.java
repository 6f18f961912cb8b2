/*
 * Fragment pager adapter that always reports zero pages, so a ViewPager using it shows nothing and
 * never asks getItem for a fragment.
 */
package com.zaltevex.corelibrary.avatarwallpaper.wallpaper.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class WallpaperFragmentPagerAdapter extends FragmentStatePagerAdapter {
    public WallpaperFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return null;
    }
}
