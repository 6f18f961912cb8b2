/*
 * Keeps one fragment per position in a process-wide instance, created on first request and reused
 * until clear empties both maps. Square pages and question pages use separate maps, so position 0
 * in each holds a different fragment.
 */
package unnamed;

import androidx.collection.SparseArrayCompat;

import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.moment.MomentFavourFragment;
import com.zaltevex.corelibrary.fragment.moment.MomentSquareFragment;
import com.zaltevex.corelibrary.fragment.qa.QAndAHomeFragment;
import com.zaltevex.corelibrary.fragment.qa.QAndANewerFragment;
import com.zaltevex.corelibrary.fragment.qa.QAndARewardFragment;

/**
 * Shared page cache by position. getFragment makes the square pages (0 square, 1 favour),
 * createFragment the question pages (0 home, 1 newest, 2 reward).
 */
public class FragmentCache {
    public static FragmentCache instance;

    public SparseArrayCompat<BaseFragment> fragments = new SparseArrayCompat<>();

    private SparseArrayCompat<BaseFragment> qaFragments = new SparseArrayCompat<>();

    public static FragmentCache getInstance() {
        // Created on first call and kept for the life of the process.
        if (instance == null) {
            instance = new FragmentCache();
        }
        return instance;
    }

    public BaseFragment getFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment == null) {
            // Any position other than 0 gets a favour page, e.g. 1 or 5.
            fragment = position == 0 ? new MomentSquareFragment() : new MomentFavourFragment();
            fragments.put(position, fragment);
        }
        return fragment;
    }

    public BaseFragment createFragment(int position) {
        BaseFragment fragment = qaFragments.get(position);
        if (fragment == null) {
            // Positions from 2 upward all give a reward page.
            fragment = position == 0 ? new QAndAHomeFragment() : position == 1 ? new QAndANewerFragment() : new QAndARewardFragment();
            qaFragments.put(position, fragment);
        }
        return fragment;
    }

    public void clear() {
        // Only forgets the fragments; the next request creates new ones for each position.
        fragments.clear();
        qaFragments.clear();
    }
}
