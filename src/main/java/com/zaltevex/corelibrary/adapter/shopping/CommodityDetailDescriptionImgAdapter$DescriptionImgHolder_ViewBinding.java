/*
 * Binds the description_img RatioImageView from a row's root view into a
 * CommodityDetailDescriptionImgAdapter.DescriptionImgHolder and clears it on unbind.
 */
package com.zaltevex.corelibrary.adapter.shopping;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.RatioImageView;

public class CommodityDetailDescriptionImgAdapter$DescriptionImgHolder_ViewBinding implements Unbinder {
  public CommodityDetailDescriptionImgAdapter.DescriptionImgHolder target;

  @UiThread
  public CommodityDetailDescriptionImgAdapter$DescriptionImgHolder_ViewBinding(
      CommodityDetailDescriptionImgAdapter.DescriptionImgHolder target, View source) {
    this.target = target;

    // Fails at once if the layout lacks description_img or if that view is not a RatioImageView.
    target.descriptionImg = Utils.findRequiredViewAsType(source, R.id.description_img, "field 'descriptionImg'", RatioImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityDetailDescriptionImgAdapter.DescriptionImgHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionImg = null;
  }
}
