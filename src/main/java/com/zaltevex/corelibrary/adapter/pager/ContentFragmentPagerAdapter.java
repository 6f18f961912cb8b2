/*
 * Builds one page per content channel tab. getItemId keys each fragment by channel id, and
 * getItemPosition returns POSITION_NONE, so every notifyDataSetChanged rebuilds all pages. The
 * framework reuses a fragment already tagged with that id and calls getItem only when none exists;
 * getItem then picks between the preset fragment, a cached feed fragment and a newly created one.
 */
package com.zaltevex.corelibrary.adapter.pager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.yilan.sdk.ui.feed.FeedFragment;
import com.zaltevex.corelibrary.bean.content.tab.TabEditBean;

import java.util.List;

import unnamed.ContentFragmentFactory;
import unnamed.SearchFragmentFactory;

/***
 * 内容频道的 adapter
 */
public class ContentFragmentPagerAdapter extends BaseFragmentPagerAdapter {

    public String[] titles;
    public SearchFragmentFactory fragmentFactory;
    public List<TabEditBean> tabs;

    public ContentFragmentPagerAdapter(FragmentManager fm, String[] titles, SearchFragmentFactory fragmentFactory, List<TabEditBean> tabs) {
        super(fm);
        this.titles = titles;
        this.fragmentFactory = fragmentFactory;
        this.tabs = tabs;
    }

    /**
     * Only swaps the references; the pager shows the new tabs only after notifyDataSetChanged is
     * called.
     */
    public void updateData(String[] titles, SearchFragmentFactory fragmentFactory, List<TabEditBean> tabs) {
        this.titles = titles;
        this.fragmentFactory = fragmentFactory;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        // The count comes from titles, but getItem and getItemId index tabs, so tabs needs at
        // least as many entries as titles.
        return titles.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The factory passed in must be a ContentFragmentFactory, or this cast throws
        // ClassCastException.
        ContentFragmentFactory factory = (ContentFragmentFactory) this.fragmentFactory;
        int id = tabs.get(position).getContentChannel().getId();
        // channel 20 is backed by the factory's preset fragment
        if (id == 20) {
            return factory.specialFragment;
        }
        // A null result falls through to the generic factory, which is indexed by position rather
        // than by channel id.
        FeedFragment fragment = factory.getFeedFragment(id);
        if (fragment != null) return fragment;
        return fragmentFactory.createFragment(position);
    }

    @Override
    public long getItemId(int position) {
        return tabs.get(position).getContentChannel().getId();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager drop and re-instantiate every page on a data
        // change, so tab reordering is picked up.
        return POSITION_NONE;
    }
}
