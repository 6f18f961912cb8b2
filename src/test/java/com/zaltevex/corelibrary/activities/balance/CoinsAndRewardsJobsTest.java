/*
 * Tests that the balance record list and the quiz-challenge entry show what their stubbed replies
 * carry. Login skips the login screen: the LOGIN JSON is parsed into a LoginBean, saved in
 * UserSession, and the coin amounts are stored from its coin object. This happens before the stub
 * API starts and the activity is built, since both screens load their data during setup.
 */
package com.zaltevex.corelibrary.activities.balance;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.google.gson.Gson;
import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.QAChallenge.QAChallengeEntry.QAChallengeEntryActivity;
import com.zaltevex.corelibrary.bean.login.LoginBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CoinsAndRewardsJobsTest {

    /**
     * A sample login reply for user 1001 with 100 base and 500 accumulated coins and balances 8, 6
     * and 2. Its mobile and social_number fields are empty.
     */
    private static final String LOGIN = "{\"uid\":\"1001\",\"nickname\":\"小明\",\"avatar\":\"default\","
            + "\"coin\":{\"base\":\"100\",\"accumulation\":\"500\"},\"balance\":{\"balance\":\"8\",\"available_balance\":\"6\","
            + "\"unavailable_balance\":\"2\"},\"level\":{\"lv\":2},\"mobile\":\"\",\"social_number\":\"\",\"social_type\":1,"
            + "\"valid_mobile\":false,\"umeng\":{\"tags\":{\"add\":[],\"remove\":[]}}}";

    private final Application app = RuntimeEnvironment.getApplication();

    /** The way LoginActivity stores a login reply. */
    private void logIn() {
        // The same JSON is parsed on each call, so every test starts from an identical user.
        LoginBean bean = new Gson().fromJson(LOGIN, LoginBean.class);
        // saveLoginUser reports whether the user was stored, and the test fails at once if it was
        // not.
        assertTrue(UserSession.saveLoginUser(app, bean));
        // The coin strings "100" and "500" become the stored base and accumulated amounts;
        // Integer.parseInt would throw on a non-numeric value.
        UserSession.setCoinAmounts(app, Integer.parseInt(bean.getCoin().getBase()), Integer.parseInt(bean.getCoin().getAccumulation()));
    }

    /** BL-4: the balance record screen lists the movements of the "all" reply, with type, number and amount. */
    @Test
    public void balanceRecordsShowTheReplyRecords() throws Exception {
        logIn();
        // The reply is written out with its c/m/d envelope; c 0 marks success, and d holds two
        // movements, a recharge of +12.00 and a spend of -3.50.
        AppHost.startApi(AppHost.replies("balance/records", "{\"c\":0,\"m\":\"\",\"d\":["
                + "{\"money\":\"+12.00\",\"trade_no\":\"T1001\",\"trade_time\":\"2021-05-01 10:00\",\"trade_type\":\"充值\"},"
                + "{\"money\":\"-3.50\",\"trade_no\":\"T1002\",\"trade_time\":\"2021-05-02 11:00\",\"trade_type\":\"消费\"}]}"));
        Activity activity = Robolectric.buildActivity(BalanceRecordActivity.class).setup().get();
        // "T1002" is the second row, so once it shows both rows have bound.
        assertTrue(AppHost.visibleTexts(activity).toString(),
                AppHost.runUntil(() -> AppHost.visibleTexts(activity).contains("T1002"), 10000));
        List<String> texts = AppHost.visibleTexts(activity);
        // The list title, plus each row's type, trade number and amount, must all be visible;
        // trade times are not checked.
        assertTrue(texts.toString(), texts.containsAll(List.of("余额明细", "充值", "T1001", "+12.00", "消费", "-3.50")));
    }

    /** QC-1: the quiz-challenge entry shows the player's stamina, name and prop counts from the reply. */
    @Test
    public void challengeEntryShowsStaminaNameAndProps() throws Exception {
        logIn();
        // The five prop counts 11 to 15 are all different, so each expected number can only come
        // from one prop, and stamina (power) is 7. current_challenge and goal are null.
        AppHost.startApi(AppHost.replies("qagame/index", "{\"c\":0,\"m\":\"\",\"d\":{\"power\":7,\"power_coin\":20,"
                + "\"user_info\":{\"avatar\":\"\",\"nickname\":\"答题王\"},\"user_game_props\":{\"resurrection\":{\"cnt\":11,\"coin\":5},"
                + "\"double\":{\"cnt\":12,\"coin\":5},\"back\":{\"cnt\":13,\"coin\":5},\"exclude\":{\"cnt\":14,\"coin\":5},"
                + "\"change\":{\"cnt\":15,\"coin\":5}},\"current_challenge\":null,\"goal\":null}}"));
        Activity entry = Robolectric.buildActivity(QAChallengeEntryActivity.class).setup().get();
        assertTrue(AppHost.visibleTexts(entry).toString(),
                AppHost.runUntil(() -> AppHost.visibleTexts(entry).contains("答题王"), 10000));
        List<String> texts = AppHost.visibleTexts(entry);
        // The stamina and the five prop counts must all be visible.
        assertTrue(texts.toString(), texts.containsAll(List.of("7", "11", "12", "13", "14", "15")));
    }
}
