/*
 * Hosts a MyMomentsFragment inside BaseFragmentActivity, and returns a fixed Chinese page title
 * instead of a string resource.
 */
package com.zaltevex.corelibrary.activities.my;

import com.zaltevex.corelibrary.activities.base.BaseFragmentActivity;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.my.MyMomentsFragment;

public class MyMomentsActivity extends BaseFragmentActivity {


    @Override
    public BaseFragment createFragment() {
        return new MyMomentsFragment();
    }

    @Override
    public String getPageTitle() {
        return "我的发贴";
    }
}
