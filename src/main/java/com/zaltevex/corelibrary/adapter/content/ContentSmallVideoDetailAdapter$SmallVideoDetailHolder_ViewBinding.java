/*
 * Wires the small video holder's player and title fields. The constructor finds each required view
 * by id under the given root with its expected type, and unbind releases the holder and nulls both
 * fields.
 */
package com.zaltevex.corelibrary.adapter.content;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.jzvd.CustomJzvd;

public class ContentSmallVideoDetailAdapter$SmallVideoDetailHolder_ViewBinding implements Unbinder {
  public ContentSmallVideoDetailAdapter.SmallVideoDetailHolder target;

  @UiThread
  public ContentSmallVideoDetailAdapter$SmallVideoDetailHolder_ViewBinding(
      ContentSmallVideoDetailAdapter.SmallVideoDetailHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type.
    target.viewVideoPlayer = Utils.findRequiredViewAsType(source, R.id.view_video_player, "field 'viewVideoPlayer'", CustomJzvd.class);
    target.tvSlug = Utils.findRequiredViewAsType(source, R.id.tv_slug, "field 'tvSlug'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentSmallVideoDetailAdapter.SmallVideoDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewVideoPlayer = null;
    target.tvSlug = null;
  }
}
