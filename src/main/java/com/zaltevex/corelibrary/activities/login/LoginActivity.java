/*
 * Presents the login screen and routes each sign-in path (one-click phone login, SMS, QQ and
 * WeChat) through the same agreement-checkbox gate before any attempt starts. onCreate builds a
 * one-click delegate whose availability decides whether the main button starts one-click or SMS
 * login. The same swap happens when the delegate reports a later result, or when the user picks
 * "switch way" in the failure dialog. WeChat profile data is reshaped into JSON and sent to a
 * registration-status request. Its answer leads either to onUpdate, which logs in and stores the
 * session, or to onTrack, which starts phone binding; the class is also the CallbackListener
 * handed to QQ login.
 */
package com.zaltevex.corelibrary.activities.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.base.BaseTransparentStatusBarActivity;
import com.zaltevex.corelibrary.activities.my.PersonInfoHelpCenterActivity;
import com.zaltevex.corelibrary.activities.qq.QQLoginActivity;
import com.zaltevex.corelibrary.bean.login.LoginBean;
import com.zaltevex.corelibrary.bean.login.RegisterStatusBean;

import java.util.Map;

import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.RegisterStatusRequest;
import unnamed.LoginRequest;
import unnamed.DataCache;
import unnamed.ToastUtils;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.OneClickLoginDelegate;
import unnamed.UserSession;
import unnamed.CallbackListener;
import unnamed.LogUtils;
import unnamed.AgreementUtils;
import unnamed.EventLogger;
import unnamed.DialogHelper;
import unnamed.JsonUtil;

/**
 * 新登录注册页面
 */
public class LoginActivity extends BaseTransparentStatusBarActivity implements CallbackListener {
    /**
     * Starts this screen with an Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R2.id.view_status_bar)
    public View viewStatusBar;
    @BindView(R2.id.iv_back)
    public ImageView ivBack;
    @BindView(R2.id.ll_help)
    public ViewGroup llHelp;
    @BindView(R2.id.cb_agree)
    public CheckBox cbAgree;
    @BindView(R2.id.tv_service_agreement_and_privacy_policy)
    public TextView tvServiceAgreementAndPrivacyPolicy;
    @BindView(R2.id.btn_one_click_login)
    public View btnOneClickLogin;
    @BindView(R2.id.tv_one_click_login_hint)
    public TextView tvOneClickLoginHint;
    @BindView(R2.id.btn_wechat_login)
    public ImageView btnWechatLogin;
    @BindView(R2.id.btn_qq_login)
    public ImageView btnQqLogin;
    @BindView(R2.id.tv_sms_login)
    public TextView tvSmsLogin;
    /**
     * Holds this activity so the anonymous request callbacks below, where this means the callback,
     * can still reach it.
     */
    public Context context = this;
    /**
     * Created in onCreate and released in onDestroy; onTrack rebuilds it if it is null.
     */
    public OneClickLoginDelegate oneClickHelper;
    public UMShareAPI shareApi;
    /**
     * 是否切换为短信登陆
     */
    public boolean isSmsSwitched = false;

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initTitleBar() {
    }

    private void loginWithOneClick() {
        // An unchecked agreement box shows the agreement dialog, which is given the checkbox, and
        // aborts; every login path starts with this same guard.
        boolean isChecked = cbAgree.isChecked();
        if (!isChecked) {
            DialogHelper.showAgreementDialog(this,cbAgree);
            return;
        }
        // 一键登录
        tvOneClickLoginHint.setText("加载中...");
        oneClickHelper.startOneClickLogin();
        // After 2000 ms this restores the normal label. If the failure dialog switched to SMS in
        // the meantime, it returns early so the SMS hint set there stays.
        tvOneClickLoginHint.postDelayed(() -> {
            if (isSmsSwitched) {
                return;
            }
            tvOneClickLoginHint.setText("本机号码一键登录");
        }, 2000);
        EventLogger.logEvent(this,"login_yijiandenglu","新登录页面-本机号码一键登录按钮");
    }

    private void loginWithSms() {
        boolean isChecked = cbAgree.isChecked();
        if (!isChecked) {
            DialogHelper.showAgreementDialog(this,cbAgree);
            return;
        }
        // Opens SMS login in plain verify mode, passing FALSE rather than a binding request.
        SmsLoginActivity.startForVerifyLogin(this, Boolean.FALSE);
        EventLogger.logEvent(this,"login_duanxinyanzhengdenglu","新登录页面-短信验证登录按钮");
    }

    private void loginWithQq() {
        boolean isChecked = cbAgree.isChecked();
        if (!isChecked) {
            DialogHelper.showAgreementDialog(this,cbAgree);
            return;
        }
        EventLogger.logEvent(this,"login_qq","新登录页面-QQ登录按钮");
        // The callback is registered before the QQ screen launches, so a listener is in place when
        // it starts.
        QQLoginActivity.setLoginCallback(this);
        QQLoginActivity.start(this);
    }

    private void loginWithWechat() {
        boolean isChecked = cbAgree.isChecked();
        if (!isChecked) {
            DialogHelper.showAgreementDialog(this,cbAgree);
            return;
        }
        // If WeChat is missing, only a toast is shown and no event is logged.
        boolean wechatInstalled = shareApi.isInstall(this, SHARE_MEDIA.WEIXIN);
        if (!wechatInstalled) {
            ToastUtils.showMessage(this, ResourceUtils.getString(R.string.wechat_not_installed));
        } else {
            EventLogger.logEvent(this,"login_weixin","新登录页面-微信登录按钮");
            // Because onCreate set isNeedAuthOnGetUserInfo(true), fetching the profile also runs
            // the WeChat authorization.
            shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // wx 用户信息转存
                    map.put("nickname", map.get("name"));
                    // Together with the nickname line above, this copies the library's generic
                    // keys onto WeChat-style ones: gender to sex, iconurl to headimgurl. The
                    // original keys stay in the map, and privilege is the literal string "[]".
                    map.put("sex", map.get("gender"));
                    map.put("headimgurl", map.get("iconurl"));
                    map.put("privilege", "[]");
                    // The whole map, original and copied keys alike, becomes the one JSON string
                    // that requestRegister sends. It is later reused as the login name in onTrack
                    // and as the input to LoginRequest.fromParameters.
                    String parameters = JsonUtil.toJson(map);
                    LogUtils.info(parameters);
                    // 注册登录
                    requestRegister(parameters);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    // Failures are only logged, and a cancel does nothing, so the user gets no
                    // on-screen feedback in either case.
                    LogUtils.info("微信登录失败：" + throwable.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        shareApi = UMShareAPI.get(this);
        // The config is applied here, before any getPlatformInfo call can use it.
        shareApi.setShareConfig(new UMShareConfig().isNeedAuthOnGetUserInfo(true));

        // The result callback below changes views that exist only after ButterKnife.bind further
        // down.
        oneClickHelper = new OneClickLoginDelegate(this);
        oneClickHelper.setResultCallback(result -> {
            // The true and false branches mirror the initial setup at the check of isVerified
            // below.
            if (result) {
                tvOneClickLoginHint.setText(R.string.this_phone_num_one_click_login);
                btnOneClickLogin.setOnClickListener(v -> loginWithOneClick());
                tvSmsLogin.setOnClickListener(v -> loginWithSms());
            } else {
                tvOneClickLoginHint.setText(R.string.sms_verify_login);
                btnOneClickLogin.setOnClickListener(v -> loginWithSms());
                tvSmsLogin.setVisibility(View.GONE);
            }
        });
        // Auth failures open the failure dialog on whichever activity failed, with a flag saying
        // whether that activity is the one-click page.
        oneClickHelper.setAuthCallback(this::showFastLoginFailDialog);

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Restores the agreement box from the cached "isCheckAgreement" flag, which defaults to
        // unchecked.
        boolean isCheckAgreement = DataCache.getBoolean("isCheckAgreement", false);
        cbAgree.setChecked(isCheckAgreement);

        // 动态设置 状态栏高度
        ViewGroup.LayoutParams layoutParams = viewStatusBar.getLayoutParams();
        // Sizes the spacer view to the status bar height so content clears it under the
        // transparent status bar.
        layoutParams.height = ResourceUtils.getStatusBarHeight();
        viewStatusBar.setLayoutParams(layoutParams);

        // 是否支持本机号码一键登录
        if (oneClickHelper.isVerified()) {
            tvOneClickLoginHint.setText(R.string.this_phone_num_one_click_login);
            btnOneClickLogin.setOnClickListener(v -> loginWithOneClick());
            tvSmsLogin.setOnClickListener(v -> loginWithSms());
        } else {
            tvOneClickLoginHint.setText(R.string.sms_verify_login);
            btnOneClickLogin.setOnClickListener(v -> loginWithSms());
            tvSmsLogin.setVisibility(View.GONE);
        }

        btnWechatLogin.setOnClickListener(v -> loginWithWechat());
        btnQqLogin.setOnClickListener(v -> loginWithQq());
        ivBack.setOnClickListener(v -> finish());
        llHelp.setOnClickListener(v -> {
            PersonInfoHelpCenterActivity.start(context);
        });
        // 服务协议与隐私政策
        AgreementUtils.setupAgreementText(this, tvServiceAgreementAndPrivacyPolicy);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // dismissLoginPage runs before the helper is nulled. A later onTrack creates a new helper.
        shareApi = null;
        oneClickHelper.dismissLoginPage();
        oneClickHelper = null;
    }

    private void showFastLoginFailDialog(Activity activity, boolean isOneClickActivity) {
        // Returns without showing anything when the host activity is gone or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog is built on the passed activity, which may be the one-click page rather than
        // this screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.win_style_dialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_fast_login_fail, null);
        TextView tvSwitchWay = view.findViewById(R.id.tv_switch_way);
        TextView tvTryAgain = view.findViewById(R.id.tv_try_again);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Closes the one-click page when the failure came from it, then switches this screen to
        // SMS for good. Setting isSmsSwitched keeps the pending 2-second reset from overwriting
        // the hint.
        tvSwitchWay.setOnClickListener(v -> {
            if (isOneClickActivity) {
                oneClickHelper.dismissLoginPage();
            }

            tvOneClickLoginHint.setText(R.string.sms_verify_login);
            btnOneClickLogin.setOnClickListener(v1 -> loginWithSms());
            tvSmsLogin.setVisibility(View.GONE);
            isSmsSwitched = true;

            dialog.dismiss();
        });
        // Retries only when the failure did not come from the one-click page; otherwise it just
        // closes the dialog.
        tvTryAgain.setOnClickListener(v -> {
            dialog.dismiss();
            if (!isOneClickActivity) {
                loginWithOneClick();
            }
        });
        dialog.show();
    }

    private void requestRegister(String parameters) {
        // "2" is the login type sent here, and onTrack receives the same code below.
        RegisterStatusRequest request = new RegisterStatusRequest("2", parameters);
        RequestManager.getInstance().execute(new RequestTask<>(request, new RequestResultCallback<RegisterStatusBean>() {
            @Override
            public void showError(String errMsg) {
                LogUtils.error(errMsg);
                ToastUtils.showError("获取用户注册信息异常:" + errMsg);
            }
            @Override
            public void onData(RegisterStatusBean result) {
                ToastUtils.showSuccess(context, "微信授权登录成功, 请稍等片刻");
                // Only a registered user with a valid mobile logs in directly. A registered user
                // without one, or an unregistered user, goes to onTrack with the server's avatar
                // and nickname.
                if (result.isIsRegister()) {
                    if (result.isValidMobile()) {
                        onUpdate(LoginRequest.fromParameters(parameters));
                    } else {
                        onTrack("2", parameters,
                                result.getUser().getAvatar(), result.getUser().getNickname());
                    }
                } else {
                    onTrack("2", parameters,
                            result.getUser().getAvatar(), result.getUser().getNickname());
                }
            }
        }));
    }

    @Override
    public void onFinish() {
        // Closes the one-click page first, then this activity.
        oneClickHelper.dismissLoginPage();
        finish();
    }

    @Override
    public void onTrack(String loginType, String loginName, String avatar, String nickName) {
        // The helper is null after onDestroy, so it is rebuilt before use.
        if (oneClickHelper == null) {
            oneClickHelper = new OneClickLoginDelegate(this);
        }
        // With one-click available, binding uses it; otherwise the SMS screen opens in binding
        // mode with the same four values.
        if (oneClickHelper.isVerified()) {
            oneClickHelper.startOneClickBind(loginType, loginName, avatar, nickName);
        } else {
            SmsLoginActivity.startForThirdPartyBinding(this, loginType, loginName, avatar, nickName);
        }
    }

    // 执行登录
    @Override
    public void onUpdate(LoginRequest request) {
        // The LoginRequest comes either from WeChat parameters or from a CallbackListener caller.
        RequestManager.getInstance().execute(new RequestTask<>(request, new RequestResultCallback<LoginBean>() {
            @Override
            public void showError(String errMsg) {
                LogUtils.error(errMsg);
                ToastUtils.showError(errMsg);
            }

            @Override
            public void onData(LoginBean result) {
                //保存登录用户信息
                ToastUtils.show(ResourceUtils.getString(R.string.login_success), 1);
                // The session is saved before the coin values are parsed.
                UserSession.saveLoginUser(ResourceUtils.getContext(), result);
                // The coin strings are parsed as ints, for example "120" and "35" give 120 and 35.
                // Text that is not a number throws NumberFormatException here, before onFinish
                // runs.
                int base = Integer.parseInt(result.getCoin().getBase());
                int accumulation = Integer.parseInt(result.getCoin().getAccumulation());
                UserSession.setCoinAmounts(ResourceUtils.getContext(), base, accumulation);
                // LoginActivity.this is needed because this code runs inside the anonymous
                // callback.
                LoginActivity.this.onFinish();
            }
        }));
    }


}
