/*
 * Gashapon grid whose requests send type "0", the paid category.
 */
package com.zaltevex.corelibrary.fragment.gashapon;

/**
 * 高级扭蛋
 */

public class GashaponPaidFragment extends BaseGashaponListFragment {
    @Override
    public String getType() {
        return "0";
    }
}
