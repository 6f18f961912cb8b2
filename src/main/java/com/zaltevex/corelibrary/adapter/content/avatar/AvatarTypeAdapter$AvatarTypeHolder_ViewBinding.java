/*
 * Fills the four view fields of an AvatarTypeHolder from the inflated tab layout and clears them
 * on unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.zaltevex.corelibrary.adapter.content.avatar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;

public class AvatarTypeAdapter$AvatarTypeHolder_ViewBinding implements Unbinder {
  public AvatarTypeAdapter.AvatarTypeHolder target;

  @UiThread
  public AvatarTypeAdapter$AvatarTypeHolder_ViewBinding(AvatarTypeAdapter.AvatarTypeHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view has another type.
    target.ivAvatarTypeBg = Utils.findRequiredViewAsType(source, R.id.iv_avatar_type_bg, "field 'ivAvatarTypeBg'", SimpleDraweeView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    // The two indicator views are fetched as plain View with no type check, since the holder only
    // sets their background.
    target.viewIndicator1 = Utils.findRequiredView(source, R.id.view_indicator_1, "field 'viewIndicator1'");
    target.viewIndicator2 = Utils.findRequiredView(source, R.id.view_indicator_2, "field 'viewIndicator2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarTypeAdapter.AvatarTypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatarTypeBg = null;
    target.tvTypeName = null;
    target.viewIndicator1 = null;
    target.viewIndicator2 = null;
  }
}
