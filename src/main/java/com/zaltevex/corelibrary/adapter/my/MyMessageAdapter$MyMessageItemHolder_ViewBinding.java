/*
 * Finds a message row's icon, name text and badge inside a source view and assigns them to the
 * holder's fields. unbind nulls them again and is allowed only once, because it clears target
 * first.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.MaterialBadgeTextView;

public class MyMessageAdapter$MyMessageItemHolder_ViewBinding implements Unbinder {
  public MyMessageAdapter.MyMessageItemHolder target;

  @UiThread
  public MyMessageAdapter$MyMessageItemHolder_ViewBinding(
      MyMessageAdapter.MyMessageItemHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup fail, and the quoted field name
    // is reported.
    target.myMessageItemIc = Utils.findRequiredViewAsType(source, R.id.my_message_item_ic, "field 'myMessageItemIc'", ImageView.class);
    target.myMessageItemName = Utils.findRequiredViewAsType(source, R.id.my_message_item_name, "field 'myMessageItemName'", TextView.class);
    target.myMessageItemBadge = Utils.findRequiredViewAsType(source, R.id.my_message_item_badge, "field 'myMessageItemBadge'", MaterialBadgeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageAdapter.MyMessageItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myMessageItemIc = null;
    target.myMessageItemName = null;
    target.myMessageItemBadge = null;
  }
}
