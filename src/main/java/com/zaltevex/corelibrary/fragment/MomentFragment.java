/*
 * Shows the moment tabs as pages in a ViewPager, with a MagicIndicator tab strip bound to the same
 * pager. Page fragments come from the MomentFragmentProvider singleton by position, and the tab
 * titles are read from a string array in the constructor. The pager opens on tab 1 unless
 * selectTabForFragment was called before the view existed; that index is held in pendingTab and
 * applied once the view is created. Selecting a page reloads it and either posts a sticky tab
 * event or closes the square page's popup, and a double tap on a tab scrolls tab 0 or tab 2 back
 * to the top.
 */
package com.zaltevex.corelibrary.fragment;

import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.pager.SecondaryFragmentPagerAdapter;
import com.zaltevex.corelibrary.fragment.moment.MomentFavourFragment;
import com.zaltevex.corelibrary.fragment.moment.MomentSquareFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.MomentTabSelectedEvent;
import unnamed.ResourceUtils;
import unnamed.DoubleClickListener;
import unnamed.MomentFragmentProvider;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.MomentTabNavigatorAdapter;

/**
 * 动态列表
 */

public class MomentFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    public ViewPager pager;
    public MagicIndicator tabIndicator;
    public String[] tabTitles;
    public View titleBarView;
    /**
     * -1 means no tab is waiting; any other value is a page index to select as soon as the pager
     * is created.
     */
    public int pendingTab = -1;

    public MomentFragment() {
        tabTitles = ResourceUtils.getStringArray(R.array.moment_tab_titles);
    }

    private void setupTabs(String[] tabs) {
        CommonNavigator navigator = new CommonNavigator(getContext());
        MomentTabNavigatorAdapter titleAdapter = new MomentTabNavigatorAdapter(tabs, pager);
        titleAdapter.setOnDoubleClickListener(new DoubleClickListener(new DoubleClickListener.OnClickCallback() {

            @Override
            public void onDoubleClick(View v) {
                // The tab position is read from the R.id.view_position tag on the tapped view; a
                // missing tag would make the int unboxing throw.
                int index = (int) v.getTag(R.id.view_position);
                switch (index) {
                    case 0:
                        // Tabs 0 and 2 cast the provider's fragment to their concrete types and
                        // scroll to the top; tab 1 fetches its fragment but does nothing with it.
                        MomentSquareFragment fragment = (MomentSquareFragment) MomentFragmentProvider.getInstance().getFragment(0);
                        fragment.scrollToTop();
                        break;
                    case 1:
                        MomentFragmentProvider.getInstance().getFragment(1);
                        break;
                    case 2:
                        MomentFavourFragment favourFragment = (MomentFavourFragment) MomentFragmentProvider.getInstance().getFragment(2);
                        favourFragment.scrollToTop();
                        break;
                }
            }

            @Override
            public void onSingleClick(View v) {
                // Single taps go back to the adapter's own click handling, so only double taps are
                // intercepted.
                titleAdapter.onClick(v);
            }
        }));
        navigator.setAdapter(titleAdapter);
        navigator.setAdjustMode(true);
        tabIndicator.setNavigator(navigator);
        // Binding forwards pager scrolling and selection to the indicator so the highlighted tab
        // follows swipes.
        ViewPagerHelper.bind(tabIndicator, pager);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View createContentView() {
        View view = View.inflate(getContext(), R.layout.moment_list, null);
        titleBarView = view.findViewById(R.id.bg_main_title);
        pager = (ViewPager) view.findViewById(R.id.view_pager);
        tabIndicator = (MagicIndicator) view.findViewById(R.id.mi_tab);
        titleBarView.post(() -> {
            titleBarView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.main_title_height) + ResourceUtils.getStatusBarHeight()));
        });
        SecondaryFragmentPagerAdapter adapter = new SecondaryFragmentPagerAdapter(getContext(), getChildFragmentManager(), tabTitles) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Pages are not built by the adapter; it returns whatever the provider holds for
                // that position.
                return MomentFragmentProvider.getInstance().getFragment(position);
            }
        };
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
        setupTabs(tabTitles);
        // Tab 1 is the default page; a pending index set before the view existed overrides it just
        // below.
        pager.setCurrentItem(1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tabIndicator.setElevation(ResourceUtils.getResources().getDimension(R.dimen.main_top_tab_elevation));
        }
        if (pendingTab != -1) {
            pager.setCurrentItem(pendingTab);
            pendingTab = -1;
        }
        return view;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        return LoadingPager.PageState.SUCCESS;
    }

    public void dismissSquareDialog() {
        if (MomentSquareFragment.getBubblePopup() != null) {
            MomentSquareFragment.getBubblePopup().dismiss();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The selected page is reloaded on every selection, including returning to a page already
        // loaded.
        MomentFragmentProvider.getInstance().getFragment(position).reloadPager();
        switch (position) {
            case 0:
                // Sent as sticky, so a subscriber that registers later still receives the last
                // event.
                EventBus.getDefault().postSticky(new MomentTabSelectedEvent(10));
                break;
            case 1:
            case 2:
                // Leaving tab 0 closes the square page's static popup if one is showing.
                dismissSquareDialog();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void selectTabForFragment(Fragment fragment) {
        for (int i = 0; i < tabTitles.length; i++) {
            // Matches by class of the provider's fragment, and the loop does not stop at a match,
            // so if several tabs match, the last matching index is used.
            if (MomentFragmentProvider.getInstance().getFragment(i).getClass().isInstance(fragment)) {
                if (pager != null) {
                    pager.setCurrentItem(i);
                } else {
                    // Before createContentView runs the pager is null, so the index is kept and
                    // applied when the view is created.
                    pendingTab = i;
                }
            }
        }
    }
}
