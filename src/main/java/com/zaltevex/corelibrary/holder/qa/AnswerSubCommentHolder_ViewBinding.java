/*
 * Attaches the six views of an AnswerSubCommentHolder by looking each up under the source view by
 * id and casting it to the field's type. unbind detaches them by setting every field back to null,
 * so the holder no longer references the view tree. Bind on the UI thread, and call unbind only
 * once.
 */
package com.zaltevex.corelibrary.holder.qa;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.UserIconView;

public class AnswerSubCommentHolder_ViewBinding implements Unbinder {
  public AnswerSubCommentHolder target;

  @UiThread
  public AnswerSubCommentHolder_ViewBinding(AnswerSubCommentHolder target, View source) {
    this.target = target;

    // icUserIcon is looked up as the custom UserIconView type, so the view with this id must be
    // that class or a subclass of it.
    target.icUserIcon = Utils.findRequiredViewAsType(source, R.id.ic_user_icon, "field 'icUserIcon'", UserIconView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.tvMoreSubComment = Utils.findRequiredViewAsType(source, R.id.tv_more_sub_comment, "field 'tvMoreSubComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerSubCommentHolder target = this.target;
    // The released state is recorded by nulling target, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icUserIcon = null;
    target.tvUserName = null;
    target.tvUserLevel = null;
    target.tvCreateTime = null;
    target.tvCommentContent = null;
    target.tvMoreSubComment = null;
  }
}
