/*
 * Looks up each view of a ZanAndCommentHolder in its item layout and stores it in the holder's
 * public fields, then clears those fields again on unbind. The constructor does all lookups at
 * once, and the stored target reference marks whether the bindings are still live, so unbind can
 * run only once per instance.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.UserIconView;

public class MyReceivedZanAndCommentAdapter$ZanAndCommentHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind reads it to detect a repeated
   * call.
   */
  public MyReceivedZanAndCommentAdapter.ZanAndCommentHolder target;

  @UiThread
  public MyReceivedZanAndCommentAdapter$ZanAndCommentHolder_ViewBinding(MyReceivedZanAndCommentAdapter.ZanAndCommentHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id to exist under source and the found view to be of the given class;
    // the quoted field name only labels the error raised otherwise.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.icUserIcon = Utils.findRequiredViewAsType(source, R.id.ic_user_icon, "field 'icUserIcon'", UserIconView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvActionType = Utils.findRequiredViewAsType(source, R.id.tv_action_type, "field 'tvActionType'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.btnReply = Utils.findRequiredViewAsType(source, R.id.btn_reply, "field 'btnReply'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReceivedZanAndCommentAdapter.ZanAndCommentHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be collected while the holder object
    // itself stays alive.
    target.ivType = null;
    target.icUserIcon = null;
    target.tvUserName = null;
    target.tvCreateTime = null;
    target.tvActionType = null;
    target.tvCommentContent = null;
    target.flContent = null;
    target.btnReply = null;
  }
}
