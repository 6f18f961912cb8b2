/*
 * Binds and unbinds the eight views of UserMomentCommentHolder in the ButterKnife pattern: the
 * constructor resolves each id under the root view with a type check and stores it on the holder,
 * and unbind releases them.
 */
package com.zaltevex.corelibrary.adapter.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;

public class UserMomentCommentAdapter$UserMomentCommentHolder_ViewBinding implements Unbinder {
  public UserMomentCommentAdapter.UserMomentCommentHolder target;

  @UiThread
  public UserMomentCommentAdapter$UserMomentCommentHolder_ViewBinding(
      UserMomentCommentAdapter.UserMomentCommentHolder target, View source) {
    // The holder is kept so unbind can clear the same fields later.
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so a layout missing
    // any of these eight views fails at holder creation rather than at bind time.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
    // momentRl is the area that receives the click listener in the holder's bind.
    target.momentRl = Utils.findRequiredViewAsType(source, R.id.moment_rl, "field 'momentRl'", RelativeLayout.class);
    target.momentPic = Utils.findRequiredViewAsType(source, R.id.moment_pic, "field 'momentPic'", SimpleDraweeView.class);
    target.momentUserName = Utils.findRequiredViewAsType(source, R.id.moment_user_name, "field 'momentUserName'", TextView.class);
    target.momentContent = Utils.findRequiredViewAsType(source, R.id.moment_content, "field 'momentContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMomentCommentAdapter.UserMomentCommentHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.userName = null;
    target.createTime = null;
    target.commentContent = null;
    target.momentRl = null;
    target.momentPic = null;
    target.momentUserName = null;
    target.momentContent = null;
  }
}
