/*
 * Finds MomentUserHolder's views by id in the row view, assigns them to its fields, and clears
 * them on unbind. The sex icon and level number lookups are optional and stay null when absent,
 * matching the holder's null checks. Any other missing or mistyped view fails with an error naming
 * the field. A binding can be unbound once; a second call throws because target is already null.
 */
package com.zaltevex.corelibrary.holder.moment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.FavoriteButton;
import com.zaltevex.corelibrary.ui.UserIconView;

public class MomentUserHolder_ViewBinding implements Unbinder {
  public MomentUserHolder target;

  @UiThread
  public MomentUserHolder_ViewBinding(MomentUserHolder target, View source) {
    this.target = target;

    target.icUserIcon = Utils.findRequiredViewAsType(source, R.id.ic_user_icon, "field 'icUserIcon'", UserIconView.class);
    // Optional: a layout without iv_user_sex leaves the field null instead of failing.
    target.ivUserSex = Utils.findOptionalViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // Optional like the sex icon; bindData only sets the level text when this view exists.
    target.tvUserLevel = Utils.findOptionalViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    target.tvUserLevelName = Utils.findRequiredViewAsType(source, R.id.tv_user_level_name, "field 'tvUserLevelName'", TextView.class);
    target.btnFavorite = Utils.findRequiredViewAsType(source, R.id.btn_favorite, "field 'btnFavorite'", FavoriteButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentUserHolder target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icUserIcon = null;
    target.ivUserSex = null;
    target.tvUserName = null;
    target.tvUserLevel = null;
    target.tvUserLevelName = null;
    target.btnFavorite = null;
  }
}
