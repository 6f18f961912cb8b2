/*
 * Binds the five TextViews of a BalanceWithdrawRecordAdapter.BalanceWithdrawRecordHolder from its
 * row view, and unbind releases them. The constructor looks up time, amount, status, order number
 * and the copy control by id and stores them in the holder's public fields. unbind nulls those
 * fields and its own target, so releasing twice throws.
 */
package com.zaltevex.corelibrary.adapter.balance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class BalanceWithdrawRecordAdapter$BalanceWithdrawRecordHolder_ViewBinding implements Unbinder {
  public BalanceWithdrawRecordAdapter.BalanceWithdrawRecordHolder target;

  @UiThread
  public BalanceWithdrawRecordAdapter$BalanceWithdrawRecordHolder_ViewBinding(
      BalanceWithdrawRecordAdapter.BalanceWithdrawRecordHolder target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from item_balance_withdraw_record or the
    // view is not a TextView.
    target.tvBalanceWithdrawTime = Utils.findRequiredViewAsType(source, R.id.tv_balance_withdraw_time, "field 'tvBalanceWithdrawTime'", TextView.class);
    target.tvBalanceWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_withdraw_money, "field 'tvBalanceWithdrawMoney'", TextView.class);
    target.tvBalanceWithdrawStatus = Utils.findRequiredViewAsType(source, R.id.tv_balance_withdraw_status, "field 'tvBalanceWithdrawStatus'", TextView.class);
    target.tvBalanceWithdrawRecordTradeNum = Utils.findRequiredViewAsType(source, R.id.tv_balance_withdraw_record_trade_num, "field 'tvBalanceWithdrawRecordTradeNum'", TextView.class);
    // The copy control uses the id balance_record_copy_btn, the same id as in the balance record
    // row, and it too must be a TextView.
    target.balanceRecordCopyBtn = Utils.findRequiredViewAsType(source, R.id.balance_record_copy_btn, "field 'balanceRecordCopyBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceWithdrawRecordAdapter.BalanceWithdrawRecordHolder target = this.target;
    // target is nulled just below, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to its row views.
    target.tvBalanceWithdrawTime = null;
    target.tvBalanceWithdrawMoney = null;
    target.tvBalanceWithdrawStatus = null;
    target.tvBalanceWithdrawRecordTradeNum = null;
    target.balanceRecordCopyBtn = null;
  }
}
