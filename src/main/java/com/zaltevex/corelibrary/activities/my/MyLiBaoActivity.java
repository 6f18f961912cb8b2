/*
 * Tab pager for the user's libao, whose tabs the base class builds from MyLiBaoPagerFactory and
 * the my_libao_titles array. Each time the content is built, the MyLibao badge slot is cleared
 * first. This activity handles no badges for individual tabs.
 */
package com.zaltevex.corelibrary.activities.my;

import android.view.View;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseTabPagerActivity;

import unnamed.BadgeManager;
import unnamed.BadgeUtils;
import unnamed.MyLiBaoPagerFactory;
import unnamed.ResourceUtils;
import unnamed.SearchFragmentFactory;

public class MyLiBaoActivity extends BaseTabPagerActivity {


    @Override
    public View createContentView() throws Exception {

        // Clearing the slot here means that opening the page counts as having seen the badge.
        BadgeManager.getInstance().clear(BadgeUtils.BADGE_SLOTS.get("MyLibao"));

        return super.createContentView();
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.person_info_my_libao_title);
    }

    @Override
    public SearchFragmentFactory createPagerAdapter() {
        return MyLiBaoPagerFactory.getInstance();
    }

    @Override
    public String[] getTabTitles() {
        return ResourceUtils.getStringArray(R.array.my_libao_titles);
    }
}
