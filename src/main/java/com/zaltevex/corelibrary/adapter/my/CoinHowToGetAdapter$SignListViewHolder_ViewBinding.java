/*
 * Binds a sign-list holder to its layout by id. Five views (the day label, the action button, the
 * inner list and two text lines) are looked up with type checks and set on the holder. unbind
 * reverses this by nulling them.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class CoinHowToGetAdapter$SignListViewHolder_ViewBinding implements Unbinder {
  public CoinHowToGetAdapter.SignListViewHolder target;

  @UiThread
  public CoinHowToGetAdapter$SignListViewHolder_ViewBinding(
      CoinHowToGetAdapter.SignListViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong widget type throws here, naming the field in the
    // message.
    target.signDay = Utils.findRequiredViewAsType(source, R.id.sign_day, "field 'signDay'", TextView.class);
    target.coinInstructionBtn = Utils.findRequiredViewAsType(source, R.id.coin_instruction_btn, "field 'coinInstructionBtn'", Button.class);
    target.coinSignList = Utils.findRequiredViewAsType(source, R.id.coin_sign_list, "field 'coinSignList'", RecyclerView.class);
    target.coinMethod = Utils.findRequiredViewAsType(source, R.id.coin_method, "field 'coinMethod'", TextView.class);
    target.coinMethod2 = Utils.findRequiredViewAsType(source, R.id.coin_method_2, "field 'coinMethod2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinHowToGetAdapter.SignListViewHolder target = this.target;
    // Bindings can be cleared only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signDay = null;
    target.coinInstructionBtn = null;
    target.coinSignList = null;
    target.coinMethod = null;
    target.coinMethod2 = null;
  }
}
