/*
 * Wires the report reason holder's check box field. The constructor looks up the required view by
 * id under the given root and stores it in the holder, and unbind drops the holder reference and
 * nulls that field.
 */
package com.zaltevex.corelibrary.adapter.content;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class ContentReportReasonSelectAdapter$ReportReasonSelectHolder_ViewBinding implements Unbinder {
  public ContentReportReasonSelectAdapter.ReportReasonSelectHolder target;

  @UiThread
  public ContentReportReasonSelectAdapter$ReportReasonSelectHolder_ViewBinding(
      ContentReportReasonSelectAdapter.ReportReasonSelectHolder target, View source) {
    this.target = target;

    target.checkBoxReportReason = Utils.findRequiredViewAsType(source, R.id.cb_report_reason, "field 'checkBoxReportReason'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentReportReasonSelectAdapter.ReportReasonSelectHolder target = this.target;
    // Once target is null, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxReportReason = null;
  }
}
