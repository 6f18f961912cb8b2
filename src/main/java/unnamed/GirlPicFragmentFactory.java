/*
 * Process-wide factory that creates one page per tab position on first request and caches it in a
 * sparse array, so later calls for that position return the same fragment until clear empties the
 * cache.
 */
package unnamed;

import androidx.collection.SparseArrayCompat;

import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.news.girl.GirlPicLevelOneFragment;
import com.zaltevex.corelibrary.fragment.news.girl.GirlPicLevelTwoFragment;
import com.zaltevex.corelibrary.fragment.news.girl.GirlPicLevelThreeFragment;

/**
 * Girl picture pages by level: 0 one, 1 two, 2 three.
 */
public class GirlPicFragmentFactory implements SearchFragmentFactory {
    public static GirlPicFragmentFactory instance;

    public SparseArrayCompat<BaseFragment> fragments = new SparseArrayCompat<>();

    public static GirlPicFragmentFactory getInstance() {
        if (instance == null) {
            instance = new GirlPicFragmentFactory();
        }
        return instance;
    }

    @Override
    public BaseFragment getFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment != null) {
            return fragment;
        }
        switch (position) {
            case 0:
                fragment = new GirlPicLevelOneFragment();
                break;
            case 1:
                fragment = new GirlPicLevelTwoFragment();
                break;
            // Every position other than 0 and 1 gets a level-three page, and each such position
            // caches its own instance.
            default:
                fragment = new GirlPicLevelThreeFragment();
                break;
        }
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void clear() {
        // After clearing, the next request for any position builds a new fragment.
        fragments.clear();
    }
}
