/*
 * Connects the nine view fields of a comment row holder to views inside its item view and releases
 * them again. The constructor finds each view by id and checks its type. unbind clears the holder
 * reference first and then nulls every field, so a holder is bound once and unbound once.
 */
package com.zaltevex.corelibrary.adapter.content;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.UserIconView;

public class ContentCommentListAdapter$ContentCommentHolder_ViewBinding implements Unbinder {
  public ContentCommentListAdapter.ContentCommentHolder holder;

  @UiThread
  public ContentCommentListAdapter$ContentCommentHolder_ViewBinding(ContentCommentListAdapter.ContentCommentHolder holder, View source) {
    this.holder = holder;

    // Every lookup is required, so a missing id or a view of another class makes the constructor
    // fail instead of leaving a null field.
    holder.icUserIcon = Utils.findRequiredViewAsType(source, R.id.ic_user_icon, "field 'icUserIcon'", UserIconView.class);
    holder.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    holder.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    holder.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    holder.tvZanCount = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
    holder.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    holder.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    holder.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    holder.flSubComment = Utils.findRequiredViewAsType(source, R.id.fl_sub_comment, "field 'flSubComment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentCommentListAdapter.ContentCommentHolder holder = this.holder;
    // Because this.holder is cleared first, a second call sees null and throws, which reports a
    // double unbind.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.icUserIcon = null;
    holder.tvUserName = null;
    holder.tvUserLevel = null;
    holder.tvCreateTime = null;
    holder.tvZanCount = null;
    holder.ivZan = null;
    holder.llZan = null;
    holder.tvCommentContent = null;
    holder.flSubComment = null;
  }
}
