/*
 * Looks up the seven child views of a coin instruction row by id and stores them in the holder's
 * public fields, then clears those fields again in unbind. The constructor has to run before
 * unbind, and unbind works only once per binding, because a second call finds the target already
 * nulled and throws.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class CoinInstructionListAdapter$CoinInstructionItemViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  public CoinInstructionListAdapter.CoinInstructionItemViewHolder target;

  @UiThread
  public CoinInstructionListAdapter$CoinInstructionItemViewHolder_ViewBinding(
      CoinInstructionListAdapter.CoinInstructionItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view is not of the given class.
    // The quoted field name only feeds that error message, so a layout missing any of these ids
    // fails as soon as the holder is created.
    target.coinMethod = Utils.findRequiredViewAsType(source, R.id.coin_method, "field 'coinMethod'", TextView.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    target.coinDesc = Utils.findRequiredViewAsType(source, R.id.coin_desc, "field 'coinDesc'", TextView.class);
    target.coinInstructionBtn = Utils.findRequiredViewAsType(source, R.id.coin_instruction_btn, "field 'coinInstructionBtn'", Button.class);
    target.coinProgressBar = Utils.findRequiredViewAsType(source, R.id.coin_progress_bar, "field 'coinProgressBar'", ProgressBar.class);
    target.getCoinNumber = Utils.findRequiredViewAsType(source, R.id.get_coin_number, "field 'getCoinNumber'", TextView.class);
    target.totalCoinNumber = Utils.findRequiredViewAsType(source, R.id.total_coin_number, "field 'totalCoinNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinInstructionListAdapter.CoinInstructionItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coinMethod = null;
    target.tvCoinNum = null;
    target.coinDesc = null;
    target.coinInstructionBtn = null;
    target.coinProgressBar = null;
    target.getCoinNumber = null;
    target.totalCoinNumber = null;
  }
}
