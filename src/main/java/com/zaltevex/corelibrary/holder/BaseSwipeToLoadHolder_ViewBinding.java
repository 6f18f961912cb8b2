/*
 * Fills the six view fields of a BaseSwipeToLoadHolder from views with matching ids inside a
 * source view, and clears them again. The constructor assigns every field at once. unbind drops
 * the holder reference before nulling the fields, so it can run successfully only once per
 * binding.
 */
package com.zaltevex.corelibrary.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.github.piasy.biv.view.BigImageView;
import com.zaltevex.corelibrary.R;

public class BaseSwipeToLoadHolder_ViewBinding implements Unbinder {
  public BaseSwipeToLoadHolder holder;

  @UiThread
  public BaseSwipeToLoadHolder_ViewBinding(BaseSwipeToLoadHolder holder, View source) {
    this.holder = holder;

    // Each lookup passes a field description that ButterKnife uses in the error it throws when the
    // id is absent or the view is not of the requested class.
    holder.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    holder.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    holder.loadingPagerProgress = Utils.findRequiredViewAsType(source, R.id.loading_pager_progress, "field 'loadingPagerProgress'", ProgressBar.class);
    holder.bivEmptyPic = Utils.findRequiredViewAsType(source, R.id.biv_empty_pic, "field 'bivEmptyPic'", BigImageView.class);
    holder.tvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field 'tvEmptyHint'", TextView.class);
    holder.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSwipeToLoadHolder holder = this.holder;
    // A null holder means unbind already ran. Because the reference is cleared before the fields,
    // a repeat call stops here instead of touching the holder again.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.swipeTarget = null;
    holder.swipeToLoadLayout = null;
    holder.loadingPagerProgress = null;
    holder.bivEmptyPic = null;
    holder.tvEmptyHint = null;
    holder.llEmpty = null;
  }
}
