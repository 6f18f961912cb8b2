/*
 * Builds a tabbed pager for the commodity sub-types whose parent is the second tab. Matching
 * type_2 names from the commodityTypeData argument become titles for a MagicIndicator strip, whose
 * CommonNavigator is tied to the ViewPager. Pages come from a CommodityTypeFragments instance
 * built from the same data. Selecting a page reloads its fragment and logs an event for positions
 * 0 to 4. Becoming visible reloads this fragment.
 */
package com.zaltevex.corelibrary.fragment.shopping;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.pager.ThirdLevelFragmentPagerAdapter;
import com.zaltevex.corelibrary.bean.shopping.CommodityTypeBean;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.CommodityTypeFragments;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.TabTitleAdapter;
import unnamed.EventLogger;

public class ShoppingTypeOneSecondFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * Parent value a type_2 entry must have to appear as a tab here.
     */
    public static final int SECOND_TAB = 2;
    /**
     * Source of page fragments, shared by the pager adapter and onPageSelected.
     */
    public CommodityTypeFragments provider;
    public MagicIndicator magicIndicator;
    public ThirdLevelFragmentPagerAdapter pagerAdapter;

    @Override
    public View createContentView() {
        View view = View.inflate(getContext(), R.layout.fragment_shopping_type_one, null);
        ViewPager second_pager = (ViewPager) view.findViewById(R.id.view_pager);
        magicIndicator = (MagicIndicator) view.findViewById(R.id.view_tab);
        CommodityTypeBean mCommodityTypeData = (CommodityTypeBean) getArguments().getSerializable("commodityTypeData");
        List<String> secondTabData = new ArrayList<>();
        // With a null argument, a null type_2 list or an empty list, no titles are produced.
        // Otherwise titles follow type_2 order. For example, parents 2, 1, 2 named A, B, C give
        // the titles A and C.
        if (mCommodityTypeData != null && mCommodityTypeData.getType_2() != null && mCommodityTypeData.getType_2().size() != 0) {
            for (int i = 0; i < mCommodityTypeData.getType_2().size(); i++) {
                if (mCommodityTypeData.getType_2().get(i).getParent() == SECOND_TAB)
                    secondTabData.add(mCommodityTypeData.getType_2().get(i).getName());
            }
        }
        String[] titles = secondTabData.toArray(new String[0]);
        // Built from the whole type data rather than from the filtered title list.
        provider = new CommodityTypeFragments(mCommodityTypeData);
        pagerAdapter = new ThirdLevelFragmentPagerAdapter(getChildFragmentManager(), titles) {
            @Override
            public Fragment getItem(int position) {
                // Each page is the fragment the provider returns for that position.
                return provider.getFragment(position);
            }

        };
        second_pager.setAdapter(pagerAdapter);
        // Lets onPageSelected react to every page change.
        second_pager.addOnPageChangeListener(this);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new TabTitleAdapter(titles, second_pager));
        // Adjust mode spreads the tabs evenly over the strip's width.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Syncs the indicator with the pager's scroll offset and current page.
        ViewPagerHelper.bind(magicIndicator, second_pager);
        return view;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The selected page is reloaded on every selection. Positions beyond 4 reload without
        // logging.
        provider.getFragment(i).reloadPager();
        switch (i) {
            case 0:
                EventLogger.logEvent(getContext(), "xiuxianyule1", "休闲娱乐-1");
                break;
            case 1:
                EventLogger.logEvent(getContext(), "xiuxianyule2", "休闲娱乐-2");
                break;
            case 2:
                EventLogger.logEvent(getContext(), "xiuxianyule3", "休闲娱乐-3");
                break;
            case 3:
                EventLogger.logEvent(getContext(), "xiuxianyule4", "休闲娱乐-4");
                break;
            case 4:
                EventLogger.logEvent(getContext(), "xiuxianyule5", "休闲娱乐-5");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reloads this fragment's pager whenever it becomes visible.
            reloadPager();
        } else super.onPause();
    }

}
