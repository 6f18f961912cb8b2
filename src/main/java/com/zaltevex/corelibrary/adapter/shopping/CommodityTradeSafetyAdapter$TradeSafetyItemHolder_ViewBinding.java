/*
 * Binds the title and description TextViews of a trade-safety row into a
 * CommodityTradeSafetyAdapter.TradeSafetyItemHolder and nulls both fields on unbind, which may run
 * only once.
 */
package com.zaltevex.corelibrary.adapter.shopping;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class CommodityTradeSafetyAdapter$TradeSafetyItemHolder_ViewBinding implements Unbinder {
  public CommodityTradeSafetyAdapter.TradeSafetyItemHolder target;

  @UiThread
  public CommodityTradeSafetyAdapter$TradeSafetyItemHolder_ViewBinding(
      CommodityTradeSafetyAdapter.TradeSafetyItemHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field tvTradeSafetyDesc is read from the view with id tv_desc; both lookups throw if the
    // view is absent or is not a TextView.
    target.tvTradeSafetyDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvTradeSafetyDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityTradeSafetyAdapter.TradeSafetyItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTradeSafetyDesc = null;
  }
}
