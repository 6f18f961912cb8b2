/*
 * Connects LoginActivity's ten view fields to their layout views and releases them again. The
 * constructor finds each view by id under a source view, by default the window's decor view, and
 * casts it where a concrete type is declared. unbind nulls every field and may run only once per
 * binding.
 */
package com.zaltevex.corelibrary.activities.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that is how a second unbind is detected.
   */
  public LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Using the decor view as the root means any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // A missing id throws, and the quoted text names the field in the error. viewStatusBar and
    // btnOneClickLogin stay plain Views, while the others are cast to their declared types.
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llHelp = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'llHelp'", ViewGroup.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.tvServiceAgreementAndPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_service_agreement_and_privacy_policy, "field 'tvServiceAgreementAndPrivacyPolicy'", TextView.class);
    target.btnOneClickLogin = Utils.findRequiredView(source, R.id.btn_one_click_login, "field 'btnOneClickLogin'");
    target.tvOneClickLoginHint = Utils.findRequiredViewAsType(source, R.id.tv_one_click_login_hint, "field 'tvOneClickLoginHint'", TextView.class);
    target.btnWechatLogin = Utils.findRequiredViewAsType(source, R.id.btn_wechat_login, "field 'btnWechatLogin'", ImageView.class);
    target.btnQqLogin = Utils.findRequiredViewAsType(source, R.id.btn_qq_login, "field 'btnQqLogin'", ImageView.class);
    target.tvSmsLogin = Utils.findRequiredViewAsType(source, R.id.tv_sms_login, "field 'tvSmsLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, activity code that touches the views fails with NullPointerException.
    target.viewStatusBar = null;
    target.ivBack = null;
    target.llHelp = null;
    target.cbAgree = null;
    target.tvServiceAgreementAndPrivacyPolicy = null;
    target.btnOneClickLogin = null;
    target.tvOneClickLoginHint = null;
    target.btnWechatLogin = null;
    target.btnQqLogin = null;
    target.tvSmsLogin = null;
  }
}
