/*
 * Connects a no-award reason row holder to its three views and later lets go of them. The
 * constructor looks up the number label, content label and button by id under the given root and
 * stores each on the holder. unbind() clears the holder reference first and then nulls the three
 * fields, so a second unbind() finds no holder and throws IllegalStateException.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class NoAwardReasonsAdapter$NoAwardReasonHolder_ViewBinding implements Unbinder {
  public NoAwardReasonsAdapter.NoAwardReasonHolder holder;

  @UiThread
  public NoAwardReasonsAdapter$NoAwardReasonHolder_ViewBinding(
      NoAwardReasonsAdapter.NoAwardReasonHolder holder, View source) {
    this.holder = holder;

    holder.noAwardReasonNum = Utils.findRequiredViewAsType(source, R.id.no_award_reason_num, "field 'noAwardReasonNum'", TextView.class);
    holder.noAwardReasonContent = Utils.findRequiredViewAsType(source, R.id.no_award_reason_content, "field 'noAwardReasonContent'", TextView.class);
    holder.noAwardButton = Utils.findRequiredViewAsType(source, R.id.no_award_button, "field 'noAwardButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoAwardReasonsAdapter.NoAwardReasonHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.noAwardReasonNum = null;
    holder.noAwardReasonContent = null;
    holder.noAwardButton = null;
  }
}
