/*
 * Connects the icon, name, description and badge views of a MyLevelEntryAdapter content row to the
 * holder's fields, and nulls them again on unbind. ButterKnife.bind in the holder's constructor
 * finds this class by name and passes the holder and its row view.
 */
package com.zaltevex.corelibrary.adapter.my.level;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.MaterialBadgeTextView;

public class MyLevelEntryAdapter$MyLevelEntryItemViewHolder_ViewBinding implements Unbinder {
  public MyLevelEntryAdapter.MyLevelEntryItemViewHolder target;

  @UiThread
  public MyLevelEntryAdapter$MyLevelEntryItemViewHolder_ViewBinding(MyLevelEntryAdapter.MyLevelEntryItemViewHolder target,
      View source) {
    this.target = target;

    target.myLevelEntryItemIcon = Utils.findRequiredViewAsType(source, R.id.my_level_entry_item_icon, "field 'myLevelEntryItemIcon'", ImageView.class);
    target.myLevelEntryItemName = Utils.findRequiredViewAsType(source, R.id.my_level_entry_item_name, "field 'myLevelEntryItemName'", TextView.class);
    target.myLevelEntryItemDesc = Utils.findRequiredViewAsType(source, R.id.my_level_entry_item_desc, "field 'myLevelEntryItemDesc'", TextView.class);
    // The layout's view under this id must be a MaterialBadgeTextView, otherwise the typed lookup
    // throws and names the field in its message.
    target.myLevelItemEntryItemBadge = Utils.findRequiredViewAsType(source, R.id.my_level_entry_item_badge, "field 'myLevelItemEntryItemBadge'", MaterialBadgeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLevelEntryAdapter.MyLevelEntryItemViewHolder target = this.target;
    // Guards against a repeated unbind, since the first call clears target before nulling the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myLevelEntryItemIcon = null;
    target.myLevelEntryItemName = null;
    target.myLevelEntryItemDesc = null;
    target.myLevelItemEntryItemBadge = null;
  }
}
