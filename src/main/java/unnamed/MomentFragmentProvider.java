/*
 * Builds the moment tab fragments on first request and caches each one by position in a
 * process-wide singleton.
 */
package unnamed;

import androidx.collection.SparseArrayCompat;

import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.moment.MomentFavourFragment;
import com.zaltevex.corelibrary.fragment.moment.MomentQuestionFragment;
import com.zaltevex.corelibrary.fragment.moment.MomentSquareFragment;

/**
 * Moment tab pages: 0 square, 1 questions, 2 favour.
 */
public class MomentFragmentProvider {
    public static MomentFragmentProvider instance;

    public SparseArrayCompat<BaseFragment> fragments = new SparseArrayCompat<>();

    public static MomentFragmentProvider getInstance() {
        if (instance == null) {
            instance = new MomentFragmentProvider();
        }
        return instance;
    }

    public BaseFragment getFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment != null) {
            return fragment;
        }
        switch (position) {
            case 0:
                fragment = new MomentSquareFragment();
                break;
            case 1:
                fragment = new MomentQuestionFragment();
                break;
            // Any position other than 0 or 1 gets a favour page. Each such position is cached
            // separately, so positions 2 and 5 get different instances.
            default:
                fragment = new MomentFavourFragment();
                break;
        }
        // Later calls for this position return this same fragment.
        fragments.put(position, fragment);
        return fragment;
    }
}
