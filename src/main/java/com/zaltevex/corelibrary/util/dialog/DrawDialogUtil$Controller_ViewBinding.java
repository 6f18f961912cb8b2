/*
 * Connects a DrawDialogUtil.Controller to the views of an inflated layout. The constructor looks
 * up five views in source by id, casts each to its expected type and stores it in the matching
 * public field of the target. findRequiredViewAsType throws when a view is absent or of another
 * type. unbind sets those fields back to null and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.zaltevex.corelibrary.util.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class DrawDialogUtil$Controller_ViewBinding implements Unbinder {
  public DrawDialogUtil.Controller target;

  @UiThread
  public DrawDialogUtil$Controller_ViewBinding(DrawDialogUtil.Controller target, View source) {
    this.target = target;

    target.ivBgDialog = Utils.findRequiredViewAsType(source, R.id.iv_dialog_bg, "field 'ivBgDialog'", ImageView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.flDialogContent = Utils.findRequiredViewAsType(source, R.id.fl_dialog_content, "field 'flDialogContent'", FrameLayout.class);
    target.ivDialogIcon = Utils.findRequiredViewAsType(source, R.id.iv_dialog_icon, "field 'ivDialogIcon'", ImageView.class);
    target.flAdWrap = Utils.findRequiredViewAsType(source, R.id.fl_ad_wrap, "field 'flAdWrap'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawDialogUtil.Controller target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgDialog = null;
    target.btnConfirm = null;
    target.flDialogContent = null;
    target.ivDialogIcon = null;
    target.flAdWrap = null;
  }
}
