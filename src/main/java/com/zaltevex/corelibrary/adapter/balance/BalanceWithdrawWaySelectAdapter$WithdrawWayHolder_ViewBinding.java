/*
 * Binds the icon ImageView and the background LinearLayout of a
 * BalanceWithdrawWaySelectAdapter.WithdrawWayHolder, and unbind releases them. The constructor
 * looks both views up by id; unbind nulls them and the target, so it can succeed only once.
 */
package com.zaltevex.corelibrary.adapter.balance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class BalanceWithdrawWaySelectAdapter$WithdrawWayHolder_ViewBinding implements Unbinder {
  public BalanceWithdrawWaySelectAdapter.WithdrawWayHolder target;

  @UiThread
  public BalanceWithdrawWaySelectAdapter$WithdrawWayHolder_ViewBinding(
      BalanceWithdrawWaySelectAdapter.WithdrawWayHolder target, View source) {
    this.target = target;

    target.ivWithdrawWay = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_way, "field 'ivWithdrawWay'", ImageView.class);
    // The container must be a LinearLayout; the adapter swaps its background to mark the selected
    // row.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceWithdrawWaySelectAdapter.WithdrawWayHolder target = this.target;
    // After the first unbind, target is null and any repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWithdrawWay = null;
    target.llContent = null;
  }
}
