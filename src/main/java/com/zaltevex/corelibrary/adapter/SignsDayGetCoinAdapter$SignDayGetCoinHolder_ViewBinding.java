/*
 * Connects a SignsDayGetCoinAdapter.SignDayGetCoinHolder to the views of one sign-in day row and
 * releases them. The constructor resolves each of the six views by id as a required view of the
 * field's type. A missing or wrongly typed view therefore fails at construction, with the field
 * name in the message. unbind nulls all six fields and drops the target; calling it again throws
 * IllegalStateException.
 */
package com.zaltevex.corelibrary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class SignsDayGetCoinAdapter$SignDayGetCoinHolder_ViewBinding implements Unbinder {
  public SignsDayGetCoinAdapter.SignDayGetCoinHolder target;

  @UiThread
  public SignsDayGetCoinAdapter$SignDayGetCoinHolder_ViewBinding(SignsDayGetCoinAdapter.SignDayGetCoinHolder target,
      View source) {
    this.target = target;

    target.signGetCoin = Utils.findRequiredViewAsType(source, R.id.sign_get_coin, "field 'signGetCoin'", TextView.class);
    target.signCoinCake = Utils.findRequiredViewAsType(source, R.id.sign_coin_cake, "field 'signCoinCake'", ImageView.class);
    target.signWhereDay = Utils.findRequiredViewAsType(source, R.id.sign_where_day, "field 'signWhereDay'", TextView.class);
    target.signStampPic = Utils.findRequiredViewAsType(source, R.id.sign_stamp_pic, "field 'signStampPic'", ImageView.class);
    target.oneDaySign = Utils.findRequiredViewAsType(source, R.id.one_day_sign, "field 'oneDaySign'", RelativeLayout.class);
    target.bgSignGetCoin = Utils.findRequiredViewAsType(source, R.id.bg_sign_get_coin, "field 'bgSignGetCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignsDayGetCoinAdapter.SignDayGetCoinHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first is what lets the null check above reject a second unbind.
    this.target = null;

    target.signGetCoin = null;
    target.signCoinCake = null;
    target.signWhereDay = null;
    target.signStampPic = null;
    target.oneDaySign = null;
    target.bgSignGetCoin = null;
  }
}
