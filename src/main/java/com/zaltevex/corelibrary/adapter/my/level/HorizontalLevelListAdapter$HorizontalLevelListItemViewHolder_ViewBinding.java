/*
 * Wires the seven view fields of a HorizontalLevelListAdapter row holder to the views in its
 * inflated layout, and clears them again on unbind. ButterKnife.bind in the holder's constructor
 * finds this class by name and calls its constructor with the holder and the row view.
 */
package com.zaltevex.corelibrary.adapter.my.level;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class HorizontalLevelListAdapter$HorizontalLevelListItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  public HorizontalLevelListAdapter.HorizontalLevelListItemViewHolder target;

  @UiThread
  public HorizontalLevelListAdapter$HorizontalLevelListItemViewHolder_ViewBinding(HorizontalLevelListAdapter.HorizontalLevelListItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.medalItemPic = Utils.findRequiredViewAsType(source, R.id.medal_item_pic, "field 'medalItemPic'", ImageView.class);
    target.medalLevel = Utils.findRequiredViewAsType(source, R.id.medal_level, "field 'medalLevel'", TextView.class);
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
    target.midLineLeft = Utils.findRequiredView(source, R.id.mid_line_left, "field 'midLineLeft'");
    target.midLineRight = Utils.findRequiredView(source, R.id.mid_line_right, "field 'midLineRight'");
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
    target.medalNeedCoin = Utils.findRequiredViewAsType(source, R.id.medal_need_coin, "field 'medalNeedCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalLevelListAdapter.HorizontalLevelListItemViewHolder target = this.target;
    // Unbind works only once: after the first call target is null, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.medalItemPic = null;
    target.medalLevel = null;
    target.ivDot = null;
    target.midLineLeft = null;
    target.midLineRight = null;
    target.ivCoin = null;
    target.medalNeedCoin = null;
  }
}
