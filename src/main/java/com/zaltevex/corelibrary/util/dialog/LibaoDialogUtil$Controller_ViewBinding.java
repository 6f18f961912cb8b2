/*
 * Connects a LibaoDialogUtil.Controller to the views of an inflated layout. The constructor looks
 * up nine views in source by id, casts each to its expected type and stores it in the target's
 * public field. It throws when a view is missing or of another type; the content frame comes from
 * the dialog_content_fl id. unbind nulls each of those fields and forgets the target, so calling
 * it twice throws IllegalStateException.
 */
package com.zaltevex.corelibrary.util.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class LibaoDialogUtil$Controller_ViewBinding implements Unbinder {
  public LibaoDialogUtil.Controller target;

  @UiThread
  public LibaoDialogUtil$Controller_ViewBinding(LibaoDialogUtil.Controller target, View source) {
    this.target = target;

    // A missing or mistyped view throws at once, so the lookups after it never run and their
    // fields stay unset.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.dialogBg = Utils.findRequiredViewAsType(source, R.id.dialog_bg, "field 'dialogBg'", ImageView.class);
    target.dialogIcon = Utils.findRequiredViewAsType(source, R.id.dialog_icon, "field 'dialogIcon'", ImageView.class);
    target.contentFl = Utils.findRequiredViewAsType(source, R.id.dialog_content_fl, "field 'contentFl'", FrameLayout.class);
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.ctlBubbleAddKey = Utils.findRequiredViewAsType(source, R.id.ctl_bubble_add_key, "field 'ctlBubbleAddKey'", ConstraintLayout.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibaoDialogUtil.Controller target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.dialogBg = null;
    target.dialogIcon = null;
    target.contentFl = null;
    target.dialogTitle = null;
    target.btnConfirm = null;
    target.ctlBubbleAddKey = null;
    target.tvCoinNum = null;
    target.ivCoin = null;
  }
}
