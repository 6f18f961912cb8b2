/*
 * Binds the comment-title holder's views from an inflated row and later releases them. The
 * constructor looks up comment_type, comment_count and comment_toggle in the source view and
 * stores them in the holder's public fields. unbind clears those fields and the target reference,
 * so it can run only once per binding.
 */
package com.zaltevex.corelibrary.adapter.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class CommentListAdapter$CommentTitleHolder_ViewBinding implements Unbinder {
  public CommentListAdapter.CommentTitleHolder target;

  @UiThread
  public CommentListAdapter$CommentTitleHolder_ViewBinding(CommentListAdapter.CommentTitleHolder target,
      View source) {
    this.target = target;

    target.commentType = Utils.findRequiredViewAsType(source, R.id.comment_type, "field 'commentType'", TextView.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCount'", TextView.class);
    target.commentToggle = Utils.findRequiredViewAsType(source, R.id.comment_toggle, "field 'commentToggle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.CommentTitleHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentType = null;
    target.commentCount = null;
    target.commentToggle = null;
  }
}
