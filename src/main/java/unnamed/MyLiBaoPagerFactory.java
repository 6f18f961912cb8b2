/*
 * Lazily created singleton that builds each gift-code fragment on first request and caches it by
 * position in a SparseArrayCompat. Repeat requests return the same instance until clear empties
 * the cache.
 */
package unnamed;

import androidx.collection.SparseArrayCompat;

import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.my.MyLiBaoQiangFragment;
import com.zaltevex.corelibrary.fragment.my.MyLiBaoTaoFragment;
import com.zaltevex.corelibrary.fragment.my.MyLiBaoOldFragment;

/**
 * My gift code pages: 0 grabbed, 1 picked, 2 old.
 */
public class MyLiBaoPagerFactory implements SearchFragmentFactory {
    public static MyLiBaoPagerFactory instance;

    public SparseArrayCompat<BaseFragment> fragments = new SparseArrayCompat<>();

    /**
     * Created once on the first call and shared after that, without locking.
     */
    public static MyLiBaoPagerFactory getInstance() {
        if (instance == null) {
            instance = new MyLiBaoPagerFactory();
        }
        return instance;
    }

    @Override
    public BaseFragment getFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment != null) {
            return fragment;
        }
        // Positions other than 0 and 1 fall to default, so 2, 5 or -1 all give an old-codes
        // fragment, each cached under the position that was asked for.
        switch (position) {
            case 0:
                fragment = new MyLiBaoQiangFragment();
                break;
            case 1:
                fragment = new MyLiBaoTaoFragment();
                break;
            default:
                fragment = new MyLiBaoOldFragment();
                break;
        }
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void clear() {
        // Drops the cached fragments so the next request for a page builds a new one; the
        // singleton stays.
        fragments.clear();
    }
}
