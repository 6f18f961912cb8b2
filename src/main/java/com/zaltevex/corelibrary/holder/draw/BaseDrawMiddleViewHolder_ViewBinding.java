/*
 * Connects BaseDrawMiddleViewHolder's hint text and award grid to views found by id, and clears
 * them on unbind. The target field marks a live binding, and subclass bindings call this
 * constructor and unbind.
 */
package com.zaltevex.corelibrary.holder.draw;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class BaseDrawMiddleViewHolder_ViewBinding implements Unbinder {
  public BaseDrawMiddleViewHolder target;

  @UiThread
  public BaseDrawMiddleViewHolder_ViewBinding(BaseDrawMiddleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type.
    target.hint4 = Utils.findRequiredViewAsType(source, R.id.draw_middle_item_hint4, "field 'hint4'", TextView.class);
    target.drawWinAwardImgs = Utils.findRequiredViewAsType(source, R.id.draw_win_award_imgs, "field 'drawWinAwardImgs'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDrawMiddleViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.hint4 = null;
    target.drawWinAwardImgs = null;
  }
}
