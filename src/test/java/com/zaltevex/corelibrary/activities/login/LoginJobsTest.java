/*
 * Drives the login screens under Robolectric the way a user would, then checks what reached the
 * API stub and the saved session. Each test gives AppHost canned JSON replies keyed by request
 * interface keys and starts activities through start(). start() records every controller so that
 * destroyStarted() can tear them all down after the test. Tests poll AppHost.runUntil until the
 * asynchronous work settles. They then read the recorded request parameters and headers from
 * ApiStubServer, along with UserSession and DataCache state, shown toasts, and the intents the
 * shadow application saw started. The SMS, WeChat, QQ and one-click paths all look up their login
 * request under the single LOGIN_KEY.
 */
package com.zaltevex.corelibrary.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.activities.qq.QQLoginActivity;
import com.zaltevex.corelibrary.bean.content.StaticParams;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStubServer;
import cn.smssdk.SMSSDK;
import unnamed.DataCache;
import unnamed.LoginRequest;
import unnamed.SignBeforeRequest;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * requestCode types these digits one at a time and expects the field to group them with
     * spaces. SMSSDK.getSentCode then returns the code sent to this number.
     */
    static final String PHONE = "13800138000";
    /**
     * Built once with a dummy "0" code. Every test looks up its login request under this one key,
     * whatever the login kind, so the key is taken to be the same for all login requests.
     */
    static final String LOGIN_KEY = LoginRequest.fromPhoneCode(PHONE, "0").getInterfaceKey();
    /**
     * A success reply (c 0) with uid 7001 and a coin block of base 120 and accumulation 300, which
     * tests read back through UserSession. valid_mobile is false here; the WeChat test flips it to
     * true.
     */
    static final String LOGIN_REPLY = "{\"c\":0,\"m\":\"\",\"d\":{\"uid\":\"7001\",\"nickname\":\"小明\",\"avatar\":\"https://img.example/a.png\","
            + "\"mobile\":\"" + PHONE + "\",\"social_number\":\"s1\",\"social_type\":0,\"valid_mobile\":false,\"level\":{\"lv\":3},"
            + "\"balance\":{\"balance\":\"5\",\"available_balance\":\"5\",\"unavailable_balance\":\"0\"},"
            + "\"coin\":{\"base\":\"120\",\"accumulation\":\"300\"},\"umeng\":{\"tags\":{\"add\":[],\"remove\":[]}}}}";

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds controllers newest first, because start() inserts at index 0. destroyStarted therefore
     * tears screens down in the reverse of their start order.
     */
    final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * setup() takes the activity through create, start, resume and visible, so its views are laid
     * out and clickable when it is returned.
     */
    private <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(0, controller);
        return controller.get();
    }

    /** Destroys what a test started, so the SMS handlers and activity list do not reach the next test. */
    @After
    public void destroyStarted() {
        // Destroying every screen the test started keeps state held by live activities from
        // leaking into the next test.
        for (ActivityController<?> controller : started) {
            controller.destroy();
        }
    }

    /** Step one as a person does it: tick the agreement, type the number digit by digit, ask for the code. */
    private String requestCode(SmsLoginActivity sms) throws Exception {
        // Ticks the agreement before anything else is typed, so the code request is made with the
        // box already checked.
        sms.cbAgree.performClick();
        // Appending one character at a time runs the field's formatting on every change. The
        // assertion below checks the resulting 3-4-4 grouping.
        for (char c : PHONE.toCharArray()) {
            sms.edtPhoneNum.append(String.valueOf(c));
        }
        assertEquals("138 0013 8000", sms.edtPhoneNum.getText().toString());
        sms.btnSmsLogin.performClick();
        // The code request is asynchronous. This waits up to 5 s for step two, whose header shows
        // the bare number without the spaces.
        assertTrue(AppHost.runUntil(() -> SmsLoginActivity.stepTwoTag.equals(sms.currentStep), 5000));
        assertEquals(PHONE, sms.tvPhoneNum.getText().toString());
        // Returns whichever code the SMS SDK recorded as sent, so no test hard-codes a code.
        return SMSSDK.getSentCode(PHONE);
    }

    /** LG-1 + LG-14: with the agreement unticked, the SMS entry shows the agreement dialog; agreeing ticks the box. */
    @Test
    public void loginHubAsksForTheAgreementBeforeOpeningSmsLogin() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        // With the box unticked, the tap must show a dialog and start nothing.
        // peekNextStartedActivity reads the queue without popping it.
        assertFalse(login.cbAgree.isChecked());
        login.tvSmsLogin.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Agreeing closes the dialog and also ticks the hub's own box, so the second tap goes
        // straight through.
        dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(login.cbAgree.isChecked());

        login.tvSmsLogin.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SmsLoginActivity.class.getName(), next.getComponent().getClassName());
        // The default passed is true, so this passes only if the hub put an explicit false into
        // the extra.
        assertFalse(next.getBooleanExtra("isVerifyLogin", true));
    }

    /** LG-5 + LG-11: phone → SMS code → login request → session saved, coins stored, both login screens closed. */
    @Test
    public void smsLoginSendsPhoneAndCodeAndSavesTheSession() throws Exception {
        // Only the login key is given a reply in this test.
        ApiStubServer api = AppHost.startApi(AppHost.replies(LOGIN_KEY, LOGIN_REPLY));
        LoginActivity login = start(LoginActivity.class, null);
        login.cbAgree.performClick();
        login.tvSmsLogin.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        // Robolectric only records the start, so the SMS screen is built by hand from the intent
        // the hub produced.
        SmsLoginActivity sms = start(SmsLoginActivity.class, next);
        assertFalse(UserSession.isLoggedIn());

        String code = requestCode(sms);
        // Setting the code text alone sends the login request; no submit click follows.
        sms.inputView.getEditText().setText(code);
        assertTrue(AppHost.runUntil(() -> sms.isFinishing() && UserSession.isLoggedIn(), 20000));

        // get(0) is the first login request the stub recorded. verify_type "2" marks an SMS login,
        // against "1" for one-click in the tests below.
        Map<String, String> sent = api.getRequests(LOGIN_KEY).get(0).params;
        assertEquals(PHONE, sent.get("mobile"));
        assertEquals(code, sent.get("code"));
        assertEquals("2", sent.get("verify_type"));
        assertEquals("7001", UserSession.getUserId(app));
        // 120 and 300 are the base and accumulation values from LOGIN_REPLY's coin block.
        assertEquals(120, UserSession.getCoin(app));
        assertEquals(300, UserSession.getAccumulativeCoin(app));
        assertTrue(ShadowToast.showedToast("登录成功"));
        // The hub finishes too, not only the SMS screen.
        assertTrue(login.isFinishing());
    }

    /** LG-5 error path: a message reply shows the message, clears the phone field and leaves the user logged out. */
    @Test
    public void smsLoginErrorReplyShowsTheMessageAndStaysLoggedOut() throws Exception {
        // An error reply: c 1, a message and null data. The test expects that message to be
        // toasted.
        ApiStubServer api = AppHost.startApi(AppHost.replies(LOGIN_KEY, "{\"c\":1,\"m\":\"验证码错误\",\"d\":null}"));
        // Started directly with isVerifyLogin false, without going through the hub.
        Intent intent = new Intent(app, SmsLoginActivity.class).putExtra("isVerifyLogin", false);
        SmsLoginActivity sms = start(SmsLoginActivity.class, intent);

        sms.inputView.getEditText().setText(requestCode(sms));
        assertTrue(AppHost.runUntil(() -> ShadowToast.showedToast("验证码错误"), 20000));

        // Exactly one login request was made, so the error reply was not retried.
        assertEquals(1, api.getRequests(LOGIN_KEY).size());
        assertFalse(UserSession.isLoggedIn());
        // The error path empties the phone field while the screen stays open.
        assertEquals("", sms.edtPhoneNum.getText().toString());
        assertFalse(sms.isFinishing());
    }

    /**
     * LG-3 + LG-12: WeChat login → registration check → login; the hub closes, the token of the server's answer is
     * kept as Auth, handed to StaticParams and sent with the next request (the sign-in check after a verified login).
     */
    @Test
    public void wechatLoginClosesTheHubAndLaterRequestsCarryTheToken() throws Exception {
        // The registration check reports a registered user with a valid mobile. The login reply is
        // LOGIN_REPLY with valid_mobile switched to true.
        File replies = AppHost.replies("login/register-status", "{\"c\":0,\"m\":\"\",\"d\":{\"is_register\":true,\"valid_mobile\":true,"
                + "\"user\":{\"nickname\":\"小明\",\"avatar\":\"\"}}}", LOGIN_KEY, LOGIN_REPLY.replace("\"valid_mobile\":false", "\"valid_mobile\":true"));
        // A ".headers" file beside the login key's reply file adds this Authorization header to
        // that reply. It is written into the folder before the stub starts on it.
        Files.write(new File(replies, ApiStubServer.fileNameForKey(LOGIN_KEY) + ".headers").toPath(), "Authorization: Bearer t-7001\n".getBytes());
        ApiStubServer api = AppHost.startApi(replies);
        LoginActivity login = start(LoginActivity.class, null);
        login.cbAgree.performClick();
        login.btnWechatLogin.performClick();

        assertTrue(AppHost.runUntil(() -> login.isFinishing(), 20000));
        assertEquals("7001", UserSession.getUserId(app));
        // The header's token is kept in DataCache under Auth and is also handed to StaticParams.
        assertEquals("Bearer t-7001", DataCache.getString("Auth"));
        assertEquals("Bearer t-7001", StaticParams.getAuth());
        String signCheck = new SignBeforeRequest().getInterfaceKey();
        // The sign-in check follows asynchronously. This waits up to 10 s for its first request,
        // then checks that the request carried the header.
        assertTrue(AppHost.runUntil(() -> !api.getRequests(signCheck).isEmpty(), 10000));
        assertEquals("Bearer t-7001", api.getRequests(signCheck).get(0).headers.get("Authorization"));
    }
    /** LG-2: once the one-click check passes, the big button logs in with the auth page's token; the hub closes. */
    @Test
    public void oneClickLoginSendsTheAuthTokenAndClosesTheHub() throws Exception {
        ApiStubServer api = AppHost.startApi(AppHost.replies(LOGIN_KEY, LOGIN_REPLY));
        LoginActivity login = start(LoginActivity.class, null);
        // The one-click check runs in the background, and the hint text changes only once it
        // passes. The button is clicked only after that.
        assertTrue(AppHost.runUntil(() -> "本机号码一键登录".contentEquals(login.tvOneClickLoginHint.getText()), 5000));
        login.cbAgree.performClick();
        login.btnOneClickLogin.performClick();
        assertTrue(AppHost.runUntil(() -> login.isFinishing() && UserSession.isLoggedIn(), 20000));
        Map<String, String> sent = api.getRequests(LOGIN_KEY).get(0).params;
        // "1" marks the one-click login.
        assertEquals("1", sent.get("verify_type"));
        // The verify_id sent must equal what the helper gives for this activity.
        assertEquals(login.oneClickHelper.verifyHelper.getVerifyId(login), sent.get("verify_id"));
        // Rejects the literal text "null", which String.valueOf gives for a null token.
        assertFalse("null".equals(sent.get("token")));
        assertEquals(120, UserSession.getCoin(app));
    }

    /** LG-4: QQ login asks the server about the QQ profile, then logs in with that profile; the hub closes. */
    @Test
    public void qqLoginSendsTheQqProfileAndClosesTheHub() throws Exception {
        // A registered QQ account with a valid mobile, followed by the shared login reply.
        ApiStubServer api = AppHost.startApi(AppHost.replies("login/register-status", "{\"c\":0,\"m\":\"\",\"d\":{\"is_register\":true,"
                + "\"valid_mobile\":true,\"user\":{\"nickname\":\"小明\",\"avatar\":\"\"}}}", LOGIN_KEY, LOGIN_REPLY));
        LoginActivity login = start(LoginActivity.class, null);
        login.cbAgree.performClick();
        login.btnQqLogin.performClick();
        // The hub's QQ button starts QQLoginActivity. It is started by hand below with that same
        // intent.
        Intent qq = shadowOf(app).getNextStartedActivity();
        assertEquals(QQLoginActivity.class.getName(), qq.getComponent().getClassName());
        start(QQLoginActivity.class, qq);
        assertTrue(AppHost.runUntil(() -> login.isFinishing() && UserSession.isLoggedIn(), 20000));
        Map<String, String> status = api.getRequests("login/register-status").get(0).params;
        // login_type "1" marks QQ in both the registration check and the login.
        assertEquals("1", status.get("login_type"));
        // The assertion message prints the parameters when "openid" is absent.
        assertTrue(status.get("parameters"), status.get("parameters").contains("\"openid\""));
        Map<String, String> sent = api.getRequests(LOGIN_KEY).get(0).params;
        assertEquals("1", sent.get("login_type"));
        // The login carries the same QQ profile, Base64-encoded.
        assertEquals(status.get("parameters"), new String(java.util.Base64.getDecoder().decode(sent.get("parameters").trim()), "UTF-8"));
        assertEquals("7001", UserSession.getUserId(app));
    }

    /** LG-6: a WeChat account that is not registered binds this phone through the one-click page, and is logged in. */
    @Test
    public void unregisteredWechatAccountBindsThePhoneByOneClick() throws Exception {
        // An unregistered account without a valid mobile, which sends the flow through phone
        // binding.
        ApiStubServer api = AppHost.startApi(AppHost.replies("login/register-status", "{\"c\":0,\"m\":\"\",\"d\":{\"is_register\":false,"
                + "\"valid_mobile\":false,\"user\":{\"nickname\":\"微信小明\",\"avatar\":\"\"}}}", LOGIN_KEY, LOGIN_REPLY));
        LoginActivity login = start(LoginActivity.class, null);
        // Waits for the one-click check to pass before tapping WeChat, because the binding uses
        // one-click.
        assertTrue(AppHost.runUntil(() -> login.oneClickHelper.isVerified(), 5000));
        login.cbAgree.performClick();
        login.btnWechatLogin.performClick();
        assertTrue(AppHost.runUntil(() -> login.isFinishing() && UserSession.isLoggedIn(), 20000));
        String profile = api.getRequests("login/register-status").get(0).params.get("parameters");
        Map<String, String> sent = api.getRequests(LOGIN_KEY).get(0).params;
        // login_type "2" for WeChat and verify_type "1" for one-click. The profile is sent as the
        // same plain string as in the registration check, not Base64 as in the QQ login.
        assertEquals(List.of("2", "1", profile), List.of(sent.get("login_type"), sent.get("verify_type"), sent.get("parameters")));
        assertFalse("null".equals(sent.get("token")));
    }

    /** LG-7: identity verification shows the logged-in user; leaving it clears the login. */
    @Test
    public void identityVerificationShowsTheUserAndLeavingClearsTheLogin() throws Exception {
        // A saved user must exist before the verification screen starts, because the screen shows
        // that user.
        AppHost.logIn(100);
        SmsLoginActivity sms = start(SmsLoginActivity.class, new Intent(app, SmsLoginActivity.class).putExtra("isVerifyLogin", true));
        // Passing visibleTexts as the message makes a failure print what the screen actually
        // showed.
        assertTrue(AppHost.visibleTexts(sms).toString(), AppHost.visibleTexts(sms).containsAll(List.of("手机验证绑定", "阿星")));
        sms.ivBack.performClick();
        assertTrue(sms.isFinishing());
        assertFalse(UserSession.isLoggedIn());
    }

    /** LG-10: the start that first asks for the app's permissions (here held already) checks the saved login; the user and coins of the reply are kept. */
    @Test
    public void startCheckKeepsTheUserAndCoinsOfTheReply() throws Exception {
        AppHost.logIn(100);
        // Adds this reply to the sample set. It is AppHost.LOGIN with a changed nickname and a
        // coin block of 260 and 900 inserted before "mobile", so the new values can only have come
        // from this check.
        AppHost.startApi(AppHost.withSamples("stub-getLoginVerifyKey", "{\"c\":0,\"m\":\"\",\"d\":" + AppHost.LOGIN.replace("阿星", "阿星星")
                .replace("\"mobile\"", "\"coin\":{\"base\":\"260\",\"accumulation\":\"900\"},\"mobile\"") + "}"));
        // FirstRun false skips the first-run privacy flow, so MainActivity goes on to the
        // saved-login check.
        DataCache.putBoolean("FirstRun", false);
        start(MainActivity.class, null);
        // Polls until the check's reply has been stored, then verifies the nickname and the
        // accumulated coins from the same reply.
        assertTrue(AppHost.runUntil(() -> UserSession.getCoin(app) == 260, 10000));
        assertEquals("阿星星", UserSession.getNickName(app));
        assertEquals(900, UserSession.getAccumulativeCoin(app));
    }

    /** LG-13: a 401 reply in a loading screen shows its message, logs the user out and closes the screen. */
    @Test
    public void unauthorizedReplyInALoadingScreenLogsOut() throws Exception {
        AppHost.logIn(100);
        // c 401 with a message on the coin-records request that this screen loads.
        AppHost.startApi(AppHost.replies("coin/records", "{\"c\":401,\"m\":\"登录已失效，请重新登录\",\"d\":null}"));
        Activity record = start(com.zaltevex.corelibrary.activities.my.PersonInfoCoinRecordActivity.class, null);
        // The 401 reply alone must close the screen within 10 s.
        assertTrue(AppHost.runUntil(record::isFinishing, 10000));
        assertFalse(UserSession.isLoggedIn());
        assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
    }
}
