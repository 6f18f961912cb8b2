/*
 * Binds the chat list and the emoticon keyboard to fields on the chat activity. The views are
 * looked up in the given root, which defaults to the window's decor view, and each lookup fails if
 * the view is missing or of the wrong type. unbind nulls both fields and can run once only.
 */
package com.zaltevex.corelibrary.activities.im.jmessage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.im.jmessage.DropDownListView;
import com.zaltevex.corelibrary.ui.im.jmessage.keyboard.XhsEmoticonsKeyBoard;

public class JMessageChatActivity_ViewBinding implements Unbinder {
  public JMessageChatActivity target;

  @UiThread
  public JMessageChatActivity_ViewBinding(JMessageChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JMessageChatActivity_ViewBinding(JMessageChatActivity target, View source) {
    this.target = target;

    target.lvChat = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'lvChat'", DropDownListView.class);
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", XhsEmoticonsKeyBoard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JMessageChatActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvChat = null;
    target.ekBar = null;
  }
}
