/*
 * Robolectric tests that drive the balance screens end to end against a stubbed API. Each test
 * logs a user in through AppHost and starts an ApiStubServer whose canned replies are keyed by
 * request. It then builds the activity under test and follows the intents the screens start, as
 * recorded by the application shadow. Stored balances are read back from UserSession. The stub API
 * and the login are both set up before any activity is built, because setup() runs the screens
 * from create to resume, where they can already ask for data. Delayed work is awaited with
 * AppHost.runUntil polling rather than sleeping.
 */
package com.zaltevex.corelibrary.activities.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.BalancedRechargeSuccessForAdvancedLiBaoActivity;
import com.zaltevex.corelibrary.activities.libao.AdvancedLiBaoActivity;
import com.zaltevex.corelibrary.pay.H5PayDemoActivity;
import com.zaltevex.corelibrary.wxapi.WXPayEntryActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStubServer;

import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BalanceJobsTest {

    /**
     * The application shadow records every started activity in order, so each
     * getNextStartedActivity call takes the oldest one not yet read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds one advanced gift pack as a content item, passing 5 as AppHost.contentItem's third
     * argument, with the title used both as title and libaoname. The price goes into "surplus";
     * the first test expects price 12.5 to show on the list as "-12.5金币".
     */
    private static String diamondPack(String id, String title, String libaoId, String price) {
        return AppHost.contentItem(id, title, 5, "{\"libao_id\":\"" + libaoId + "\",\"libaoname\":\"" + title + "\",\"surplus\":\"" + price
                + "\",\"coin\":\"0\",\"percent\":\"30%\",\"begin_time\":\"2026-12-01\",\"status\":\"猛击抢号\",\"receive_type\":1,\"can_free\":false}");
    }

    /** LB-8, BL-3, BL-11: short of diamonds for an advanced pack, "go recharge" asks for the shortfall; when the paid
     *  recharge's result page (balance from the reply) closes, the main screen shows the recharge-success dialog. */
    @Test
    public void rechargeFromDiamondShortageEndsInSuccessDialog() throws Exception {
        // The login check reply for user 100, an advanced list with packs costing 12.5 and 3, and
        // a currency reply whose available_balance of 18.00 the test later expects in the session.
        AppHost.startApi(AppHost.withSamples(AppHost.LOGIN_CHECK_KEY, AppHost.loginReply(100),
                "libao/advanced", AppHost.ok("{\"data\":[" + diamondPack("601", "星辰钻石礼包", "9101", "12.5") + ","
                        + diamondPack("602", "海岛钻石礼包", "9102", "3") + "]}"),
                "account/currency", AppHost.ok("{\"coin\":100,\"balance\":\"20.00\",\"available_balance\":\"18.00\",\"unavailable_balance\":\"2.00\"}")));
        AppHost.logIn(100);
        AppHost.openMain();
        // runUntil gives the list up to 10000 ms to bind; the second pack's title is awaited so
        // both rows are there before the texts of the first are checked.
        Activity list = Robolectric.buildActivity(AdvancedLiBaoActivity.class).setup().get();
        assertTrue(AppHost.visibleTexts(list).toString(), AppHost.runUntil(() -> AppHost.visibleTexts(list).contains("海岛钻石礼包"), 10000));
        assertTrue(AppHost.visibleTexts(list).toString(), AppHost.visibleTexts(list).containsAll(List.of("星辰钻石礼包", "-12.5金币", "30%")));

        // The pack the user cannot pay for opens a dialog, and its go-recharge button must start
        // the recharge screen.
        AppHost.click(list.getWindow().getDecorView(), "抢礼包");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_recharge).performClick();
        Intent recharge = shadowOf(app).getNextStartedActivity();
        assertEquals(BalanceRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The amount travels as a string extra, so the 12.5 price is expected in its two-decimal
        // form "12.50".
        assertEquals("12.50", recharge.getStringExtra("rechargeNum"));

        // The recharge screen, once paid, opens the result page with the amount and the pay way (1: QQ wallet).
        Intent paid = new Intent(app, BalanceRechargeResultActivity.class).putExtra("rechargeNum", "12.50")
                .putExtra("rechargeWay", 1).putExtra("payResult", true);
        // The result page is built directly from a hand-made intent, so no real payment runs;
        // rechargeWay 1 and payResult true stand for a successful QQ wallet payment.
        ActivityController<BalanceRechargeResultActivity> page = Robolectric.buildActivity(BalanceRechargeResultActivity.class, paid).setup();
        Activity result = page.get();
        // The page waits 2.5 s before it asks for the balance.
        assertTrue(AppHost.visibleTexts(result).toString(), AppHost.runUntil(() -> AppHost.visibleTexts(result).contains("12.50"), 60000));
        assertTrue(AppHost.visibleTexts(result).contains(app.getString(R.string.pay_way_qq)));
        // The stored available balance comes from the currency reply (18.00), not from the 12.50
        // that was recharged.
        assertEquals("18.00", UserSession.getAvailableBalance(app));
        result.findViewById(R.id.btn_complete).performClick();
        assertTrue(result.isFinishing());
        // The page is driven through pause, stop and destroy before the next started activity is
        // read, so the success screen is only expected once the page has fully gone.
        page.pause().stop().destroy();
        assertEquals(BalancedRechargeSuccessForAdvancedLiBaoActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** BL-1: the wallet shows the available balance of the reply and stores it; its buttons open recharge and the record. */
    @Test
    public void walletShowsBalanceAndOpensRechargeAndRecord() throws Exception {
        // Sample switches are stored before the wallet is built, as the app holds them after
        // start.
        AppHost.logIn(100);
        AppHost.storeSwitches(AppHost.sampleSwitches());
        AppHost.startApi(AppHost.replies("account/currency", AppHost.ok("{\"coin\":100,\"balance\":\"20.00\",\"available_balance\":\"18.00\",\"unavailable_balance\":\"2.00\"}")));
        Activity wallet = Robolectric.buildActivity(BalanceDetailActivity.class).setup().get();
        // The wallet shows 18.00, the available balance, while the session's second balance getter
        // holds the total 20.00; the two values are stored separately.
        AppHost.waitForText(wallet, "18.00");
        assertEquals("20.00", UserSession.getBalance2(app));
        // Each click starts exactly one activity, so the two checks read the recharge screen and
        // then the record screen in that order.
        wallet.findViewById(R.id.balance_recharge).performClick();
        assertEquals(BalanceRechargeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        wallet.findViewById(R.id.balance_records).performClick();
        assertEquals(BalanceRecordActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** BL-2 mistake path, BL-8: an empty amount is refused before any order; WeChat's "paid" answer reaches the recharge
     *  screen, which opens the result page with the amount and the WeChat way. */
    @Test
    public void emptyAmountRefusedAndWeChatPaidAnswerOpensResult() throws Exception {
        AppHost.logIn(100);
        AppHost.storeSwitches(AppHost.sampleSwitches());
        // replies() with no entries means any order request would still be recorded but get no
        // canned answer.
        ApiStubServer api = AppHost.startApi(AppHost.replies());
        BalanceRechargeActivity recharge = Robolectric.buildActivity(BalanceRechargeActivity.class).setup().get();
        // With the amount field empty the click must stop at the toast.
        recharge.findViewById(R.id.btn_recharge).performClick();
        assertEquals("请输入正确的金额", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // No recorded request key may start with "stub-getBalance", which proves the refusal
        // happens before any order is asked for.
        assertTrue(api.getRequests().toString(), api.getRequests().stream().noneMatch(r -> r.key.startsWith("stub-getBalance")));

        ((EditText) recharge.findViewById(R.id.recharge_money_num)).setText("25");
        // With "25" typed, the click goes on to place the WeChat order.
        recharge.findViewById(R.id.btn_recharge).performClick();
        // WeChat answers through its pay callback screen; this test's own answer is "paid".
        WXPayEntryActivity callback = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        // In the WeChat SDK an errCode of 0 means the payment succeeded.
        paid.errCode = 0;
        callback.onResp(paid);
        // peekNextStartedActivity does not consume the intent, so the following
        // getNextStartedActivity still returns it; 3000 ms is the limit for the callback to reach
        // the recharge screen.
        assertTrue(AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 3000));
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(BalanceRechargeResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("25", result.getStringExtra("rechargeNum"));
        // Way 0 is WeChat here, against 1 for the QQ wallet in the first test; the default of -1
        // would expose a missing extra.
        assertEquals(0, result.getIntExtra("rechargeWay", -1));
        // The recharge screen finishes itself once it has handed over to the result page.
        assertTrue(recharge.isFinishing());
    }

    /** BL-5, BL-6, BL-7: a withdrawal sends the amount and Alipay account; the success page refreshes the stored balance
     *  and opens the withdraw record, which lists the reply's withdrawals. */
    @Test
    public void withdrawSendsAccountThenShowsRecords() throws Exception {
        AppHost.logIn(100);
        // The second of the three values, 120.00, is the one the withdraw screen shows as
        // available.
        UserSession.setBalances(app, "130.00", "120.00", "10.00");
        // The encoded key is used exactly as given, and the same string reads the sent parameters
        // back later.
        ApiStubServer api = AppHost.startApi(AppHost.replies("djIvdXNlci93aXRoZHJhdy9jcmVhdGU=", AppHost.ok("{}"),
                "account/currency", AppHost.ok("{\"coin\":100,\"balance\":\"30.00\",\"available_balance\":\"20.00\",\"unavailable_balance\":\"10.00\"}"),
                "balance/withdraw/records", AppHost.ok("[{\"order_id\":\"W1\",\"amount\":\"100.00\",\"create_time\":\"2026-11-03\",\"status_desc\":\"处理中\"},"
                        + "{\"order_id\":\"W0\",\"amount\":\"60.00\",\"create_time\":\"2026-10-03\",\"status_desc\":\"已到账\"}]")));
        Activity withdraw = Robolectric.buildActivity(BalanceWithdrawActivity.class).setup().get();
        assertTrue(AppHost.visibleTexts(withdraw).toString(), AppHost.visibleTexts(withdraw).containsAll(List.of("¥120.00", "可提现金额120.00元")));
        ((EditText) withdraw.findViewById(R.id.edt_withdraw_money)).setText("100");
        ((EditText) withdraw.findViewById(R.id.edt_alipay_account)).setText("star@example.com");
        ((EditText) withdraw.findViewById(R.id.edt_real_name)).setText("星星");
        AppHost.tap(withdraw.getWindow().getDecorView(), "确认提现");
        // The success page is started only after the create request has been answered, so its
        // appearance marks that the request was sent.
        assertTrue(AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        // These are the parameters of the first recorded withdrawal request.
        java.util.Map<String, String> sent = api.getRequests("djIvdXNlci93aXRoZHJhdy9jcmVhdGU=").get(0).params;
        // Comparing two lists checks the fixed platform "3" and the three typed values in one
        // assertion.
        assertEquals(List.of("3", "100", "star@example.com", "星星"), List.of(sent.get("platform"), sent.get("amount"), sent.get("account"), sent.get("real_name")));

        // The success page is built from the intent the withdraw screen started, so it gets the
        // same extras.
        Activity succeeded = Robolectric.buildActivity(BalanceWithdrawSucceedActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The page waits 2.5 s before it asks for the balance.
        assertTrue(AppHost.runUntil(() -> "20.00".equals(UserSession.getAvailableBalance(app)), 60000));
        succeeded.findViewById(R.id.btn_confirm).performClick();
        // The confirm button starts the record screen, which is built from that started intent.
        Activity records = Robolectric.buildActivity(BalanceWithdrawRecordActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // "已到账" belongs to the second record, so waiting for it means both rows have bound.
        AppHost.waitForText(records, "已到账");
        assertTrue(AppHost.visibleTexts(records).toString(), AppHost.visibleTexts(records).containsAll(List.of("100.00", "处理中", "2026-10-03")));
    }

    /** BL-10: the Alipay H5 pay page loads the page it is given. */
    @Test
    public void h5PayPageLoadsGivenUrl() throws Exception {
        Intent intent = new Intent(app, H5PayDemoActivity.class).putExtra("url", "https://example.com/h5pay");
        H5PayDemoActivity page = Robolectric.buildActivity(H5PayDemoActivity.class, intent).setup().get();
        // The page's webView field is read directly; under Robolectric getUrl returns the URL that
        // was loaded.
        assertEquals("https://example.com/h5pay", page.webView.getUrl());
    }
}
