/*
 * Gashapon grid whose requests send type "1", the free category.
 */
package com.zaltevex.corelibrary.fragment.gashapon;

/**
 * 免费扭蛋
 */

public class GashaponFreeFragment extends BaseGashaponListFragment {
    @Override
    public String getType() {
        return "1";
    }
}
