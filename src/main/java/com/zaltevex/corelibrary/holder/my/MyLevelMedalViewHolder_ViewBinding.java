/*
 * Links MyLevelMedalViewHolder's three view fields to views found by id in the item layout, and
 * clears them on unbind. The constructor throws if a view is missing or has the wrong type, and
 * unbind throws on a second call.
 */
package com.zaltevex.corelibrary.holder.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class MyLevelMedalViewHolder_ViewBinding implements Unbinder {
  public MyLevelMedalViewHolder target;

  @UiThread
  public MyLevelMedalViewHolder_ViewBinding(MyLevelMedalViewHolder target, View source) {
    this.target = target;

    target.medalGetTime = Utils.findRequiredViewAsType(source, R.id.medal_get_time, "field 'medalGetTime'", TextView.class);
    target.medalImg = Utils.findRequiredViewAsType(source, R.id.medal_img, "field 'medalImg'", ImageView.class);
    target.medalName = Utils.findRequiredViewAsType(source, R.id.medal_name, "field 'medalName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLevelMedalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated call hits the check above; the fields are then nulled to drop
    // the view references.
    this.target = null;

    target.medalGetTime = null;
    target.medalImg = null;
    target.medalName = null;
  }
}
