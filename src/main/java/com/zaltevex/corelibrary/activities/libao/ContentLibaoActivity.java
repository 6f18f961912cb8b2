/*
 * Hosts a single ContentLibaoListFragment and titles the page with the new_libao string. The
 * fragment is given a fixed channel id through its arguments.
 */
package com.zaltevex.corelibrary.activities.libao;

import android.os.Bundle;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseFragmentActivity;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.content.ContentLibaoListFragment;

import unnamed.ResourceUtils;

/**
 * 网游礼包--新频道方式
 */
public class ContentLibaoActivity extends BaseFragmentActivity {
    @Override
    public BaseFragment createFragment() {

        ContentLibaoListFragment libaoListFragment = new ContentLibaoListFragment();

        //传递参数
        Bundle data = new Bundle();
        // The fragment reads its channel from the "contentChannelId" argument, so this key must
        // match what the fragment looks up.
        data.putInt("contentChannelId", 30);
        libaoListFragment.setArguments(data);

        return libaoListFragment;
    }

    @Override
    public String getPageTitle() {
        return ResourceUtils.getString(R.string.new_libao);
    }
}
