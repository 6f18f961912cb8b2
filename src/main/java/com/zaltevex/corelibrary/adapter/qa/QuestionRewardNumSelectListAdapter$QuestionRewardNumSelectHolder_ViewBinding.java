/*
 * Binds the single reward button of a reward-amount row to its holder field by resource id and
 * clears it on unbind. A second unbind throws, because the holder reference is already null.
 */
package com.zaltevex.corelibrary.adapter.qa;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class QuestionRewardNumSelectListAdapter$QuestionRewardNumSelectHolder_ViewBinding implements Unbinder {
  public QuestionRewardNumSelectListAdapter.QuestionRewardNumSelectHolder holder;

  @UiThread
  public QuestionRewardNumSelectListAdapter$QuestionRewardNumSelectHolder_ViewBinding(
      QuestionRewardNumSelectListAdapter.QuestionRewardNumSelectHolder holder, View source) {
    this.holder = holder;

    // Required lookup: if the row layout lacks this view or it has another type, ButterKnife
    // throws here and names the field.
    holder.btnRewardOneHundred = Utils.findRequiredViewAsType(source, R.id.btn_reward_one_hundred, "field 'btnRewardOneHundred'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionRewardNumSelectListAdapter.QuestionRewardNumSelectHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.btnRewardOneHundred = null;
  }
}
