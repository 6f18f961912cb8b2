/*
 * Hosts a row of tabs over a ViewPager of ranking pages. createContentView inflates the layout,
 * reads the tab titles from a string array, and attaches a pager adapter that gets each page from
 * BangDanFragmentFactory by index. The fragment listens to its own pager, so selecting a tab asks
 * that page's fragment to reload. onDestroy clears the factory's stored fragments. The page count
 * follows the titles array, so the factory must return a non-null fragment for every index below
 * titles.length.
 */
package com.zaltevex.corelibrary.fragment.news;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;

import unnamed.BangDanFragmentFactory;
import unnamed.ResourceUtils;

public class BangDanFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public String[] titles;


    @Override
    public View createContentView() {
        //创建当前fragment的布局文件
        View view = View.inflate(getContext(), R.layout.news_bangdan, null);
        viewPager = view.findViewById(R.id.bangdan_pager);
        tabLayout = view.findViewById(R.id.home_bangdan_tab);
        titles = ResourceUtils.getStringArray(R.array.bangdan_titles);
        // The child fragment manager is used because the pages live inside this fragment.
        viewPager.setAdapter(new BangDanPagerAdapter(getChildFragmentManager()));
        // The tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        return view;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        // This container loads nothing itself, so it reports SUCCESS and its content shows at
        // once.
        return LoadingPager.PageState.SUCCESS;
    }

    /**
     * fragment界面销毁的时候调用
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //清空保存的fragment
        BangDanFragmentFactory.clear();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming visible reloads this page; being hidden runs the base class's onPause.
        if (isVisibleToUser) {
            reloadPager();
        } else  {
            super.onPause();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * 页面滑动之后的回调
     */
    @Override
    public void onPageSelected(int position) {
        //请求当前显示的fragment的数据(主动触发)
        //显示加载
        BangDanFragmentFactory.getFragment(position).reloadPager();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public class BangDanPagerAdapter extends FragmentPagerAdapter {

        public BangDanPagerAdapter(FragmentManager fragmentManager){
            super(fragmentManager);
        }


        @Override
        public int getCount() {
            // titles is null until createContentView runs, which gives zero pages.
            return titles == null ? 0 :titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // The pager and onPageSelected both look up pages through the factory by the same
            // index.
            return BangDanFragmentFactory.getFragment(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles == null ? super.getPageTitle(position) :titles[position];
        }
    }


}
