/*
 * Builds a screen with a search bar and three swipeable tabs. createContentView inflates the
 * layout and sizes the title background to include the status bar. It makes the search bar open
 * SearchActivity, then calls addFragments before setting the pager adapter, because the adapter
 * reads the fragments list for its count and items. setupIndicator runs last, so the tab strip is
 * built from tabTitles and bound to a ViewPager that already has its adapter. getPagerState always
 * returns SUCCESS, and this fragment makes no request of its own.
 */
package com.zaltevex.corelibrary.avatarwallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.main.SearchActivity;
import com.zaltevex.corelibrary.adapter.pager.BaseFragmentPagerAdapter;
import com.zaltevex.corelibrary.avatarwallpaper.subfragment.MainTabAvatarListFragment;
import com.zaltevex.corelibrary.avatarwallpaper.subfragment.MainWallpaperAndEmojiFragment;
import com.zaltevex.corelibrary.fragment.BasePagerFirstFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.EventLogger;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.ResourceUtils;
import unnamed.TabNavigatorAdapter;

public class AvatarWallpaperFragment extends BasePagerFirstFragment {

    /**
     * Pages in tab order, read directly by the pager adapter. Entry i pairs with tabTitles[i], and
     * the list must be filled before the adapter is set.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public String[] tabTitles;

    @Override
    public View createContentView() {
        View view = View.inflate(getContext(), R.layout.fragment_avatar_wallpaper, null);
        View bgMainTitle = view.findViewById(R.id.bg_main_title);
        ConstraintLayout ctlSearchBar = view.findViewById(R.id.ctl_search_bar);
        // Deferred with post so the new params are applied on a later pass of the main thread. The
        // height is the title dimension plus the status bar height; for example, a 48px title and
        // a 24px bar give 72px.
        bgMainTitle.post(() -> bgMainTitle.setLayoutParams(new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.main_title_height) + ResourceUtils.getStatusBarHeight())));
        ctlSearchBar.setOnClickListener(v -> {
            EventLogger.onEvent(getContext(), "Search", "点击搜索入口");
            Intent intent = new Intent(getContext(), SearchActivity.class);
            startActivity(intent);
        });
        magicIndicator = view.findViewById(R.id.avatar_wallpaper_tab);
        viewPager = view.findViewById(R.id.avatar_wallpaper_pager);
        // Three titles, one for each fragment added by addFragments. TabNavigatorAdapter receives
        // this array, so its length and order must match the fragments list.
        tabTitles = new String[]{"头像", "壁纸", "表情包"};
        addFragments();
        // getItem returns the prebuilt instances from fragments instead of creating new ones, so
        // each tab keeps the arguments set in addFragments.
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setupIndicator();
        return view;
    }

    /**
     * Adds the avatar list, then two MainWallpaperAndEmojiFragment instances that differ only in
     * their "type" argument, "wallpaper" or "emoji". That fragment reads the argument in
     * getPagerState to pick its channel.
     */
    private void addFragments() {
        fragments.add(new MainTabAvatarListFragment());
        Fragment wallpaperFragment = new MainWallpaperAndEmojiFragment();
        Bundle wallpaperBundle = new Bundle();
        wallpaperBundle.putString("type", "wallpaper");
        wallpaperFragment.setArguments(wallpaperBundle);
        fragments.add(wallpaperFragment);
        Fragment emojiFragment = new MainWallpaperAndEmojiFragment();
        Bundle emojiBundle = new Bundle();
        emojiBundle.putString("type", "emoji");
        emojiFragment.setArguments(emojiBundle);
        fragments.add(emojiFragment);
    }

    /**
     * With adjust mode on, the tabs share the indicator's width. ViewPagerHelper.bind forwards the
     * pager's scroll and selection to the indicator, so the highlighted tab follows swipes.
     */
    private void setupIndicator() {
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new TabNavigatorAdapter(tabTitles, viewPager));
        navigator.setAdjustMode(true);
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        return LoadingPager.PageState.SUCCESS;
    }
}
