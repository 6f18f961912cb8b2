/*
 * Binds the four views of an AvatarTypeHolder from its item view by resource id and clears them on
 * unbind. A view that is missing or of the wrong type throws, and the error names the field.
 * unbind works only once: it nulls target, so a second call throws IllegalStateException.
 */
package com.zaltevex.corelibrary.avatarwallpaper.wallpaper.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;

public class WallpaperAndEmojiTypeAdapter$AvatarTypeHolder_ViewBinding implements Unbinder {
  public WallpaperAndEmojiTypeAdapter.AvatarTypeHolder target;

  @UiThread
  public WallpaperAndEmojiTypeAdapter$AvatarTypeHolder_ViewBinding(
      WallpaperAndEmojiTypeAdapter.AvatarTypeHolder target, View source) {
    this.target = target;

    target.ivAvatarTypeBg = Utils.findRequiredViewAsType(source, R.id.iv_avatar_type_bg, "field 'ivAvatarTypeBg'", SimpleDraweeView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.viewIndicator1 = Utils.findRequiredView(source, R.id.view_indicator_1, "field 'viewIndicator1'");
    target.viewIndicator2 = Utils.findRequiredView(source, R.id.view_indicator_2, "field 'viewIndicator2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperAndEmojiTypeAdapter.AvatarTypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatarTypeBg = null;
    target.tvTypeName = null;
    target.viewIndicator1 = null;
    target.viewIndicator2 = null;
  }
}
