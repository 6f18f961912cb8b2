/*
 * Extends the base draw binding with LuckyDrawMiddleViewHolder's hint, styled text view and
 * button. The constructor binds the parent's views first and then its own. unbind clears its own
 * views before the parent clears the shared ones.
 */
package com.zaltevex.corelibrary.holder.draw;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.HuaKangDollTextView;

public class LuckyDrawMiddleViewHolder_ViewBinding extends BaseDrawMiddleViewHolder_ViewBinding {
  public LuckyDrawMiddleViewHolder target;

  @UiThread
  public LuckyDrawMiddleViewHolder_ViewBinding(LuckyDrawMiddleViewHolder target, View source) {
    // The parent binds hint4 and the award grid and keeps its own target field, separate from the
    // one here.
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is missing or the view has another type.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.drawMiddleItemHint3 = Utils.findRequiredViewAsType(source, R.id.draw_middle_item_hint3, "field 'drawMiddleItemHint3'", HuaKangDollTextView.class);
    target.btnDraw = Utils.findRequiredViewAsType(source, R.id.btn_draw, "field 'btnDraw'", Button.class);
  }

  @Override
  public void unbind() {
    LuckyDrawMiddleViewHolder target = this.target;
    // This class's own guard makes a repeat unbind throw before the parent is reached.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvHint = null;
    target.drawMiddleItemHint3 = null;
    target.btnDraw = null;

    // The parent's fields are cleared last, after the three above, and its own guard runs then.
    super.unbind();
  }
}
