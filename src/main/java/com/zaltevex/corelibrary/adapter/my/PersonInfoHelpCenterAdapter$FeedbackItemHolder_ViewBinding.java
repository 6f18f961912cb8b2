/*
 * Connects a help-center feedback row holder to its name and description text views and later lets
 * go of them. The constructor finds both by id under the given root and stores them on the holder.
 * unbind() drops the holder reference first and then nulls both fields, so calling it a second
 * time throws IllegalStateException.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class PersonInfoHelpCenterAdapter$FeedbackItemHolder_ViewBinding implements Unbinder {
  public PersonInfoHelpCenterAdapter.FeedbackItemHolder holder;

  @UiThread
  public PersonInfoHelpCenterAdapter$FeedbackItemHolder_ViewBinding(
      PersonInfoHelpCenterAdapter.FeedbackItemHolder holder, View source) {
    this.holder = holder;

    holder.feedbackTypeName = Utils.findRequiredViewAsType(source, R.id.feedback_type_name, "field 'feedbackTypeName'", TextView.class);
    holder.feedbackTypeDesc = Utils.findRequiredViewAsType(source, R.id.feedback_type_desc, "field 'feedbackTypeDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoHelpCenterAdapter.FeedbackItemHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.feedbackTypeName = null;
    holder.feedbackTypeDesc = null;
  }
}
