/*
 * Binds the views of the answer detail screen to fields of an AnswerDetailActivity and clears them
 * again. Each constructor looks up twelve ids under a root view with ButterKnife's Utils. A
 * required view that is missing, or has the wrong type, makes the lookup fail, and the error names
 * the field. unbind nulls the same twelve fields, and the binding can be released only once.
 */
package com.zaltevex.corelibrary.activities.qa;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class AnswerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. Null here means the bindings are already cleared.
   */
  public AnswerDetailActivity activity;

  @UiThread
  public AnswerDetailActivity_ViewBinding(AnswerDetailActivity activity) {
    // Uses the window's decor view as the root, so any id in the activity's whole view tree can be
    // found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AnswerDetailActivity_ViewBinding(AnswerDetailActivity activity, View source) {
    this.activity = activity;

    activity.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
    // viewStatusBar and viewCover are bound as plain View, so no type check is done on them; every
    // other field is checked against its class.
    activity.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    activity.pageBack = Utils.findRequiredViewAsType(source, R.id.page_back, "field 'pageBack'", LinearLayout.class);
    activity.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    activity.flDanmaku = Utils.findRequiredViewAsType(source, R.id.fl_danmaku, "field 'flDanmaku'", FrameLayout.class);
    activity.pageExtensionLl = Utils.findRequiredViewAsType(source, R.id.page_extension_ll, "field 'pageExtensionLl'", LinearLayout.class);
    activity.flBottomComment = Utils.findRequiredViewAsType(source, R.id.fl_bottom_comment, "field 'flBottomComment'", FrameLayout.class);
    activity.rvAnswerDetailList = Utils.findRequiredViewAsType(source, R.id.rv_answer_detail_list, "field 'rvAnswerDetailList'", RecyclerView.class);
    activity.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");
    activity.flCommentList = Utils.findRequiredViewAsType(source, R.id.fl_comment_list, "field 'flCommentList'", FrameLayout.class);
    activity.ivPrevious = Utils.findRequiredViewAsType(source, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    activity.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerDetailActivity activity = this.activity;
    // A second unbind finds null here and throws instead of silently nulling fields again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the check above stops any repeated
    // call.
    this.activity = null;

    activity.llTopBar = null;
    activity.viewStatusBar = null;
    activity.pageBack = null;
    activity.pageTitle = null;
    activity.flDanmaku = null;
    activity.pageExtensionLl = null;
    activity.flBottomComment = null;
    activity.rvAnswerDetailList = null;
    activity.viewCover = null;
    activity.flCommentList = null;
    activity.ivPrevious = null;
    activity.ivNext = null;
  }
}
