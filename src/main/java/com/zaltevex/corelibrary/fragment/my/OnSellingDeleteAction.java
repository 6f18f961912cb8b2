/*
 * Button holder for the on-selling list that removes an item and then broadcasts
 * updateUserOffSellingCommodityAction. MyCommodityOffSellingFragment's receiver listens for that
 * action and reloads its list from page 1.
 */
package com.zaltevex.corelibrary.fragment.my;

import android.content.Context;
import android.content.Intent;

import unnamed.AppConstants;
import unnamed.CommodityBtnContentHolder;

public class OnSellingDeleteAction extends CommodityBtnContentHolder {

    /**
     * createContentView sets fragment.adapter to the OnSellingAdapter that passes itself here.
     */
    private final OnSellingAdapter adapter;

    public OnSellingDeleteAction(OnSellingAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public void onItemRemoved(int position) {
        // 从列表中删除
        adapter.fragment.adapter.getItems().remove(position);
        // Redraws the whole list after removing by position.
        adapter.fragment.adapter.notifyDataSetChanged();
        // 通知已下架列表刷新
        adapter.getAdapterContext().sendBroadcast(new Intent(AppConstants.updateUserOffSellingCommodityAction));
    }
}
