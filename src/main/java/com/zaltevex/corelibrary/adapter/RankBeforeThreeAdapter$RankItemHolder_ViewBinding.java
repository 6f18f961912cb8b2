/*
 * Connects a RankBeforeThreeAdapter.RankItemHolder to its row views and releases them again. Every
 * field except div is looked up as a required view of its declared type, so a missing or wrongly
 * typed view fails at once with the field name. div uses a plain findViewById and may stay null,
 * matching the holder's @Nullable field and its null checks. unbind clears the target and all
 * eight fields, and it throws if called a second time.
 */
package com.zaltevex.corelibrary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;

public class RankBeforeThreeAdapter$RankItemHolder_ViewBinding implements Unbinder {
  public RankBeforeThreeAdapter.RankItemHolder target;

  @UiThread
  public RankBeforeThreeAdapter$RankItemHolder_ViewBinding(RankBeforeThreeAdapter.RankItemHolder target,
      View source) {
    this.target = target;

    target.div = source.findViewById(R.id.div);
    target.rankUserIcon = Utils.findRequiredViewAsType(source, R.id.rank_user_icon, "field 'rankUserIcon'", SimpleDraweeView.class);
    target.rankCrown = Utils.findRequiredViewAsType(source, R.id.rank_crown, "field 'rankCrown'", ImageView.class);
    target.rankScoreBg = Utils.findRequiredViewAsType(source, R.id.rank_score_bg, "field 'rankScoreBg'", ImageView.class);
    target.rankMoneyNum = Utils.findRequiredViewAsType(source, R.id.rank_money_num, "field 'rankMoneyNum'", TextView.class);
    target.rankUserName = Utils.findRequiredViewAsType(source, R.id.rank_user_name, "field 'rankUserName'", TextView.class);
    target.rankUserLevel = Utils.findRequiredViewAsType(source, R.id.rank_user_level, "field 'rankUserLevel'", TextView.class);
    target.rankUserLevelName = Utils.findRequiredViewAsType(source, R.id.rank_user_level_name, "field 'rankUserLevelName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankBeforeThreeAdapter.RankItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeat unbind hits the null check above.
    this.target = null;

    target.div = null;
    target.rankUserIcon = null;
    target.rankCrown = null;
    target.rankScoreBg = null;
    target.rankMoneyNum = null;
    target.rankUserName = null;
    target.rankUserLevel = null;
    target.rankUserLevelName = null;
  }
}
