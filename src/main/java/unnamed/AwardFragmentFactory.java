/*
 * Creates each award page fragment on its first request and caches it by position in this
 * instance's SparseArrayCompat, so later calls for that position return the same fragment until
 * clear empties the cache.
 */
package unnamed;

import androidx.collection.SparseArrayCompat;

import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.my.MyDrawAwardFragment;
import com.zaltevex.corelibrary.fragment.my.MyCoinStoreAwardFragment;

/**
 * My award pages: 0 draw awards, 1 coin store awards.
 */
public class AwardFragmentFactory implements SearchFragmentFactory {
    public SparseArrayCompat<BaseFragment> fragments = new SparseArrayCompat<>();

    public static AwardFragmentFactory create() {
        return new AwardFragmentFactory();
    }

    @Override
    public BaseFragment getFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment != null) {
            return fragment;
        }
        switch (position) {
            case 0:
                fragment = new MyDrawAwardFragment();
                break;
            // Every position other than 0 gets the coin store page; 1, 5 and -1 each get their own
            // MyCoinStoreAwardFragment.
            default:
                fragment = new MyCoinStoreAwardFragment();
                break;
        }
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void clear() {
        fragments.clear();
    }
}
