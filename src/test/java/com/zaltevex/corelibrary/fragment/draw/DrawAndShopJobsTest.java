/*
 * Robolectric tests that drive the gashapon list, the coin store and the coin draw against a stub
 * API server, then check the texts on screen and the requests the server recorded. Before each
 * test the switch config is loaded from a sample reply and installed with
 * MainActivity.setSwitchBean. logIn puts a user and a coin amount into UserSession, and
 * openCoinStore launches the coin park through the app's own start helper. Each test starts its
 * own server with canned replies keyed by interface key. Screens fill only after those replies, so
 * every check first polls with AppHost.runUntil for up to 10000 ms.
 */
package com.zaltevex.corelibrary.fragment.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.activities.content.FunctionBarItemActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.adapter.gashapon.GashaponListActivity;
import com.zaltevex.corelibrary.bean.SwitchBean;
import com.zaltevex.corelibrary.bean.login.LoginBean;
import com.zaltevex.corelibrary.http.shopping.CoinStoreBuyProtocol;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStubServer;
import unnamed.CoinStoreRequest;
import unnamed.DrawAwardListRequest;
import unnamed.DrawInitRequest;
import unnamed.GashaponRequest;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DrawAndShopJobsTest {

    /** The switch config as the app's own fetch stores it, from the full sample reply. */
    @Before
    public void useSampleSwitches() throws Exception {
        // Reads the whole sample reply file from the AppHost.REPLIES directory as UTF-8 text.
        String config = new String(Files.readAllBytes(new File(AppHost.REPLIES, "YXBpL2NvbmZpZw%3D%3D.json").toPath()), "UTF-8");
        // Every reply here is wrapped as {"c","m","d"}, so only the "d" member is mapped onto
        // SwitchBean.
        MainActivity.setSwitchBean(new Gson().fromJson(JsonParser.parseString(config).getAsJsonObject().get("d"), SwitchBean.class));
    }

    /**
     * Builds a level-3 user with all balances "0" and saves it as the logged-in user. Both coin
     * figures UserSession keeps are then set to the same amount, so a test controls how many coins
     * a purchase or draw sees.
     */
    private static void logIn(int coins) {
        LoginBean bean = new Gson().fromJson("{\"uid\":\"77\",\"nickname\":\"阿星\",\"avatar\":\"\",\"mobile\":\"13800000000\","
                + "\"valid_mobile\":true,\"level\":{\"lv\":3},\"balance\":{\"balance\":\"0\",\"available_balance\":\"0\","
                + "\"unavailable_balance\":\"0\"},\"umeng\":{\"tags\":{\"add\":[],\"remove\":[]}}}", LoginBean.class);
        UserSession.saveLoginUser(RuntimeEnvironment.getApplication(), bean);
        UserSession.setCoinAmounts(RuntimeEnvironment.getApplication(), coins, coins);
    }

    /** GS-3, GS-1, GS-2: the gashapon screen shows a tab per enabled type and the paid machines from the reply with prices. */
    @Test
    public void gashaponListShowsTypeTabsAndMachines() throws Exception {
        // Gashapon replies carry two paid machines. Machine 31 has price "20" and coin "5", and
        // the screen should show them as "20钻石" and "+5". Machine 32 should show as "50钻石" and
        // "+12".
        ApiStubServer api = AppHost.startApi(AppHost.replies(new GashaponRequest().getInterfaceKey(), "{\"c\":0,\"m\":\"\",\"d\":["
                + "{\"machine_id\":\"31\",\"name\":\"星河扭蛋机\",\"cover_image\":\"\",\"price\":\"20\",\"coin\":\"5\"},"
                + "{\"machine_id\":\"32\",\"name\":\"海岛扭蛋机\",\"cover_image\":\"\",\"price\":\"50\",\"coin\":\"12\"}]}"));
        Activity activity = Robolectric.buildActivity(GashaponListActivity.class).setup().get();
        // The second machine's name is the last thing to appear, so waiting for it means the list
        // has been filled from the reply.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(activity).contains("海岛扭蛋机"), 10000));
        List<String> texts = AppHost.visibleTexts(activity);
        // The three tab titles must appear next to both machines' names, prices and coin bonuses.
        // On failure the message lists every visible text.
        assertTrue(texts.toString(), texts.containsAll(List.of("扭蛋", "高级扭蛋", "免费扭蛋", "星河扭蛋机", "20钻石", "+5", "50钻石", "+12")));
        // Two gashapon requests are expected, one per enabled type. The stub serves the same reply
        // to both.
        assertTrue(AppHost.runUntil(() -> api.getRequests(new GashaponRequest().getInterfaceKey()).size() == 2, 10000));
        Set<String> types = new HashSet<>();
        // Collects the "type" parameter of every recorded request into a set, so the order and any
        // repeats do not matter.
        api.getRequests(new GashaponRequest().getInterfaceKey()).forEach(r -> types.add(r.params.get("type")));
        // The two requests must have asked for types "0" and "1".
        assertEquals(Set.of("0", "1"), types);
    }

    /**
     * Store reply with two commodities. Commodity 81 costs 300 coins and shows "剩余8件" with
     * sale_status 2. Commodity 82 costs 120 coins and shows "剩余0件" with sale_status 1.
     */
    private static final String STORE_REPLY = "{\"c\":0,\"m\":\"\",\"d\":["
            + "{\"commodity_id\":\"81\",\"name\":\"星光抱枕\",\"cover_image\":\"\",\"cost_coin\":300,\"residue\":\"剩余8件\",\"sale_status\":2},"
            + "{\"commodity_id\":\"82\",\"name\":\"海浪水杯\",\"cover_image\":\"\",\"cost_coin\":120,\"residue\":\"剩余0件\",\"sale_status\":1}]}";

    /**
     * Starts the coin park from a throwaway host activity and takes the intent the app recorded.
     * FunctionBarItemActivity is then built from that intent, so it gets exactly the extras
     * startCoinPark sets. The helper returns only once the second commodity's name is visible.
     */
    private static Activity openCoinStore() throws Exception {
        FunctionBarItemActivity.startCoinPark(Robolectric.buildActivity(Activity.class).setup().get());
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(FunctionBarItemActivity.class, intent).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(activity).contains("海浪水杯"), 10000));
        return activity;
    }

    /** DR-2, DR-3, SH-3: the coin park opened on the store lists the commodities; short of coins, a claim shows the coin-shortage dialog and buys nothing; with enough it buys that commodity and stores the new balance. */
    @Test
    public void coinStoreClaimChecksCoinsThenBuys() throws Exception {
        // An anonymous CoinStoreBuyProtocol is created only to read the interface key that buy
        // requests are served and recorded under. The commodity id it returns is never sent.
        String buyKey = new CoinStoreBuyProtocol() {
            @Override
            public String getCommodityId() {
                return null;
            }
        }.getInterfaceKey();
        // The buy reply returns a coin balance of 100 and commodity 81 with its remaining count
        // lowered to "剩余7件".
        ApiStubServer api = AppHost.startApi(AppHost.replies(new CoinStoreRequest().getInterfaceKey(), STORE_REPLY, buyKey,
                "{\"c\":0,\"m\":\"\",\"d\":{\"balance\":{\"coin\":100,\"available_balance\":\"0\",\"balance\":\"0\",\"unavailable_balance\":\"0\"},"
                        + "\"commodity\":{\"commodity_id\":\"81\",\"name\":\"星光抱枕\",\"cover_image\":\"\",\"cost_coin\":300,\"residue\":\"剩余7件\",\"sale_status\":2}}}"));
        // 200 coins is below the 300 that commodity 81 costs, so the first claim must be refused.
        logIn(200);
        Activity activity = openCoinStore();
        List<String> texts = AppHost.visibleTexts(activity);
        assertTrue(texts.toString(), texts.containsAll(List.of("金币抽奖", "金币商城", "星光抱枕", "300", "剩余8件", "120")));
        AppHost.findText(activity.getWindow().getDecorView(), "立即领取").performClick();
        // 200 < 300, so the coin-shortage dialog must open.
        assertTrue(AppHost.visibleTexts(ShadowDialog.getLatestDialog()).contains("金币不足"));
        // No buy request may reach the server while coins are short.
        assertTrue(api.getRequests(buyKey).isEmpty());

        // Dismisses the shortage dialog so that the next getLatestDialog call returns the success
        // dialog.
        ShadowDialog.getLatestDialog().dismiss();
        // 400 ≥ 300, so the same claim must now go through.
        UserSession.setCoinAmounts(activity, 400, 400);
        AppHost.findText(activity.getWindow().getDecorView(), "立即领取").performClick();
        // "剩余7件" can only come from the buy reply's commodity, so it shows the row was refreshed
        // from that reply.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(activity).contains("剩余7件"), 10000));
        assertEquals("81", api.getRequests(buyKey).get(0).params.get("commodity_id"));
        // The success dialog names the bought commodity and offers the button to claim the prize.
        assertTrue(AppHost.visibleTexts(ShadowDialog.getLatestDialog()).containsAll(List.of("恭喜你", "星光抱枕", "领取我的奖品")));
        // 100 is the coin figure in the buy reply's balance.
        assertEquals(100, UserSession.getCoin(activity));
    }

    /** DR-2, DR-4: the coin draw page shows the month figures from the reply; with no draws left a logged-in draw opens the coin-shortage dialog and sends no draw. */
    @Test
    public void coinDrawWithTooFewCoinsShowsShortageAndSendsNoDraw() throws Exception {
        // Builds 14 award entries with a comma before each one except the first. They get ids
        // 100–113, positions 0–13 and names 奖品0–奖品13.
        StringBuilder awards = new StringBuilder();
        for (int i = 0; i < 14; i++) {
            awards.append(i == 0 ? "" : ",").append("{\"draw_award_id\":\"").append(100 + i).append("\",\"position\":").append(i)
                    .append(",\"name\":\"奖品").append(i).append("\",\"cover_image\":\"\",\"win_rate\":\"1\"}");
        }
        // The init reply sets can_draw_num to 0 and once_price to 100. Because no draws are left,
        // the draw buttons show the shortage tips "金币不足1次" and "金币不足5次" in place of "抽1次" and
        // "抽5次".
        ApiStubServer api = AppHost.startApi(AppHost.replies(new DrawAwardListRequest().getInterfaceKey(), "{\"c\":0,\"m\":\"\",\"d\":[" + awards + "]}",
                new DrawInitRequest().getInterfaceKey(), "{\"c\":0,\"m\":\"\",\"d\":{\"month_draw_num\":7,\"once_price\":100,\"month_rank\":\"第12名\","
                        + "\"draw_type\":[],\"rank_limit\":0,\"rule\":{\"text\":\"每次消耗100金币\"},\"win_rate\":0,\"draw_num\":3,\"can_draw_num\":0,"
                        + "\"once_draw_reward_coin\":0,\"uid\":77,\"less_can_draw_tip\":\"抽1次\",\"less_draw_tip\":\"金币不足1次\","
                        + "\"more_can_draw_tip\":\"抽5次\",\"more_draw_tip\":\"金币不足5次\"}}"));
        // 50 coins is below the once_price of 100.
        logIn(50);
        FunctionBarItemActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), FunctionBarItemActivity.ItemType.GOLD_COIN_PARK);
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(FunctionBarItemActivity.class, intent).setup().get();
        // The single-draw shortage tip appears only after the init reply has been applied.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(activity).contains("金币不足1次"), 10000));
        List<String> texts = AppHost.visibleTexts(activity);
        // "7" is month_draw_num and "第12名" is month_rank. Both come straight from the init reply.
        assertTrue(texts.toString(), texts.containsAll(List.of("7", "第12名", "金币不足5次")));

        // Lets any loading requests that are still pending finish first, so the count taken next
        // is not raised by them later.
        AppHost.runUntil(() -> false, 300);
        // Snapshot of the request count; anything added after the click counts as a draw request.
        int sent = api.requests.size();
        AppHost.findText(activity.getWindow().getDecorView(), "金币不足1次").performClick();
        AppHost.runUntil(() -> false, 300);
        // The coin-shortage dialog is recognised by its "去赚金币" button.
        assertTrue(AppHost.visibleTexts(ShadowDialog.getLatestDialog()).toString(), AppHost.visibleTexts(ShadowDialog.getLatestDialog()).contains("去赚金币"));
        // The request count must not change. On failure the message lists any requests sent after
        // the click.
        assertEquals(api.requests.subList(sent, api.requests.size()).toString(), sent, api.requests.size());
    }
}
