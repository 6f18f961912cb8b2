/*
 * Looks up the tab indicator and pager views in the inflated layout and assigns them to the
 * fragment's fields; unbind clears those fields once.
 */
package com.zaltevex.corelibrary.fragment.draw;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.im.jmessage.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LuckyDrawFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the bindings as cleared.
   */
  public LuckyDrawFragment target;

  @UiThread
  public LuckyDrawFragment_ViewBinding(LuckyDrawFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.viewTab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'viewTab'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyDrawFragment target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTab = null;
    target.viewPager = null;
  }
}
