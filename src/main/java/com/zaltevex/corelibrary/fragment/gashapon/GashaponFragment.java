/*
 * Shows gashapon categories as swipeable tabs. getPagerState builds the category list from two
 * switches in the main config: "0" when the paid switch is on, "1" when the free switch is on.
 * createContentView then feeds that list to a fragment provider, a pager adapter and a tab
 * navigator tied to the same pager. Selecting a page reloads that page's fragment and logs an
 * event for its tab.
 */
package com.zaltevex.corelibrary.fragment.gashapon;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.adapter.pager.ThirdLevelFragmentPagerAdapter;
import com.zaltevex.corelibrary.bean.gashapon.GashaponTypeBean;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.BasePagerFirstFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.GashaponTypeRequest;
import unnamed.GashaponFragmentProvider;
import unnamed.LogUtils;
import unnamed.TabNavigatorAdapter;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.EventLogger;

public class GashaponFragment extends BasePagerFirstFragment implements ViewPager.OnPageChangeListener {
    /**
     * Built in createContentView and read again in onPageSelected, so pages map to fragments
     * through the same index.
     */
    public GashaponFragmentProvider fragmentProvider;
    /**
     * Filled in getPagerState, which must run before createContentView reads it.
     */
    public List<GashaponTypeBean> typeList;

    @Override
    public View createContentView() {
        View contentView = View.inflate(getContext(), R.layout.fragment_gashapon, null);

        MagicIndicator gashaponTab = (MagicIndicator) contentView.findViewById(R.id.gashapon_tab);
        ViewPager gashaponPager = (ViewPager) contentView.findViewById(R.id.gashapon_pager);

        // Keeps at most the first three categories, though getPagerState adds two at most.
        if (typeList.size() > 3) {
            typeList = typeList.subList(0, 3);
        }

        // Titles share indexes with typeList, so tab i, page i and the provider's fragment i
        // match.
        final String[] titleList = new String[typeList.size()];
        for (int i = 0; i < typeList.size(); i++) {
            titleList[i] = typeList.get(i).getName();
        }
        fragmentProvider = new GashaponFragmentProvider(typeList);

        gashaponPager.setAdapter(new ThirdLevelFragmentPagerAdapter(getChildFragmentManager(), titleList) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                return fragmentProvider.getFragment(i);
            }
        });

        // Registers this fragment so that onPageSelected runs when the user changes tabs.
        gashaponPager.addOnPageChangeListener(this);
        CommonNavigator rankTypeNav = new CommonNavigator(getContext());
        rankTypeNav.setAdapter(new TabNavigatorAdapter(titleList, gashaponPager));
        // Adjust mode spreads the tabs evenly across the navigator's width.
        rankTypeNav.setAdjustMode(true);
        gashaponTab.setNavigator(rankTypeNav);
        // Keeps the indicator in step with the pager's scrolling and selection.
        ViewPagerHelper.bind(gashaponTab, gashaponPager);

        return contentView;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        GashaponTypeRequest source = new GashaponTypeRequest();
        try {

            // Rebuilt on each load, so a category whose switch is off disappears on the next
            // reload.
            typeList = new ArrayList<>();

            // Any exception thrown while reading this config chain is caught below and turns into
            // ERROR.
            if(MainActivity.loadSwitchBean().getTab().getGashapon().getCommon().getPaid().isStatus()){
                typeList.add(new GashaponTypeBean("0","高级扭蛋"));
            }
            if(MainActivity.loadSwitchBean().getTab().getGashapon().getCommon().getFree().isStatus()){
                typeList.add(new GashaponTypeBean("1","免费扭蛋"));
            }

            return resolveState(typeList);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Asks the provider for the fragment at this position and reloads it, so the tab's list
        // refreshes on each selection.
        BaseFragment fragment = fragmentProvider.getFragment(position);
        fragment.reloadPager();

        // Logs an event only when the fragment is the paid or the free list type.
        if (fragment instanceof GashaponPaidFragment) {
            EventLogger.logEvent(getContext(), "kaixinniudantab-gaojiniudan", "开心扭蛋tab-高级扭蛋tab");
        } else if (fragment instanceof GashaponFreeFragment) {
            EventLogger.logEvent(getContext(), "kaixinniudantab-mianfeiniudan", "开心扭蛋tab-免费扭蛋tab");
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
