/*
 * Button handler for in-review commodity rows. When an item is removed, it drops the item from the
 * fragment's list, redraws the list and broadcasts updateUserOffSellingCommodityAction.
 */
package com.zaltevex.corelibrary.fragment.my;

import android.content.Context;
import android.content.Intent;

import unnamed.AppConstants;
import unnamed.CommodityBtnContentHolder;

class CommodityDeleteCallback extends CommodityBtnContentHolder {

    private final InReviewCommodityAdapter adapter;

    public CommodityDeleteCallback(InReviewCommodityAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public void onItemRemoved(int pos) {
        // pos must be a valid index into the fragment adapter's items, or remove throws.
        adapter.fragment.adapter.getItems().remove(pos);
        adapter.fragment.adapter.notifyDataSetChanged();
        InReviewCommodityAdapter.contextOf(adapter).sendBroadcast(new Intent(AppConstants.updateUserOffSellingCommodityAction));
    }
}
