/*
 * Connects MyQuestionHolder's two text fields to the row's views by id, and clears them again on
 * unbind.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class MyQuestionAdapter$MyQuestionHolder_ViewBinding implements Unbinder {
  public MyQuestionAdapter.MyQuestionHolder target;

  @UiThread
  public MyQuestionAdapter$MyQuestionHolder_ViewBinding(MyQuestionAdapter.MyQuestionHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or the view has another
    // type, naming the field in the message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MyQuestionAdapter.MyQuestionHolder target = this.target;
    // Unbind works only once: the target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
  }
}
