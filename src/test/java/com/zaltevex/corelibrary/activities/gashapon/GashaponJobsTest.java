/*
 * Drives the gashapon machine page against replies served by `ApiStubServer`. `startMachineApi`
 * registers every interface the page calls, keyed either by interface key or by path, and each
 * test then opens the page through `openMachine` and, where needed, the draw panel through
 * `openDrawPanel`. The tests check what is shown on screen, the parameters of the recorded
 * requests, and the coins stored afterwards. The price, coins per draw and balance in the replies
 * set the amounts the tests expect.
 */
package com.zaltevex.corelibrary.activities.gashapon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.AllRankActivity;
import com.zaltevex.corelibrary.activities.balance.BalanceRechargeActivity;
import com.zaltevex.corelibrary.http.gashapon.GashaponDrawProtocol;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStubServer;
import unnamed.GashaponDetailRequest;
import unnamed.UserSession;

/** The gashapon machine page: its draw, the draw panel and its shortage answer, the gashapon rank. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GashaponJobsTest {

    /**
     * Opens the response envelope with code 0 and an empty message, then starts the data value.
     * Every reply adds its body plus one more closing brace, or bracket and brace, to close the
     * envelope.
     */
    private static final String OK = "{\"c\":0,\"m\":\"\",\"d\":";

    /**
     * The draw protocol is built only to read its interface key. That key is used both to register
     * the draw reply and to look up the draw requests that were recorded.
     */
    private static final String DRAW_KEY = new GashaponDrawProtocol() {
        @Override
        public String getMachineId() {
            return null;
        }

        @Override
        public int getNum() {
            return 0;
        }

        @Override
        public String getDrawType() {
            return null;
        }
    }.getInterfaceKey();

    /** The stand-in with a paid machine (price 20, 5 coins a draw, two prizes), its winners and the given balance. */
    private static ApiStubServer startMachineApi(String availableBalance) throws Exception {
        // The detail request's key is read the same way, so the detail reply sits under the key
        // that the page's request uses.
        String detailKey = new GashaponDetailRequest() {
            @Override
            public String getMachineId() {
                return null;
            }
        }.getInterfaceKey();
        // The amounts are linked across the tests. The price of 20 and the 5 coins per draw give
        // the ¥60 and 15 coins for three draws, the draw reply's coin of 25 is what GS-4 expects
        // to be stored, and its three won awards include award 701 twice.
        return AppHost.startApi(AppHost.replies(detailKey, OK + "{\"draw_action\":\"\",\"draw_bg\":\"\",\"texture1\":\"\",\"draw_type\":[\"1\",\"3\"],"
                        + "\"rank_limit\":\"0\",\"win_rate\":\"1\",\"machine\":{\"coin\":\"5\",\"cover_image\":\"\",\"machine_id\":\"31\",\"name\":\"星河扭蛋机\","
                        + "\"price\":\"20\",\"awards\":[{\"cover_image\":\"\",\"draw_award_id\":\"701\",\"is_win_show\":1,\"name\":\"星星挂件\",\"win_rate\":\"1\"},"
                        + "{\"cover_image\":\"\",\"draw_award_id\":\"702\",\"is_win_show\":1,\"name\":\"月亮抱枕\",\"win_rate\":\"1\"}]}}}",
                "gashapon/winners", OK + "{\"danmaku_url\":\"\",\"circle\":[{\"avatar\":\"\",\"nickname\":\"甲一\",\"win_awards\":\"星星挂件\"},"
                        + "{\"avatar\":\"\",\"nickname\":\"乙二\",\"win_awards\":\"月亮抱枕\"}]}}",
                "account/currency", OK + "{\"coin\":10,\"available_balance\":\"" + availableBalance + "\",\"balance\":\"" + availableBalance
                        + "\",\"unavailable_balance\":\"0\"}}",
                DRAW_KEY, OK + "{\"coin\":25,\"balance\":\"40\",\"available_balance\":\"40\",\"unavailable_balance\":\"0\",\"draw_num\":3,"
                        + "\"can_draw_num\":0,\"has_win\":true,\"month_draw_num\":3,\"month_rank\":\"\",\"win_id\":\"9\",\"draw_result\":[],"
                        + "\"win_awards\":[{\"draw_award_id\":\"702\",\"position\":1,\"name\":\"月亮抱枕\",\"cover_image\":\"\",\"quantity\":1},"
                        + "{\"draw_award_id\":\"701\",\"position\":0,\"name\":\"星星挂件\",\"cover_image\":\"\",\"quantity\":1},"
                        + "{\"draw_award_id\":\"701\",\"position\":0,\"name\":\"星星挂件\",\"cover_image\":\"\",\"quantity\":1}]}}",
                "gashapon/rank", OK + "{\"date\":\"2026-12\",\"my_rank\":{\"ranking\":\"6\",\"score\":\"40\",\"nickname\":\"阿星\",\"image_url\":\"\","
                        + "\"level\":{\"lv\":3,\"name\":\"青铜\"}},\"leaderboard\":[{\"uid\":1,\"nickname\":\"丙三\",\"image_url\":\"\",\"score\":\"700\","
                        + "\"level\":{\"lv\":9,\"name\":\"王者\"}},{\"uid\":2,\"nickname\":\"丁四\",\"image_url\":\"\",\"score\":\"600\",\"level\":{\"lv\":8,\"name\":\"钻石\"}}]}}",
                "gashapon/circular", OK + "[{\"nickname\":\"甲一\",\"win_awards\":\"星星挂件\"},{\"nickname\":\"乙二\",\"win_awards\":\"月亮抱枕\"}]}"));
    }

    /** The machine page as GashaponAdapter opens it (machine id, type 0 = paid), logged in. */
    private static Activity openMachine() throws Exception {
        // The user is logged in before the page is built.
        AppHost.logIn(10);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GashaponDetailActivity.class)
                .putExtra("MachineId", "31").putExtra("gashapon_type", "0");
        Activity activity = Robolectric.buildActivity(GashaponDetailActivity.class, intent).setup().get();
        // The machine name only appears once the detail reply has loaded, so waiting for it (up to
        // 10 s) ensures the page is filled before the caller continues.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(activity).contains("星河扭蛋机"), 10000));
        return activity;
    }

    /**
     * Requires a page that has already loaded. The panel counts as open only when the latest
     * dialog exists and shows the "扭三次" option, and that dialog is returned.
     */
    private static Dialog openDrawPanel(Activity machine) throws Exception {
        machine.findViewById(R.id.iv_gashapon_switch).performClick();
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && AppHost.visibleTexts(ShadowDialog.getLatestDialog()).contains("扭三次"), 10000));
        return ShadowDialog.getLatestDialog();
    }

    /** GS-4: the machine page shows the machine and its winners; a draw of three sends that draw, shows the three won prizes and stores the new coins. */
    @Test
    public void machineDrawsThreeAndShowsThePrizes() throws Exception {
        ApiStubServer api = startMachineApi("100");
        Activity machine = openMachine();
        // A winner's nickname and prize share one text view, so a single visible text must contain
        // both.
        assertTrue(AppHost.visibleTexts(machine).stream().anyMatch(t -> t.contains("甲一") && t.contains("月亮抱枕")));
        // The winners request carries the machine id taken from the intent extra, "31".
        assertEquals("31", api.getRequests("gashapon/winners").get(0).params.get("machine_id"));

        Dialog panel = openDrawPanel(machine);
        AppHost.findText(panel.getWindow().getDecorView(), "扭三次").performClick();
        AppHost.findText(panel.getWindow().getDecorView(), "确定").performClick();
        // The prize dialog comes after the draw request and its reply, so this wait gets a longer
        // 15 s limit.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(ShadowDialog.getLatestDialog()).contains("领取我的奖品"), 15000));
        // `containsAll` only checks that each name is present, so award 701 appearing twice still
        // passes.
        assertTrue(AppHost.visibleTexts(ShadowDialog.getLatestDialog()).containsAll(List.of("月亮抱枕", "星星挂件")));
        // Request parameters are strings, so a three-count draw sends num "3".
        assertEquals("3", api.getRequests(DRAW_KEY).get(0).params.get("num"));
        assertEquals("31", api.getRequests(DRAW_KEY).get(0).params.get("machine_id"));
        // The currency reply gave 10 coins. Reading 25 shows that the draw reply's coin value
        // replaced it.
        assertEquals(25, UserSession.getCoin(machine));
    }

    /** GS-5: the draw panel prices the chosen count and tells the coins it gives; a mistake: with too little balance its confirm shows the shortage and leads to recharge. */
    @Test
    public void drawPanelPricesTheCountAndSendsAShortBalanceToRecharge() throws Exception {
        // A balance of 50 is below the ¥60 that three draws cost, so confirming must lead to the
        // shortage dialog.
        ApiStubServer api = startMachineApi("50");
        Dialog panel = openDrawPanel(openMachine());
        // A single draw: 1 × 5 = 5 coins and 1 × ¥20 = ¥20.
        assertTrue(AppHost.visibleTexts(panel).containsAll(List.of("扭蛋1次可得5金币", "¥20")));
        AppHost.findText(panel.getWindow().getDecorView(), "扭三次").performClick();
        // Three draws: 3 × 5 = 15 coins and 3 × 20 = ¥60. The visible texts are passed as the
        // failure message.
        assertTrue(AppHost.visibleTexts(panel).toString(), AppHost.visibleTexts(panel).containsAll(List.of("扭蛋3次可得15金币", "¥60")));

        AppHost.findText(panel.getWindow().getDecorView(), "确定").performClick();
        // Confirming opens a new dialog instead of sending a draw, and it is taken as the latest
        // dialog.
        Dialog shortage = ShadowDialog.getLatestDialog();
        // The shortage is 60 − 50 = ¥10, shown along with the chosen count, the cost and the
        // balance.
        assertTrue(AppHost.visibleTexts(shortage).toString(), AppHost.visibleTexts(shortage).containsAll(List.of("扭三次", "¥60", "账户余额：50元", "¥10")));
        AppHost.findText(shortage.getWindow().getDecorView(), "去充值").performClick();
        // The recharge start is read from the application's shadow, because the click came from a
        // dialog and not from an activity that a test holds.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BalanceRechargeActivity.class.getName(), next.getComponent().getClassName());
        // The ¥10 shortage is passed as the string "10.0", in double format.
        assertEquals("10.0", next.getStringExtra("rechargeNum"));
        // No draw request was recorded, so a short balance never reaches the draw interface.
        assertTrue(api.getRequests(DRAW_KEY).isEmpty());
    }

    /** GS-6: the machine's rank button opens the rankings on the gashapon board: month, leaders and my own rank. */
    @Test
    public void rankButtonOpensTheGashaponBoard() throws Exception {
        ApiStubServer api = startMachineApi("100");
        Activity machine = openMachine();
        // Robolectric does not launch the started activity, so the test builds it from the
        // captured intent.
        machine.findViewById(R.id.gashapon_rank).performClick();
        Intent next = shadowOf(machine).getNextStartedActivity();
        // The default of −1 makes a missing extra fail the check instead of reading as page 0.
        assertEquals(0, next.getIntExtra("currentPage", -1));
        AllRankActivity rank = Robolectric.buildActivity(AllRankActivity.class, next).setup().get();
        // The fragment's view only exists after the pager has created it. The wait also needs
        // "丁四", the last leader in the reply, so the whole list is bound.
        assertTrue(AppHost.runUntil(() -> rank.pagerAdapter.getFragment(0).getView() != null
                && AppHost.visibleTexts(rank.pagerAdapter.getFragment(0).getView()).contains("丁四"), 10000));
        View board = rank.pagerAdapter.getFragment(0).getView();
        // Checks the month heading built from the reply's date, the first leader with score 700,
        // and the user's own nickname with ranking 6.
        assertTrue(AppHost.visibleTexts(board).toString(), AppHost.visibleTexts(board).containsAll(List.of("本月数据(2026-12)", "丙三", "700", "阿星", "6")));
        // The board asks for its first page as the string "1".
        assertEquals("1", api.getRequests("gashapon/rank").get(0).params.get("page"));
    }
}
