/*
 * Attaches the coin balance and today's reading time text views to the summary holder and releases
 * them on unbind. The target is nulled first, so a repeated unbind throws.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class CoinRecordAdapter$MyCoinDataHolder_ViewBinding implements Unbinder {
  public CoinRecordAdapter.MyCoinDataHolder target;

  @UiThread
  public CoinRecordAdapter$MyCoinDataHolder_ViewBinding(
      CoinRecordAdapter.MyCoinDataHolder target, View source) {
    this.target = target;

    // A missing id or a non-TextView view makes the lookup throw, naming the field in the message.
    target.tvMyCoin = Utils.findRequiredViewAsType(source, R.id.tv_my_coin, "field 'tvMyCoin'", TextView.class);
    target.tvTodayReadTime = Utils.findRequiredViewAsType(source, R.id.tv_today_read_time, "field 'tvTodayReadTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinRecordAdapter.MyCoinDataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyCoin = null;
    target.tvTodayReadTime = null;
  }
}
