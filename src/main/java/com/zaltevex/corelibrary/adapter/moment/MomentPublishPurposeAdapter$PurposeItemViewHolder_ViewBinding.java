/*
 * Binds the one text view of a purpose row into PurposeItemViewHolder and nulls it again on
 * unbind. The lookup throws if the id is missing or the view is not a TextView. A second unbind
 * throws IllegalStateException.
 */
package com.zaltevex.corelibrary.adapter.moment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class MomentPublishPurposeAdapter$PurposeItemViewHolder_ViewBinding implements Unbinder {
  public MomentPublishPurposeAdapter.PurposeItemViewHolder target;

  @UiThread
  public MomentPublishPurposeAdapter$PurposeItemViewHolder_ViewBinding(
      MomentPublishPurposeAdapter.PurposeItemViewHolder target, View source) {
    this.target = target;

    target.momentPublishPurposeTv = Utils.findRequiredViewAsType(source, R.id.moment_publish_purpose_tv, "field 'momentPublishPurposeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentPublishPurposeAdapter.PurposeItemViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.momentPublishPurposeTv = null;
  }
}
