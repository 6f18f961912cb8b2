/*
 * Binds the five TextViews of a BalanceRecordAdapter.BalanceRecordItemHolder from its row view,
 * and unbind releases them. The constructor looks up each view by resource id and stores it in the
 * matching public field of the holder. unbind nulls those fields and its own target, so the
 * binding can be released only once.
 */
package com.zaltevex.corelibrary.adapter.balance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class BalanceRecordAdapter$BalanceRecordItemHolder_ViewBinding implements Unbinder {
  public BalanceRecordAdapter.BalanceRecordItemHolder target;

  @UiThread
  public BalanceRecordAdapter$BalanceRecordItemHolder_ViewBinding(
      BalanceRecordAdapter.BalanceRecordItemHolder target, View source) {
    this.target = target;

    // Each required lookup throws at bind time if the id is missing from the inflated layout or
    // the view is not a TextView.
    target.balanceRecordType = Utils.findRequiredViewAsType(source, R.id.balance_record_type, "field 'balanceRecordType'", TextView.class);
    target.balanceRecordTime = Utils.findRequiredViewAsType(source, R.id.balance_record_time, "field 'balanceRecordTime'", TextView.class);
    target.balanceRecordTradeNum = Utils.findRequiredViewAsType(source, R.id.balance_record_trade_num, "field 'balanceRecordTradeNum'", TextView.class);
    target.balanceRecordMoney = Utils.findRequiredViewAsType(source, R.id.balance_record_money, "field 'balanceRecordMoney'", TextView.class);
    // The copy control is bound as a TextView, so the layout's view with this id must be a
    // TextView or a subclass of it.
    target.balanceRecordCopyBtn = Utils.findRequiredViewAsType(source, R.id.balance_record_copy_btn, "field 'balanceRecordCopyBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceRecordAdapter.BalanceRecordItemHolder target = this.target;
    // this.target is nulled on the first unbind, so calling unbind again throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the row's views.
    target.balanceRecordType = null;
    target.balanceRecordTime = null;
    target.balanceRecordTradeNum = null;
    target.balanceRecordMoney = null;
    target.balanceRecordCopyBtn = null;
  }
}
