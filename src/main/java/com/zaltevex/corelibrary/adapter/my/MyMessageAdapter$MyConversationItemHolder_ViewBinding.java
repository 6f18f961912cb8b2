/*
 * Finds the five views of a conversation row inside a source view and stores them in the holder's
 * fields: avatar image, badge, user name, message and creation time. unbind clears those fields
 * again. Binding happens once in the constructor. A second unbind finds target already null and
 * throws IllegalStateException.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.MaterialBadgeTextView;

public class MyMessageAdapter$MyConversationItemHolder_ViewBinding implements Unbinder {
  public MyMessageAdapter.MyConversationItemHolder target;

  @UiThread
  public MyMessageAdapter$MyConversationItemHolder_ViewBinding(
      MyMessageAdapter.MyConversationItemHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view has another class, and the
    // quoted field name goes into that error.
    target.myConversationItemUserIc = Utils.findRequiredViewAsType(source, R.id.my_conversation_item_user_ic, "field 'myConversationItemUserIc'", SimpleDraweeView.class);
    target.myConversationItemBadge = Utils.findRequiredViewAsType(source, R.id.my_conversation_item_badge, "field 'myConversationItemBadge'", MaterialBadgeTextView.class);
    target.myConversationItemUserName = Utils.findRequiredViewAsType(source, R.id.my_conversation_item_user_name, "field 'myConversationItemUserName'", TextView.class);
    target.myConversationItemMessage = Utils.findRequiredViewAsType(source, R.id.my_conversation_item_message, "field 'myConversationItemMessage'", TextView.class);
    target.myConversationCreateTime = Utils.findRequiredViewAsType(source, R.id.my_conversation_create_time, "field 'myConversationCreateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageAdapter.MyConversationItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing fields makes any repeated unbind throw.
    this.target = null;

    target.myConversationItemUserIc = null;
    target.myConversationItemBadge = null;
    target.myConversationItemUserName = null;
    target.myConversationItemMessage = null;
    target.myConversationCreateTime = null;
  }
}
