/*
 * Fills the six view fields of GashaponAdapter.GashaponItemViewHolder from a row view for Butter
 * Knife. The constructor looks each view up by id, and unbind sets the fields back to null.
 */
package com.zaltevex.corelibrary.adapter.gashapon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class GashaponAdapter$GashaponItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
   */
  public GashaponAdapter.GashaponItemViewHolder target;

  @UiThread
  public GashaponAdapter$GashaponItemViewHolder_ViewBinding(GashaponAdapter.GashaponItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.gashaponPic = Utils.findRequiredViewAsType(source, R.id.gashapon_pic, "field 'gashaponPic'", ImageView.class);
    target.gashaponName = Utils.findRequiredViewAsType(source, R.id.gashapon_name, "field 'gashaponName'", TextView.class);
    target.tvPriceNum = Utils.findRequiredViewAsType(source, R.id.tv_price_num, "field 'tvPriceNum'", TextView.class);
    target.llCoin = Utils.findRequiredViewAsType(source, R.id.ll_coin, "field 'llCoin'", LinearLayout.class);
    target.tvFreeBtn = Utils.findRequiredViewAsType(source, R.id.tv_free_btn, "field 'tvFreeBtn'", TextView.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GashaponAdapter.GashaponItemViewHolder target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gashaponPic = null;
    target.gashaponName = null;
    target.tvPriceNum = null;
    target.llCoin = null;
    target.tvFreeBtn = null;
    target.tvCoinNum = null;
  }
}
