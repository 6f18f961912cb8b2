/*
 * Binds the medal type label to its holder by id and nulls it on unbind. A second unbind throws
 * because the target is already cleared.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class MedalTypeSelectAdapter$MedalTypeHolder_ViewBinding implements Unbinder {
  public MedalTypeSelectAdapter.MedalTypeHolder target;

  @UiThread
  public MedalTypeSelectAdapter$MedalTypeHolder_ViewBinding(
      MedalTypeSelectAdapter.MedalTypeHolder target, View source) {
    this.target = target;

    // The lookup throws if item_medal_type_select lacks a TextView with this id; the quoted field
    // name is only used in that error message.
    target.tvMedalType = Utils.findRequiredViewAsType(source, R.id.tv_medal_type, "field 'tvMedalType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalTypeSelectAdapter.MedalTypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMedalType = null;
  }
}
