/*
 * Binds the two TextViews of an UpdateVersionExplainListAdapter.ExplainItemHolder from its
 * inflated row view, and unbind releases them again. The constructor fills the holder's fields by
 * resource id; unbind clears them and also drops this binding's own reference, so a second unbind
 * fails.
 */
package com.zaltevex.corelibrary.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class UpdateVersionExplainListAdapter$ExplainItemHolder_ViewBinding implements Unbinder {
  public UpdateVersionExplainListAdapter.ExplainItemHolder target;

  @UiThread
  public UpdateVersionExplainListAdapter$ExplainItemHolder_ViewBinding(
      UpdateVersionExplainListAdapter.ExplainItemHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the row layout or is not a TextView,
    // rather than leaving the field null.
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateVersionExplainListAdapter.ExplainItemHolder target = this.target;
    // The target is cleared below, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.num = null;
    target.content = null;
  }
}
