/*
 * Binds the views of the answer publish screen to fields of an AnswerPublishActivity and clears
 * them again. Each constructor looks up ten ids under a root view with ButterKnife's Utils. A
 * required view that is missing, or has the wrong type, makes the lookup fail, and the error names
 * the field. unbind nulls the same ten fields and can run only once.
 */
package com.zaltevex.corelibrary.activities.qa;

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
import com.zaltevex.corelibrary.ui.richtext.RichTextEditor;

public class AnswerPublishActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. Null here means the bindings are already cleared.
   */
  public AnswerPublishActivity activity;

  @UiThread
  public AnswerPublishActivity_ViewBinding(AnswerPublishActivity activity) {
    // Uses the window's decor view as the root, so any id in the activity's whole view tree can be
    // found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AnswerPublishActivity_ViewBinding(AnswerPublishActivity activity, View source) {
    this.activity = activity;

    // viewStatusBar is bound as plain View without a type check. The editor field must be a
    // RichTextEditor.
    activity.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    activity.pageBack = Utils.findRequiredViewAsType(source, R.id.page_back, "field 'pageBack'", LinearLayout.class);
    activity.flPageTitle = Utils.findRequiredViewAsType(source, R.id.fl_page_title, "field 'flPageTitle'", FrameLayout.class);
    activity.pageExtensionLl = Utils.findRequiredViewAsType(source, R.id.page_extension_ll, "field 'pageExtensionLl'", LinearLayout.class);
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.ivPicSelect = Utils.findRequiredViewAsType(source, R.id.iv_pic_select, "field 'ivPicSelect'", ImageView.class);
    activity.tvPicSelect = Utils.findRequiredViewAsType(source, R.id.tv_pic_select, "field 'tvPicSelect'", TextView.class);
    activity.ivVideoSelect = Utils.findRequiredViewAsType(source, R.id.iv_video_select, "field 'ivVideoSelect'", ImageView.class);
    activity.tvVideoSelect = Utils.findRequiredViewAsType(source, R.id.tv_video_select, "field 'tvVideoSelect'", TextView.class);
    activity.rtEditor = Utils.findRequiredViewAsType(source, R.id.rtEditor, "field 'rtEditor'", RichTextEditor.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerPublishActivity activity = this.activity;
    // A repeated unbind throws here instead of nulling the fields a second time.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.viewStatusBar = null;
    activity.pageBack = null;
    activity.flPageTitle = null;
    activity.pageExtensionLl = null;
    activity.tvTitle = null;
    activity.ivPicSelect = null;
    activity.tvPicSelect = null;
    activity.ivVideoSelect = null;
    activity.tvVideoSelect = null;
    activity.rtEditor = null;
  }
}
