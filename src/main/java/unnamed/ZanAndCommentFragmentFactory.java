/*
 * Builds each page once per position and returns the cached instance afterwards, until clear
 * empties the cache.
 */
package unnamed;

import androidx.collection.SparseArrayCompat;

import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.my.MyReceivedCommentFragment;
import com.zaltevex.corelibrary.fragment.my.MyReceivedZanFragment;

/**
 * Received pages: 0 comments, 1 likes.
 */
public class ZanAndCommentFragmentFactory implements SearchFragmentFactory {
    public SparseArrayCompat<BaseFragment> fragments = new SparseArrayCompat<>();

    @Override
    public BaseFragment getFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment != null) {
            return fragment;
        }
        // Only position 0 gives the comments page. Every other position gives a new likes page, so
        // 1 and 5 each cache their own MyReceivedZanFragment.
        switch (position) {
            case 0:
                fragment = new MyReceivedCommentFragment();
                break;
            default:
                fragment = new MyReceivedZanFragment();
                break;
        }
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void clear() {
        // After clear, the next getFragment call for each position creates a fresh fragment.
        fragments.clear();
    }
}
