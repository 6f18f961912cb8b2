/*
 * Hands out rank page fragments by tab position. Each fragment is built once and cached, so the
 * same position always yields the same instance until clear empties the cache.
 */
package unnamed;

import androidx.collection.SparseArrayCompat;

import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.adapter.gashapon.GashaponRankFragment;
import com.zaltevex.corelibrary.fragment.draw.LuckyDrawRankFragment;
import com.zaltevex.corelibrary.fragment.draw.CoinDrawRankFragment;
import com.zaltevex.corelibrary.fragment.my.level.LevelRankFragment;

/**
 * All rank pages: 0 gashapon, 1 lucky draw, 2 coin draw, 3 level.
 */
public class AllRankFragmentFactory implements SearchFragmentFactory {
    public SparseArrayCompat<BaseFragment> fragments = new SparseArrayCompat<>();

    @Override
    public BaseFragment getFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment != null) {
            return fragment;
        }
        switch (position) {
            case 0:
                fragment = new GashaponRankFragment();
                break;
            case 1:
                fragment = new LuckyDrawRankFragment();
                break;
            case 2:
                fragment = new CoinDrawRankFragment();
                break;
            // Every position other than 0, 1 or 2 gets a LevelRankFragment, cached under its own
            // position. Positions 3 and 5 therefore give two separate instances.
            default:
                fragment = new LevelRankFragment();
                break;
        }
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void clear() {
        // After this call, getFragment builds new fragments; the old ones are only dropped from
        // the cache.
        fragments.clear();
    }
}
