/*
 * Wires the photo holder's image field to its view. The constructor looks up the required view by
 * id under the given root and stores it into the holder. unbind clears both the holder reference
 * and that field, so it can run only once per binding.
 */
package com.zaltevex.corelibrary.adapter.content;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;

public class ContentPhotoCollectionDetailAdapter$PhotoCollectionDetailHolder_ViewBinding implements Unbinder {
  public ContentPhotoCollectionDetailAdapter.PhotoCollectionDetailHolder target;

  @UiThread
  public ContentPhotoCollectionDetailAdapter$PhotoCollectionDetailHolder_ViewBinding(
      ContentPhotoCollectionDetailAdapter.PhotoCollectionDetailHolder target, View source) {
    this.target = target;

    target.girlIcon = Utils.findRequiredViewAsType(source, R.id.girl_icon, "field 'girlIcon'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentPhotoCollectionDetailAdapter.PhotoCollectionDetailHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.girlIcon = null;
  }
}
