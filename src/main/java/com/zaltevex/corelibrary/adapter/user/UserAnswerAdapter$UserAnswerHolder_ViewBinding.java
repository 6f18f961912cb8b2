/*
 * Binds and unbinds the three text views of UserAnswerHolder in the ButterKnife pattern: the
 * constructor looks each view up by id under the given root and stores it on the holder, and
 * unbind clears those fields again.
 */
package com.zaltevex.corelibrary.adapter.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class UserAnswerAdapter$UserAnswerHolder_ViewBinding implements Unbinder {
  public UserAnswerAdapter.UserAnswerHolder target;

  @UiThread
  public UserAnswerAdapter$UserAnswerHolder_ViewBinding(
      UserAnswerAdapter.UserAnswerHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView, so the layout must provide all three.
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAnswerAdapter.UserAnswerHolder target = this.target;
    // Unbinding twice throws; target is cleared before the fields, so a repeated call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreateTime = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
