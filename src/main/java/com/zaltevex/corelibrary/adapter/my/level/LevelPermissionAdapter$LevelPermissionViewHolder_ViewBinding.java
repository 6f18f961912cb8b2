/*
 * Binds the single permission-name TextView of a LevelPermissionAdapter row holder and clears it
 * on unbind. ButterKnife.bind finds this class by name from the holder's constructor.
 */
package com.zaltevex.corelibrary.adapter.my.level;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class LevelPermissionAdapter$LevelPermissionViewHolder_ViewBinding implements Unbinder {
  public LevelPermissionAdapter.LevelPermissionViewHolder target;

  @UiThread
  public LevelPermissionAdapter$LevelPermissionViewHolder_ViewBinding(LevelPermissionAdapter.LevelPermissionViewHolder target,
      View source) {
    this.target = target;

    target.levelPermissionName = Utils.findRequiredViewAsType(source, R.id.level_permission_name, "field 'levelPermissionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelPermissionAdapter.LevelPermissionViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelPermissionName = null;
  }
}
