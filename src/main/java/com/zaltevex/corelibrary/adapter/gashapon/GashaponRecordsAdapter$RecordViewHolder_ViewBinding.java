/*
 * Connects a GashaponRecordsAdapter.RecordViewHolder to its row layout. The constructor looks up
 * the icon view and four text views by id and stores them in the holder's fields. unbind clears
 * those fields again.
 */
package com.zaltevex.corelibrary.adapter.gashapon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.HuaKangPosterTextView;

public class GashaponRecordsAdapter$RecordViewHolder_ViewBinding implements Unbinder {
  public GashaponRecordsAdapter.RecordViewHolder target;

  @UiThread
  public GashaponRecordsAdapter$RecordViewHolder_ViewBinding(
      GashaponRecordsAdapter.RecordViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type makes the constructor
    // throw, and the message names the field.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", HuaKangPosterTextView.class);
    target.userLocation = Utils.findRequiredViewAsType(source, R.id.user_location, "field 'userLocation'", HuaKangPosterTextView.class);
    target.userIp = Utils.findRequiredViewAsType(source, R.id.user_ip, "field 'userIp'", HuaKangPosterTextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", HuaKangPosterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GashaponRecordsAdapter.RecordViewHolder target = this.target;
    // unbind may run only once; target is nulled before the fields, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.userName = null;
    target.userLocation = null;
    target.userIp = null;
    target.createTime = null;
  }
}
