/*
 * Fills the four public view fields of a MyOverDueLibaoHolder from its row view, and clears them
 * again in unbind. The constructor must run first, and unbind may run only once because a second
 * call finds target null and throws.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;

public class PersonInfoMyOverdueLibaoAdapter$MyOverDueLibaoHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and that null is also the sign that
   * the bindings are already cleared.
   */
  public PersonInfoMyOverdueLibaoAdapter.MyOverDueLibaoHolder target;

  @UiThread
  public PersonInfoMyOverdueLibaoAdapter$MyOverDueLibaoHolder_ViewBinding(
      PersonInfoMyOverdueLibaoAdapter.MyOverDueLibaoHolder target, View source) {
    this.target = target;

    // Each lookup finds the id inside source and casts the view to the given class. If the view is
    // missing, it fails with the quoted field name in its message.
    target.myLibaoIcon =
        Utils.findRequiredViewAsType(source, R.id.my_libao_icon, "field 'myLibaoIcon'", SimpleDraweeView.class);
    target.myLibaoName = Utils.findRequiredViewAsType(source, R.id.my_libao_name, "field 'myLibaoName'", TextView.class);
    target.myLibaoCode = Utils.findRequiredViewAsType(source, R.id.my_libao_code, "field 'myLibaoCode'", TextView.class);
    target.myLibaoCopy = Utils.findRequiredViewAsType(source, R.id.my_libao_copy, "field 'myLibaoCopy'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets this.target be nulled first while the holder's fields are
    // still cleared below.
    PersonInfoMyOverdueLibaoAdapter.MyOverDueLibaoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view references lets the row's views be released even if the holder object stays
    // alive.
    target.myLibaoIcon = null;
    target.myLibaoName = null;
    target.myLibaoCode = null;
    target.myLibaoCopy = null;
  }
}
