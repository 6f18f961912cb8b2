/*
 * Maps pager positions to main tab fragments. getPages rebuilds the tab names from the server
 * switches and the build channel. createFragment turns the name at a position into a fragment and
 * caches it by position. The cache is not keyed by name, so if the switches change, clear must run
 * before the positions are read again. Otherwise a position keeps its old fragment.
 */
package unnamed;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import com.yilan.sdk.ui.littlevideo.LittleVideoFragment;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.activities.news.ContentFragment;
import com.zaltevex.corelibrary.avatarwallpaper.AvatarWallpaperFragment;
import com.zaltevex.corelibrary.bean.SwitchBean;
import com.zaltevex.corelibrary.fragment.DrawFragment;
import com.zaltevex.corelibrary.fragment.EmptyFragment;
import com.zaltevex.corelibrary.fragment.MainTabDiscoverFragment;
import com.zaltevex.corelibrary.fragment.MainTabLibaoListFragment;
import com.zaltevex.corelibrary.fragment.PersonInfoFragment;
import com.zaltevex.corelibrary.fragment.ShoppingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Main tab pages by pager position. The tabs follow MainActivity.initTabs; the challenge tab has
 * no page.
 */
public class MainFragmentFactory {
    public static final String HOME = "home";
    public static final String GASHAPON = "gashapon";
    public static final String QAGAME = "qagame";
    public static final String CONTENT = "content";
    public static final String GAME = "game";
    public static final String MINI_VIDEO = "mini_video";
    public static final String EXPLORE = "explore";
    public static final String ME = "me";

    /**
     * Made on the first getInstance call and kept for the process's lifetime.
     */
    public static MainFragmentFactory instance;

    /**
     * Cached per position until clear runs.
     */
    public SparseArrayCompat<Fragment> fragments = new SparseArrayCompat<>();

    public static MainFragmentFactory getInstance() {
        if (instance == null) {
            instance = new MainFragmentFactory();
        }
        return instance;
    }

    /**
     * The fragment already made for a position, made now if there is none.
     */
    public Fragment getFragment(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = createFragment(position);
        }
        return fragment;
    }

    public Fragment createFragment(int position) {
        // The cache is checked again here, so direct callers of createFragment also get the
        // existing instance.
        Fragment fragment = fragments.get(position);
        if (fragment != null) {
            return fragment;
        }
        List<String> pages = getPages();
        // A position past the end of the list falls back to the "me" page.
        String page = position < pages.size() ? pages.get(position) : ME;
        int channel = BuildSettings.getInstance().getChannel();
        switch (page) {
            case HOME:
                // 部分渠道首页为壁纸
                if (channel == 10 || channel == 16) {
                    fragment = new AvatarWallpaperFragment();
                } else {
                    fragment = new MainTabLibaoListFragment();
                }
                break;
            case GASHAPON:
                fragment = new DrawFragment();
                break;
            case CONTENT:
                fragment = new ContentFragment();
                break;
            case GAME:
                // 游戏tab为商品页（PageNavigator 127 小游戏关闭时跳转 ShoppingPage）
                fragment = new ShoppingFragment();
                break;
            case MINI_VIDEO:
                fragment = new LittleVideoFragment();
                break;
            case EXPLORE:
                fragment = new MainTabDiscoverFragment();
                break;
            case ME:
                fragment = new PersonInfoFragment();
                break;
            // Covers any other name, including a qagame entry left in the list when a later tab
            // took challengeIndex.
            default:
                fragment = new EmptyFragment();
                break;
        }
        // Once cached, later calls for this position return this same fragment.
        fragments.put(position, fragment);
        return fragment;
    }

    public void clear() {
        fragments.clear();
    }

    /**
     * The pages in tab order, built from the same switches as MainActivity.initTabs.
     */
    public List<String> getPages() {
        List<String> tabs = new ArrayList<>();
        // Holds only the last tab marked as challenge, so at most one tab is removed.
        int challengeIndex = -1;
        // With no switches loaded, the list is just "me".
        SwitchBean switchBean = MainActivity.switchBean;
        if (switchBean != null) {
            SwitchBean.TabBean tab = switchBean.getTab();
            int channel = BuildSettings.getInstance().getChannel();
            if (tab.getIndex().isStatus()) {
                tabs.add(HOME);
            }
            if (tab.getGashapon().isStatus()) {
                tabs.add(GASHAPON);
            }
            if (tab.getQagame().isStatus()) {
                tabs.add(QAGAME);
                challengeIndex = tabs.size() - 1;
            }
            if (tab.getContent().isStatus()) {
                tabs.add(CONTENT);
            }
            // Channel 1 gets at most one of mini game, weplay game or explore, in that order of
            // priority. Channel 8 gets mini video or explore. Other channels get only explore.
            if (channel == 1) {
                if (tab.getMini_game().isStatus()) {
                    tabs.add(GAME);
                } else if (tab.getWeplay_game().isStatus()) {
                    tabs.add(GAME);
                    challengeIndex = tabs.size() - 1;
                } else if (tab.getExplore().isStatus()) {
                    tabs.add(EXPLORE);
                }
            } else if (channel == 8) {
                if (tab.getMini_video().isStatus()) {
                    tabs.add(MINI_VIDEO);
                } else if (tab.getExplore().isStatus()) {
                    tabs.add(EXPLORE);
                }
            } else if (tab.getExplore().isStatus()) {
                tabs.add(EXPLORE);
            }
        }
        tabs.add(ME);
        if (challengeIndex >= 0) {
            // Removes by index, the int overload. Example: on channel 8 with index, qagame,
            // content and mini_video on, the list is home, qagame, content, mini_video, me.
            // Removing index 1 leaves home, content, mini_video, me, so position 2 becomes
            // LittleVideoFragment.
            tabs.remove(challengeIndex);
        }
        return tabs;
    }
}
