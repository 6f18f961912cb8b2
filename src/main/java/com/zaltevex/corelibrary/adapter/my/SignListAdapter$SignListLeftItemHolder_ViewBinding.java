/*
 * Looks up the day label and the solid and dashed right-hand connector views in a first-day
 * sign-in row and stores them in a SignListLeftItemHolder. unbind nulls them again and throws if
 * it is called a second time.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class SignListAdapter$SignListLeftItemHolder_ViewBinding implements Unbinder {
  public SignListAdapter.SignListLeftItemHolder target;

  @UiThread
  public SignListAdapter$SignListLeftItemHolder_ViewBinding(
      SignListAdapter.SignListLeftItemHolder target, View source) {
    this.target = target;

    // Only signDay is cast to TextView; the two connectors stay plain View because the holder only
    // switches their visibility.
    target.signDay = Utils.findRequiredViewAsType(source, R.id.sign_day, "field 'signDay'", TextView.class);
    target.lineRight = Utils.findRequiredView(source, R.id.line_right, "field 'lineRight'");
    target.dashLineRight = Utils.findRequiredView(source, R.id.dash_line_right, "field 'dashLineRight'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SignListAdapter.SignListLeftItemHolder target = this.target;
    // A null target is the only sign that unbind already ran, so it is checked before anything is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signDay = null;
    target.lineRight = null;
    target.dashLineRight = null;
  }
}
