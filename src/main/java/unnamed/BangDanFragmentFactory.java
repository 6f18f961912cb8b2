/*
 * Hands out the three list-page fragments by position, creating each on its first request and
 * caching it.
 */
package unnamed;

import androidx.collection.SparseArrayCompat;

import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.news.InterestHeroFragment;
import com.zaltevex.corelibrary.fragment.news.InterestPlayerFragment;
import com.zaltevex.corelibrary.fragment.news.WangZheHeroBandDanFragment;

/**
 * 榜单分页：0 英雄榜，1 关注英雄，2 关注玩家
 */
public class BangDanFragmentFactory {
    /**
     * Static, so one cache is shared by every caller for the life of the process; each position
     * returns the same fragment until clear runs.
     */
    public static SparseArrayCompat<BaseFragment> fragments = new SparseArrayCompat<>();

    public static BaseFragment getFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment != null) {
            return fragment;
        }
        switch (position) {
            case 0:
                fragment = new WangZheHeroBandDanFragment();
                break;
            case 1:
                fragment = new InterestHeroFragment();
                break;
            // Any position but 0 or 1, such as 2 or 7, gets an InterestPlayerFragment.
            default:
                fragment = new InterestPlayerFragment();
                break;
        }
        fragments.put(position, fragment);
        return fragment;
    }

    public static void clear() {
        fragments.clear();
    }
}
