/*
 * Wires the views of one comment row's layout into the public fields of a CommentViewHolder, and
 * clears them again on unbind. The constructor looks up each view by resource id inside the source
 * view. Utils.findRequiredView and findRequiredViewAsType throw if an id is missing or the view
 * has the wrong type, and the quoted field name goes into the message. unbind may run only once;
 * after it, all thirteen view fields of the holder are null.
 */
package com.zaltevex.corelibrary.adapter.moment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.UserIconView;

public class MomentCommentDetailListAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; it is set to null on unbind, which is how a second
   * call is detected.
   */
  public MomentCommentDetailListAdapter.CommentViewHolder target;

  @UiThread
  public MomentCommentDetailListAdapter$CommentViewHolder_ViewBinding(
      MomentCommentDetailListAdapter.CommentViewHolder target, View source) {
    this.target = target;

    // line_top and line are bound as plain View, while every other field is cast to the type its
    // holder field declares.
    target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.momentCommentUserIcon = Utils.findRequiredViewAsType(source, R.id.moment_comment_user_icon, "field 'momentCommentUserIcon'", UserIconView.class);
    target.momentCommentUserName = Utils.findRequiredViewAsType(source, R.id.moment_comment_user_name, "field 'momentCommentUserName'", TextView.class);
    target.momentCommentTime = Utils.findRequiredViewAsType(source, R.id.moment_comment_time, "field 'momentCommentTime'", TextView.class);
    target.momentCommentContent = Utils.findRequiredViewAsType(source, R.id.moment_comment_content, "field 'momentCommentContent'", TextView.class);
    target.tvZanCount = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.momentCommentCount = Utils.findRequiredViewAsType(source, R.id.moment_comment_count, "field 'momentCommentCount'", TextView.class);
    target.momentCommentMoreRl = Utils.findRequiredViewAsType(source, R.id.moment_comment_more_rl, "field 'momentCommentMoreRl'", RelativeLayout.class);
    target.commentItemRl = Utils.findRequiredViewAsType(source, R.id.comment_item_rl, "field 'commentItemRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentCommentDetailListAdapter.CommentViewHolder target = this.target;
    // A second unbind fails here instead of quietly nulling the fields of a holder that may
    // already be in use again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its hold on the holder even though the
    // fields are nulled afterwards.
    this.target = null;

    target.lineTop = null;
    target.momentCommentUserIcon = null;
    target.momentCommentUserName = null;
    target.momentCommentTime = null;
    target.momentCommentContent = null;
    target.tvZanCount = null;
    target.ivZan = null;
    target.llZan = null;
    target.line = null;
    target.ivMore = null;
    target.momentCommentCount = null;
    target.momentCommentMoreRl = null;
    target.commentItemRl = null;
  }
}
