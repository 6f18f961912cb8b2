/*
 * Fills the seven view fields of GashaponRankAfterThreeAdapter.RankItemHolder from a rank row for
 * Butter Knife, and clears them again in unbind.
 */
package com.zaltevex.corelibrary.adapter.gashapon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.HuaKangPosterTextView;

public class GashaponRankAfterThreeAdapter$RankItemHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null afterwards means the bindings are cleared.
   */
  public GashaponRankAfterThreeAdapter.RankItemHolder target;

  @UiThread
  public GashaponRankAfterThreeAdapter$RankItemHolder_ViewBinding(GashaponRankAfterThreeAdapter.RankItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class; the quoted label names
    // the field in the message.
    target.rankNum = Utils.findRequiredViewAsType(source, R.id.rank_num, "field 'rankNum'", TextView.class);
    // The icon must be a SimpleDraweeView, and the money, name and level-name views must be
    // HuaKangPosterTextView, to match the holder's field types.
    target.rankUserIcon = Utils.findRequiredViewAsType(source, R.id.rank_user_icon, "field 'rankUserIcon'", SimpleDraweeView.class);
    target.rankMoneyBg = Utils.findRequiredViewAsType(source, R.id.rank_money_bg, "field 'rankMoneyBg'", ImageView.class);
    target.rankMoneyNum = Utils.findRequiredViewAsType(source, R.id.rank_money_num, "field 'rankMoneyNum'", HuaKangPosterTextView.class);
    target.rankUserName = Utils.findRequiredViewAsType(source, R.id.rank_user_name, "field 'rankUserName'", HuaKangPosterTextView.class);
    target.rankUserLevel = Utils.findRequiredViewAsType(source, R.id.rank_user_level, "field 'rankUserLevel'", TextView.class);
    target.rankUserLevelName = Utils.findRequiredViewAsType(source, R.id.rank_user_level_name, "field 'rankUserLevelName'", HuaKangPosterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GashaponRankAfterThreeAdapter.RankItemHolder target = this.target;
    // Calling unbind twice throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row views.
    target.rankNum = null;
    target.rankUserIcon = null;
    target.rankMoneyBg = null;
    target.rankMoneyNum = null;
    target.rankUserName = null;
    target.rankUserLevel = null;
    target.rankUserLevelName = null;
  }
}
