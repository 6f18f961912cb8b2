/*
 * Commodity list that, beyond the inherited behaviour, reloads its pager each time it becomes
 * visible.
 */
package com.zaltevex.corelibrary.fragment.shopping;

public class ShoppingTypeTwoParentTwoFirstFragment extends BaseShoppingTypeTwoFragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reloadPager();
        } else super.onPause();
    }
}
