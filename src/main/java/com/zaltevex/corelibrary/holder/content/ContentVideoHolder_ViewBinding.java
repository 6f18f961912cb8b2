/*
 * Connects ContentVideoHolder's five view fields to views found by id in a source view, and clears
 * them again on unbind. The holder reference doubles as a live-binding marker: the constructor
 * sets it and unbind nulls it.
 */
package com.zaltevex.corelibrary.holder.content;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.jzvd.CustomJzvd;

public class ContentVideoHolder_ViewBinding implements Unbinder {
  public ContentVideoHolder holder;

  @UiThread
  public ContentVideoHolder_ViewBinding(ContentVideoHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws when the id is missing or the view has another type, so the layout must
    // contain all five views with these types.
    holder.viewVideoPlayer = Utils.findRequiredViewAsType(source, R.id.view_video_player, "field 'viewVideoPlayer'", CustomJzvd.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvSourceAndCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_source_and_create_time, "field 'tvSourceAndCreateTime'", TextView.class);
    holder.tvViewed = Utils.findRequiredViewAsType(source, R.id.tv_viewed, "field 'tvViewed'", TextView.class);
    holder.tvSlug = Utils.findRequiredViewAsType(source, R.id.tv_slug, "field 'tvSlug'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentVideoHolder holder = this.holder;
    // A second unbind finds the holder already null and throws, so unbind may run only once per
    // binding.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are nulled, so a repeat call hits the guard
    // above.
    this.holder = null;

    holder.viewVideoPlayer = null;
    holder.tvTitle = null;
    holder.tvSourceAndCreateTime = null;
    holder.tvViewed = null;
    holder.tvSlug = null;
  }
}
