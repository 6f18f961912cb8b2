/*
 * Connects the six view fields of MyCommodityAdapter.MyCommodityHolder to views in the item
 * layout, and clears them on unbind. These are the info area, cover, name, both price texts and
 * the button container. Every lookup checks both presence and widget type, and throws with the
 * field name in the message if either check fails.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;

public class MyCommodityAdapter$MyCommodityHolder_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so a second call throws instead of running again.
   */
  public MyCommodityAdapter.MyCommodityHolder target;

  @UiThread
  public MyCommodityAdapter$MyCommodityHolder_ViewBinding(
      MyCommodityAdapter.MyCommodityHolder target, View source) {
    this.target = target;

    target.rlCommodityInfo = Utils.findRequiredViewAsType(source, R.id.rl_commodity_info, "field 'rlCommodityInfo'", RelativeLayout.class);
    target.icCommodityCoverImage = Utils.findRequiredViewAsType(source, R.id.ic_commodity_cover_image, "field 'icCommodityCoverImage'", SimpleDraweeView.class);
    target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tvCommodityName'", TextView.class);
    target.tvCommodityTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_total_price, "field 'tvCommodityTotalPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    // llBtn must be a LinearLayout because the holder empties it and adds the row's button view on
    // every bind.
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommodityAdapter.MyCommodityHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rlCommodityInfo = null;
    target.icCommodityCoverImage = null;
    target.tvCommodityName = null;
    target.tvCommodityTotalPrice = null;
    target.tvOriginPrice = null;
    target.llBtn = null;
  }
}
