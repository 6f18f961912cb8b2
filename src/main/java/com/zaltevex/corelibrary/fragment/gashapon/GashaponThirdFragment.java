/*
 * Adds nothing and keeps the base getType, which returns an empty type.
 */
package com.zaltevex.corelibrary.fragment.gashapon;

public class GashaponThirdFragment extends BaseGashaponListFragment{

}
