/*
 * Connects the six view fields of MyCommentsAdapter.MyCommentHolder to views in an item layout,
 * and clears them again on unbind. Five views are looked up with their exact widget type;
 * viewExtraContent is taken as a plain View.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;

public class MyCommentsAdapter$MyCommentHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeated unbind throw.
   */
  public MyCommentsAdapter.MyCommentHolder target;

  @UiThread
  public MyCommentsAdapter$MyCommentHolder_ViewBinding(MyCommentsAdapter.MyCommentHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.ivCoverImage = Utils.findRequiredViewAsType(source, R.id.iv_cover_image, "field 'ivCoverImage'", SimpleDraweeView.class);
    target.tvTargetContent = Utils.findRequiredViewAsType(source, R.id.tv_target_content, "field 'tvTargetContent'", TextView.class);
    // Only presence is checked here, with no type cast, because the field is a plain View; a
    // missing id still throws with the field name in the message.
    target.viewExtraContent = Utils.findRequiredView(source, R.id.view_extra_content, "field 'viewExtraContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentsAdapter.MyCommentHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so the state check at the top catches any second call.
    this.target = null;

    target.tvTime = null;
    target.tvCommentTitle = null;
    target.tvCommentContent = null;
    target.ivCoverImage = null;
    target.tvTargetContent = null;
    target.viewExtraContent = null;
  }
}
