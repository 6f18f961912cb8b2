/*
 * Links the eight view fields of CommoditiesAdapter.CommodityViewHolder to views under the item
 * root, and clears them in unbind. Five lookups are required. The seller icon, seller name and
 * weekly-sale views are optional, so a row layout without them still binds and leaves those fields
 * null for the holder to test.
 */
package com.zaltevex.corelibrary.adapter.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.UserIconView;

public class CommoditiesAdapter$CommodityViewHolder_ViewBinding implements Unbinder {
    public CommoditiesAdapter.CommodityViewHolder holder;

    @UiThread
    public CommoditiesAdapter$CommodityViewHolder_ViewBinding(CommoditiesAdapter.CommodityViewHolder holder, View source) {
        this.holder = holder;

        // Required lookups throw if the layout lacks the id or the view has another type.
        holder.commodityItemIcon = Utils.findRequiredViewAsType(source, R.id.commodity_item_icon, "field 'commodityItemIcon'", ImageView.class);
        holder.commodityItemName = Utils.findRequiredViewAsType(source, R.id.commodity_item_name, "field 'commodityItemName'", TextView.class);
        // findOptionalViewAsType returns null when the id is absent, but still throws if a view
        // with the id has the wrong type.
        holder.commodityItemSellerIcon = Utils.findOptionalViewAsType(source, R.id.commodity_item_seller_icon, "field 'commodityItemSellerIcon'", UserIconView.class);
        holder.commodityItemSellerUserName = Utils.findOptionalViewAsType(source, R.id.commodity_item_seller_user_name, "field 'commodityItemSellerUserName'", TextView.class);
        holder.commodityItemDiscountPrice = Utils.findRequiredViewAsType(source, R.id.commodity_item_discount_price, "field 'commodityItemDiscountPrice'", TextView.class);
        holder.commodityItemOriginalPrice = Utils.findRequiredViewAsType(source, R.id.commodity_item_original_price, "field 'commodityItemOriginalPrice'", TextView.class);
        holder.commodityItemSaleNum = Utils.findOptionalViewAsType(source, R.id.commodity_item_sale_num, "field 'commodityItemSaleNum'", TextView.class);
        holder.commodityItemCoinTv = Utils.findRequiredViewAsType(source, R.id.commodity_item_coin_tv, "field 'commodityItemCoinTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommoditiesAdapter.CommodityViewHolder holder = this.holder;
        // A second unbind throws here, because the first one already cleared the holder reference.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // All eight fields are nulled, optional ones included, whether or not they were found.
        holder.commodityItemIcon = null;
        holder.commodityItemName = null;
        holder.commodityItemSellerIcon = null;
        holder.commodityItemSellerUserName = null;
        holder.commodityItemDiscountPrice = null;
        holder.commodityItemOriginalPrice = null;
        holder.commodityItemSaleNum = null;
        holder.commodityItemCoinTv = null;
    }
}
