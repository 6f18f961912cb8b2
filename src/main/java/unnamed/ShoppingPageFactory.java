/*
 * Creates one fragment per tab position and caches it, so repeated calls for a position return the
 * same object. The class is chosen from the first-level type value at that position. Every
 * fragment gets the whole type bean as its argument.
 */
package unnamed;

import android.os.Bundle;

import androidx.collection.SparseArrayCompat;

import com.zaltevex.corelibrary.bean.shopping.CommodityTypeBean;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.shopping.CoinStoreFragment;
import com.zaltevex.corelibrary.fragment.shopping.ShoppingTypeOneFirstFragment;
import com.zaltevex.corelibrary.fragment.shopping.ShoppingTypeOneSecondFragment;

import java.io.Serializable;

/**
 * Shopping pages by first-level type: 1 手游交易, 2 休闲娱乐, others 金币商城.
 */
public class ShoppingPageFactory {
    public CommodityTypeBean commodityTypes;
    /**
     * Cache keyed by tab position. It lives as long as this factory, and a new bean needs a new
     * factory.
     */
    public SparseArrayCompat<BaseFragment> fragments = new SparseArrayCompat<>();

    public ShoppingPageFactory(CommodityTypeBean commodityTypes) {
        this.commodityTypes = commodityTypes;
    }

    public BaseFragment getFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment != null) {
            return fragment;
        }
        // position must be within getType_1(). Any value other than the two tab constants gives a
        // CoinStoreFragment.
        int value = commodityTypes.getType_1().get(position).getValue();
        if (value == ShoppingTypeOneFirstFragment.FIRST_TAB) {
            fragment = new ShoppingTypeOneFirstFragment();
        } else if (value == ShoppingTypeOneSecondFragment.SECOND_TAB) {
            fragment = new ShoppingTypeOneSecondFragment();
        } else {
            fragment = new CoinStoreFragment();
        }
        Bundle args = new Bundle();
        // The cast needs the bean to be Serializable, or it throws ClassCastException. Every
        // fragment receives the same bean object.
        args.putSerializable("commodityTypeData", (Serializable) commodityTypes);
        fragment.setArguments(args);
        fragments.put(position, fragment);
        return fragment;
    }
}
