/*
 * Draw tab page: a ViewPager of draw sub-pages with a MagicIndicator tab strip, where the switch
 * settings decide which tabs are shown and DrawFragmentFactory supplies the pages by position. The
 * fragment is subscribed to EventBus from onInit until onRelease, and a ShowBubbleEvent shows a
 * one-time hint bubble under the first tab. Selecting a page reloads that page's pager, logs an
 * event and closes bubbles belonging to other pages. selectTab may be called before the view
 * exists, in which case pendingPage holds the choice until createContentView applies it.
 */
package com.zaltevex.corelibrary.fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.adapter.pager.SecondaryFragmentPagerAdapter;
import com.zaltevex.corelibrary.bean.SwitchBean;
import com.zaltevex.corelibrary.fragment.draw.CoinDrawFragment;
import com.zaltevex.corelibrary.fragment.draw.LuckyDrawFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BubbleContent;
import unnamed.CommentSortPopup;
import unnamed.DataCache;
import unnamed.DrawFragmentFactory;
import unnamed.DrawTabEvent;
import unnamed.EventLogger;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.PopupManager;
import unnamed.ResourceUtils;
import unnamed.ShowBubbleEvent;
import unnamed.TabNavigatorAdapter;

public class DrawFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    
    public ViewPager viewPager;
    public MagicIndicator indicator;
    public View titleBar;
    /**
     * Static, so every instance shares it; it is set when the bubble is shown and reset to null by
     * its dismiss listener.
     */
    public static CommentSortPopup bubblePopup;
    /**
     * Full title list from resources; indexes 0, 1 and 2 pair with the coin, common and lucky
     * switches in setupTabs.
     */
    public String[] titles;
    /**
     * Holds the titles whose switches are on, in the same order, or all titles when no switch
     * settings are loaded. It is null until createContentView runs, which the bubble handler
     * checks.
     */
    public String[] visibleTitles;
    // 视图创建前请求切换的页码，-1表示没有
    public int pendingPage = -1;

    public static CommentSortPopup getBubblePopup() {
        return bubblePopup;
    }

    @Override
    public void onRelease() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInit() {
        EventBus.getDefault().register(this);
    }

    @Override
    public View createContentView() {
        View contentView = View.inflate(getContext(), R.layout.fragment_main_tab_pager, null);
        titleBar = contentView.findViewById(R.id.bg_main_title);
        indicator = contentView.findViewById(R.id.mi_tab);
        viewPager = contentView.findViewById(R.id.view_pager);
        // titles and viewPager must both be set before setupTabs, which reads them.
        titles = ResourceUtils.getStringArray(R.array.draw_titles);

        // 标题栏高度加上状态栏高度
        titleBar.post( () -> titleBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.main_title_height) + ResourceUtils.getStatusBarHeight())));

        setupTabs();

        // getItem asks the factory by pager position, the same index that onPageSelected and
        // selectTab use.
        SecondaryFragmentPagerAdapter adapter = new SecondaryFragmentPagerAdapter(getContext(), getChildFragmentManager(), visibleTitles) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return DrawFragmentFactory.getInstance().getFragment(position);
            }
        };

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        // Applied after setAdapter so the pager has pages to switch to, then cleared so it is used
        // only once.
        if (pendingPage != -1) {
            viewPager.setCurrentItem(pendingPage);
            pendingPage = -1;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            indicator.setElevation(ResourceUtils.getResources().getDimension(R.dimen.main_top_tab_elevation));
        }
        return contentView;
    }

    private void setupTabs() {
        // 按开关决定显示哪些tab
        List<String> items = new ArrayList<>();
        // Example: with coin off and common and lucky on, visibleTitles holds titles[1] and
        // titles[2].
        SwitchBean switchBean = MainActivity.loadSwitchBean();
        if (switchBean != null) {
            if (switchBean.getTab().getGashapon().getCoin().isStatus()) {
                items.add(titles[0]);
            }
            if (switchBean.getTab().getGashapon().getCommon().isStatus()) {
                items.add(titles[1]);
            }
            if (switchBean.getTab().getGashapon().getLucky().isStatus()) {
                items.add(titles[2]);
            }
            visibleTitles = items.toArray(new String[0]);
        } else {
            visibleTitles = titles;
        }

        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new TabNavigatorAdapter(visibleTitles, viewPager));
        navigator.setAdjustMode(true);
        indicator.setNavigator(navigator);

        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Reloads the selected page's pager before the per-position work; positions past 2 get
        // only this reload.
        DrawFragmentFactory.getInstance().getFragment(position).reloadPager();

        switch (position) {
            case 0:
                // 金币乐园
                EventLogger.logEvent(getContext(), "niudantab-jinbileyuan",
                        "扭蛋tab-金币乐园tab");
                // showLuckyDraw only dismisses LuckyDrawFragment's bubbles.
                showLuckyDraw();
                dismissBubble();
                break;

            case 1:
                // 开心扭蛋
                EventLogger.logEvent(getContext(), "niudantab-kaixinniudan",
                        "扭蛋tab-开心扭蛋tab");
                showLuckyDraw();
                break;

            case 2:
                // 幸运抽奖
                EventLogger.logEvent(getContext(), "niudantab-xingyunchoujiang",
                        "扭蛋tab-幸运抽奖tab");
                EventBus.getDefault().post(new DrawTabEvent(10));
                dismissBubble();
                break;
        }
    }

    /**
     * Closes the coin page's bubble window when one exists.
     */
    public void dismissBubble() {
        if (CoinDrawFragment.getBubbleWindow() != null) {
            CoinDrawFragment.getBubbleWindow().dismiss();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // 首次进入时在第一个tab下方显示气泡提示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ShowBubbleEvent event) {
        // No tabs exist before createContentView, so there is nothing to place the bubble under.
        if (visibleTitles == null) {
            return;
        }
        // The cached flag must be true for the bubble to show, and it is written false right after
        // showing, so the bubble appears once.
        final boolean showBubble = DataCache.getBoolean("firstGashapon", false);
        if (showBubble) {
            // 按tab数量把气泡定位到第一个tab的中间
            double offsetX = 0.0;
            // Each fraction is 1/(2n) of the indicator width for n tabs. With three tabs on a 1080
            // px indicator, 0.167 × 1080 is cast to 180 px; other tab counts leave the offset at
            // 0.
            if (visibleTitles.length == 1) {
                offsetX = 0.5;
            } else if (visibleTitles.length == 2) {
                offsetX = 0.25;
            } else if (visibleTitles.length == 3) {
                offsetX = 0.167;
            }
            offsetX = offsetX * indicator.getWidth();
            BubbleContent bubbleContent = new BubbleContent(ResourceUtils.getString(R.string.bubble_coin_draw), 3);
            bubblePopup = new CommentSortPopup.Builder(getContext())
                    .setLayout(R.layout.window_coid_bubble)
                    .setCancelable(false)
                    .setContent(bubbleContent)
                    .setSize(-2, -2)
                    .build()
            ;

            // Clearing the static reference on dismiss makes getBubblePopup return null once the
            // bubble is gone.
            bubblePopup.setOnDismissListener(() -> {
                bubblePopup = null;
            });

            bubblePopup.showAsDropDown(indicator, (int) offsetX, 0);
            PopupManager.dismissAfterDelay(getActivity(), bubblePopup);
            DataCache.put("firstGashapon", Boolean.FALSE);
        }
    }

    public void showLuckyDraw() {
        LuckyDrawFragment.dismissBubbles();
    }

    // 切换到与target同类型的tab，视图未创建时先记下页码
    public void selectTab(Fragment target) {
        // Before the tabs are built, the full title count is used.
        int count = visibleTitles != null ? visibleTitles.length : ResourceUtils.getStringArray(R.array.draw_titles).length;
        for (int i = 0; i < count; i++) {
            Class<? extends Fragment> fragmentClazz = DrawFragmentFactory.getInstance().getFragment(i).getClass();
            // The loop does not stop at a match, so if several pages share the target's class, the
            // last index wins.
            if (fragmentClazz.isInstance(target)) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(i);
                } else {
                    // Kept until createContentView applies it.
                    pendingPage = i;
                }
            }
        }
    }
}
