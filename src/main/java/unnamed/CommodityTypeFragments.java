/*
 * Hands out one fragment per tab of the second shopping category, creating each one lazily and
 * caching it by position. Each new fragment's arguments name the parent tab. When a match exists,
 * they also carry the value of the type_2 entry at that position, counting only entries whose
 * parent is SECOND_TAB.
 */
package unnamed;

import android.os.Bundle;

import androidx.collection.SparseArrayCompat;

import com.zaltevex.corelibrary.bean.shopping.CommodityTypeBean;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.shopping.ShoppingTypeOneSecondFragment;
import com.zaltevex.corelibrary.fragment.shopping.ShoppingTypeTwoParentTwoFifthFragment;
import com.zaltevex.corelibrary.fragment.shopping.ShoppingTypeTwoParentTwoFirstFragment;
import com.zaltevex.corelibrary.fragment.shopping.ShoppingTypeTwoParentTwoFourthFragment;
import com.zaltevex.corelibrary.fragment.shopping.ShoppingTypeTwoParentTwoSecondFragment;
import com.zaltevex.corelibrary.fragment.shopping.ShoppingTypeTwoParentTwoThirdFragment;

public class CommodityTypeFragments {
    public CommodityTypeBean commodityTypes;
    /**
     * Keyed by tab position; a cached fragment is returned as is, without new arguments.
     */
    public SparseArrayCompat<BaseFragment> fragments = new SparseArrayCompat<>();

    public CommodityTypeFragments(CommodityTypeBean commodityTypes) {
        this.commodityTypes = commodityTypes;
    }

    public BaseFragment getFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment != null) {
            return fragment;
        }
        // Positions 0 to 3 get their own classes; every other position, negative ones included,
        // gets a new Fifth fragment.
        switch (position) {
            case 0:
                fragment = new ShoppingTypeTwoParentTwoFirstFragment();
                break;
            case 1:
                fragment = new ShoppingTypeTwoParentTwoSecondFragment();
                break;
            case 2:
                fragment = new ShoppingTypeTwoParentTwoThirdFragment();
                break;
            case 3:
                fragment = new ShoppingTypeTwoParentTwoFourthFragment();
                break;
            default:
                fragment = new ShoppingTypeTwoParentTwoFifthFragment();
                break;
        }
        Bundle args = new Bundle();
        args.putInt("commodityTypeParent", ShoppingTypeOneSecondFragment.SECOND_TAB);
        // n counts only type_2 entries under SECOND_TAB. With parents [SECOND_TAB, other,
        // SECOND_TAB] and position 1, for example, index 1 is skipped and index 2's value is
        // picked.
        int n = 0;
        // A null commodityTypes, or fewer matching entries than position plus one, leaves
        // commodityTypeValue out of the arguments.
        for (int i = 0; commodityTypes != null && i < commodityTypes.getType_2().size(); i++) {
            if (commodityTypes.getType_2().get(i).getParent() == ShoppingTypeOneSecondFragment.SECOND_TAB) {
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
