/*
 * Fills the eight view fields of GashaponRankBeforeThreeAdapter.RankItemHolder from a podium row
 * for Butter Knife, and clears them again in unbind.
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

public class GashaponRankBeforeThreeAdapter$RankItemHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses null to detect a repeat call.
   */
  public GashaponRankBeforeThreeAdapter.RankItemHolder target;

  @UiThread
  public GashaponRankBeforeThreeAdapter$RankItemHolder_ViewBinding(GashaponRankBeforeThreeAdapter.RankItemHolder target,
      View source) {
    this.target = target;

    // The divider is fetched as a plain View, so it needs only the id and gets no type check.
    target.div = Utils.findRequiredView(source, R.id.div, "field 'div'");
    // Typed lookups throw if the id is missing or the view's class differs; the quoted label names
    // the field in that error.
    target.rankCrown = Utils.findRequiredViewAsType(source, R.id.rank_crown, "field 'rankCrown'", ImageView.class);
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
    GashaponRankBeforeThreeAdapter.RankItemHolder target = this.target;
    // A second unbind throws an IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field, the divider included, is nulled so the holder no longer points at the row's
    // views.
    target.div = null;
    target.rankCrown = null;
    target.rankUserIcon = null;
    target.rankMoneyBg = null;
    target.rankMoneyNum = null;
    target.rankUserName = null;
    target.rankUserLevel = null;
    target.rankUserLevelName = null;
  }
}
