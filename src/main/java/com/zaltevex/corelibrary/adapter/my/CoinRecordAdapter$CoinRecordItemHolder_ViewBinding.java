/*
 * Binds the three text views of a coin record row to the holder by id and clears them on unbind,
 * which throws if called a second time.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class CoinRecordAdapter$CoinRecordItemHolder_ViewBinding implements Unbinder {
  public CoinRecordAdapter.CoinRecordItemHolder target;

  @UiThread
  public CoinRecordAdapter$CoinRecordItemHolder_ViewBinding(
      CoinRecordAdapter.CoinRecordItemHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if the id is absent or the view is not
    // a TextView, so item_coin_record must keep all three ids.
    target.tvCoinDesc = Utils.findRequiredViewAsType(source, R.id.tv_coin_desc, "field 'tvCoinDesc'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinRecordAdapter.CoinRecordItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoinDesc = null;
    target.tvCreateTime = null;
    target.tvCoinNum = null;
  }
}
