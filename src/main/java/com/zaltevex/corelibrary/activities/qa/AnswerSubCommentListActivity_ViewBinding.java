/*
 * ButterKnife binder that fills the activity's two FrameLayout fields from a view tree and nulls
 * them again on unbind.
 */
package com.zaltevex.corelibrary.activities.qa;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class AnswerSubCommentListActivity_ViewBinding implements Unbinder {
  public AnswerSubCommentListActivity target;

  @UiThread
  public AnswerSubCommentListActivity_ViewBinding(
      AnswerSubCommentListActivity target
  ) {
    // With no source view given, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerSubCommentListActivity_ViewBinding(
      AnswerSubCommentListActivity target,
      View source
  ) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or is not a FrameLayout, so the bound
    // layout must contain both frames.
    target.flParentComment = Utils.findRequiredViewAsType(
        source, R.id.fl_parent_comment,
        "field 'flParentComment'", FrameLayout.class);
    target.flBottomComment = Utils.findRequiredViewAsType(
        source, R.id.fl_bottom_comment,
        "field 'flBottomComment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerSubCommentListActivity target = this.target;
    // A second unbind throws instead of doing nothing; the target reference is dropped before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flParentComment = null;
    target.flBottomComment = null;
  }
}
