/*
 * Binds the single avatar field of an AnswerSupportListAdapter.AnswerSupportIconViewHolder to the
 * row's ic_user_icon view, and nulls it on unbind. unbind clears the stored holder first, so a
 * second call throws IllegalStateException.
 */
package com.zaltevex.corelibrary.adapter.qa;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.UserIconView;

public class AnswerSupportListAdapter$AnswerSupportIconViewHolder_ViewBinding implements Unbinder {
  public AnswerSupportListAdapter.AnswerSupportIconViewHolder target;

  @UiThread
  public AnswerSupportListAdapter$AnswerSupportIconViewHolder_ViewBinding(
      AnswerSupportListAdapter.AnswerSupportIconViewHolder target, View source) {
    this.target = target;

    // Fails here if the row has no view with this id.
    target.icUserIcon = Utils.findRequiredViewAsType(source, R.id.ic_user_icon, "field 'icUserIcon'", UserIconView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerSupportListAdapter.AnswerSupportIconViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icUserIcon = null;
  }
}
