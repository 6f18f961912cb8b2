/*
 * Shows the video list by hosting a single VideoFragment in the base fragment activity, and takes
 * the page title from the video string resource.
 */
package com.zaltevex.corelibrary.activities.news;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseFragmentActivity;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.news.VideoFragment;

import unnamed.ResourceUtils;

/**
 * 视频列表界面
 **/
public class VideosActivity extends BaseFragmentActivity {


    @Override
    public BaseFragment createFragment() {
        return new VideoFragment();
    }

    @Override
    public String getPageTitle() {
        return ResourceUtils.getString(R.string.video);
    }
}
