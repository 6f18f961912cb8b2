/*
 * Fills the five view fields of a middle sign-in row holder: the day label plus solid and dashed
 * connectors on both sides. Each of the five must exist in source. unbind nulls all of them and
 * works only once per binding.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class SignListAdapter$SignListMidItemHolder_ViewBinding implements Unbinder {
  public SignListAdapter.SignListMidItemHolder target;

  @UiThread
  public SignListAdapter$SignListMidItemHolder_ViewBinding(
      SignListAdapter.SignListMidItemHolder target, View source) {
    this.target = target;

    // All five ids must be present in the middle-row layout. A missing one fails here, when the
    // holder is created, rather than later when it is bound.
    target.signDay = Utils.findRequiredViewAsType(source, R.id.sign_day, "field 'signDay'", TextView.class);
    target.lineLeft = Utils.findRequiredView(source, R.id.line_left, "field 'lineLeft'");
    target.dashLineLeft = Utils.findRequiredView(source, R.id.dash_line_left, "field 'dashLineLeft'");
    target.lineRight = Utils.findRequiredView(source, R.id.line_right, "field 'lineRight'");
    target.dashLineRight = Utils.findRequiredView(source, R.id.dash_line_right, "field 'dashLineRight'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SignListAdapter.SignListMidItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means a repeated call hits the null check above.
    this.target = null;

    target.signDay = null;
    target.lineLeft = null;
    target.dashLineLeft = null;
    target.lineRight = null;
    target.dashLineRight = null;
  }
}
