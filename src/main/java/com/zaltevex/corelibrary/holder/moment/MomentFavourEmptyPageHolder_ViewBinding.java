/*
 * ButterKnife binding for MomentFavourEmptyPageHolder: the constructor finds the recommend
 * RecyclerView in the source view, and unbind releases it.
 */
package com.zaltevex.corelibrary.holder.moment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class MomentFavourEmptyPageHolder_ViewBinding implements Unbinder {
  public MomentFavourEmptyPageHolder target;

  @UiThread
  public MomentFavourEmptyPageHolder_ViewBinding(MomentFavourEmptyPageHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.rvUserRecommend = Utils.findRequiredViewAsType(source, R.id.rv_user_recommend, "field 'rvUserRecommend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentFavourEmptyPageHolder target = this.target;
    // A second unbind fails here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUserRecommend = null;
  }
}
