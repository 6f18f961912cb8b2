/*
 * Binds the last sign-in row, which has only left-hand solid and dashed connectors plus the
 * signPresentIcon label because nothing sits to its right. unbind nulls these three fields and
 * fails if called again.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class SignListAdapter$SignListRightItemHolder_ViewBinding implements Unbinder {
  public SignListAdapter.SignListRightItemHolder target;

  @UiThread
  public SignListAdapter$SignListRightItemHolder_ViewBinding(
      SignListAdapter.SignListRightItemHolder target, View source) {
    this.target = target;

    target.lineLeft = Utils.findRequiredView(source, R.id.line_left, "field 'lineLeft'");
    target.dashLineLeft = Utils.findRequiredView(source, R.id.dash_line_left, "field 'dashLineLeft'");
    // This row's label uses sign_present_icon rather than sign_day, so the right-row layout must
    // provide that id.
    target.signPresentIcon = Utils.findRequiredViewAsType(source, R.id.sign_present_icon, "field 'signPresentIcon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignListAdapter.SignListRightItemHolder target = this.target;
    // This is the same once-only guard as the other sign-in row bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineLeft = null;
    target.dashLineLeft = null;
    target.signPresentIcon = null;
  }
}
