/*
 * Builds a new page fragment for a tab title: only the exact title 金币商城 gives a CoinStoreFragment,
 * and any other title, null included, gives a CoinDrawFragment.
 */
package unnamed;

import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.draw.CoinDrawFragment;
import com.zaltevex.corelibrary.fragment.shopping.CoinStoreFragment;

/**
 * 金币乐园分页，按标题新建
 */
public class TabFragmentFactory {

    public static BaseFragment create(String title) {
        if ("金币商城".equals(title)) {
            return new CoinStoreFragment();
        }
        return new CoinDrawFragment();
    }
}
