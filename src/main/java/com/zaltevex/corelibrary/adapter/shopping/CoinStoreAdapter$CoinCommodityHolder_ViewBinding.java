/*
 * Links the five view fields of a CoinStoreAdapter.CoinCommodityHolder to views under the item
 * root, and nulls them again in unbind. unbind may run once; a second call throws.
 */
package com.zaltevex.corelibrary.adapter.shopping;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;

public class CoinStoreAdapter$CoinCommodityHolder_ViewBinding implements Unbinder {
    public CoinStoreAdapter.CoinCommodityHolder holder;

    @UiThread
    public CoinStoreAdapter$CoinCommodityHolder_ViewBinding(CoinStoreAdapter.CoinCommodityHolder holder, View source) {
        this.holder = holder;

        // Each lookup throws if source lacks the id or holds a view of a different type, so the
        // layout must contain all five.
        holder.ivCoinCommodityIcon = Utils.findRequiredViewAsType(source, R.id.iv_coin_commodity_icon, "field 'ivCoinCommodityIcon'", SimpleDraweeView.class);
        holder.tvCoinCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_coin_commodity_name, "field 'tvCoinCommodityName'", TextView.class);
        holder.tvResidue = Utils.findRequiredViewAsType(source, R.id.tv_residue, "field 'tvResidue'", TextView.class);
        holder.tvCostCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_cost_coin_num, "field 'tvCostCoinNum'", TextView.class);
        holder.tvGetNow = Utils.findRequiredViewAsType(source, R.id.tv_get_now, "field 'tvGetNow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoinStoreAdapter.CoinCommodityHolder holder = this.holder;
        // A cleared holder reference means unbind already ran, so the call fails instead of
        // repeating.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // Dropping the view references lets the holder outlive its views without keeping them
        // alive.
        holder.ivCoinCommodityIcon = null;
        holder.tvCoinCommodityName = null;
        holder.tvResidue = null;
        holder.tvCostCoinNum = null;
        holder.tvGetNow = null;
    }
}
