/*
 * Wires the ad holder's container field. The constructor finds the required layout by id under the
 * given root and assigns it to the holder, and unbind releases the holder and nulls the field.
 */
package com.zaltevex.corelibrary.adapter.content;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class ContentSmallVideoDetailAdapter$DrawFeedAdHolder_ViewBinding implements Unbinder {
  public ContentSmallVideoDetailAdapter.DrawFeedAdHolder target;

  @UiThread
  public ContentSmallVideoDetailAdapter$DrawFeedAdHolder_ViewBinding(
      ContentSmallVideoDetailAdapter.DrawFeedAdHolder target, View source) {
    this.target = target;

    target.flVideoAd = Utils.findRequiredViewAsType(source, R.id.fl_video_ad, "field 'flVideoAd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentSmallVideoDetailAdapter.DrawFeedAdHolder target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flVideoAd = null;
  }
}
