/*
 * Wires an AchievementMedalHolder's eight view fields to views found by id under a source view,
 * and clears them again on unbind. The constructor does every lookup up front. A layout that lacks
 * one of the ids, or holds a view of another class, fails right there with an exception that
 * quotes the field name. unbind takes the stored holder, nulls its own reference and then nulls
 * each field, so the holder no longer keeps its views.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.ArcTextView;

public class AllMedalAdapter$AchievementMedalHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. The rank binding subclass reaches it
   * through super.unbind, so it is cleared on that path too.
   */
  public AllMedalAdapter.AchievementMedalHolder target;

  @UiThread
  public AllMedalAdapter$AchievementMedalHolder_ViewBinding(
      AllMedalAdapter.AchievementMedalHolder target, View source) {
    this.target = target;

    target.bivMedalTypeBg = Utils.findRequiredViewAsType(source, R.id.biv_medal_type_bg, "field 'bivMedalTypeBg'", ImageView.class);
    target.bivMedalBox = Utils.findRequiredViewAsType(source, R.id.biv_medal_box, "field 'bivMedalBox'", ImageView.class);
    target.bivMedalStar = Utils.findRequiredViewAsType(source, R.id.biv_medal_star, "field 'bivMedalStar'", ImageView.class);
    target.bivMedalNumber = Utils.findRequiredViewAsType(source, R.id.biv_medal_number, "field 'bivMedalNumber'", ImageView.class);
    target.bivMedalLabel = Utils.findRequiredViewAsType(source, R.id.biv_medal_label, "field 'bivMedalLabel'", ImageView.class);
    target.acrTvMedalText = Utils.findRequiredViewAsType(source, R.id.acr_tv_medal_text, "field 'acrTvMedalText'", ArcTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMedalAdapter.AchievementMedalHolder target = this.target;
    // Because the reference is nulled on the next line, a second unbind lands here and throws
    // instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bivMedalTypeBg = null;
    target.bivMedalBox = null;
    target.bivMedalStar = null;
    target.bivMedalNumber = null;
    target.bivMedalLabel = null;
    target.acrTvMedalText = null;
    target.tvTitle = null;
    target.tvDesc = null;
  }
}
