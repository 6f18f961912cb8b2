/*
 * Makes a new LiBaoDetailFragment on every call, with no arguments set on it, for each page of the
 * gift detail pager.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.zaltevex.corelibrary.bean.libao.LiBaoDetailBean;
import com.zaltevex.corelibrary.fragment.libao.LiBaoDetailFragment;

/**
 * Gift detail pages. LiBaoDetailFragment reads the detail from its LiBaoDetailsActivity.
 */
public class LibaoDetailFragmentFactory {

    public static Fragment createFragment(int position, LiBaoDetailBean detail) {
        return new LiBaoDetailFragment();
    }
}
