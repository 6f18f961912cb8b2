/*
 * Binds the four view fields of AppMessageAdapter's text holder to views found by id under a
 * source view. Each lookup is required and checked against the field's class, and a failure throws
 * at construction. unbind clears the holder reference and then each field, throwing if it is
 * called twice.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class AppMessageAdapter$TextViewHolder_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by the first unbind; the null check in unbind relies on
   * it.
   */
  public AppMessageAdapter.TextViewHolder target;

  @UiThread
  public AppMessageAdapter$TextViewHolder_ViewBinding(AppMessageAdapter.TextViewHolder target,
      View source) {
    this.target = target;

    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.flNotificationTime = Utils.findRequiredViewAsType(source, R.id.fl_notification_time, "field 'flNotificationTime'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMessageAdapter.TextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes a second unbind throw rather than
    // pass.
    this.target = null;

    target.tvCreateTime = null;
    target.flNotificationTime = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
