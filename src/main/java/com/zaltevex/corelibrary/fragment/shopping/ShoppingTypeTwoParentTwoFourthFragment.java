/*
 * Commodity list that inherits all of its behaviour from BaseShoppingTypeTwoFragment.
 */
package com.zaltevex.corelibrary.fragment.shopping;

public class ShoppingTypeTwoParentTwoFourthFragment extends BaseShoppingTypeTwoFragment {
}
