/*
 * Robolectric tests for the draw tab and its coin, gashapon and lucky-draw pages, and for the
 * paid-draw shortage dialog. They also cover the coin rank board and its award list, the web
 * ranking explanation, the draw prizes and their coin claim, the delivery explanations, and the
 * coming-soon entry. Shared helpers build the reply envelope, the 14-award list and a draw init
 * reply whose price and tips depend on the currency. openFunctionBar starts a
 * FunctionBarItemActivity through the app's start helper. Before each test the sample switches are
 * stored and the cached draw page factory is cleared, so draw pages are rebuilt for the new app.
 */
package com.zaltevex.corelibrary.fragment.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.AllRankActivity;
import com.zaltevex.corelibrary.activities.balance.BalanceRechargeActivity;
import com.zaltevex.corelibrary.activities.content.FunctionBarItemActivity;
import com.zaltevex.corelibrary.activities.draw.DrawRankingAwardDescActivity;
import com.zaltevex.corelibrary.activities.draw.DrawRankingAwardDescForWebActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.activities.my.AwardDistributionIllustrationActivity;
import com.zaltevex.corelibrary.activities.my.AwardDistributionIllustrationActivity2;
import com.zaltevex.corelibrary.activities.my.MyAwardActivity;
import com.zaltevex.corelibrary.fragment.DrawFragment;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStubServer;
import unnamed.ApiConfig;
import unnamed.DrawAwardListRequest;
import unnamed.DrawCircularRequest;
import unnamed.DrawFragmentFactory;
import unnamed.DrawInitRequest;
import unnamed.DrawRankRequest;
import unnamed.MainFragmentFactory;
import unnamed.UserSession;

/** Draw tab, coin draw, paid lucky draw shortage, coin rank, award explanations, draw prizes, coming-soon page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DrawPagesJobsTest {

    /**
     * Envelope prefix with code 0 and an empty message. Callers append the payload and one closing
     * brace, for example OK + "{\"coin\":350}}".
     */
    private static final String OK = "{\"c\":0,\"m\":\"\",\"d\":";

    @Before
    public void useSampleSwitches() throws Exception {
        // Stores the sample switch config through AppHost before any screen reads it.
        AppHost.storeSwitches(AppHost.sampleSwitches());
        // The draw tab's pages are cached process-wide; each test starts a new app.
        DrawFragmentFactory.instance = null;
    }

    /**
     * Builds the same 14 awards as the coin draw test: ids 100–113, positions 0–13 and names
     * 奖品0–奖品13, wrapped in the OK envelope.
     */
    private static String awards() {
        StringBuilder awards = new StringBuilder();
        for (int i = 0; i < 14; i++) {
            awards.append(i == 0 ? "" : ",").append("{\"draw_award_id\":\"").append(100 + i).append("\",\"position\":").append(i)
                    .append(",\"name\":\"奖品").append(i).append("\",\"cover_image\":\"\",\"win_rate\":\"1\"}");
        }
        return OK + "[" + awards + "]}";
    }

    /**
     * Builds a draw init reply. once_price is 100 when unit is "金币" and 10 for any other unit, and
     * the shortage tips take the unit as prefix. For example, init(0, "钻石") gives once_price 10
     * and the tip "钻石不足1次". once_draw_reward_coin 5 is what the paid shortage dialog quotes as
     * "抽一次可得5金币".
     */
    private static String init(int canDraw, String unit) {
        return OK + "{\"month_draw_num\":7,\"once_price\":" + ("金币".equals(unit) ? 100 : 10) + ",\"month_rank\":\"第12名\","
                + "\"draw_type\":[\"1\",\"3\"],\"rank_limit\":0,\"rule\":{\"text\":\"规则\"},\"win_rate\":0,\"draw_num\":3,\"can_draw_num\":" + canDraw + ","
                + "\"once_draw_reward_coin\":5,\"uid\":77,\"less_can_draw_tip\":\"抽1次\",\"less_draw_tip\":\"" + unit + "不足1次\","
                + "\"more_can_draw_tip\":\"抽5次\",\"more_draw_tip\":\"" + unit + "不足5次\"}}";
    }

    /**
     * Starts the given item from a throwaway host, then builds FunctionBarItemActivity from the
     * intent the app recorded, so the item type travels the way the app sends it.
     */
    private static Activity openFunctionBar(FunctionBarItemActivity.ItemType type) {
        FunctionBarItemActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), type);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(FunctionBarItemActivity.class, intent).setup().get();
    }

    /** DR-1: the main draw tab shows three draw pages under their titles: the coin draw first, the lucky draw third. */
    @Test
    public void drawTabShowsCoinDrawThenLuckyDraw() throws Exception {
        // Starts MainActivity with award and init replies. With can_draw_num 0, the coin page
        // shows the shortage tips.
        MainActivity main = AppHost.startMain(new DrawAwardListRequest().getInterfaceKey(), awards(),
                new DrawInitRequest().getInterfaceKey(), init(0, "金币"));
        // Tab 1 of the main activity holds the DrawFragment that is cast below.
        main.tabLayout.getTabAt(1).select();
        DrawFragment draw = (DrawFragment) MainFragmentFactory.getInstance().getFragment(1);
        // The draw fragment's view exists only after the tab is shown. The five-draw shortage tip
        // proves the coin page got its init reply.
        assertTrue(AppHost.runUntil(() -> draw.getView() != null && AppHost.visibleTexts(draw.getView()).contains("金币不足5次"), 10000));
        // The pager indicator titles must appear in this order: coin draw, gashapon, lucky draw.
        assertEquals(List.of("金币乐园", "开心扭蛋", "幸运抽奖"), AppHost.visibleTexts(draw.indicator));
        // Page 0 of the draw factory is the coin draw, which shows this month's coin draw count
        // and the rank.
        View coinPage = DrawFragmentFactory.getInstance().getFragment(0).getView();
        assertTrue(AppHost.visibleTexts(coinPage).containsAll(List.of("本月金币抽奖次数", "第12名")));

        // Page 2 may not have a view until the pager moves to it, so the wait checks for null
        // before reading its texts.
        draw.viewPager.setCurrentItem(2);
        assertTrue(AppHost.runUntil(() -> DrawFragmentFactory.getInstance().getFragment(2).getView() != null
                && AppHost.visibleTexts(DrawFragmentFactory.getInstance().getFragment(2).getView()).contains("本月幸运抽奖次数"), 10000));
    }

    /** DR-1: the gashapon route to main (PageNavigator 117) opens the draw tab on its gashapon page, though that tab was not shown before. */
    @Test
    public void gashaponRouteOpensTheDrawTabOnItsGashaponPage() throws Exception {
        // Starts MainActivity first, so the routing intent below arrives at an already running
        // activity.
        AppHost.startMain(new DrawAwardListRequest().getInterfaceKey(), awards(), new DrawInitRequest().getInterfaceKey(), init(0, "金币"));
        // The DrawPage and GashaponPage extras ask main to show the draw tab on its gashapon page.
        Intent route = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("DrawPage", true).putExtra("GashaponPage", true);
        // Pausing, delivering the intent and resuming follow the lifecycle a running activity goes
        // through when it receives a new intent.
        AppHost.mainController.pause().newIntent(route).resume();
        DrawFragment draw = (DrawFragment) MainFragmentFactory.getInstance().getFragment(1);
        // Pager index 1 is the gashapon page, the second of the three titles.
        assertTrue(AppHost.runUntil(() -> draw.viewPager != null && draw.viewPager.getCurrentItem() == 1, 10000));
    }

    /** DR-4: a coin draw spins to the won award and shows it; the draw cell then shows the new counts and draws again. */
    @Test
    public void coinDrawShowsTheWinThenTakesTheNextDraw() throws Exception {
        // init(2, "金币") leaves two draws, so the single-draw button reads "抽1次". The draw reply
        // lowers can_draw_num to 1, raises month_draw_num to 8, sets the rank to "第11名" and wins
        // award 103 with quantity 1. The dialog should show that award as "奖品3*1" (name*quantity).
        ApiStubServer api = AppHost.startApi(AppHost.replies(new DrawAwardListRequest().getInterfaceKey(), awards(),
                new DrawInitRequest().getInterfaceKey(), init(2, "金币"),
                "stub-getCoinDrawKey", OK + "{\"info\":{\"coin\":100,\"draw_num\":4,\"can_draw_num\":1,\"balance\":\"-1\",\"available_balance\":\"0\","
                        + "\"unavailable_balance\":\"0\",\"has_win\":true,\"month_draw_num\":8,\"month_rank\":\"第11名\",\"win_id\":\"61\","
                        + "\"draw_result\":[{\"position\":3,\"draw_award_id\":\"103\",\"name\":\"奖品3\",\"cover_image\":\"\"}],"
                        + "\"win_awards\":[{\"draw_award_id\":\"103\",\"position\":3,\"name\":\"奖品3\",\"cover_image\":\"\",\"quantity\":1}]},"
                        + "\"popup\":{\"hint\":\"\",\"tip\":\"\"}}}"));
        AppHost.logIn(300);
        Activity activity = openFunctionBar(FunctionBarItemActivity.ItemType.GOLD_COIN_PARK);
        assertTrue(AppHost.runUntil(() -> AppHost.findText(activity.getWindow().getDecorView(), "抽1次") != null, 10000));
        // Clicks the single-draw button; the spin must end on the award from draw_result.
        AppHost.findText(activity.getWindow().getDecorView(), "抽1次").performClick();
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && AppHost.visibleTexts(ShadowDialog.getLatestDialog()).contains("奖品3*1"), 10000));
        // A single draw sends num "1".
        assertEquals("1", api.getRequests("stub-getCoinDrawKey").get(0).params.get("num"));
        // Lets the counts from the draw reply reach the draw cell before it is read.
        AppHost.runUntil(() -> false, 300);
        // The remaining-draws count now shows the reply's can_draw_num of 1, down from 2.
        assertEquals("1", ((TextView) activity.findViewById(R.id.draw_middle_item_hint2_count)).getText().toString());
        // The month count 8 and the rank "第11名" come from the draw reply, replacing 7 and "第12名".
        assertTrue(AppHost.visibleTexts(activity).containsAll(List.of("8", "第11名")));

        // Closes the win dialog so that the draw button below receives the click.
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.draw_one_time).performClick();
        // One draw is still left, so a second draw request must be sent.
        assertTrue(AppHost.runUntil(() -> api.getRequests("stub-getCoinDrawKey").size() == 2, 5000));
    }

    /** DR-6, a mistake: with no paid draws left and 3 diamonds, a draw shows the shortage dialog (the coins a draw gives, cost, balance, what to recharge), which leads to recharge. */
    @Test
    public void paidDrawWithTooFewDiamondsOffersRecharge() throws Exception {
        // init(0, "钻石") gives a paid draw with no draws left and a price of 10 diamonds.
        AppHost.startApi(AppHost.replies(new DrawAwardListRequest().getInterfaceKey(), awards(),
                new DrawInitRequest().getInterfaceKey(), init(0, "钻石")));
        AppHost.logIn(0);
        // Sets the three balance strings that UserSession keeps; the dialog should report the
        // balance as "账户余额：3元".
        UserSession.setBalances(RuntimeEnvironment.getApplication(), "3", "3", "0");
        Activity activity = openFunctionBar(FunctionBarItemActivity.ItemType.LUCKY_DRAW);
        // Waits until the single-draw button shows the diamond shortage tip, which means the init
        // reply has been applied.
        assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.draw_one_time) != null
                && "钻石不足1次".equals(((TextView) activity.findViewById(R.id.draw_one_time)).getText().toString()), 10000));
        activity.findViewById(R.id.draw_one_time).performClick();
        List<String> texts = AppHost.visibleTexts(ShadowDialog.getLatestDialog());
        // Worked example: the price is 10钻石 and the balance is 3, so the dialog should ask for 10
        // − 3 = 7钻石. "5金币" is once_draw_reward_coin from the init reply.
        assertTrue(texts.toString(), texts.containsAll(List.of("抽奖次数不足，抽一次可得5金币", "10钻石", "账户余额：3元", "7钻石", "去充值")));
        AppHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去充值").performClick();
        // The recharge screen is started through the application, so the intent is read from the
        // application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BalanceRechargeActivity.class.getName(), next.getComponent().getClassName());
        // The shortfall of 7 reaches the recharge screen as the decimal string "7.0".
        assertEquals("7.0", next.getStringExtra("rechargeNum"));
    }

    /** DR-8, DR-9: the coin draw rank tab shows the coin leaderboard (not the lucky one); its award note opens the prize list of the ranks. */
    @Test
    public void coinRankShowsCoinLeaderboardAndItsAwards() throws Exception {
        // Leaderboard template whose first two nicknames are %s placeholders. The lucky-draw and
        // coin-draw replies differ only in those names, so the names on screen show which endpoint
        // the board came from.
        String board = "{\"date\":\"2026-12\",\"my_rank\":{\"ranking\":\"9\",\"score\":\"30\",\"nickname\":\"阿星\",\"image_url\":\"\",\"level\":{\"lv\":3,\"name\":\"青铜\"}},"
                + "\"leaderboard\":[{\"uid\":1,\"nickname\":\"%s\",\"image_url\":\"\",\"score\":\"900\",\"level\":{\"lv\":9,\"name\":\"王者\"}},"
                + "{\"uid\":2,\"nickname\":\"%s\",\"image_url\":\"\",\"score\":\"800\",\"level\":{\"lv\":8,\"name\":\"钻石\"}},"
                + "{\"uid\":3,\"nickname\":\"庚七\",\"image_url\":\"\",\"score\":\"700\",\"level\":{\"lv\":7,\"name\":\"铂金\"}},"
                + "{\"uid\":4,\"nickname\":\"辛八\",\"image_url\":\"\",\"score\":\"600\",\"level\":{\"lv\":6,\"name\":\"黄金\"}}]}}";
        // The DrawRankRequest endpoint gets one pair of names and "coindraw/rank" gets another.
        // The award description reply lists the prizes for first place and for places 2–10.
        ApiStubServer api = AppHost.startApi(AppHost.replies(new DrawRankRequest().getInterfaceKey(), OK + String.format(board, "甲一", "乙二"),
                "coindraw/rank", OK + String.format(board, "丙三", "丁四"),
                new DrawCircularRequest().getInterfaceKey(), OK + "[{\"nickname\":\"戊五\",\"win_awards\":\"奖品1\"},{\"nickname\":\"己六\",\"win_awards\":\"奖品2\"}]}",
                "draw/ranking/desc", OK + "{\"title\":\"榜单奖励\",\"main\":[{\"sub_title\":\"第1名\",\"content\":[\"手机一台\",\"1000金币\"]},"
                        + "{\"sub_title\":\"第2-10名\",\"content\":[\"耳机一副\"]}]}}"));
        // currentPage 2 opens the coin draw board.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllRankActivity.class).putExtra("currentPage", 2);
        AllRankActivity activity = Robolectric.buildActivity(AllRankActivity.class, intent).setup().get();
        // The pager adapter and the page view are created asynchronously, so both are checked for
        // null before the second coin-board name is read.
        assertTrue(AppHost.runUntil(() -> activity.pagerAdapter != null && activity.pagerAdapter.getFragment(2).getView() != null
                && AppHost.visibleTexts(activity.pagerAdapter.getFragment(2).getView()).contains("丁四"), 10000));
        View coinPage = activity.pagerAdapter.getFragment(2).getView();
        List<String> texts = AppHost.visibleTexts(coinPage);
        // The month heading is built from the reply's date. The first and fourth entries show
        // their scores 900 and 600, and my_rank supplies the user's own row.
        assertTrue(texts.toString(), texts.containsAll(List.of("本月数据(2026-12)", "丙三", "900", "辛八", "600", "阿星")));
        // A name that only the lucky-draw reply contains must not appear on the coin board.
        assertTrue(texts.toString(), !texts.contains("甲一"));
        // The board asks for page "1" first.
        assertEquals("1", api.getRequests("coindraw/rank").get(0).params.get("page"));

        // Tapping "排行奖励说明" must start DrawRankingAwardDescActivity.
        AppHost.tap(coinPage, "排行奖励说明");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawRankingAwardDescActivity.class.getName(), next.getComponent().getClassName());
        Activity desc = Robolectric.buildActivity(DrawRankingAwardDescActivity.class, next).setup().get();
        // Waits for the last prize item before checking the title, the sub-titles and the other
        // items.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(desc).contains("耳机一副"), 10000));
        assertTrue(AppHost.visibleTexts(desc).containsAll(List.of("榜单奖励", "第1名", "手机一台", "1000金币", "第2-10名")));
    }

    /** DR-10 (no caller; its manifest entry): the web explanation loads the server's page for this app. */
    @Test
    public void webRankingExplanationLoadsTheServerPage() throws Exception {
        // Serves the sample reply set from AppHost.REPLIES.
        AppHost.startApi(AppHost.REPLIES);
        // Built without an intent, as a manifest launch would start it.
        Activity activity = Robolectric.buildActivity(DrawRankingAwardDescForWebActivity.class).setup().get();
        // Gives the activity time to load its page before the URL is read.
        AppHost.runUntil(() -> false, 300);
        String url = ((DrawRankingAwardDescForWebActivity) activity).descWebView.getUrl();
        // The loaded URL must start with the API base URL and carry an "app" query parameter.
        assertTrue(url, url.startsWith(ApiConfig.getBaseUrl()) && url.contains("?app="));
    }

    /** DR-11, DR-11a, DR-13: my draw prizes list the won coins and goods; claiming the coins sends that prize and marks it claimed; the delivery link explains delivery. */
    @Test
    public void drawPrizesListAndClaimCoins() throws Exception {
        // Prize row template with six placeholders: win_id, type_explain, the day digit of
        // create_time, delivery_status, is_receive_coin and the goods name. Each row has 50 coins
        // and one goods item.
        String award = "{\"win_id\":\"%s\",\"type\":1,\"type_explain\":\"%s\",\"create_time\":\"2026-12-0%s\",\"end_timestamp\":\"0\","
                + "\"delivery_status\":%s,\"is_receive_surplus\":0,\"is_need_countdown\":0,\"is_receive_coin\":%s,\"show_progress\":false,"
                + "\"win_awards\":{\"win_coin_num\":1,\"win_other_num\":1,\"win_coin\":[{\"draw_award_id\":\"7\",\"name\":\"金币\",\"quantity\":50,"
                + "\"cover_image\":\"\",\"position\":0,\"price\":\"0\",\"win_rate\":\"0\"}],\"win_other\":[{\"draw_award_id\":\"8\",\"name\":\"%s\","
                + "\"quantity\":1,\"cover_image\":\"\",\"position\":1,\"price\":\"0\",\"win_rate\":\"0\"}]}}";
        // Prize 601 has delivery_status 1 and is_receive_coin 1, while prize 602 has 2 and 2. The
        // receive-coin reply returns a coin total of 350.
        ApiStubServer api = AppHost.startApi(AppHost.replies("account/draw-awards", OK + "[" + String.format(award, "601", "金币抽奖", "1", "1", "1", "星光抱枕")
                        + "," + String.format(award, "602", "幸运抽奖", "2", "2", "2", "海浪水杯") + "]}",
                "draw/award/receive-coin", OK + "{\"coin\":350}}"));
        AppHost.logIn(300);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAwardActivity.class).putExtra("myDrawAward", true);
        Activity activity = Robolectric.buildActivity(MyAwardActivity.class, intent).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(activity).contains("金币抽奖"), 10000));
        List<String> texts = AppHost.visibleTexts(activity);
        // Coins and goods are shown as name*quantity, such as "金币*50". The date comes from
        // create_time.
        assertTrue(texts.toString(), texts.containsAll(List.of("2026-12-01", "金币*50", "领取金币", "星光抱枕*1")));

        AppHost.findText(activity.getWindow().getDecorView(), "领取金币").performClick();
        // After the claim, the row's label must change to "已领取金币".
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(activity).contains("已领取金币"), 10000));
        assertEquals("601", api.getRequests("draw/award/receive-coin").get(0).params.get("win_id"));
        // The toast quotes the coin total from the reply.
        assertTrue(ShadowToast.showedToast("金币领取成功，目前你有350金币"));
        // The stored coin amount equals the reply's 350.
        assertEquals(350, UserSession.getCoin(activity));

        // DR-13: the row's link opens the prize delivery explanation.
        TextView hint = (TextView) AppHost.findText(activity.getWindow().getDecorView(), "查看奖品发放说明");
        ((android.text.Spanned) hint.getText()).getSpans(0, hint.length(), android.text.style.ClickableSpan.class)[0].onClick(hint);
        // The clickable span starts the explanation through the application, so the intent is read
        // from the application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity explanation = Robolectric.buildActivity(AwardDistributionIllustrationActivity.class, next).setup().get();
        // At least one text on the explanation page mentions claiming coins.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(explanation).stream().anyMatch(t -> t.contains("领取金币")), 5000));
    }

    /** DR-13 (the second page has no caller; its manifest entry): it puts the customer-service WeChat id from the reply into its text. */
    @Test
    public void deliveryExplanationShowsTheWeChatIdFromTheReply() throws Exception {
        // The customer-service reply supplies a WeChat id and a QQ number.
        AppHost.startApi(AppHost.replies("app/customer-service", OK + "{\"wechat\":\"kefu_2026\",\"qq\":\"10001\"}}"));
        // Built without an intent, as a manifest launch would start it.
        Activity page = Robolectric.buildActivity(AwardDistributionIllustrationActivity2.class).setup().get();
        // The page's text must include "微信：" followed by the WeChat id from the reply.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(page).stream().anyMatch(t -> t.contains("微信：kefu_2026")), 10000));
        assertTrue(AppHost.visibleTexts(page).contains("发奖说明"));
    }

    /** DR-14: the coming-soon entry only says 敬请期待！ and opens nothing; its page (the manifest's extras) shows under its title. */
    @Test
    public void comingSoonEntryOnlyToastsAndItsPageShows() throws Exception {
        // Serves the sample reply set from AppHost.REPLIES.
        AppHost.startApi(AppHost.REPLIES);
        // For the EMPTY item, the start helper only shows a toast.
        FunctionBarItemActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), FunctionBarItemActivity.ItemType.EMPTY);
        assertEquals("敬请期待！", ShadowToast.getTextOfLatestToast());
        // Nothing must have been started.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Builds the page directly, passing the EMPTY type under ITEM_TYPE_KEY.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FunctionBarItemActivity.class)
                .putExtra(FunctionBarItemActivity.ITEM_TYPE_KEY, FunctionBarItemActivity.ItemType.EMPTY);
        Activity page = Robolectric.buildActivity(FunctionBarItemActivity.class, intent).setup().get();
        // Gives the page time to lay out before its title is read.
        AppHost.runUntil(() -> false, 300);
        assertTrue(AppHost.visibleTexts(page).contains("问答挑战"));
    }
}
