/*
 * Binds the my-comments header holder's views into its public fields: the same three title views
 * plus the nested comment RecyclerView. unbind later nulls every one of them along with the
 * target. The constructor is marked for the UI thread, and a binding can be cleared only once.
 */
package com.zaltevex.corelibrary.adapter.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class CommentListAdapter$MyCommentListHolder_ViewBinding implements Unbinder {
  public CommentListAdapter.MyCommentListHolder target;

  @UiThread
  public CommentListAdapter$MyCommentListHolder_ViewBinding(
      CommentListAdapter.MyCommentListHolder target, View source) {
    this.target = target;

    target.commentType = Utils.findRequiredViewAsType(source, R.id.comment_type, "field 'commentType'", TextView.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCount'", TextView.class);
    target.commentToggle = Utils.findRequiredViewAsType(source, R.id.comment_toggle, "field 'commentToggle'", ImageView.class);
    // findRequiredViewAsType fails if my_comment_list is missing from the inflated layout or is
    // not a RecyclerView, so the layout must supply it.
    target.myCommentList = Utils.findRequiredViewAsType(source, R.id.my_comment_list, "field 'myCommentList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.MyCommentListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentType = null;
    target.commentCount = null;
    target.commentToggle = null;
    target.myCommentList = null;
  }
}
