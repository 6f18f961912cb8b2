/*
 * Binds a GashaponWinAwardAdapter.WinAwardViewHolder to whichever award layout was inflated. The
 * constructor finds the award image and name views by id and stores them in the holder. unbind
 * clears both and throws if called a second time.
 */
package com.zaltevex.corelibrary.adapter.gashapon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;

public class GashaponWinAwardAdapter$WinAwardViewHolder_ViewBinding implements Unbinder {
  public GashaponWinAwardAdapter.WinAwardViewHolder target;

  @UiThread
  public GashaponWinAwardAdapter$WinAwardViewHolder_ViewBinding(
      GashaponWinAwardAdapter.WinAwardViewHolder target, View source) {
    this.target = target;

    // Both lookups are required, so each award layout must contain these ids with these view
    // types, or binding throws.
    target.gashaponWinAwardImg = Utils.findRequiredViewAsType(source, R.id.gashapon_win_award_img, "field 'gashaponWinAwardImg'", SimpleDraweeView.class);
    target.gashaponWinAwardName = Utils.findRequiredViewAsType(source, R.id.gashapon_win_award_name, "field 'gashaponWinAwardName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GashaponWinAwardAdapter.WinAwardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gashaponWinAwardImg = null;
    target.gashaponWinAwardName = null;
  }
}
