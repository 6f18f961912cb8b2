/*
 * Wires the recommended video holder's cover image and title fields. The constructor finds each
 * required view by id under the given root with its expected type, and unbind releases the holder
 * and nulls both fields.
 */
package com.zaltevex.corelibrary.adapter.content;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;

public class ContentVideoRecommendListAdapter$ContentVideoRecommendHolder_ViewBinding implements Unbinder {
  public ContentVideoRecommendListAdapter.ContentVideoRecommendHolder target;

  @UiThread
  public ContentVideoRecommendListAdapter$ContentVideoRecommendHolder_ViewBinding(
      ContentVideoRecommendListAdapter.ContentVideoRecommendHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw rather than leave the field
    // null.
    target.icContentPic = Utils.findRequiredViewAsType(source, R.id.ic_content_pic, "field 'icContentPic'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentVideoRecommendListAdapter.ContentVideoRecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icContentPic = null;
    target.tvTitle = null;
  }
}
