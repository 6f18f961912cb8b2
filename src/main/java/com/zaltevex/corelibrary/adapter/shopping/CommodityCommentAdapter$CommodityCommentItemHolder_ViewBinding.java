/*
 * Looks up the comment row's child views in a given root view and stores them in the fields of a
 * CommodityCommentAdapter.CommodityCommentItemHolder, then clears those fields again in unbind.
 * The constructor must run first, and unbind may run only once after it, since a second call finds
 * target already null and throws.
 */
package com.zaltevex.corelibrary.adapter.shopping;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.UserIconView;

public class CommodityCommentAdapter$CommodityCommentItemHolder_ViewBinding implements Unbinder {
  public CommodityCommentAdapter.CommodityCommentItemHolder target;

  @UiThread
  public CommodityCommentAdapter$CommodityCommentItemHolder_ViewBinding(
      CommodityCommentAdapter.CommodityCommentItemHolder target, View source) {
    this.target = target;

    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", UserIconView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.commentCreateTime = Utils.findRequiredViewAsType(source, R.id.comment_create_time, "field 'commentCreateTime'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
    // Plain findViewById, unlike the four required lookups above, so a layout without view_line
    // leaves the field null instead of failing; bindItem checks for that.
    target.viewLine = source.findViewById(R.id.view_line);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityCommentAdapter.CommodityCommentItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.userName = null;
    target.commentCreateTime = null;
    target.commentContent = null;
    target.viewLine = null;
  }
}
