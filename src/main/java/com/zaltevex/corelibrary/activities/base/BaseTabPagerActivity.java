/*
 * Hosts a row of tabs above a ViewPager, with one fragment per title. createContentView reads the
 * titles and gets a fragment factory from the subclass. It then builds a FragmentPagerAdapter
 * whose page count is the number of titles, builds the tab navigator, and binds it to the pager so
 * tab and page stay in step. The page reports success at once, and selecting a page calls
 * onTabSelected on that page's fragment.
 */
package com.zaltevex.corelibrary.activities.base;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.MaterialBadgeTextView;
import com.zaltevex.corelibrary.ui.im.jmessage.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.MagicTabAdapter;
import unnamed.PagerAdapterBase;
import unnamed.SearchFragmentFactory;

/**
 * 以{@link MagicIndicator}标签和{@link ViewPager}分页展示的{@link android.app.Activity}
 */

public abstract class BaseTabPagerActivity extends LoadingBaseActivity implements ViewPager.OnPageChangeListener {

    public MagicIndicator indicator;
    public ViewPagerFixed viewPager;
    public SearchFragmentFactory pagerAdapter;
    public PagerAdapterBase indicatorAdapter;
    public String[] titles;

    @Override
    public View createContentView() throws Exception {
        View view = inflateLayout();

        indicator = view.findViewById(R.id.view_tab);
        viewPager = view.findViewById(R.id.view_pager);

        // titles must be set before the adapter and navigator are built, since getCount and the
        // default indicator adapter both read it.
        titles = getTabTitles();
        pagerAdapter = createPagerAdapter();
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Fragments come from the factory by position, so it must provide one for every
                // index below titles.length.
                return pagerAdapter.getFragment(position);
            }
        });

        viewPager.addOnPageChangeListener(this);
        // Runs after the pager has its adapter because the default indicator adapter is given
        // viewPager.
        setupNavigator();

        ViewPagerHelper.bind(indicator, viewPager);

        return view;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // There is no data to load, so the content is shown immediately.
        return LoadingPager.PageState.SUCCESS;
    }

    /**
     * 获取支持角标展示的实例，可能为空
     */
    public MaterialBadgeTextView getBadgeView(int index) {
        // Only the default MagicTabAdapter exposes badges; if createIndicatorAdapter is overridden
        // to return another type, this returns null.
        if (indicatorAdapter instanceof MagicTabAdapter) {
            return ((MagicTabAdapter) indicatorAdapter).getBadge(index);
        } else {
            return null;
        }
    }

    /**
     * 加载包含{@link MagicIndicator}和{@link ViewPager}的界面布局
     */
    public View inflateLayout() {
        return View.inflate(this, R.layout.tab_pager, null);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private void setupNavigator() {
        CommonNavigator navigator = new CommonNavigator(this);
        indicatorAdapter = createIndicatorAdapter();
        navigator.setAdapter(indicatorAdapter);
        navigator.setAdjustMode(isAdjustMode());
        indicator.setNavigator(navigator);
    }

    public PagerAdapterBase createIndicatorAdapter() {
        return new MagicTabAdapter(titles, viewPager);
    }

    public void setCurrentPage(int index) {
        // Guards calls made before createContentView has assigned the pager.
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * 创建提供各分页Fragment的对象
     */
    public abstract SearchFragmentFactory createPagerAdapter();

    /**
     * 获取{@link MagicIndicator}的分页标题信息
     */
    public abstract String[] getTabTitles();

    @Override
    public boolean isCoverEnabled() {
        return false;
    }

    public boolean isAdjustMode() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the factory after the base teardown; it is null if createContentView never ran.
        if (pagerAdapter != null) {
            pagerAdapter.clear();
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (pagerAdapter != null) {
            pagerAdapter.getFragment(position).onTabSelected();
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }
}
