/*
 * Sets up a single-fragment activity that hosts a new RaidersFragment, with the page title read
 * from the raiders string resource.
 */
package com.zaltevex.corelibrary.activities.news;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseFragmentActivity;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.news.RaidersFragment;

import unnamed.ResourceUtils;

public class RaidersActivity extends BaseFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return new RaidersFragment();
    }

    @Override
    public String getPageTitle() {
        return ResourceUtils.getString(R.string.raiders);
    }
}
