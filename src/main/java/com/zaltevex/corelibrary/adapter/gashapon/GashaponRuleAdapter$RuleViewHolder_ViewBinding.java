/*
 * Binds a GashaponRuleAdapter.RuleViewHolder to its row layout. The constructor finds the number
 * view and the content text view by id and assigns them to the holder. unbind sets both back to
 * null.
 */
package com.zaltevex.corelibrary.adapter.gashapon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.HuaKangPosterTextView;

public class GashaponRuleAdapter$RuleViewHolder_ViewBinding implements Unbinder {
  public GashaponRuleAdapter.RuleViewHolder target;

  @UiThread
  public GashaponRuleAdapter$RuleViewHolder_ViewBinding(
      GashaponRuleAdapter.RuleViewHolder target, View source) {
    this.target = target;

    // Both views are required: a missing id or a wrong view type throws, with the field name in
    // the message.
    target.ruleNum = Utils.findRequiredViewAsType(source, R.id.rule_num, "field 'ruleNum'", TextView.class);
    target.ruleContent = Utils.findRequiredViewAsType(source, R.id.rule_content, "field 'ruleContent'", HuaKangPosterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GashaponRuleAdapter.RuleViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ruleNum = null;
    target.ruleContent = null;
  }
}
