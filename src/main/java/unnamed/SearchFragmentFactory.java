/*
 * Source of fragments for a pager; createFragment passes getFragment through under the plain
 * Fragment return type.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.zaltevex.corelibrary.fragment.BaseFragment;

/**
 * Gives the fragment for each page of a tab pager.
 */
public interface SearchFragmentFactory {

    BaseFragment getFragment(int position);

    void clear();

    default Fragment createFragment(int position) {
        return getFragment(position);
    }
}
