/*
 * Fills the title row holder's text and icon fields from its view by id and nulls them on unbind.
 * A second unbind throws because the target reference is cleared first.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class CoinInstructionListAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  public CoinInstructionListAdapter.TitleViewHolder target;

  @UiThread
  public CoinInstructionListAdapter$TitleViewHolder_ViewBinding(
      CoinInstructionListAdapter.TitleViewHolder target, View source) {
    this.target = target;

    // Either lookup throws if the layout lacks the id or holds a different view type there, so the
    // title layout must keep both views.
    target.coinInstructionTitle = Utils.findRequiredViewAsType(source, R.id.coin_instruction_title, "field 'coinInstructionTitle'", TextView.class);
    target.coinInstructionTitleIcon = Utils.findRequiredViewAsType(source, R.id.coin_instruction_title_icon, "field 'coinInstructionTitleIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinInstructionListAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coinInstructionTitle = null;
    target.coinInstructionTitleIcon = null;
  }
}
