/*
 * Binds CoinParkFragment's tab indicator and pager: the constructor finds each required view in
 * source by id, checks its type and assigns it to the target's field. unbind clears both fields
 * and the stored target, and a second call throws IllegalStateException because the target is
 * already null.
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

public class CoinParkFragment_ViewBinding implements Unbinder {
  public CoinParkFragment target;

  @UiThread
  public CoinParkFragment_ViewBinding(CoinParkFragment target, View source) {
    this.target = target;

    target.viewTab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'viewTab'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinParkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTab = null;
    target.viewPager = null;
  }
}
