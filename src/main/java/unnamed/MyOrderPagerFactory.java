/*
 * Lazily created singleton that builds each order list fragment on first request and caches it by
 * position in a SparseArrayCompat. Callers asking twice for one position get the same fragment
 * until clear is called.
 */
package unnamed;

import androidx.collection.SparseArrayCompat;

import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.my.MyOrderOngoingFragment;
import com.zaltevex.corelibrary.fragment.my.MyOrderCompletedFragment;
import com.zaltevex.corelibrary.fragment.my.MyOrderOtherFragment;

/**
 * My order pages: 0 ongoing, 1 completed, 2 other.
 */
public class MyOrderPagerFactory implements SearchFragmentFactory {
    public static MyOrderPagerFactory instance;

    public SparseArrayCompat<BaseFragment> fragments = new SparseArrayCompat<>();

    /**
     * Created on the first call only; every later caller shares that one instance, and there is no
     * locking.
     */
    public static MyOrderPagerFactory getInstance() {
        if (instance == null) {
            instance = new MyOrderPagerFactory();
        }
        return instance;
    }

    @Override
    public BaseFragment getFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment != null) {
            return fragment;
        }
        // Only 0 and 1 are matched exactly; any other position, such as 2, 7 or -1, gets the
        // fragment for other orders, cached under that number.
        switch (position) {
            case 0:
                fragment = new MyOrderOngoingFragment();
                break;
            case 1:
                fragment = new MyOrderCompletedFragment();
                break;
            default:
                fragment = new MyOrderOtherFragment();
                break;
        }
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void clear() {
        // Only the fragment cache is emptied; the next getFragment call builds fresh pages.
        fragments.clear();
    }
}
