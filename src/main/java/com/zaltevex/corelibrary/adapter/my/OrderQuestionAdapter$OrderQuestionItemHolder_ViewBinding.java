/*
 * Connects an order question row holder to its title and description text views and later lets go
 * of them. The constructor finds both by id under the root view and stores them on the holder.
 * unbind() drops the holder reference, then nulls both fields, and throws if it is called again
 * after that.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class OrderQuestionAdapter$OrderQuestionItemHolder_ViewBinding implements Unbinder {
  public OrderQuestionAdapter.OrderQuestionItemHolder holder;

  @UiThread
  public OrderQuestionAdapter$OrderQuestionItemHolder_ViewBinding(
      OrderQuestionAdapter.OrderQuestionItemHolder holder, View source) {
    this.holder = holder;

    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderQuestionAdapter.OrderQuestionItemHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvTitle = null;
    holder.tvDesc = null;
  }
}
