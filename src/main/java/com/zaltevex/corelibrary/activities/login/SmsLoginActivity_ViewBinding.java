/*
 * Connects each view field of SmsLoginActivity to the view with the matching id under a root view,
 * and sets all of them back to null on unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Each lookup passes a field description that is used to name
 * the field when the view is missing or is of another type. unbind may be called only once,
 * because it clears its own target first and throws on a second call.
 */
package com.zaltevex.corelibrary.activities.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.piasy.biv.view.BigImageView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.VerificationCodeInputView;

public class SmsLoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are set; it becomes null once unbind has run.
   */
  public SmsLoginActivity target;

  @UiThread
  public SmsLoginActivity_ViewBinding(SmsLoginActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsLoginActivity_ViewBinding(SmsLoginActivity target, View source) {
    this.target = target;

    // viewStatusBar is looked up without a type check, since the field is a plain View; the other
    // fields are cast to their declared widget types.
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llHelp = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.bivLoginBg = Utils.findRequiredViewAsType(source, R.id.biv_login_bg, "field 'bivLoginBg'", BigImageView.class);
    target.ctlGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.ctl_get_verification_code, "field 'ctlGetVerificationCode'", ConstraintLayout.class);
    target.icUser = Utils.findRequiredViewAsType(source, R.id.ic_user, "field 'icUser'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.edtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'edtPhoneNum'", EditText.class);
    target.ivCorrectPhoneNum = Utils.findRequiredViewAsType(source, R.id.iv_correct_phone_num, "field 'ivCorrectPhoneNum'", ImageView.class);
    target.btnSmsLogin = Utils.findRequiredViewAsType(source, R.id.btn_sms_login, "field 'btnSmsLogin'", Button.class);
    target.ctlVerifyCode = Utils.findRequiredViewAsType(source, R.id.ctl_verify_code, "field 'ctlVerifyCode'", ConstraintLayout.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.view_verification_code_input, "field 'inputView'", VerificationCodeInputView.class);
    target.tvVerificationCodeWrong = Utils.findRequiredViewAsType(source, R.id.tv_verification_code_wrong, "field 'tvVerificationCodeWrong'", TextView.class);
    target.ivCorrectCode = Utils.findRequiredViewAsType(source, R.id.iv_correct_code, "field 'ivCorrectCode'", ImageView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.tvServiceAgreementAndPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_service_agreement_and_privacy_policy, "field 'tvServiceAgreementAndPrivacyPolicy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsLoginActivity target = this.target;
    // A second unbind fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, SmsLoginActivity's btnSmsLogin null checks skip the button updates that arrive
    // late from the timer and SMS callbacks.
    target.viewStatusBar = null;
    target.ivBack = null;
    target.llHelp = null;
    target.tvTitle = null;
    target.bivLoginBg = null;
    target.ctlGetVerificationCode = null;
    target.icUser = null;
    target.tvUserName = null;
    target.edtPhoneNum = null;
    target.ivCorrectPhoneNum = null;
    target.btnSmsLogin = null;
    target.ctlVerifyCode = null;
    target.tvPhoneNum = null;
    target.inputView = null;
    target.tvVerificationCodeWrong = null;
    target.ivCorrectCode = null;
    target.cbAgree = null;
    target.tvServiceAgreementAndPrivacyPolicy = null;
  }
}
