/*
 * Links each view field of an AppealAdapter.AppealItemHolder to its child view under the item
 * root, and clears them again later. The constructor looks up ten views by resource id and casts
 * each one to the type its field declares. unbind nulls the same ten fields. It may run once per
 * binding, because it drops its own holder reference first.
 */
package com.zaltevex.corelibrary.adapter.shopping;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;

public class AppealAdapter$AppealItemHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards; unbind uses this to tell whether
   * it has already run.
   */
  public AppealAdapter.AppealItemHolder holder;

  @UiThread
  public AppealAdapter$AppealItemHolder_ViewBinding(AppealAdapter.AppealItemHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if source has no view with this id or the view has another
    // type. The quoted field name is used in that error message.
    holder.commodityIcon = Utils.findRequiredViewAsType(source, R.id.commodity_icon, "field 'commodityIcon'", SimpleDraweeView.class);
    holder.commodityName = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'commodityName'", TextView.class);
    holder.commodityTotalPrice = Utils.findRequiredViewAsType(source, R.id.commodity_total_price, "field 'commodityTotalPrice'", TextView.class);
    holder.commodityOriginalPrice = Utils.findRequiredViewAsType(source, R.id.commodity_original_price, "field 'commodityOriginalPrice'", TextView.class);
    holder.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    holder.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    holder.orderPayMoneyNum = Utils.findRequiredViewAsType(source, R.id.order_pay_money_num, "field 'orderPayMoneyNum'", TextView.class);
    holder.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'orderCreateTime'", TextView.class);
    holder.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    holder.btnGoToAppeal = Utils.findRequiredViewAsType(source, R.id.btn_go_to_appeal, "field 'btnGoToAppeal'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppealAdapter.AppealItemHolder holder = this.holder;
    // A second unbind finds holder already null and throws IllegalStateException instead of
    // nulling the fields twice.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before touching the fields makes the null check above trip on any
    // later call.
    this.holder = null;

    // Nulling each field drops the holder's references to the item views.
    holder.commodityIcon = null;
    holder.commodityName = null;
    holder.commodityTotalPrice = null;
    holder.commodityOriginalPrice = null;
    holder.orderId = null;
    holder.orderState = null;
    holder.orderPayMoneyNum = null;
    holder.orderCreateTime = null;
    holder.ivCopy = null;
    holder.btnGoToAppeal = null;
  }
}
