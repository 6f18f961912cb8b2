/*
 * Binds and unbinds the selection icon and reason text of ReportReasonSelectHolder in the
 * ButterKnife pattern, resolving each id under the root with a type check and clearing the fields
 * in unbind.
 */
package com.zaltevex.corelibrary.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class UserReportAdapter$ReportReasonSelectHolder_ViewBinding implements Unbinder {
  public UserReportAdapter.ReportReasonSelectHolder target;

  @UiThread
  public UserReportAdapter$ReportReasonSelectHolder_ViewBinding(
      UserReportAdapter.ReportReasonSelectHolder target, View source) {
    this.target = target;

    // Throws if iv_select is missing or is not an ImageView, so a wrong layout fails at holder
    // creation.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvReportReason = Utils.findRequiredViewAsType(source, R.id.tv_report_reason, "field 'tvReportReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserReportAdapter.ReportReasonSelectHolder target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvReportReason = null;
  }
}
