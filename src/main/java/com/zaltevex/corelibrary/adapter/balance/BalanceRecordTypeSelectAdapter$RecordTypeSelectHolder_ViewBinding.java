/*
 * Binds the icon ImageView and the label TextView of a
 * BalanceRecordTypeSelectAdapter.RecordTypeSelectHolder from its row view, and unbind releases
 * them. The constructor looks both views up by id; unbind nulls them and this binding's target, so
 * it can run only once.
 */
package com.zaltevex.corelibrary.adapter.balance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class BalanceRecordTypeSelectAdapter$RecordTypeSelectHolder_ViewBinding implements Unbinder {
  public BalanceRecordTypeSelectAdapter.RecordTypeSelectHolder target;

  @UiThread
  public BalanceRecordTypeSelectAdapter$RecordTypeSelectHolder_ViewBinding(
      BalanceRecordTypeSelectAdapter.RecordTypeSelectHolder target, View source) {
    this.target = target;

    // The icon must be an ImageView and the label a TextView; a missing id or a wrong view type
    // fails here at bind time.
    target.icRecordType = Utils.findRequiredViewAsType(source, R.id.ic_record_type, "field 'icRecordType'", ImageView.class);
    target.tvRecordType = Utils.findRequiredViewAsType(source, R.id.tv_record_type, "field 'tvRecordType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceRecordTypeSelectAdapter.RecordTypeSelectHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icRecordType = null;
    target.tvRecordType = null;
  }
}
