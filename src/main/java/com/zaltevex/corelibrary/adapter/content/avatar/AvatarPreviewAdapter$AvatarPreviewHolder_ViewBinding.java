/*
 * Looks up the four preview views of an AvatarPreviewHolder in the inflated page layout and stores
 * them in the holder's fields, then sets all four back to null on unbind. Each lookup needs the
 * view to exist and to be of the stated type, or the constructor throws.
 */
package com.zaltevex.corelibrary.adapter.content.avatar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.piasy.biv.view.BigImageView;
import com.zaltevex.corelibrary.R;

public class AvatarPreviewAdapter$AvatarPreviewHolder_ViewBinding implements Unbinder {
  public AvatarPreviewAdapter.AvatarPreviewHolder target;

  @UiThread
  public AvatarPreviewAdapter$AvatarPreviewHolder_ViewBinding(
      AvatarPreviewAdapter.AvatarPreviewHolder target, View source) {
    this.target = target;

    target.bivLargeType = Utils.findRequiredViewAsType(source, R.id.biv_large_type, "field 'bivLargeType'", BigImageView.class);
    target.ivRoundType = Utils.findRequiredViewAsType(source, R.id.iv_round_type, "field 'ivRoundType'", SimpleDraweeView.class);
    target.cvRoundType = Utils.findRequiredViewAsType(source, R.id.cv_round_type, "field 'cvRoundType'", CardView.class);
    target.ivRectangleType = Utils.findRequiredViewAsType(source, R.id.iv_rectangle_type, "field 'ivRectangleType'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarPreviewAdapter.AvatarPreviewHolder target = this.target;
    // Guards against a repeated unbind: after the first call target is null, so a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bivLargeType = null;
    target.ivRoundType = null;
    target.cvRoundType = null;
    target.ivRectangleType = null;
  }
}
