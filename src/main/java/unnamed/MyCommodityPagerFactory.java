/*
 * Lazily created singleton that builds each commodity list fragment the first time its position is
 * asked for and caches it in a SparseArrayCompat keyed by position. Later calls for the same
 * position return the cached fragment until clear empties the cache. The singleton itself is never
 * reset.
 */
package unnamed;

import androidx.collection.SparseArrayCompat;

import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.my.MyCommodityInReviewFragment;
import com.zaltevex.corelibrary.fragment.my.MyCommodityOnSellingFragment;
import com.zaltevex.corelibrary.fragment.my.MyCommodityOffSellingFragment;

/**
 * My commodity pages: 0 on sale, 1 in review, 2 off sale (the order of MyCommodityActivity's tab badges).
 */
public class MyCommodityPagerFactory implements SearchFragmentFactory {
    public static MyCommodityPagerFactory instance;

    public SparseArrayCompat<BaseFragment> fragments = new SparseArrayCompat<>();

    /**
     * Created on the first call and shared by every caller after that; the null check has no
     * locking.
     */
    public static MyCommodityPagerFactory getInstance() {
        if (instance == null) {
            instance = new MyCommodityPagerFactory();
        }
        return instance;
    }

    @Override
    public BaseFragment getFragment(int position) {
        // A cache hit returns at once, so a fragment is built at most once per position between
        // clears.
        BaseFragment fragment = fragments.get(position);
        if (fragment != null) {
            return fragment;
        }
        // Any position other than 0 or 1 falls to default: 2, 3 or -1 all give an off-sale
        // fragment, cached under the number that was asked for.
        switch (position) {
            case 0:
                fragment = new MyCommodityOnSellingFragment();
                break;
            case 1:
                fragment = new MyCommodityInReviewFragment();
                break;
            default:
                fragment = new MyCommodityOffSellingFragment();
                break;
        }
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void clear() {
        // Only the cached fragments are dropped; the next getFragment call builds new ones.
        fragments.clear();
    }
}
