/*
 * Sets up a single-fragment activity that hosts a new HeroSkinPicFragment, with the page title
 * read from the news_wallpaper string resource.
 */
package com.zaltevex.corelibrary.activities.news;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseFragmentActivity;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.news.HeroSkinPicFragment;

import unnamed.ResourceUtils;

public class HeroSkinPicsActivity extends BaseFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return new HeroSkinPicFragment();
    }

    @Override
    public String getPageTitle() {
        return ResourceUtils.getString(R.string.news_wallpaper);
    }
}
