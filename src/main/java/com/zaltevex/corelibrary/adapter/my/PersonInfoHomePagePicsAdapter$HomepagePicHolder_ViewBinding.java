/*
 * Connects a homepage picture row holder to its cover image view and its video play icon and later
 * lets go of them. The constructor finds both by id under the given root and stores them on the
 * holder. unbind() drops the holder reference before nulling both fields, so a second call throws
 * IllegalStateException.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;

public class PersonInfoHomePagePicsAdapter$HomepagePicHolder_ViewBinding implements Unbinder {
  public PersonInfoHomePagePicsAdapter.HomepagePicHolder holder;

  @UiThread
  public PersonInfoHomePagePicsAdapter$HomepagePicHolder_ViewBinding(
      PersonInfoHomePagePicsAdapter.HomepagePicHolder holder, View source) {
    this.holder = holder;

    holder.homepagePic = Utils.findRequiredViewAsType(source, R.id.homepage_pic, "field 'homepagePic'", SimpleDraweeView.class);
    holder.videoPlayIcon = Utils.findRequiredViewAsType(source, R.id.video_play_icon, "field 'videoPlayIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoHomePagePicsAdapter.HomepagePicHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.homepagePic = null;
    holder.videoPlayIcon = null;
  }
}
