/*
 * Runs a two-step SMS login or phone-binding screen. In step one the phone field is spaced 3-4-4
 * as the user types, and a valid number enables a button that asks SMSSDK for a code with country
 * code 86. When the SMS callback succeeds, a 60-second resend countdown starts and the layout
 * fades to step two. Finishing the code there sends a LoginRequest through HttpManager. On success
 * it saves the user and closes this screen and a LoginActivity beneath it. The SMS handler is
 * registered in onPreInit and unregistered in releaseResources, and currentStep and canResend are
 * shared by the text watcher, timer, clicks and key handling.
 */
package com.zaltevex.corelibrary.activities.login;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.piasy.biv.view.BigImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.activities.base.BaseTransparentStatusBarActivity;
import com.zaltevex.corelibrary.activities.my.PersonInfoHelpCenterActivity;
import com.zaltevex.corelibrary.bean.SmsLoginFailBean;
import com.zaltevex.corelibrary.bean.login.LoginBean;
import com.zaltevex.corelibrary.ui.VerificationCodeInputView;

import java.util.List;

import unnamed.RequestResultCallback;
import unnamed.ApiRequest;
import unnamed.ZoomDisablingImageListener;
import unnamed.LoginRequest;
import unnamed.ShareUtils;
import unnamed.ToastUtil;
import unnamed.HttpManager;
import unnamed.ResourceUtils;
import unnamed.UserPrefs;
import unnamed.KeyboardUtils;
import unnamed.TextWatcherAdapter;
import unnamed.AnimationEndListener;
import unnamed.LogUtils;
import unnamed.AgreementUtils;
import unnamed.Analytics;
import unnamed.DialogHelper;
import unnamed.ViewAnimator;
import unnamed.PhoneValidator;

public class SmsLoginActivity extends BaseTransparentStatusBarActivity implements View.OnClickListener, VerificationCodeInputView.InputCompleteListener {

    @BindView(R.id.view_status_bar)
    public View viewStatusBar;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.ll_help)
    public LinearLayout llHelp;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.biv_login_bg)
    public BigImageView bivLoginBg;
    @BindView(R.id.ctl_get_verification_code)
    public ConstraintLayout ctlGetVerificationCode;
    @BindView(R.id.ic_user)
    public SimpleDraweeView icUser;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.edt_phone_num)
    public EditText edtPhoneNum;
    @BindView(R.id.iv_correct_phone_num)
    public ImageView ivCorrectPhoneNum;
    @BindView(R.id.btn_sms_login)
    public Button btnSmsLogin;
    @BindView(R.id.ctl_verify_code)
    public ConstraintLayout ctlVerifyCode;
    @BindView(R.id.tv_phone_num)
    public TextView tvPhoneNum;
    @BindView(R.id.view_verification_code_input)
    public VerificationCodeInputView inputView;
    @BindView(R.id.tv_verification_code_wrong)
    public TextView tvVerificationCodeWrong;
    @BindView(R.id.iv_correct_code)
    public ImageView ivCorrectCode;
    @BindView(R.id.cb_agree)
    public CheckBox cbAgree;
    @BindView(R.id.tv_service_agreement_and_privacy_policy)
    public TextView tvServiceAgreementAndPrivacyPolicy;

    /**
     * The two step tags are compared with currentStep to pick layout, button look and back
     * behaviour.
     */
    public static final String stepOneTag = "stepOne";
    public static final String stepTwoTag = "stepTwo";
    public EventHandler smsEventHandler;
    public Context hostContext;
    public CountDownTimer resendTimer;
    /**
     * False while the resend countdown ticks and true before the first request and after the timer
     * finishes; the text watcher enables the button only when this is true.
     */
    public boolean canResend = true;
    /**
     * Holds the field text after the previous watcher pass, so spaces are inserted only when the
     * text has grown, not while deleting.
     */
    public String lastEditContent = "";
    /**
     * Holds digits only, with spaces stripped; it is set when the field reaches 13 characters and
     * reset to empty on return to step one.
     */
    public String phoneNumber = "";
    public String currentStep;//用于标志界面所处的步骤
    public boolean isVerifyLogin;//是否为强制的手机验证(登录流程)
    /**
     * These are static, so they pass values from startForThirdPartyBinding to the new instance and
     * stay set until onDestroy clears them.
     */
    public static String thirdPartyUid, thirdPartyToken, thirdPartyAvatar, thirdPartyNickname;

    /**
     * 从第三方登录跳转到手机验证登录
     *
     * @param context
     * @param isVerify true:手机验证绑定
     */
    public static void startForVerifyLogin(Context context, Boolean isVerify) {
        Intent intent = new Intent(context, SmsLoginActivity.class);
        intent.putExtra("isVerifyLogin", isVerify);
        context.startActivity(intent);
    }

    /**
     * Stores the third-party values before starting in verify mode, so initView shows this avatar
     * and nickname instead of the stored ones, and onInputComplete sends the uid and token.
     */
    public static void startForThirdPartyBinding(Context context, String oauthUid, String accessToken, String avatar, String nickname) {
        thirdPartyUid = oauthUid;
        thirdPartyToken = accessToken;
        thirdPartyAvatar = avatar;
        thirdPartyNickname = nickname;
        startForVerifyLogin(context, true);
    }

    @Override
    public void initView() {
        hostContext = this;
        currentStep = stepOneTag;//默认为第一步
        setContentView(R.layout.activity_sms_login);
        ButterKnife.bind(this);
        // Posted so the layout params exist before the height is set to the status bar height.
        viewStatusBar.post(() -> {
            ViewGroup.LayoutParams lp = viewStatusBar.getLayoutParams();
            lp.height = ResourceUtils.getStatusBarHeight();
            viewStatusBar.setLayoutParams(lp);
        });
        ivBack.setOnClickListener(this);
        llHelp.setOnClickListener(this);
        isVerifyLogin = getIntent().getBooleanExtra("isVerifyLogin", false);
        if (isVerifyLogin) {
            // In verify mode this replaces the listener set just above, so back clears stored
            // login data and finishes without onClick's step handling.
            ivBack.setOnClickListener(v -> {
                UserPrefs.clearLoginData(hostContext, true);
                finish();
            });
            tvTitle.setText(R.string.phone_verify_bind);
            icUser.setVisibility(View.VISIBLE);
            // Prefers the third-party avatar and falls back to the stored one when none was
            // passed.
            icUser.setImageURI(Uri.parse(thirdPartyAvatar == null ? UserPrefs.getAvatar() : thirdPartyAvatar));
            tvUserName.setVisibility(View.VISIBLE);
            tvUserName.setText(thirdPartyNickname == null ? UserPrefs.getNickName() : thirdPartyNickname);
        } else {
            ivBack.setVisibility(View.VISIBLE);
            ivBack.setOnClickListener(this);
            tvTitle.setText(R.string.phone_verify_login);
            icUser.setVisibility(View.INVISIBLE);
            tvUserName.setVisibility(View.INVISIBLE);
        }
        bivLoginBg.showImage(ShareUtils.getResourceUri(this, R.drawable.ic_login_bg));
        bivLoginBg.setImageLoaderCallback(new ZoomDisablingImageListener(bivLoginBg));
        btnSmsLogin.setOnClickListener(this);
        // The button starts disabled until a full, valid number is typed.
        setSubmitButtonEnabled(false);
        edtPhoneNum.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // This is a snapshot taken before this pass edits s, so every length test below
                // refers to the text as typed. Appending or inserting into s fires this watcher
                // again before the pass ends.
                StringBuilder editBuilder = new StringBuilder(s.toString());
                // 输入时按 3-4-4 的格式自动插入空格
                if (editBuilder.length() > lastEditContent.length()) {
                    // Example: typing "138" gives length 3, and a space is appended to make "138
                    // ". If a length of 4 is reached without a trailing space, as in "1381", a
                    // space goes before the last digit to make "138 1".
                    if (editBuilder.length() == 3 || editBuilder.length() == 8) {
                        s.append(" ");
                    } else if ((editBuilder.length() == 4 || editBuilder.length() == 9)
                            && !editBuilder.substring(editBuilder.length() - 1).equals(" ")) {
                        s.insert(s.length() - 1, " ");
                    }
                }
                // 13 characters means 11 digits plus the two inserted spaces.
                if (editBuilder.length() == 13) {
                    phoneNumber = editBuilder.toString().replaceAll(" ", "");
                    if (PhoneValidator.isValid(phoneNumber)) {
                        // The check mark is shown regardless, but the button stays off while a
                        // countdown runs.
                        if (canResend) {
                            setSubmitButtonEnabled(true);
                        }
                        ivCorrectPhoneNum.setImageResource(R.drawable.ic_login_correct);
                        ivCorrectPhoneNum.setVisibility(View.VISIBLE);
                    } else {
                        ivCorrectPhoneNum.setImageResource(R.drawable.ic_login_error);
                        ivCorrectPhoneNum.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any other length disables the button and hides the icon.
                    setSubmitButtonEnabled(false);
                    ivCorrectPhoneNum.setVisibility(View.GONE);
                }
                // Drops the extra character, so the field never keeps more than 13 characters.
                if (editBuilder.length() > 13) {
                    s.delete(s.length() - 1, s.length());
                }
                lastEditContent = s.toString();
            }
        });
        // Delayed 100 ms so focus and the soft keyboard are requested after the screen is laid
        // out.
        edtPhoneNum.postDelayed(new Runnable() {
            @Override
            public void run() {
                edtPhoneNum.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(edtPhoneNum, 0);
                }
            }
        }, 100);
        AgreementUtils.setupAgreementText(hostContext, tvServiceAgreementAndPrivacyPolicy);
    }

    @Override
    public void initTitleBar() {
    }

    @Override
    public void initData() {
    }

    public void onStatusChanged(boolean status) {
    }

    @Override
    public void onPreInit() {
        // The SDK callback is not assumed to run on the UI thread. Success hops over with
        // runOnUiThread, and failure relies on setSubmitButtonEnabled posting to the button.
        smsEventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        runOnUiThread(() -> {
                            // Skips the update once the view fields have been cleared.
                            if (btnSmsLogin != null) {
                                startCountDown();
                                // Only the first success moves to step two; a resend from step two
                                // only restarts the countdown.
                                if (stepOneTag.equals(currentStep)) {
                                    switchStep(stepTwoTag);
                                }
                            }
                        });
                    } else {
                        // On failure, data is cast to a Throwable, and its message is parsed as
                        // JSON into status and description. Any exception in that parse falls back
                        // to a generic toast.
                        Throwable throwable = (Throwable) data;
                        try {
                            String msg = throwable.getMessage();
                            Gson gson = new Gson();
                            SmsLoginFailBean failBean = gson.fromJson(msg, new TypeToken<SmsLoginFailBean>() {
                            }.getType());
                            ToastUtil.show(SmsLoginActivity.this, failBean.getStatus() + "," + failBean.getDescription(), Toast.LENGTH_LONG);
                        } catch (Exception e) {
                            LogUtils.log(e.getMessage());
                            ToastUtil.show(SmsLoginActivity.this, "获取验证码失败", Toast.LENGTH_LONG);
                        }
                        // Re-enables the button so the user can retry the request.
                        setSubmitButtonEnabled(true);
                    }
                }
            }
        };
        // Must be matched by the unregister call in releaseResources.
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    @Override
    public void releaseResources() {
        if (smsEventHandler != null) {
            SMSSDK.unregisterEventHandler(smsEventHandler);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ivBack.getId()) {
            // Back in step two only returns to step one.
            if (stepTwoTag.equals(currentStep)) {
                switchStep(stepOneTag);
            } else {
                if (isVerifyLogin) {
                    UserPrefs.clearLoginData(this, true);
                    // Relies on this activity being last in BaseActivity's list. It is removed and
                    // finished, and then the new last entry is finished too if it is a
                    // LoginActivity.
                    List<AppCompatActivity> allActivity = BaseActivity.getActivities();
                    allActivity.remove(allActivity.size() - 1).finish();
                    Activity lastActivity = allActivity.get(allActivity.size() - 1);
                    if (lastActivity instanceof LoginActivity) {
                        allActivity.remove(lastActivity);
                        lastActivity.finish();
                    }
                } else {
                    finish();
                }
            }
        } else if (id == llHelp.getId()) {
            startActivity(new Intent(this, PersonInfoHelpCenterActivity.class));
        } else if (id == btnSmsLogin.getId()) {
            if (cbAgree.isChecked()) {
                Analytics.logEvent(hostContext, "login_duanxin_huoquyanzhengma", "手机验证登录/绑定页面-获取验证码按钮");
                // Disabled until the SMS callback answers, so repeated taps send no duplicate
                // requests.
                setSubmitButtonEnabled(false);
                SMSSDK.getVerificationCode("86", phoneNumber);
            } else {
                // Without the agreement checkbox ticked, no code is requested.
                DialogHelper.showAgreementDialog(this, cbAgree);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resendTimer != null) {
            // Calls onFinish directly so canResend returns to true and the button text resets
            // before the timer is cancelled.
            resendTimer.onFinish();
            resendTimer.cancel();
            resendTimer = null;
        }
        //将所有标志还原
        currentStep = stepOneTag;
        hostContext = null;
        // Cleared so the next screen opened normally does not reuse third-party credentials.
        thirdPartyUid = null;
        thirdPartyToken = null;
        thirdPartyAvatar = null;
        thirdPartyNickname = null;
    }

    /**
     * 统一处理输入的验证码
     */
    @Override
    public void onInputComplete() {
        tvVerificationCodeWrong.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(inputView.getEditText());//收起键盘，发送网络请求
        String verifyCode = inputView.getEditContent();
        // The third-party request is used only when both uid and token are set; otherwise a plain
        // phone and code request is built.
        ApiRequest request = new ApiRequest<LoginBean>(thirdPartyUid != null && thirdPartyToken != null ?
                //如果是第三方登录后的手机验证操作，往请求参数中添加第三方参数
                new LoginRequest(thirdPartyUid, "2", thirdPartyToken, "null", "null", phoneNumber, verifyCode) :
                LoginRequest.fromPhoneCode(phoneNumber, verifyCode),
                new RequestResultCallback<LoginBean>() {
                    @Override
                    public void showError(String msg) {
                        // On error, the code input is refocused for another try and the phone
                        // field is cleared.
                        inputView.setEditTextFocusable(true);
                        inputView.requestInputFocus();
                        edtPhoneNum.setText("");
                        ToastUtil.showShort(BaseActivity.getCurrentActivity(), msg);

                    }

                    @Override
                    public void onData(LoginBean data) {
                        // On success, the tick is shown and the user is saved. Both coin strings
                        // must parse as integers.
                        ivCorrectCode.setVisibility(View.VISIBLE);
                        UserPrefs.saveLoginUser(ResourceUtils.getContext(), data);
                        ToastUtil.showAppToast(ResourceUtils.getString(R.string.login_success), Toast.LENGTH_LONG);
                        //保存登录成功的金币数量
                        UserPrefs.setCoinAmounts(ResourceUtils.getContext(), Integer.parseInt(data.getCoin().getBase()), Integer.parseInt(data.getCoin().getAccumulation()));
                        //先退出当前界面
                        List<AppCompatActivity> allActivity = BaseActivity.getActivities();
                        // Unwinds in the same way as the back button, but calls
                        // LoginActivity.onFinish before finishing it.
                        allActivity.remove(allActivity.size() - 1).finish();
                        //再退出登录界面
                        Activity lastActivity = allActivity.get(allActivity.size() - 1);
                        if (lastActivity instanceof LoginActivity) {
                            ((LoginActivity) lastActivity).onFinish();
                            allActivity.remove(lastActivity);
                            lastActivity.finish();
                        }
                    }
                });
        HttpManager.getInstance().execute(request);
    }

    /**
     * 在第一步（输入手机号）与第二步（输入验证码）之间切换界面
     *
     * @param step 将要跳到的步骤名称
     */
    private void switchStep(String step) {
        currentStep = step;
        if (stepOneTag.equals(step)) {
            //设置标志
            phoneNumber = "";
            inputView.setEditTextFocusable(false);
            KeyboardUtils.showKeyboard(edtPhoneNum);
            // Each panel fades over 300 ms. The outgoing one becomes invisible only when its fade
            // ends.
            ViewAnimator.fadeOut(ctlVerifyCode, 300, 1f, new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ctlVerifyCode.setVisibility(View.INVISIBLE);
                }
            });
            ctlGetVerificationCode.setVisibility(View.VISIBLE);
            ViewAnimator.fadeIn(ctlGetVerificationCode, 300, 1f);
        } else if (stepTwoTag.equals(step)) {
            initStepTwoInput();
            // Clearing the phone field fires the text watcher, which posts a button disable and
            // hides the icon; phoneNumber itself is kept.
            edtPhoneNum.setText("");
            ctlVerifyCode.setVisibility(View.VISIBLE);
            ViewAnimator.fadeIn(ctlVerifyCode, 300, 1f);
            ViewAnimator.fadeOut(ctlGetVerificationCode, 300, 1f, new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ctlGetVerificationCode.setVisibility(View.INVISIBLE);
                }
            });
        }
        if (btnSmsLogin != null) {
            //根据两个不同tag来切换按钮显示形式
            setSubmitButtonEnabled(btnSmsLogin.isClickable());
            if (stepOneTag.equals(currentStep)) {
                btnSmsLogin.setTextColor(ResourceUtils.getColor(R.color.white));
            } else if (stepTwoTag.equals(currentStep)) {
                btnSmsLogin.setTextColor(ResourceUtils.getColor(R.color.colorE59B79));
            }
        }
    }

    /**
     * The work is posted to the button's queue, so this can be called from the SMS callback.
     * currentStep is read when the post runs, not at call time. In step one the label returns to
     * the get-code text only when enabling, so a disabled button keeps its countdown text.
     */
    private void setSubmitButtonEnabled(boolean enabled) {
        if (btnSmsLogin != null) {
            btnSmsLogin.post(() -> {
                btnSmsLogin.setClickable(enabled);
                if (stepOneTag.equals(currentStep)) {
                    btnSmsLogin.setBackgroundResource(enabled ? R.drawable.bg_one_click_login_btn : R.drawable.bg_login_btn_unclickable);
                    if (enabled) {
                        btnSmsLogin.setText(R.string.get_verification_code);
                    }
                } else if (stepTwoTag.equals(currentStep)) {
                    btnSmsLogin.setBackgroundResource(0);
                }
            });
        }
    }

    private void startCountDown() {
        // Runs for 60 seconds with a tick each second.
        resendTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onFinish() {
                if (btnSmsLogin != null) {
                    btnSmsLogin.setText(R.string.resend);
                }
                canResend = true;
                if (stepOneTag.equals(currentStep)) {
                    // In step one the button comes back only if the field still holds a full
                    // 13-character number; in step two it always does.
                    if (edtPhoneNum.getText().length() == 13) {
                        setSubmitButtonEnabled(true);
                    }
                } else {
                    setSubmitButtonEnabled(true);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Set on every tick, so the text watcher cannot enable the button mid-countdown.
                canResend = false;
                if (btnSmsLogin != null) {
                    // Whole seconds left: 59400 ms shows as 59.
                    btnSmsLogin.setText(ResourceUtils.formatString(R.string.resend_count_down, millisUntilFinished / 1000));
                }
            }
        };
        resendTimer.start();
    }

    /**
     * 初始化第二步的验证码输入
     */
    private void initStepTwoInput() {
        // Shows the number the code was sent to.
        tvPhoneNum.setText(phoneNumber);
        //聚焦到验证码输入框
        inputView.setEditTextFocusable(true);
        inputView.requestInputFocus();
        //设置监听
        inputView.setInputCompleteListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In verify mode back (or home) from step one clears login data and closes the screen.
        if (isVerifyLogin && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
                && !stepTwoTag.equals(currentStep)) {
            UserPrefs.clearLoginData(this, true);
            finish();
            return true;
        }
        // Outside verify mode, back or home in step two goes back to step one and consumes the
        // key; every other case gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (stepTwoTag.equals(currentStep)) {
                switchStep(stepOneTag);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
