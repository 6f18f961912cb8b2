/*
 * Connects a RankAfterThreeAdapter.RankItemHolder to its row views and later releases them. The
 * constructor looks up each required view by id in source and assigns it to the matching holder
 * field. It fails with the quoted field name if a view is missing or has the wrong type. unbind
 * nulls every field so the holder no longer holds the views, and a second call throws.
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

public class RankAfterThreeAdapter$RankItemHolder_ViewBinding implements Unbinder {
  public RankAfterThreeAdapter.RankItemHolder target;

  @UiThread
  public RankAfterThreeAdapter$RankItemHolder_ViewBinding(RankAfterThreeAdapter.RankItemHolder target,
      View source) {
    this.target = target;

    // The string argument only labels the error message raised when rank_num is absent or is not a
    // TextView.
    target.rankNum = Utils.findRequiredViewAsType(source, R.id.rank_num, "field 'rankNum'", TextView.class);
    target.rankUserIcon = Utils.findRequiredViewAsType(source, R.id.rank_user_icon, "field 'rankUserIcon'", SimpleDraweeView.class);
    target.rankScoreBg = Utils.findRequiredViewAsType(source, R.id.rank_score_bg, "field 'rankScoreBg'", ImageView.class);
    target.rankScoreNum = Utils.findRequiredViewAsType(source, R.id.rank_score_num, "field 'rankScoreNum'", TextView.class);
    target.rankUserName = Utils.findRequiredViewAsType(source, R.id.rank_user_name, "field 'rankUserName'", TextView.class);
    target.rankUserLevel = Utils.findRequiredViewAsType(source, R.id.rank_user_level, "field 'rankUserLevel'", TextView.class);
    target.rankUserLevelName = Utils.findRequiredViewAsType(source, R.id.rank_user_level_name, "field 'rankUserLevelName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankAfterThreeAdapter.RankItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankNum = null;
    target.rankUserIcon = null;
    target.rankScoreBg = null;
    target.rankScoreNum = null;
    target.rankUserName = null;
    target.rankUserLevel = null;
    target.rankUserLevelName = null;
  }
}
