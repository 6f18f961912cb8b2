/*
 * Robolectric tests that drive the balance recharge, reward-video and web-page screens end to end,
 * against a local reply server and SDK classes that record their calls. Most tests first store a
 * logged-in user with logIn and the server's switch config with loadSwitches, because the screens
 * read both from static state. The ad tests then overwrite the ad-type switch before the screen is
 * built. Each test starts its replies with AppHost.startApi, builds the activity, and polls with
 * AppHost.runUntil until the background work shows in the session, the recorded SDK calls or the
 * latest toast.
 */
package com.zaltevex.corelibrary.activities.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.tencent.smtt.sdk.WebView;
import com.zaltevex.corelibrary.activities.CommonWebViewActivity;
import com.zaltevex.corelibrary.activities.RewardVideoAdActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.activities.qq.QQPayCallbackActivity;
import com.zaltevex.corelibrary.bean.SwitchBean;
import com.zaltevex.corelibrary.bean.login.LoginBean;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStubServer;
import unnamed.UserSession;
import unnamed.WnAdHelper;

/**
 * The fixed qualifier gives every test the same screen size and density, so lookups that depend on
 * layout, such as the list child at index 1, reach the same rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PayAdsWebJobsTest {

    /**
     * Login reply in the server's JSON shape. The reward test overwrites its coin values with
     * setCoinAmounts.
     */
    private static final String LOGIN = "{\"uid\":\"1001\",\"nickname\":\"小明\",\"avatar\":\"default\","
            + "\"coin\":{\"base\":\"100\",\"accumulation\":\"500\"},\"balance\":{\"balance\":\"8\",\"available_balance\":\"6\","
            + "\"unavailable_balance\":\"2\"},\"level\":{\"lv\":2},\"mobile\":\"\",\"social_number\":\"\",\"social_type\":1,"
            + "\"valid_mobile\":false,\"umeng\":{\"tags\":{\"add\":[],\"remove\":[]}}}";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The assertion stops the test if the save fails, before any screen reads an empty session.
     */
    private void logIn() {
        LoginBean bean = new Gson().fromJson(LOGIN, LoginBean.class);
        assertTrue(UserSession.saveLoginUser(app, bean));
    }

    /** The switches of the sample config reply, as the start stores them. */
    private void loadSwitches() throws Exception {
        // The path is relative, so the tests must run from the module root. Only the reply's "d"
        // object is mapped onto SwitchBean.
        JsonObject config = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/replies/YXBpL2NvbmZpZw%3D%3D.json")), "UTF-8")).getAsJsonObject();
        // Screens read the switches through MainActivity's static getter, so this must run before
        // an activity is built.
        MainActivity.setSwitchBean(new Gson().fromJson(config.get("d"), SwitchBean.class));
    }

    /** BL-2/BL-9: a QQ wallet recharge sends the amount and hands the order to QQ; a cancelled payment stays unpaid. */
    @Test
    public void qqRechargeSendsOrderAndCancelledPayStaysUnpaid() throws Exception {
        logIn();
        loadSwitches();
        // Makes the pay API report an unpaid result, so the callback screen below takes the
        // failure path.
        OpenApiFactory.setPaidForTest(false);
        // Only the key endpoint is answered; its token_id and bargainor_id are checked later on
        // the recorded order.
        ApiStubServer api = AppHost.startApi(AppHost.replies("stub-getBalanceQQKey",
                "{\"c\":0,\"m\":\"\",\"d\":{\"token_id\":\"TK9\",\"bargainor_id\":\"B7\"}}"));
        BalanceRechargeActivity activity = Robolectric.buildActivity(BalanceRechargeActivity.class).setup().get();
        // The pay-way list fills asynchronously, so the test waits up to 10 s for the label before
        // clicking.
        assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.recharge_pay_way_select) != null
                && AppHost.visibleTexts(activity.findViewById(R.id.recharge_pay_way_select)).contains("QQ钱包支付"), 10000));
        RecyclerView ways = activity.findViewById(R.id.recharge_pay_way_select);
        // Index 1 is the row clicked. The wait above only proves the label is somewhere in the
        // list, not at this index.
        ways.getChildAt(1).performClick();
        ((EditText) activity.findViewById(R.id.recharge_money_num)).setText("30");
        activity.findViewById(R.id.btn_recharge).performClick();
        // On timeout, the latest toast text becomes the failure message, which shows why no order
        // was sent.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                AppHost.runUntil(() -> OpenApiFactory.lastOrder != null, 10000));
        // The request's only parameter is the typed amount, under the key "money".
        assertEquals("{money=30}", api.getRequests("stub-getBalanceQQKey").get(0).params.toString());
        assertEquals("TK9", OpenApiFactory.lastOrder.tokenId);
        assertEquals("B7", OpenApiFactory.lastOrder.bargainorId);
        assertEquals("local-qq", OpenApiFactory.lastOrder.appId);

        // QQ answers through its callback screen; the stand-in answers cancelled.
        Robolectric.buildActivity(QQPayCallbackActivity.class).setup();
        assertTrue(AppHost.runUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // A cancelled payment may start no screen at all, so null passes; any screen that is
        // started must not be the recharge result.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(String.valueOf(next), next == null
                || !BalanceRechargeResultActivity.class.getName().equals(next.getComponent().getClassName()));
        assertFalse(activity.isFinishing());
        // The button must be clickable again so the user can retry the payment.
        assertTrue(activity.rechargeButton.isClickable());
    }

    /** AD-2: a finished WN reward video (adv_type_v2 10) asks the server for the watch reward and adds its coins. */
    @Test
    public void watchedRewardVideoClaimsCoinsFromServer() throws Exception {
        logIn();
        // Sets the base coins to 100, so the award of 20 in the reply gives 100 + 20 = 120 below.
        UserSession.setCoinAmounts(app, 100, 500);
        loadSwitches();
        // Replaces the loaded ad-type switch with status 10 before the screen reads it.
        SwitchBean.IntStatusBean wn = new SwitchBean.IntStatusBean();
        wn.status = 10;
        MainActivity.getSwitchBean().getFunction().adv_type_v2 = wn;
        // The step of the start (BaseApplication.initJMessage) that sets the WN ad SDK up.
        WnAdHelper.ensureInitialized(app);
        ApiStubServer api = AppHost.startApi(AppHost.replies("ad/reward",
                "{\"c\":0,\"m\":\"\",\"d\":{\"award_coin\":20,\"isValid\":true}}"));
        Activity activity = Robolectric.buildActivity(RewardVideoAdActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> UserSession.getCoin(app) == 120, 10000));
        // Exactly one POST with state=1 is expected; a second claim would change the list's
        // string.
        assertEquals("[POST ad/reward {state=1}]", api.getRequests("ad/reward").toString());
        assertTrue(activity.isFinishing());
    }

    /** AD-2, backed out: a TT reward video (adv_type_v2 12) that loads after the user left is not kept or shown. */
    @Test
    public void rewardVideoLoadedAfterLeavingIsNotShown() throws Exception {
        logIn();
        loadSwitches();
        SwitchBean.IntStatusBean tt = new SwitchBean.IntStatusBean();
        tt.status = 12;
        MainActivity.getSwitchBean().getFunction().adv_type_v2 = tt;
        // The request list keeps growing across tests, so the check counts from its current size
        // instead of from zero.
        int before = TTAdNative.requested.size();
        ActivityController<RewardVideoAdActivity> ad = Robolectric.buildActivity(RewardVideoAdActivity.class).create();
        // The screen's own steps run one at a time up to its ad request, whose load is still to come.
        AppHost.stepUntil(() -> TTAdNative.requested.size() != before);
        assertEquals(before + 1, TTAdNative.requested.size());
        // Back, then destroy, is the user leaving before the ad's load callback has run.
        ad.get().onBackPressed();
        ad.destroy();
        // The condition is never true, so this only lets pending tasks run for 2 s, giving the
        // late load time to arrive.
        AppHost.runUntil(() -> false, 2000);
        // A load that arrives after destroy must leave the field null.
        assertNull(ad.get().ttRewardVideoAd);
    }

    /** WV-1: the web page screen shows the given title and loads the given URL. */
    @Test
    public void webViewScreenLoadsGivenUrl() throws Exception {
        // The screen reads the extras under the keys "Title" and "WebUrl".
        Intent intent = new Intent(app, CommonWebViewActivity.class)
                .putExtra("Title", "支付宝红包").putExtra("WebUrl", "https://example.com/red-packet");
        Activity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        assertTrue(AppHost.visibleTexts(activity).contains("支付宝红包"));
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals("https://example.com/red-packet", web.getUrl());
    }
}
