/*
 * Extends the achievement binding for the rank holder. super binds the eight shared fields, then
 * the two rank-only views are looked up in the same source. unbind clears the rank fields first
 * and then delegates to the parent, so each half throws if unbind is called twice.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class AllMedalAdapter$RankAchievementMedalHolder_ViewBinding extends AllMedalAdapter$AchievementMedalHolder_ViewBinding {
  /**
   * Same object as the parent's target, kept under the subclass type so the two extra fields can
   * be set and cleared without a cast.
   */
  public AllMedalAdapter.RankAchievementMedalHolder rankTarget;

  @UiThread
  public AllMedalAdapter$RankAchievementMedalHolder_ViewBinding(
      AllMedalAdapter.RankAchievementMedalHolder target, View source) {
    super(target, source);

    rankTarget = target;

    target.ivMedalFlag = Utils.findRequiredViewAsType(source, R.id.iv_medal_flag, "field 'ivMedalFlag'", ImageView.class);
    target.tvMedalRankName = Utils.findRequiredViewAsType(source, R.id.tv_medal_rank_name, "field 'tvMedalRankName'", TextView.class);
  }

  @Override
  public void unbind() {
    AllMedalAdapter.RankAchievementMedalHolder target = rankTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before super.unbind runs, so a repeated call stops here before reaching the parent.
    rankTarget = null;

    target.ivMedalFlag = null;
    target.tvMedalRankName = null;

    super.unbind();
  }
}
