/*
 * Connects an AnswerDetailBottomBarHolder to its layout. The constructor looks up ten views under
 * the source view by resource id and stores each one in the matching public field of the holder.
 * unbind clears those fields again. The constructor must run on the UI thread before the holder
 * reads any of these fields, and unbind is good for one call per binding.
 */
package com.zaltevex.corelibrary.holder.qa;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class AnswerDetailBottomBarHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; a null value marks the binding as released.
   */
  public AnswerDetailBottomBarHolder target;

  @UiThread
  public AnswerDetailBottomBarHolder_ViewBinding(AnswerDetailBottomBarHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent under source or
    // the view found has a different type.
    target.edtAnswerComment = Utils.findRequiredViewAsType(source, R.id.edt_answer_comment, "field 'edtAnswerComment'", EditText.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.ivUnlike = Utils.findRequiredViewAsType(source, R.id.iv_unlike, "field 'ivUnlike'", ImageView.class);
    target.llUnlike = Utils.findRequiredViewAsType(source, R.id.ll_unlike, "field 'llUnlike'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields means a second call to unbind throws here instead of
    // nulling the fields twice.
    AnswerDetailBottomBarHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAnswerComment = null;
    target.tvCommentNum = null;
    target.llComment = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.llLike = null;
    target.ivUnlike = null;
    target.llUnlike = null;
    target.llShare = null;
    target.btnSend = null;
  }
}
