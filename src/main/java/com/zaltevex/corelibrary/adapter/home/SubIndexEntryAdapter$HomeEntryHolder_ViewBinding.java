/*
 * Binds and releases the three views of SubIndexEntryAdapter.HomeEntryHolder. The constructor
 * looks each view up by id in the item view and checks its type, and unbind sets the same fields
 * back to null. A binding can be unbound only once, because the first unbind drops its target.
 */
package com.zaltevex.corelibrary.adapter.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;

public class SubIndexEntryAdapter$HomeEntryHolder_ViewBinding implements Unbinder {
  public SubIndexEntryAdapter.HomeEntryHolder target;

  @UiThread
  public SubIndexEntryAdapter$HomeEntryHolder_ViewBinding(SubIndexEntryAdapter.HomeEntryHolder target,
      View source) {
    this.target = target;

    target.llSubindexEntry = Utils.findRequiredViewAsType(source, R.id.ll_subindex_entry, "field 'llSubindexEntry'", LinearLayout.class);
    target.icSubindexEntry = Utils.findRequiredViewAsType(source, R.id.ic_subindex_entry, "field 'icSubindexEntry'", SimpleDraweeView.class);
    target.tvSubindexEntry = Utils.findRequiredViewAsType(source, R.id.tv_subindex_entry, "field 'tvSubindexEntry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubIndexEntryAdapter.HomeEntryHolder target = this.target;
    // A second unbind finds target already null and fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSubindexEntry = null;
    target.icSubindexEntry = null;
    target.tvSubindexEntry = null;
  }
}
