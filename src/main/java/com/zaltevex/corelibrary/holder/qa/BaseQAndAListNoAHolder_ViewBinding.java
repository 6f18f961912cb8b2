/*
 * Wires the three views of a BaseQAndAListNoAHolder from an item view by id, checking the type of
 * each, and releases them in unbind. An item layout that lacks any of these ids makes the
 * constructor throw.
 */
package com.zaltevex.corelibrary.holder.qa;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class BaseQAndAListNoAHolder_ViewBinding implements Unbinder {
  public BaseQAndAListNoAHolder target;

  @UiThread
  public BaseQAndAListNoAHolder_ViewBinding(BaseQAndAListNoAHolder target, View source) {
    this.target = target;

    target.llStickyTxt = Utils.findRequiredViewAsType(source, R.id.ll_sticky_txt, "field 'llStickyTxt'", LinearLayout.class);
    target.ivDislikeBtn = Utils.findRequiredViewAsType(source, R.id.iv_dislike_btn, "field 'ivDislikeBtn'", ImageView.class);
    target.tvProblemTitle = Utils.findRequiredViewAsType(source, R.id.tv_problem_title, "field 'tvProblemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and then nulling it first means a repeated unbind throws instead of silently
    // clearing the fields again.
    BaseQAndAListNoAHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llStickyTxt = null;
    target.ivDislikeBtn = null;
    target.tvProblemTitle = null;
  }
}
