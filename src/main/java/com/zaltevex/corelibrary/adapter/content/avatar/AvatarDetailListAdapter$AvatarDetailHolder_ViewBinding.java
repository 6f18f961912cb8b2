/*
 * Connects the avatar view of an AvatarDetailHolder to the inflated row layout, and on unbind
 * drops that reference so the holder no longer points at the view.
 */
package com.zaltevex.corelibrary.adapter.content.avatar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;

public class AvatarDetailListAdapter$AvatarDetailHolder_ViewBinding implements Unbinder {
  public AvatarDetailListAdapter.AvatarDetailHolder target;

  @UiThread
  public AvatarDetailListAdapter$AvatarDetailHolder_ViewBinding(
      AvatarDetailListAdapter.AvatarDetailHolder target, View source) {
    this.target = target;

    target.icAvatar = Utils.findRequiredViewAsType(source, R.id.ic_avatar, "field 'icAvatar'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarDetailListAdapter.AvatarDetailHolder target = this.target;
    // After the first unbind the target is already null, so a second call fails here; unbind may
    // run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icAvatar = null;
  }
}
