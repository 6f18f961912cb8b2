/*
 * Connects a SearchMomentAdapter.MomentItemHolder to its content frame. The constructor finds the
 * frame by id in the source view and stores it in the holder. unbind clears it once and fails if
 * called again.
 */
package com.zaltevex.corelibrary.adapter.search;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class SearchMomentAdapter$MomentItemHolder_ViewBinding implements Unbinder {
  public SearchMomentAdapter.MomentItemHolder target;

  @UiThread
  public SearchMomentAdapter$MomentItemHolder_ViewBinding(SearchMomentAdapter.MomentItemHolder target,
      View source) {
    this.target = target;

    // Fails at once if the row layout has no such id or the view is not a FrameLayout.
    target.momentItemMainContentRl = Utils.findRequiredViewAsType(source, R.id.moment_item_main_content_rl, "field 'momentItemMainContentRl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMomentAdapter.MomentItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.momentItemMainContentRl = null;
  }
}
