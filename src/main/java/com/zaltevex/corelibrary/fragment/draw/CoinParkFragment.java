/*
 * Shows a tab bar over a pager for coin-related pages, with one tab for each feature that the
 * remote switch settings enable. getPagerState builds tabTitles from those switches, and
 * createContentView, which relies on that list, creates the indicator and the pager whose pages
 * come from TabFragmentFactory by title. A boolean extra on the host activity's intent can open
 * the second tab at start, and each later page selection logs an analytics event chosen by the
 * type of fragment the factory returns for that title.
 */
package com.zaltevex.corelibrary.fragment.draw;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.adapter.pager.BaseFragmentPagerAdapter;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.BasePagerFirstFragment;
import com.zaltevex.corelibrary.fragment.shopping.CoinStoreFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.im.jmessage.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.TabFragmentFactory;
import unnamed.TabNavigatorAdapter;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.EventLogger;

public class CoinParkFragment extends BasePagerFirstFragment implements ViewPager.OnPageChangeListener {

    /**
     * Intent extra key, read from the hosting activity's intent rather than from fragment
     * arguments.
     */
    public static final String EXTRA_SWITCH_TO_COIN_STORE = "Switch to coin store";
    @BindView(R2.id.view_tab)
    public MagicIndicator viewTab;
    @BindView(R2.id.view_pager)
    public ViewPagerFixed viewPager;
    public List<String> tabTitles;

    @Override
    public View createContentView() {
        View rootView = View.inflate(getContext(), R.layout.tab_pager, null);
        ButterKnife.bind(this, rootView);
        // Snapshot of the titles; both the navigator and the pager's page count use this array.
        String[] tabs = tabTitles.toArray(new String[]{});
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new TabNavigatorAdapter(tabs, viewPager));
        commonNavigator.setAdjustMode(true);
        viewTab.setNavigator(commonNavigator);
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return TabFragmentFactory.create(tabTitles.get(position));
            }
        });
        ViewPagerHelper.bind(viewTab, viewPager);
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                boolean switchToCoinStore = intent.getBooleanExtra(EXTRA_SWITCH_TO_COIN_STORE, false);
                if (switchToCoinStore) {
                    // Index 1 is the coin store only when both switches added a title.
                    viewPager.setCurrentItem(1);
                }
            }
        }
        // Registered after the optional jump, so that jump does not reach onPageSelected and logs
        // nothing.
        viewPager.addOnPageChangeListener(this);
        return rootView;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        tabTitles = new ArrayList<>();
        // The draw tab is added before the store tab, which fixes their page indexes when both are
        // enabled.
        if (MainActivity.loadSwitchBean().getTab().getGashapon().getCoin().getDraw().isStatus()) {
            tabTitles.add("金币抽奖");
        }
        if (MainActivity.loadSwitchBean().getTab().getGashapon().getCoin().getStore().isStatus()) {
            tabTitles.add("金币商城");
        }
        // resolveState receives the list, which is empty when neither switch is on.
        return resolveState(tabTitles);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A new fragment is created only to test its type; it is never shown, and titles that
        // produce other types log nothing.
        BaseFragment fragment = TabFragmentFactory.create(tabTitles.get(position));
        if (fragment instanceof CoinDrawFragment) {
            EventLogger.logEvent(getContext(), "jinbileyuantab-jinbichoujiang", "金币乐园tab-金币抽奖tab");
        } else if (fragment instanceof CoinStoreFragment) {
            EventLogger.logEvent(getContext(), "jinbileyuantab-jinbishangcheng", "金币乐园tab-金币商城tab");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
