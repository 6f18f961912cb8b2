/*
 * Connects a GashaponDialogUtil.Controller to the views of an inflated layout. The constructor
 * finds eight views in source by id, casts each to its expected type and assigns it to the
 * matching public field of the target. It throws when a view is absent or of another type. unbind
 * clears the same fields and the stored target, so it can succeed only once; a second call throws
 * IllegalStateException.
 */
package com.zaltevex.corelibrary.util.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.piasy.biv.view.BigImageView;
import com.zaltevex.corelibrary.R;

public class GashaponDialogUtil$Controller_ViewBinding implements Unbinder {
  public GashaponDialogUtil.Controller target;

  @UiThread
  public GashaponDialogUtil$Controller_ViewBinding(GashaponDialogUtil.Controller target,
      View source) {
    this.target = target;

    target.ctlAwardBg = Utils.findRequiredViewAsType(source, R.id.ctl_award_bg, "field 'ctlAwardBg'", ConstraintLayout.class);
    target.ivAnqila = Utils.findRequiredViewAsType(source, R.id.iv_anqila, "field 'ivAnqila'", ImageView.class);
    target.contentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'contentFl'", FrameLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    // The BigImageView is looked up like the plain views, and the controller constructor loads its
    // image right after binding.
    target.bivGashaponLight = Utils.findRequiredViewAsType(source, R.id.biv_gashapon_light, "field 'bivGashaponLight'", BigImageView.class);
    target.flAdWrap = Utils.findRequiredViewAsType(source, R.id.fl_ad_wrap, "field 'flAdWrap'", FrameLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GashaponDialogUtil.Controller target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlAwardBg = null;
    target.ivAnqila = null;
    target.contentFl = null;
    target.btnConfirm = null;
    target.ivTitle = null;
    target.bivGashaponLight = null;
    target.flAdWrap = null;
    target.imgClose = null;
  }
}
