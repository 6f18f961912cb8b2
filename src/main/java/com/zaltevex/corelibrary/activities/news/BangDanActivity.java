/*
 * Hosts the news ranking fragment in the base fragment activity, using the news-rank string as its
 * page title.
 */
package com.zaltevex.corelibrary.activities.news;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseFragmentActivity;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.news.BangDanFragment;

import unnamed.ResourceUtils;

/**
 * 资讯-排行
 */
public class BangDanActivity extends BaseFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return new BangDanFragment();
    }

    @Override
    public String getPageTitle() {
        return ResourceUtils.getString(R.string.news_rank);
    }
}
