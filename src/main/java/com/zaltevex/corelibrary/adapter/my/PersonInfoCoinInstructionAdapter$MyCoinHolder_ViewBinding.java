/*
 * Connects the coin balance holder to its hint and number text views and later lets go of them.
 * The constructor finds both by id under the given root view and stores them on the holder.
 * unbind() drops the holder reference before nulling both fields, so any later unbind() throws
 * IllegalStateException.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class PersonInfoCoinInstructionAdapter$MyCoinHolder_ViewBinding implements Unbinder {
  public PersonInfoCoinInstructionAdapter.MyCoinHolder holder;

  @UiThread
  public PersonInfoCoinInstructionAdapter$MyCoinHolder_ViewBinding(
      PersonInfoCoinInstructionAdapter.MyCoinHolder holder, View source) {
    this.holder = holder;

    holder.myCoinHint = Utils.findRequiredViewAsType(source, R.id.my_coin_hint, "field 'myCoinHint'", TextView.class);
    holder.myCoinNum = Utils.findRequiredViewAsType(source, R.id.my_coin_num, "field 'myCoinNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoCoinInstructionAdapter.MyCoinHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.myCoinHint = null;
    holder.myCoinNum = null;
  }
}
