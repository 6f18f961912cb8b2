/*
 * Binds the six view fields of AppMessageAdapter's picture-and-text holder to views found by id
 * under a source view, and nulls them on unbind. Every lookup is required: a missing id or a view
 * of the wrong class throws during construction, with the field name in the message. unbind drops
 * the holder reference before clearing the fields, so a repeated call throws
 * IllegalStateException.
 */
package com.zaltevex.corelibrary.adapter.my;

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

public class AppMessageAdapter$PicTextHolder_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor; null afterwards means this binding has already been unbound.
   */
  public AppMessageAdapter.PicTextHolder target;

  @UiThread
  public AppMessageAdapter$PicTextHolder_ViewBinding(AppMessageAdapter.PicTextHolder target,
      View source) {
    this.target = target;

    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.flNotificationTime = Utils.findRequiredViewAsType(source, R.id.fl_notification_time, "field 'flNotificationTime'", FrameLayout.class);
    target.llPicText = Utils.findRequiredViewAsType(source, R.id.ll_pic_text, "field 'llPicText'", LinearLayout.class);
    target.icPic = Utils.findRequiredViewAsType(source, R.id.ic_pic, "field 'icPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMessageAdapter.PicTextHolder target = this.target;
    // Reached only on a second unbind, because the reference is nulled just below on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreateTime = null;
    target.flNotificationTime = null;
    target.llPicText = null;
    target.icPic = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
