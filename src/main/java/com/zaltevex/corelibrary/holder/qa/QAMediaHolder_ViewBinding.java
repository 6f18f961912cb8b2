/*
 * Looks up the picture frame and the custom video player of a QAMediaHolder by id, and fails if
 * either view is missing or has another type. unbind nulls both fields, and it throws if the
 * binding was already released.
 */
package com.zaltevex.corelibrary.holder.qa;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.jzvd.CustomJzvd;

public class QAMediaHolder_ViewBinding implements Unbinder {
  public QAMediaHolder target;

  @UiThread
  public QAMediaHolder_ViewBinding(QAMediaHolder target, View source) {
    this.target = target;

    target.flPics = Utils.findRequiredViewAsType(source, R.id.fl_pics, "field 'flPics'", FrameLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", CustomJzvd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QAMediaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flPics = null;
    target.videoPlayer = null;
  }
}
