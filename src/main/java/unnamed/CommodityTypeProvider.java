/*
 * Builds and caches one page per position for the second-level commodity types under the first
 * tab. getFragment returns the page already cached for a position, or creates one whose class
 * depends on the position; positions 4 and above share the last class. Each new page gets a Bundle
 * holding the fixed parent and, when a match is found, the value of the matching type_2 entry.
 * Matching walks getType_2() in order and counts only entries whose parent equals FIRST_TAB, so
 * position 2 takes the third such entry.
 */
package unnamed;

import android.os.Bundle;

import androidx.collection.SparseArrayCompat;

import com.zaltevex.corelibrary.bean.shopping.CommodityTypeBean;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.shopping.ShoppingTypeOneFirstFragment;
import com.zaltevex.corelibrary.fragment.shopping.ShoppingTypeTwoParentOneFifthFragment;
import com.zaltevex.corelibrary.fragment.shopping.ShoppingTypeTwoParentOneFirstFragment;
import com.zaltevex.corelibrary.fragment.shopping.ShoppingTypeTwoParentOneFourthFragment;
import com.zaltevex.corelibrary.fragment.shopping.ShoppingTypeTwoParentOneSecondFragment;
import com.zaltevex.corelibrary.fragment.shopping.ShoppingTypeTwoParentOneThirdFragment;

/**
 * Second-level pages under 手游交易: the n-th type_2 entry whose parent is FIRST_TAB.
 */
public class CommodityTypeProvider {
    public CommodityTypeBean commodityTypes;
    /**
     * Keyed by position. Once a page is stored, later calls return that same instance without
     * rebuilding its arguments, even if commodityTypes has changed since.
     */
    public SparseArrayCompat<BaseFragment> fragments = new SparseArrayCompat<>();

    public CommodityTypeProvider(CommodityTypeBean commodityTypes) {
        this.commodityTypes = commodityTypes;
    }

    public BaseFragment getFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment != null) {
            return fragment;
        }
        switch (position) {
            case 0:
                fragment = new ShoppingTypeTwoParentOneFirstFragment();
                break;
            case 1:
                fragment = new ShoppingTypeTwoParentOneSecondFragment();
                break;
            case 2:
                fragment = new ShoppingTypeTwoParentOneThirdFragment();
                break;
            case 3:
                fragment = new ShoppingTypeTwoParentOneFourthFragment();
                break;
            default:
                fragment = new ShoppingTypeTwoParentOneFifthFragment();
                break;
        }
        Bundle args = new Bundle();
        args.putInt("commodityTypeParent", ShoppingTypeOneFirstFragment.FIRST_TAB);
        int n = 0;
        // Example: with type_2 parents [FIRST_TAB, other, FIRST_TAB] and position 1, index 0
        // leaves n at 0 and n becomes 1, index 1 is skipped, and index 2 matches. When
        // commodityTypes is null or has too few matching entries, "commodityTypeValue" is never
        // put.
        for (int i = 0; commodityTypes != null && i < commodityTypes.getType_2().size(); i++) {
            if (commodityTypes.getType_2().get(i).getParent() == ShoppingTypeOneFirstFragment.FIRST_TAB) {
                if (n == position) {
                    args.putInt("commodityTypeValue", commodityTypes.getType_2().get(i).getValue());
                    break;
                }
                n++;
            }
        }
        fragment.setArguments(args);
        fragments.put(position, fragment);
        return fragment;
    }
}
