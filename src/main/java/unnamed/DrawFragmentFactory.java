/*
 * Caches draw pages in two ways. A process-wide static map goes from lucky-draw type id to page,
 * and the singleton holds a sparse array from tab position to page. On a position miss, the list
 * of enabled tabs is rebuilt from the saved SwitchBean, the position is mapped to a tab kind, and
 * the page is cached under that position. A page made once is kept even if the switches change
 * later.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;
import androidx.collection.SparseArrayCompat;

import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.bean.SwitchBean;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.draw.AdvancedLuckyDrawFragment;
import com.zaltevex.corelibrary.fragment.draw.CoinDrawFragment;
import com.zaltevex.corelibrary.fragment.draw.FreeLuckyDrawFragment;
import com.zaltevex.corelibrary.fragment.draw.LuckyDrawFragment;
import com.zaltevex.corelibrary.fragment.gashapon.GashaponFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Draw tab pages (coin draw, gashapon, lucky draw) by position, and lucky draw pages by type id.
 */
public class DrawFragmentFactory {
    public static DrawFragmentFactory instance;
    /**
     * Static, so the cached type pages outlive any factory instance and are shared by every
     * caller.
     */
    public static SimpleArrayMap<String, BaseFragment> typeFragments = new SimpleArrayMap<>();

    /**
     * Keyed by visible position, not by tab kind.
     */
    public SparseArrayCompat<BaseFragment> fragments = new SparseArrayCompat<>();

    public static DrawFragmentFactory getInstance() {
        if (instance == null) {
            instance = new DrawFragmentFactory();
        }
        return instance;
    }

    /**
     * 幸运抽奖分页："2" 高级抽奖，"8" 免费抽奖
     */
    public static BaseFragment getFragment(String typeId) {
        BaseFragment fragment = typeFragments.get(typeId);
        if (fragment == null) {
            // Any id other than "8", including unknown ids, gets an AdvancedLuckyDrawFragment,
            // which is cached under that id.
            if ("8".equals(typeId)) {
                fragment = new FreeLuckyDrawFragment();
            } else {
                fragment = new AdvancedLuckyDrawFragment();
            }
            typeFragments.put(typeId, fragment);
        }
        return fragment;
    }

    /**
     * Positions follow the visible tabs of DrawFragment.setupTabs.
     */
    public BaseFragment getFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment != null) {
            return fragment;
        }
        // Tab kinds are 0 for coin draw, 1 for gashapon and 2 for lucky draw, listed in that order
        // when their switch is on.
        List<Integer> tabs = new ArrayList<>();
        SwitchBean switchBean = MainActivity.loadSwitchBean();
        // With no saved switches, all three kinds are listed.
        if (switchBean != null) {
            if (switchBean.getTab().getGashapon().getCoin().isStatus()) {
                tabs.add(0);
            }
            if (switchBean.getTab().getGashapon().getCommon().isStatus()) {
                tabs.add(1);
            }
            if (switchBean.getTab().getGashapon().getLucky().isStatus()) {
                tabs.add(2);
            }
        } else {
            tabs.add(0);
            tabs.add(1);
            tabs.add(2);
        }
        // Example: with coin off and the others on, tabs is [1, 2], so position 0 gives a
        // GashaponFragment and position 1 a LuckyDrawFragment. A position past the list is used as
        // the kind itself, and any kind above 1 gives a lucky draw page.
        int tab = position < tabs.size() ? tabs.get(position) : position;
        if (tab == 0) {
            fragment = new CoinDrawFragment();
        } else if (tab == 1) {
            fragment = new GashaponFragment();
        } else {
            fragment = new LuckyDrawFragment();
        }
        fragments.put(position, fragment);
        return fragment;
    }
}
