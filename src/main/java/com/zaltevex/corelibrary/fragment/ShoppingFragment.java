/*
 * Hosts the shopping tabs: a MagicIndicator bound to a ViewPager whose pages come from a
 * ShoppingPageFactory built from the commodity types. getPagerState stores those types in a static
 * field that createContentView then reads, so it must run first. The add button is static so child
 * pages can attach scroll listeners through bindFabScroll that slide it off and back on. Switching
 * to the coin-store page saves the button's visibility and hides it, and the other two page types
 * restore it. selectCoinStore lets callers jump to the coin-store tab.
 */
package com.zaltevex.corelibrary.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.activities.shopping.CommoditySubmitStepOneActivity;
import com.zaltevex.corelibrary.adapter.pager.SecondaryFragmentPagerAdapter;
import com.zaltevex.corelibrary.bean.shopping.CommodityTypeBean;
import com.zaltevex.corelibrary.fragment.shopping.CoinStoreFragment;
import com.zaltevex.corelibrary.fragment.shopping.ShoppingTypeOneFirstFragment;
import com.zaltevex.corelibrary.fragment.shopping.ShoppingTypeOneSecondFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.fab.FabOnScrollListener;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.FabAnimationCallback;
import unnamed.ResourceUtils;
import unnamed.UserSession;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.TabNavigatorAdapter;
import unnamed.EventLogger;
import unnamed.ShoppingPageFactory;

/**
 * 商品的顶级Fragment
 */
public class ShoppingFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    public MagicIndicator tabIndicator;
    public ViewPager viewPager;
    public SecondaryFragmentPagerAdapter pagerAdapter;
    /*每个小模块，即Page，根据factory生产*/
    public ShoppingPageFactory pageFactory;
    public View titleBar;

    // 添加按钮
    public static FloatingActionButton fabAdd;
    /**
     * Defaults to 0, which equals View.VISIBLE, so leaving the coin store before it was ever saved
     * shows the button.
     */
    public int savedFabVisibility; //切换到金币商城前按钮的可见性

    /**
     * Filled in getPagerState from MainActivity and read by createContentView and selectCoinStore.
     */
    public static CommodityTypeBean commodityTypes;

    public static View getTitleBar(ShoppingFragment shoppingFragment) {
        return shoppingFragment.titleBar;
    }

    public static ShoppingPageFactory getPageFactory(ShoppingFragment shoppingFragment) {
        return shoppingFragment.pageFactory;
    }

    public static FloatingActionButton getFabAdd() {
        return fabAdd;
    }

    /**
     * Does nothing while fabAdd is null, so pages that bind before the button exists get no scroll
     * listener.
     */
    public static void bindFabScroll(RecyclerView recyclerView) {
        if (fabAdd != null) {
            final FloatingActionButton fab = fabAdd;
            recyclerView.addOnScrollListener(
                new FabOnScrollListener(fab, new FabAnimationCallback() {
                    @Override
                    public void onHide() {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fab.getLayoutParams();
                        // Moving down by height plus bottom margin takes the button fully
                        // off-screen; a 150px button with a 48px margin moves 198px.
                        fab.animate().translationY(fab.getHeight() + layoutParams.bottomMargin)
                                .setInterpolator(new AccelerateInterpolator(3))
                                .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {
                                    }
                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        // Hidden only after the slide finishes, so the motion
                                        // stays visible.
                                        fab.setVisibility(View.INVISIBLE);
                                    }
                                    @Override
                                    public void onAnimationCancel(Animator animator) {
                                    }
                                    @Override
                                    public void onAnimationRepeat(Animator animator) {
                                    }
                                }).setDuration(300);
                    }

                    @Override
                    public void onShow() {
                        fab.setVisibility(View.VISIBLE);
                        // The hide listener stays attached to the animator, so clearing it here
                        // stops the end of the show animation from hiding the button again.
                        fab.animate().translationY(0).setInterpolator(new DecelerateInterpolator(3)).setDuration(300).setListener(null);
                    }
                }));
        }
    }

    /* 配置顶部选项卡，并与viewPager联动 */
    private void setupTabs(String[] tabTitles) {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        TabNavigatorAdapter commodityTypeAdapter = new TabNavigatorAdapter(tabTitles, viewPager);
        commonNavigator.setAdapter(commodityTypeAdapter);
        commonNavigator.setAdjustMode(true);
        tabIndicator.setNavigator(commonNavigator);
        // The navigator adapter gets the pager so tapping a tab switches pages, and the helper
        // binds the indicator to page scrolling.
        ViewPagerHelper.bind(tabIndicator, viewPager);
    }

    /* 搭建NTabs，商品发布按钮*/
    @Override
    public View createContentView() {
        View view = View.inflate(getContext(), R.layout.fragment_main_tab_pager_shopping, null);
        titleBar = view.findViewById(R.id.bg_main_title);
        tabIndicator = view.findViewById(R.id.mi_tab);
        viewPager = view.findViewById(R.id.view_pager);
        fabAdd = view.findViewById(R.id.fab_commodity_add);
        // Posted so the new height applies after the first layout; the bar's height becomes the
        // title height plus the status bar height.
        titleBar.post(new Runnable() {
            @Override
            public void run() {
                getTitleBar(ShoppingFragment.this).setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.main_title_height) + ResourceUtils.getStatusBarHeight()));
            }
        });

        // 依据商品类型数据生成选项卡
        pageFactory = new ShoppingPageFactory(commodityTypes);
        // One tab per first-level type, titled by its name; an empty type list gives no tabs.
        int n = commodityTypes.getType_1().size();
        String[] tabTitles = new String[n];
        for (int position = 0; position < n; position++) {
            tabTitles[position] = commodityTypes.getType_1().get(position).getName();
        }
        setupTabs(tabTitles);

        // 为viewPager装入"SecondaryFragmentAdapter"
        pagerAdapter = new SecondaryFragmentPagerAdapter(getContext(), getChildFragmentManager(), tabTitles) {
            @Override
            public Fragment getItem(int position) {
                // Pages come from the same factory that onPageSelected queries, so both see the
                // same fragment for a position.
                return getPageFactory(ShoppingFragment.this).getFragment(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);

        // fab事件监听器：发布商品或跳转登陆页
        fabAdd.setOnClickListener(v -> {
            // Publishing needs a session; logged-out taps open the login screen instead.
            if (UserSession.isLoggedIn(getContext())) {
                EventLogger.logEvent(getContext(), "newgoods", ",新建商品");
                Intent intent = new Intent(getContext(), CommoditySubmitStepOneActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            }
        });

        fabAdd.setTag(R.id.fab_hide_flag, true);
        // setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tabIndicator.setElevation(ResourceUtils.getResources().getDimension(R.dimen.main_top_tab_elevation));
        }
        return view;
    }

    /* 从MainActivity中获取商品类型，解析装载状态*/
    @Override
    public LoadingPager.PageState getPagerState() {
        commodityTypes = MainActivity.getCommodityTypeBean();

        return resolveState(commodityTypes);
    }

    //将页面切换的逻辑封装在了pageFactory里
    @Override
    public void onPageSelected(int position) {
        // Each selection reloads the selected page's data.
        BaseFragment fragment = getPageFactory(this).getFragment(position);
        fragment.reloadPager();
        if (fragment instanceof ShoppingTypeOneFirstFragment) {
            EventLogger.logEvent(getContext(), "shouyoujiaoyi", "手游交易分tab");
            fabAdd.setVisibility(savedFabVisibility);
        } else if (fragment instanceof ShoppingTypeOneSecondFragment) {
            EventLogger.logEvent(getContext(), "xiuxianyule", "休闲娱乐分tab");
            fabAdd.setVisibility(savedFabVisibility);
        } else if (fragment instanceof CoinStoreFragment) {
            EventLogger.logEvent(getContext(), "jinbishagncheng", "金币商城");
            // Saving before hiding lets returning restore the button as scrolling left it; if it
            // was scrolled out, it stays hidden.
            savedFabVisibility = fabAdd.getVisibility();
            fabAdd.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onRelease() {
        // The content view is kept across view recreation, so the button is let go only when the
        // fragment itself is destroyed, and only if no newer instance has replaced it.
        if (fabAdd != null && loadingPager != null && loadingPager.findViewById(R.id.fab_commodity_add) == fabAdd) {
            fabAdd = null;
        }
    }

    /* 根据参数选中商品Fragment内的金币商城子页面*/
    public void selectCoinStore(String page) {
        if (viewPager != null) {
            if ("CoinStorePage".equals(page)) {
                // Every index is checked, so if several pages are coin stores the last one ends up
                // selected.
                for (int i = 0; i < commodityTypes.getType_1().size(); i++) {
                    if (this.pageFactory.getFragment(i) instanceof CoinStoreFragment) {
                        viewPager.setCurrentItem(i);
                    }
                }
            }
        }
    }
}
