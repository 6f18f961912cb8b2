/*
 * Hosts the lucky-draw section as tabs. getPagerState picks the enabled draw types from the main
 * switch config: paid "2" first, then free "8". createContentView turns them into tab titles on a
 * MagicIndicator and into pages whose fragments DrawFragmentFactory provides by type id. Selecting
 * a page stores its type id in a static field and logs a stat event. The static dismissBubbles
 * uses that id to close the bubble popup of the selected tab's fragment.
 */
package com.zaltevex.corelibrary.fragment.draw;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.adapter.pager.BaseFragmentPagerAdapter;
import com.zaltevex.corelibrary.bean.gashapon.GashaponTypeBean;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.BasePagerFirstFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.im.jmessage.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.DrawFragmentFactory;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.StatUtils;
import unnamed.StringUtils;
import unnamed.TitleNavigatorAdapter;

public class LuckyDrawFragment extends BasePagerFirstFragment {

    /**
     * Built from typeBeans, so title i matches page i.
     */
    public String[] tabNames;
    public List<GashaponTypeBean> typeBeans;

    /**
     * Static so dismissBubbles can read it; it stays empty until a page is selected.
     */
    public static String currentTypeId;

    @BindView(R.id.view_pager)
    public ViewPagerFixed viewPager;
    @BindView(R.id.view_tab)
    public MagicIndicator viewTab;

    @Override
    public View createContentView() {
        View view = View.inflate(getContext(), R.layout.tab_pager, null);
        // Binding must come before viewPager and viewTab are used below.
        ButterKnife.bind(this, view);

        tabNames = new String[typeBeans.size()];
        for (int i = 0; i < typeBeans.size(); i++) {
            tabNames[i] = typeBeans.get(i).getName();
        }
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new TitleNavigatorAdapter(tabNames, viewPager));
        // Adjust mode spreads the titles across the indicator's width.
        commonNavigator.setAdjustMode(true);
        viewTab.setNavigator(commonNavigator);

        viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager()) {
            @Override

            public int getCount() {
                // Page count equals the number of enabled draw types.
                return typeBeans.size();
            }

            @NonNull
            @Override

            public Fragment getItem(int position) {
                // Fragments come from the factory by type id, the same lookup onPageSelected and
                // dismissBubbles use.
                return DrawFragmentFactory.getFragment(typeBeans.get(position).getType_id());
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override

            public void onPageSelected(int position) {
                // Recorded before the lookup so dismissBubbles targets the newly selected tab.
                currentTypeId = typeBeans.get(position).getType_id();
                BaseFragment fragment = DrawFragmentFactory.getFragment(currentTypeId);
                if (fragment instanceof AdvancedLuckyDrawFragment) {
                    StatUtils.onEvent(getContext(), "xingyunchoujiangtab-gaojichoujiang", "幸运抽奖tab-高级抽奖tab");
                } else if (fragment instanceof FreeLuckyDrawFragment) {
                    StatUtils.onEvent(getContext(), "xingyunchoujiangtab-mianfeichoujiang", "幸运抽奖tab-免费抽奖tab");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 双重绑定ViewPager,使切换时tab所对应的ViewPager跟随移动
        ViewPagerHelper.bind(viewTab, viewPager);
        return view;
    }

    @Override

    public LoadingPager.PageState getPagerState() {
        typeBeans = new ArrayList<>();
        // Adding paid before free puts the paid tab at index 0 when both switches are on.
        if (MainActivity.loadSwitchBean().getTab().getGashapon().getLucky().getPaid().isStatus()) {
            typeBeans.add(new GashaponTypeBean("2", "高级抽奖"));
        }
        if (MainActivity.loadSwitchBean().getTab().getGashapon().getLucky().getFree().isStatus()) {
            typeBeans.add(new GashaponTypeBean("8", "免费抽奖"));
        }

        return resolveState(typeBeans);
    }

    public static void dismissBubbles() {
        // Nothing to dismiss before any page has been selected.
        if (StringUtils.isEmpty(currentTypeId)) {
            return;
        }
        // Only the selected tab's fragment type is checked; each type reads its own static popup
        // getter.
        BaseFragment f = DrawFragmentFactory.getFragment(currentTypeId);
        if (f instanceof AdvancedLuckyDrawFragment) {
            if (AdvancedLuckyDrawFragment.getBubblePopup() != null) {
                AdvancedLuckyDrawFragment.getBubblePopup().dismiss();
            }
        } else if (f instanceof FreeLuckyDrawFragment) {
            if (FreeLuckyDrawFragment.getBubbleWindow() != null) {
                FreeLuckyDrawFragment.getBubbleWindow().dismiss();
            }
        }
    }
}
