/*
 * Sets up a tab-paged activity: the title and tab titles come from string resources, and the pages
 * come from the shared GirlPicFragmentFactory instance returned by createPagerAdapter.
 */
package com.zaltevex.corelibrary.activities.news;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseTabPagerActivity;

import unnamed.GirlPicFragmentFactory;
import unnamed.ResourceUtils;
import unnamed.SearchFragmentFactory;

public class GirlPicActivity extends BaseTabPagerActivity {

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.fun_girl_pic);
    }

    @Override
    public String[] getTabTitles() {
        return ResourceUtils.getStringArray(R.array.girl_pic_titles);
    }

    /**
     * Left empty, since the tab titles and the factory supply everything this screen needs.
     */
    @Override
    public void setupData() {
    }

    @Override
    public void onInitTitleBar() {
    }

    @Override
    public SearchFragmentFactory createPagerAdapter() {
        return GirlPicFragmentFactory.getInstance();
    }
}
