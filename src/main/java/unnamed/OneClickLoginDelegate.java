/*
 * A delegate for the verification SDK that drives one-tap login and one-tap phone binding on an
 * authorization page. The constructor registers it as the token listener and starts an environment
 * check. The first result of that check, flagged by isFirst, is reported through resultCallback.
 * startOneClickLogin and startOneClickBind set loginMode, configure the page, and request a token.
 * The SDK then answers through onTokenSuccess or onTokenFailed, which both branch on loginMode. A
 * success carrying a token is sent to the server as a login or bind request. A failure falls back
 * to authCallback in login mode, or to SMS binding in bind mode.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.login.SmsLoginActivity;
import com.zaltevex.corelibrary.application.BaseApplication;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.login.LoginBean;

public class OneClickLoginDelegate extends UMAbstractPnsViewDelegate implements UMTokenResultListener {

    public UMVerifyHelper verifyHelper;

    public Activity activity;

    /**
     * Read by both token callbacks to choose between login and bind handling, so it must be set
     * before getLoginToken is called.
     */
    public boolean loginMode = true;

    /**
     * Set only by the environment check result: true on 600024 in onTokenSuccess, false on the
     * first failure.
     */
    public boolean verified;

    public interface ResultCallback {
        void onResult(boolean success);
    }

    public interface FallbackCallback {
        void onFallback(Activity activity, boolean isLicensePasting);
    }

    public ResultCallback resultCallback;

    /**
     * Called on the UI thread when a token request fails in login mode.
     */
    public FallbackCallback authCallback;

    /**
     * Stored by startOneClickBind and read only in bind mode, when building the bind request or
     * starting SMS binding.
     */
    public String bindAccount;

    public String bindNickname;

    public String bindAvatar;

    public String bindExtra;

    // 授权页上是否有过点击
    public boolean isLicensePasting = false;

    /**
     * Stays true until the environment check reports, through 600024 in onTokenSuccess or the first
     * onTokenFailed. Such a failure is taken as the result of the environment check and is only
     * reported through resultCallback, with no toast or fallback.
     */
    public boolean isFirst = true;

    public OneClickLoginDelegate(Activity activity) {
        this.activity = activity;
        // This passes itself as the token listener, and setAuthListener registers it again. The
        // environment check that follows answers through the same onTokenSuccess and
        // onTokenFailed.
        verifyHelper = UMVerifyHelper.getInstance(activity, this);

        verifyHelper.setAuthListener(this);
        //检测当前环境是否支持；
        verifyHelper.checkEnvAvailable(2);
    }

    /**
     * 获取当前环境是否支持
     */
    public boolean isVerified() {
        return verified;
    }

    /**
     * 一键登录操作
     */
    public void startOneClickLogin() {
        // The mode is set before the page is configured and the token is requested, so that the
        // callbacks for this request see login mode.
        loginMode = true;
        setupLoginPage();
        verifyHelper.getLoginToken(activity, 3000);

        // 事件统计
        EventLogger.logEvent(activity, "yijiandenglu", "一键登录页面-一键登录按钮");
    }

    /**
     * 一键绑定操作
     */
    public void startOneClickBind(String account, String nickname, String avatar, String extra) {
        // The binding details are kept for the asynchronous callbacks, which run after this method
        // returns.
        loginMode = false;
        this.bindAccount = account;
        this.bindNickname = nickname;
        this.bindAvatar = avatar;
        this.bindExtra = extra;

        setupBindPage();
        verifyHelper.getLoginToken(activity, 3000);

        // 事件统计
        EventLogger.logEvent(activity, "yijianbangding", "一键绑定页面-一键绑定本机号码按钮");
    }

    /**
     * 一键登陆初始化
     */
    private void setupLoginPage() {
        // Removes any earlier custom layout before registering this one, so switching between
        // login and bind leaves a single registration. Passing this to setLayout makes
        // onViewCreated receive the inflated view.
        verifyHelper.removeAuthRegisterXmlConfig();
        verifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.activity_one_click_login, this)
                .build());
        verifyHelper.setAuthUIConfig(new UMAuthUIConfig.
                Builder()
                .setStatusBarColor(Color.parseColor("#0C0B3D"))
                .setLightColor(false)
                .setNavHidden(true)             // 隐藏导航栏
                .setSwitchAccHidden(true)       // 隐藏切换按钮
                .setSloganHidden(true)          // 隐藏归属地下的标语
                .setNumFieldOffsetY_B(265)      // 电话号码距离底部的位置
                .setNumberColor(Color.WHITE)    // 电话号码文字颜色
                .setLogBtnOffsetY_B(190)        // 登录按钮距离底部位置
                .setLogBtnBackgroundPath("bg_one_click_login_btn")
                .setUncheckedImgPath("ic_login_agree_not_choose")
                .setCheckedImgPath("ic_login_agree")
                .setPrivacyTextSize(12)         //协议文字大小
                .setAppPrivacyColor(Color.parseColor("#E4E4E4"), Color.parseColor("#F1DF86"))
                .setPrivacyState(true)
                .create()
        );
    }

    /**
     * 一键绑定初始化
     */
    private void setupBindPage() {
        verifyHelper.removeAuthRegisterXmlConfig();
        verifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.activity_one_click_login, this)
                .build());
        // Same page setup as login, except for the login button text.
        verifyHelper.setAuthUIConfig(new UMAuthUIConfig.
                Builder()
                .setStatusBarColor(Color.parseColor("#0C0B3D"))
                .setLightColor(false)
                .setNavHidden(true)             // 隐藏导航栏
                .setSwitchAccHidden(true)       // 隐藏切换按钮
                .setSloganHidden(true)          // 隐藏归属地下的标语
                .setNumFieldOffsetY_B(265)      // 电话号码距离底部的位置
                .setNumberColor(Color.WHITE)    // 电话号码文字颜色
                .setLogBtnOffsetY_B(190)        // 登录按钮距离底部位置
                .setLogBtnBackgroundPath("bg_one_click_login_btn")
                .setLogBtnText("一键绑定手机号")
                .setUncheckedImgPath("ic_login_agree_not_choose")
                .setCheckedImgPath("ic_login_agree")
                .setPrivacyTextSize(12)         //协议文字大小
                .setAppPrivacyColor(Color.parseColor("#E4E4E4"), Color.parseColor("#F1DF86"))
                .setPrivacyState(true)
                .create()
        );
    }

    public void dismissLoginPage() {
        // Returns early when verifyHelper is null, so dismissing never touches the SDK in that
        // case.
        if (verifyHelper == null) {
            return;
        }

        verifyHelper.quitLoginPage();
        // Resets the click flag, so the next page starts with no recorded clicks.
        isLicensePasting = false;
    }

    public void setResultCallback(ResultCallback callback) {
        this.resultCallback = callback;
    }

    public void setAuthCallback(FallbackCallback authCallback) {
        this.authCallback = authCallback;
    }

    @Override
    public void onTokenFailed(final String s) {
        // Hides the loading state first on every failure, including ones that are then ignored.
        verifyHelper.hideLoginLoading();
        UMTokenRet umTokenRet = null;
        try {
            umTokenRet = JsonUtil.fromJson(s, UMTokenRet.class);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }

        LogUtils.error("友盟一键登录onTokenFailed：" + s);
        // A payload that cannot be parsed is logged and dropped. It reaches no callback and leaves
        // isFirst unchanged.
        if (umTokenRet == null) {
            return;
        }
        // 如果初始化过程中就检测不支持一键登录，不弹出提示信息
        if (isFirst) {
            isFirst = false;
            verified = false;
            resultCallback.onResult(false);
            return;
        }
        // For code 700000, the only action is finishing LoginActivity in bind mode. In login mode
        // nothing further happens.
        if ("700000".equals(umTokenRet.getCode())) {
            if (!loginMode && activity instanceof LoginActivity) {
                activity.finish();
            }
        } else {
            // Login mode shows the code and message, then calls the fallback on the UI thread,
            // preferring BaseApplication.currentActivity over the stored activity. Bind mode goes
            // straight to SMS binding with the stored bind details.
            if (loginMode) {
                // 登录
                final UMTokenRet finalUmTokenRet = umTokenRet;
                ResourceUtils.runOnUiThread(() -> {
                    ToastUtils.showToast(finalUmTokenRet.getCode() + "," + finalUmTokenRet.getMsg(), Toast.LENGTH_LONG);

                    authCallback.onFallback(BaseApplication.currentActivity == null ? activity : BaseApplication.currentActivity, isLicensePasting);
                });
            } else {
                // 一键绑定, 跳转到短信页面
                SmsLoginActivity.startForThirdPartyBinding(activity, bindAccount, bindNickname, bindAvatar, bindExtra);
            }
        }
    }

    @Override
    public void onTokenSuccess(String s) {
        LogUtils.info("友盟一键登录onTokenSuccess：" + s);
        UMTokenRet umTokenRet = null;
        try {
            umTokenRet = JsonUtil.fromJson(s, UMTokenRet.class);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }

        // 600024 only marks the environment as verified, ends the check and reports success. 600001 and
        // unparseable payloads are ignored silently. Any other code is treated as carrying a token
        // to exchange.
        if (umTokenRet != null && "600024".equals(umTokenRet.getCode())) {
            isFirst = false;
            verified = true;
            if (resultCallback != null) {
                resultCallback.onResult(true);
            }
        } else if (umTokenRet == null || "600001".equals(umTokenRet.getCode())) {
            // 失败不提示
        } else {
            // This branch covers any parsed code other than 600024 and 600001. The token and the
            // verify id from the helper are sent to the server.
            final String token = umTokenRet.getToken();

            String verifyId = verifyHelper.getVerifyId(activity);
            LoginRequest request = null;
            // Login mode uses the one-click factory. Bind mode builds the request from the stored
            // bind account and nickname plus the token and verify id.
            if (loginMode) {
                // 登录
                request = LoginRequest.forOneClickLogin(token, verifyId);
            } else {
                // 一键绑定绑定
                request = new LoginRequest(bindAccount, "1", bindNickname,
                        token, verifyId, "null", "null"
                );
            }

            // The callback's flag records whether onData ran, so that onFinish closes
            // LoginActivity only after a successful login.
            RequestManager.getInstance().execute(new RequestTask<LoginBean>(request, new RequestResultCallback<LoginBean>() {
                public boolean flag = false;

                @Override
                public void handleMessageError(RequestResult<LoginBean> requestResult) {
                    // A business code of -2258 shows the message and opens SMS login verification.
                    // Any other error shows a long toast and leaves flag false.
                    LogUtils.error(requestResult.getM());
                    // 未绑定 需要去验证页面
                    if (requestResult.getBc() == -2258) {
                        ToastUtils.showMessage(activity, requestResult.getM());
                        SmsLoginActivity.startForVerifyLogin(activity, Boolean.FALSE);
                    } else {
                        ToastUtils.showToast(requestResult.getM(), Toast.LENGTH_LONG);
                        flag = false;
                    }
                }

                @Override
                public void onFinish() {
                    // Loading is hidden on every outcome. LoginActivity.onFinish runs only when
                    // onData has set flag.
                    verifyHelper.hideLoginLoading();
                    if (flag && activity instanceof LoginActivity) {
                        ((LoginActivity) activity).onFinish();
                    }
                }

                @Override
                public void onData(LoginBean loginBean) {
                    ToastUtils.showToast(ResourceUtils.getString(R.string.login_success), Toast.LENGTH_LONG);
                    // The user is saved before the coin amounts are parsed. If either coin field
                    // is not an integer string, parseInt throws before flag is set.
                    UserSession.saveLoginUser(ResourceUtils.getContext(), loginBean);
                    // 设置用户base金额
                    UserSession.setCoinAmounts(ResourceUtils.getContext(), Integer.parseInt(loginBean.getCoin().getBase()), Integer.parseInt(loginBean.getCoin().getAccumulation()));

                    flag = true;
                }
            }));
        }
    }

    @Override
    public void onViewCreated(View view) {
        // Back always dismisses the page. In bind mode it also finishes the host activity.
        view.findViewById(R.id.iv_back).setOnClickListener(v -> {
            // 返回
            dismissLoginPage();
            if (!loginMode)
                activity.finish();
        });

        // Any UI click reported by the SDK marks the page as clicked, until dismissLoginPage
        // clears it.
        verifyHelper.setUIClickListener((s, context, jsonObj) -> {
            isLicensePasting = true;
        });
    }
}
