/*
 * Robolectric tests that drive the gift-pack screens against a stub API server and check what the
 * user would see and what the app stores. Each test may log a user in through AppHost, registers
 * canned replies keyed by request path, then builds an activity or hosts a fragment and waits for
 * reply text to appear. It then taps or clicks, and checks the next started intent, the parameters
 * recorded by the stub, and values read back through UserSession. The static builders assemble
 * reply JSON by plain string concatenation, so any title or id passed to them must not contain
 * quotes or backslashes. Because the next started intent is consumed when read, the order of reads
 * matters.
 */
package com.zaltevex.corelibrary.activities.libao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.RewardVideoAdOfTTActivity;
import com.zaltevex.corelibrary.activities.SharePanelDialogActivity;
import com.zaltevex.corelibrary.activities.my.MyLiBaoActivity;
import com.zaltevex.corelibrary.activities.subindex.HotLiBaoActivity;
import com.zaltevex.corelibrary.fragment.MainTabLibaoListFragment;
import com.zaltevex.corelibrary.fragment.libao.HomeLibaoOutFragment;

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
import unnamed.MyLiBaoPagerFactory;
import unnamed.PageNavigator;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LibaoJobsTest {

    /**
     * The Robolectric application serves as the context for UserSession reads. Through shadowOf,
     * it also gives the intents started by the screens; getNextStartedActivity removes the intent
     * it returns.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The switch config as the app's own fetch stores it, from the sample reply (the outside gifts are on). */
    @Before
    public void useSampleSwitches() throws Exception {
        // Stored again before every test method, so each test starts from the same switch config
        // whatever an earlier test changed.
        AppHost.storeSwitches(AppHost.sampleSwitches());
    }

    /** A gift pack of the content lists (type 5) with the attach its holder parses. */
    static String pack(String id, String title, String libaoId, String status, String coin) {
        // Type 5 is passed to contentItem, and status and coin are copied verbatim into the
        // attach. Surplus "0" and percent "40%" are fixed, which is why the latest list later
        // shows "已淘40%次" for the 淘号 pack.
        return AppHost.contentItem(id, title, 5, "{\"libao_id\":\"" + libaoId + "\",\"libaoname\":\"" + title + "\",\"coin\":\"" + coin
                + "\",\"surplus\":\"0\",\"percent\":\"40%\",\"begin_time\":\"2026-12-01\",\"status\":\"" + status + "\",\"receive_type\":0,\"can_free\":false}");
    }

    static String packs(String... items) {
        // With no items this yields an empty data array, as the libao/advanced reply in the home
        // test uses to leave that section without packs.
        return AppHost.ok("{\"data\":[" + String.join(",", items) + "]}");
    }

    static String outsidePack(String id, String name, int coin) {
        // The consume_coin value is written as a bare number, not a quoted string. The list test
        // expects coin 30 to show as "-30金币", and expects gift_quantity 3 with game_name 星辰 to
        // show as "3个星辰礼包".
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"game_name\":\"星辰\",\"game_icon\":\"\",\"channel_icon\":\"\",\"gift_quantity\":\"3\","
                + "\"summary\":\"" + name + "说明\",\"consume_coin\":" + coin + ",\"can_free\":false,\"is_check\":false}";
    }

    /** LB-10, LB-11: the outside gifts list shows the packs; paying coins for one sends the consume request, stores the
     *  coins and balances of the reply and opens the pack's detail, which shows its gifts from the reply. */
    @Test
    public void outsideGiftPaidWithCoinsStoresCoinsAndOpensDetail() throws Exception {
        // The user is logged in with 100, and the consume reply later sets the coin count to 70,
        // matching a 30-coin pack paid from 100.
        AppHost.logIn(100);
        // Each key is matched against request paths. The same key string must be used again with
        // api.getRequests to read what was sent for it.
        ApiStubServer api = AppHost.startApi(AppHost.replies("libao/outside", AppHost.ok("[" + outsidePack("c1", "星辰渠道礼包", 30) + ","
                        + outsidePack("c2", "海岛渠道礼包", 20) + "]"),
                "libao/consume-coin", AppHost.ok("{\"currency\":{\"coin\":70,\"balance\":\"5.00\",\"available_balance\":\"4.00\",\"unavailable_balance\":\"1.00\"}}"),
                "YXBpL2dpZnQvb3V0c2lkZS9jaGFubmVsL2RldGFpbA==", AppHost.ok("{\"icon\":\"\",\"app_package\":\"com.example.star\",\"web_link\":\"https://example.com/star\","
                        + "\"app_store_list\":[],\"pickup_pics\":[{\"url\":\"\"}],\"gift_list\":[{\"name\":\"新手礼包\",\"detail\":\"金币x100\"},"
                        + "{\"name\":\"进阶礼包\",\"detail\":\"钻石x10\"}]}")));
        // setup() runs the activity through create, start and resume, which is what sends the list
        // request.
        Activity list = Robolectric.buildActivity(OutSideLiBaoListActivity.class).setup().get();
        AppHost.waitForText(list, "海岛渠道礼包");
        // The assertion message is the collected text list, so a failure shows what the screen
        // actually rendered.
        assertTrue(AppHost.scrolledTexts(list).toString(), AppHost.scrolledTexts(list).containsAll(List.of("星辰渠道礼包", "3个星辰礼包", "-30金币")));

        AppHost.tap(list.getWindow().getDecorView(), "星辰渠道礼包");
        // The tap opens a confirm dialog. The coin-pay button is found in the latest dialog's
        // window, not the activity's.
        AppHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "消费金币查看");
        // The coins are stored only after the consume reply arrives, so this polls for up to 10000
        // ms instead of checking once.
        assertTrue(AppHost.runUntil(() -> UserSession.getCoin(app) == 70, 10000));
        assertEquals("c1", api.getRequests("libao/consume-coin").get(0).params.get("libao_id"));
        // The stored available balance is the reply's string "4.00", not the total balance "5.00"
        // or the unavailable "1.00".
        assertEquals("4.00", UserSession.getAvailableBalance(app));
        // This intent was started once the consume reply was handled. Reading it here removes it
        // from the queue.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals("c1", detail.getStringExtra("libao_id"));

        // Passing the started intent lets the detail screen read the libao_id extra exactly as the
        // app would.
        Activity page = Robolectric.buildActivity(OutSideLiBaoDetailActivity.class, detail).setup().get();
        AppHost.waitForText(page, "进阶礼包");
        assertTrue(AppHost.visibleTexts(page).toString(), AppHost.visibleTexts(page).containsAll(List.of("星辰渠道礼包", "新手礼包", "金币x100", "去应用商店安装")));
        // The detail request sends the pack id from the list (c1) under channel_id.
        assertEquals("c1", api.getRequests("YXBpL2dpZnQvb3V0c2lkZS9jaGFubmVsL2RldGFpbA==").get(0).params.get("channel_id"));
    }

    static String luckyPack(String id, String title, String libaoId, String typeId, String keys) {
        return AppHost.contentItem(id, title, 5, "{\"libao_id\":\"" + libaoId + "\",\"libaoname\":\"" + title + "\",\"coin\":\"价值88元\",\"surplus\":\"0\","
                + "\"percent\":\"40%\",\"begin_time\":\"2026-12-01\",\"status\":\"猛击抢号\",\"receive_type\":0,\"can_free\":false,\"type_id\":\"" + typeId
                + "\",\"begin_time_timestamp\":\"0\",\"introduce\":\"" + title + "内容\",\"show_countdown\":false,\"key_num\":\"" + keys
                + "\",\"sharing_info\":{\"link\":\"https://example.com/invite\",\"text\":\"来帮我\",\"pic\":{\"url\":\"\"}}}");
    }

    static String outLibao(String id, String title) {
        return AppHost.contentItem(id, title, 0, "{\"content\":\"" + title + "的内容\",\"create_time\":\"2026-11-30\",\"pickup_ways\":\"官网领取\",\"surplus\":\"剩余20%\"}");
    }

    /** LB-1, LB-4: the gift home (the main page of builds other than the wallpaper ones) shows its sections from the
     *  replies; its navigation row opens the latest list, which asks for channel 30 and shows its packs. */
    @Test
    public void giftHomeSectionsAndLatestList() throws Exception {
        // The content/list reply carries channel 30 and display_style 1. The libao/advanced reply
        // is empty, so only the my-game and exclusive sections fill from it.
        ApiStubServer api = AppHost.startApi(AppHost.replies("libao/advanced", packs(),
                "libao/my-game", packs(pack("301", "我的星辰礼包", "9301", "猛击抢号", "10"), pack("302", "我的海岛礼包", "9302", "猛击抢号", "5")),
                "libao/exclusive", packs(pack("501", "星辰独家礼包", "9001", "猛击抢号", "10"), pack("502", "海岛独家礼包", "9002", "坐等抢号", "0")),
                "content/list", AppHost.ok("{\"data\":[" + pack("601", "最新星辰礼包", "9601", "猛击抢号", "3") + ","
                        + pack("602", "最新海岛礼包", "9602", "淘号", "3") + "],\"display_style\":1,\"channel\":30}")));
        MainTabLibaoListFragment home = new MainTabLibaoListFragment();
        // The fragment is attached to a host activity with an empty argument Bundle.
        Activity page = AppHost.host(home, new android.os.Bundle());
        home.reloadPager(); // as MainActivity does when the page's tab is selected
        // Each section comes with its own reply.
        boolean shown = AppHost.runUntil(() -> AppHost.scrolledTexts(page).containsAll(List.of("我的游戏礼包", "我的星辰礼包", "独家礼包", "星辰独家礼包")), 10000);
        assertTrue(AppHost.scrolledTexts(page).toString(), shown);

        // The navigation row's latest-gifts button starts the latest list, which is read from the
        // started intents next.
        page.findViewById(R.id.btn_station_latest_libao).performClick();
        Intent latest = shadowOf(app).getNextStartedActivity();
        assertEquals(LiBaoInLatestActivity.class.getName(), latest.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(LiBaoInLatestActivity.class, latest).setup().get();
        AppHost.waitForText(list, "最新海岛礼包");
        // "已淘40%次" comes from the 淘号 pack 602, whose percent is the fixed "40%" from pack().
        assertTrue(AppHost.scrolledTexts(list).toString(), AppHost.scrolledTexts(list).containsAll(List.of("最新礼包", "最新星辰礼包", "已淘40%次")));
        List<ApiStubServer.Recorded> sent = api.getRequests("content/list");
        // Only the last recorded content/list request is checked, since earlier ones may have been
        // sent before the latest list opened.
        assertEquals("30", sent.get(sent.size() - 1).params.get("channel_id"));
    }

    /** LB-2: the gift channel screen shows the lucky, my-game, exclusive and all-net sections and the channel's packs. */
    @Test
    public void giftChannelScreenShowsItsSections() throws Exception {
        // Lucky packs use type_id 19 and key counts 1 and 2. Each section's reply is registered
        // under its own path, so each arrives separately.
        AppHost.startApi(AppHost.replies("YXBpL2dpZnQvbGlzdC9zcGVjaWFs", packs(luckyPack("701", "幸运星辰礼包", "9701", "19", "1"), luckyPack("702", "幸运海岛礼包", "9702", "19", "2")),
                "libao/my-game", packs(pack("301", "我的星辰礼包", "9301", "猛击抢号", "10"), pack("302", "我的海岛礼包", "9302", "猛击抢号", "5")),
                "libao/exclusive", packs(pack("501", "星辰独家礼包", "9001", "猛击抢号", "10"), pack("502", "海岛独家礼包", "9002", "坐等抢号", "0")),
                "libao/all-net", packs(outLibao("801", "全网星辰礼包"), outLibao("802", "全网海岛礼包")),
                "content/list", AppHost.ok("{\"data\":[" + pack("601", "频道星辰礼包", "9601", "猛击抢号", "3") + ","
                        + pack("602", "频道海岛礼包", "9602", "猛击抢号", "3") + "],\"display_style\":1,\"channel\":30}")));
        Activity channel = Robolectric.buildActivity(ContentLibaoActivity.class).setup().get();
        AppHost.waitForText(channel, "频道海岛礼包");
        // A wait is needed here as well, because the lucky, my-game, exclusive and all-net
        // sections each fill from a separate reply after the channel list.
        assertTrue(AppHost.runUntil(() -> AppHost.scrolledTexts(channel).containsAll(List.of("幸运礼包", "幸运海岛礼包", "我的海岛礼包", "海岛独家礼包",
                "全网礼包", "全网海岛礼包")), 10000));
    }

    /** LB-3: route 20 opens the hot gift list, which asks for channel 30 on a refresh and shows its packs. */
    @Test
    public void routeOpensHotGiftList() throws Exception {
        ApiStubServer api = AppHost.startApi(AppHost.replies("content/list", AppHost.ok("{\"data\":[" + pack("601", "热门星辰礼包", "9601", "猛击抢号", "3") + ","
                + pack("602", "热门海岛礼包", "9602", "猛击抢号", "3") + "],\"display_style\":1,\"channel\":30}")));
        // Route 20 with an empty argument only starts an activity; the activity is built from that
        // intent on the next lines.
        PageNavigator.launchPage(20, "");
        Intent hot = shadowOf(app).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(HotLiBaoActivity.class, hot).setup().get();
        AppHost.waitForText(list, "热门海岛礼包");
        // "-3金币" is the pack's coin "3" with a minus sign and the coin unit.
        assertTrue(AppHost.scrolledTexts(list).containsAll(List.of("热门礼包", "热门星辰礼包", "-3金币")));
        ApiStubServer.Recorded sent = api.getRequests("content/list").get(0);
        // Both parameters of the first request are compared at once: channel 30, and tt_from
        // "pull" for a refresh.
        assertEquals(List.of("30", "pull"), List.of(sent.params.get("channel_id"), sent.params.get("tt_from")));
    }

    /** LB-5, LB-15: the lucky list shows the packs with their key counts; grabbing one sends the catch, stores the coins of
     *  the reply and shows the new key count. */
    @Test
    public void luckyGrabStoresCoinsAndKeyCount() throws Exception {
        AppHost.logIn(100);
        ApiStubServer api = AppHost.startApi(AppHost.replies("YXBpL2dpZnQvbGlzdC9zcGVjaWFs",
                packs(luckyPack("701", "幸运星辰礼包", "9701", "19", "1"), luckyPack("702", "幸运海岛礼包", "9702", "19", "4")),
                "YXBpL2dpZnQvY29tbW9uL2NhdGNo", AppHost.ok("{\"currency\":{\"coin\":120,\"balance\":\"0\",\"available_balance\":\"0\",\"unavailable_balance\":\"0\"},"
                        + "\"main\":\"恭喜获得幸运礼包\",\"key_num\":\"7\",\"subject\":\"抢到了\",\"is_first_sharing\":false,\"show_countdown\":false,"
                        + "\"sharing_info\":{\"link\":\"https://example.com/invite\",\"text\":\"来帮我\",\"pic\":{\"url\":\"\"}},"
                        + "\"sharing_reward\":{\"more\":{\"num\":\"5\"}},\"btime\":\"\"}")));
        Activity list = Robolectric.buildActivity(LuckyLibaoListActivity.class).setup().get();
        AppHost.waitForText(list, "幸运海岛礼包");
        // "1" and "4" are the key_num values of the two lucky packs, shown as the key counts.
        assertTrue(AppHost.scrolledTexts(list).toString(), AppHost.scrolledTexts(list).containsAll(List.of("幸运礼包", "幸运星辰礼包内容", "1", "4")));

        // The grab button is found by the app's own string resource, so the test follows any
        // change to that label.
        AppHost.click(list.getWindow().getDecorView(), app.getString(R.string.home_item_2));
        assertTrue(AppHost.runUntil(() -> UserSession.getCoin(app) == 120, 10000));
        // The catch request carries the pack's libao_id (9701), not the content item id (701).
        assertEquals("9701", api.getRequests("YXBpL2dpZnQvY29tbW9uL2NhdGNo").get(0).params.get("libao_id"));
        // "7" is the key_num of the catch reply, replacing the pack's earlier count of 1.
        AppHost.waitForText(list, "7");
    }

    /** LB-9, LB-13: the all-net list shows the packs with their stock; tapping one opens its claim page with the pack's
     *  content and way to claim. */
    @Test
    public void allNetListOpensClaimPage() throws Exception {
        // The lucky-button reply supplies the "试试手气" text that the claim page shows.
        AppHost.startApi(AppHost.replies("libao/all-net", packs(outLibao("801", "全网星辰礼包"), outLibao("802", "全网海岛礼包")),
                "libao/lucky-button", AppHost.ok("{\"redirect_text\":\"试试手气\",\"redirect_type\":20}")));
        Activity list = Robolectric.buildActivity(LiBaoOutActivity.class).setup().get();
        AppHost.waitForText(list, "全网海岛礼包");
        // "2026-11-30" and "剩余20%" are the create_time and surplus of outLibao's attach.
        assertTrue(AppHost.scrolledTexts(list).toString(), AppHost.scrolledTexts(list).containsAll(List.of("全网礼包", "全网星辰礼包", "2026-11-30", "剩余20%")));

        AppHost.tap(list.getWindow().getDecorView(), "全网星辰礼包");
        Intent claim = shadowOf(app).getNextStartedActivity();
        // The claim page is keyed by the content item id (801) under the contentId extra.
        assertEquals("801", claim.getStringExtra("contentId"));
        Activity page = Robolectric.buildActivity(LiBaoOutDetailActivity.class, claim).setup().get();
        AppHost.waitForText(page, "全网星辰礼包的内容");
        assertTrue(AppHost.visibleTexts(page).toString(), AppHost.visibleTexts(page).containsAll(List.of("站外礼包", "官网领取", "试试手气")));
    }

    /** LB-9: a pack of the all-net list that comes without attach data is listed beside the others. */
    @Test
    public void allNetListShowsAPackWithoutAttach() throws Exception {
        // The first pack gets an empty attach string, and the second is a normal outLibao pack.
        AppHost.startApi(AppHost.replies("libao/all-net", packs(AppHost.contentItem("803", "全网空白礼包", 0, ""), outLibao("801", "全网星辰礼包")),
                "libao/lucky-button", AppHost.ok("{\"redirect_text\":\"试试手气\",\"redirect_type\":20}")));
        Activity list = Robolectric.buildActivity(LiBaoOutActivity.class).setup().get();
        AppHost.waitForText(list, "全网星辰礼包");
        // "剩余20%" belongs to pack 801, so this checks that the attach-less pack did not stop the
        // list from rendering the next one.
        assertTrue(AppHost.scrolledTexts(list).toString(), AppHost.scrolledTexts(list).containsAll(List.of("全网空白礼包", "剩余20%")));
    }

    /** LB-12, LB-12a (and the section's mistake path): a pack's detail shows its two tabs and the pack from the reply; a
     *  coin grab answered "already claimed" gets the app's hint to look in "my gifts". */
    @Test
    public void detailShowsPackAndAnAlreadyClaimedGrabGetsTheHint() throws Exception {
        AppHost.logIn(100);
        // Unlike the replies built with ok(), the catch reply is written out with c set to 1 and a
        // message, the failing form.
        ApiStubServer api = AppHost.startApi(AppHost.replies("libao/detail", AppHost.ok("{\"libao_id\":\"9001\",\"name\":\"星辰独家礼包\",\"game_name\":\"星辰\","
                        + "\"status\":\"猛击抢号\",\"coin\":10,\"type_id\":\"1\",\"receive_type\":0,\"can_free\":false,\"content\":\"金币x100，钻石x5\","
                        + "\"step\":\"游戏内兑换\",\"icon\":\"\",\"surplus\":\"40%\",\"time\":\"2026-12-01\",\"attach\":\"\",\"dedicated\":\"\"}"),
                "content/detail", AppHost.ok("{\"news\":{\"id\":\"501\",\"title\":\"星辰独家礼包\"}}"),
                "libao/lucky-button", AppHost.ok("{\"redirect_text\":\"试试手气\",\"redirect_type\":20}"),
                "YXBpL2dpZnQvY29tbW9uL2NhdGNo", "{\"c\":1,\"m\":\"已经领取过了\",\"d\":null}"));
        // The detail is started from a throwaway blank activity with libao id 9001 and content id
        // 501. The intent it starts is picked up on the next line.
        LiBaoDetailsActivity.startWithContentId(Robolectric.buildActivity(Activity.class).setup().get(), "9001", "501");
        Activity detail = Robolectric.buildActivity(LiBaoDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AppHost.waitForText(detail, "游戏内兑换");
        assertTrue(AppHost.visibleTexts(detail).toString(), AppHost.visibleTexts(detail).containsAll(List.of("星辰", "礼包详情", "领取说明", "金币x100，钻石x5")));
        // The detail request sends the libao id under goods_id.
        assertEquals("9001", api.getRequests("libao/detail").get(0).params.get("goods_id"));

        AppHost.click(detail.getWindow().getDecorView(), app.getString(R.string.home_item_2));
        AppHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "消费金币领取");
        // The expected toast is the app's own hint, not the server's message "已经领取过了". The wait
        // covers the asynchronous catch reply.
        assertTrue(AppHost.runUntil(() -> "已经领取过该礼包了，快去“我的礼包”那里看看吧".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        assertEquals("9001", api.getRequests("YXBpL2dpZnQvY29tbW9uL2NhdGNo").get(0).params.get("libao_id"));
    }

    /** LB-6, LB-18: my-game packs list; a free grab plays the reward video, then checks the catch and shows the code. */
    @Test
    public void myGamePackGrabbedFreeByWatchingAVideo() throws Exception {
        // The user is logged in with 0 here, and the free path is taken through the video instead
        // of coins.
        AppHost.logIn(0);
        // The only change from pack() is can_free set to true, which gives the grab dialog its
        // free-by-video option.
        String free = AppHost.contentItem("301", "我的星辰礼包", 5, "{\"libao_id\":\"9301\",\"libaoname\":\"我的星辰礼包\",\"coin\":\"10\",\"surplus\":\"0\","
                + "\"percent\":\"40%\",\"begin_time\":\"2026-12-01\",\"status\":\"猛击抢号\",\"receive_type\":0,\"can_free\":true}");
        ApiStubServer api = AppHost.startApi(AppHost.replies("libao/my-game", packs(free, pack("302", "我的海岛礼包", "9302", "坐等抢号", "5")),
                "libao/catch/check", AppHost.ok("{}"),
                "YXBpL2dpZnQvY29tbW9uL2NhdGNo", AppHost.ok("{\"code\":\"FREE-77\",\"libao_type\":0}")));
        Activity list = Robolectric.buildActivity(MyGameLiBaoActivity.class).setup().get();
        AppHost.waitForText(list, "我的海岛礼包");
        assertTrue(AppHost.scrolledTexts(list).toString(), AppHost.scrolledTexts(list).containsAll(List.of("我的游戏礼包", "我的星辰礼包", "-10金币")));

        AppHost.click(list.getWindow().getDecorView(), app.getString(R.string.home_item_2));
        AppHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "观看视频免费领取");
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(RewardVideoAdOfTTActivity.class.getName(), video.getComponent().getClassName());
        // Building the video activity runs the ad flow. The check and catch requests are expected
        // only after it.
        Robolectric.buildActivity(RewardVideoAdOfTTActivity.class, video).setup();
        // The viewer closes the ad after its 15 s video.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(ShadowDialog.getLatestDialog()).contains("FREE-77"), 30000));
        // Both the check and the catch request carry the pack's libao id, 9301.
        assertEquals("9301", api.getRequests("libao/catch/check").get(0).params.get("libao_id"));
        assertEquals("9301", api.getRequests("YXBpL2dpZnQvY29tbW9uL2NhdGNo").get(0).params.get("libao_id"));
    }

    /** LB-18 on a pack's detail: a pack that can be had free shows the free grab beside the coin grab; the free grab
     *  plays the reward video, then checks the catch and shows the code. */
    @Test
    public void detailOfAFreePackGrabbedByWatchingAVideo() throws Exception {
        AppHost.logIn(0);
        ApiStubServer api = AppHost.startApi(AppHost.replies("libao/detail", AppHost.ok("{\"libao_id\":\"9002\",\"name\":\"海岛免费礼包\",\"game_name\":\"海岛\","
                        + "\"status\":\"猛击抢号\",\"coin\":10,\"type_id\":\"1\",\"receive_type\":0,\"can_free\":true,\"content\":\"钻石x5\","
                        + "\"step\":\"游戏内兑换\",\"icon\":\"\",\"surplus\":\"40%\",\"time\":\"2026-12-01\",\"attach\":\"\",\"dedicated\":\"\"}"),
                "content/detail", AppHost.ok("{\"news\":{\"id\":\"502\",\"title\":\"海岛免费礼包\"}}"),
                "libao/lucky-button", AppHost.ok("{\"redirect_text\":\"试试手气\",\"redirect_type\":20}"),
                "libao/catch/check", AppHost.ok("{}"),
                "YXBpL2dpZnQvY29tbW9uL2NhdGNo", AppHost.ok("{\"code\":\"FREE-88\",\"libao_type\":0}")));
        LiBaoDetailsActivity.startWithContentId(Robolectric.buildActivity(Activity.class).setup().get(), "9002", "502");
        Activity detail = Robolectric.buildActivity(LiBaoDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Waiting for the free button's text also proves the reply's can_free true was applied.
        // The coin button must then appear beside it.
        AppHost.waitForText(detail, "免费抢礼包");
        assertTrue(AppHost.visibleTexts(detail).toString(), AppHost.visibleTexts(detail).contains("金币抢礼包"));

        AppHost.click(detail.getWindow().getDecorView(), "免费抢礼包");
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(RewardVideoAdOfTTActivity.class.getName(), video.getComponent().getClassName());
        Robolectric.buildActivity(RewardVideoAdOfTTActivity.class, video).setup();
        // The latest dialog may still be null while the video runs, so it is checked before its
        // texts are read.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && AppHost.visibleTexts(ShadowDialog.getLatestDialog()).contains("FREE-88"), 30000));
        assertEquals("9002", api.getRequests("libao/catch/check").get(0).params.get("libao_id"));
        assertEquals("9002", api.getRequests("YXBpL2dpZnQvY29tbW9uL2NhdGNo").get(0).params.get("libao_id"));
    }

    /** LB-15, LB-16: a friends-help pack's key opens the invite; inviting opens the share board with the pack's invite
     *  link, and "copy link" copies the invite text and link. */
    @Test
    public void inviteFriendsSharesTheInviteLink() throws Exception {
        AppHost.logIn(100);
        // Friends-help packs use type_id 22, and luckyPack puts the invite link and text in
        // sharing_info.
        AppHost.startApi(AppHost.replies("YXBpL2dpZnQvbGlzdC9zcGVjaWFs",
                packs(luckyPack("701", "助力星辰礼包", "9701", "22", "1"), luckyPack("702", "助力海岛礼包", "9702", "22", "2"))));
        Activity list = Robolectric.buildActivity(LuckyLibaoListActivity.class).setup().get();
        AppHost.waitForText(list, "助力海岛礼包");
        // findViewById returns the first matching key view, which belongs to the first pack, 9701.
        // That is why the share intent carries that id.
        list.findViewById(R.id.iv_lucky_key_bg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_invite).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        // The share intent carries the pack's libao id and the sharing_info link and text from the
        // reply.
        assertEquals(List.of("9701", "https://example.com/invite", "来帮我"),
                List.of(share.getStringExtra("activityId"), share.getStringExtra("link"), share.getStringExtra("shareText")));

        SharePanelDialogActivity panel = Robolectric.buildActivity(SharePanelDialogActivity.class, share).setup().get();
        // shareAction is set some time after the panel is built, and shareBoard needs it.
        assertTrue(AppHost.runUntil(() -> panel.shareAction != null, 5000));
        AppHost.click(shareBoard(panel), "复制链接");
        String copied = String.valueOf(((android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText());
        // Only the prefix and suffix are compared, because the mobid value between them is not
        // fixed by the test. The text and link are joined by a space and a newline.
        assertTrue(copied, copied.startsWith("来帮我 \nhttps://example.com/invite?id=77&mobid=") && copied.endsWith("&gift_id=9701"));
        // Copying the link also finishes the panel activity.
        assertTrue(panel.isFinishing());
    }

    /** The share board the panel opened, read as the panel itself reads it (ShareAction's board field). */
    private static View shareBoard(SharePanelDialogActivity panel) throws Exception {
        // This returns null when the panel has not yet created its share action.
        if (panel.shareAction == null) {
            return null;
        }
        // The private field "l" is read by reflection and cast to PopupWindow. If the field is
        // absent, getDeclaredField throws NoSuchFieldException.
        java.lang.reflect.Field board = com.umeng.socialize.ShareAction.class.getDeclaredField("l");
        board.setAccessible(true);
        return ((android.widget.PopupWindow) board.get(panel.shareAction)).getContentView();
    }

    /** LB-17: the newcomer pack's detail shows its info; a grab sends the catch, shows the newcomer success dialog and
     *  stores the coins of the reply. */
    @Test
    public void noviceDetailGrabShowsSuccess() throws Exception {
        AppHost.logIn(100);
        // Gson turns the string into a JSON string literal with escaped quotes, so the reply's
        // attach is a string holding JSON, not a nested object.
        String attach = new Gson().toJson("{\"libao_id\":\"9801\",\"status\":\"猛击抢号\",\"type_id\":\"18\",\"begin_time_timestamp\":\"0\"}");
        ApiStubServer api = AppHost.startApi(AppHost.replies("libao/detail", AppHost.ok("{\"libao_id\":\"9801\",\"name\":\"新手大礼包\",\"game_name\":\"星辰\","
                        + "\"status\":\"猛击抢号\",\"coin\":0,\"type_id\":\"18\",\"receive_type\":0,\"can_free\":false,\"content\":\"新手金币x500\","
                        + "\"step\":\"登录即领\",\"icon\":\"\",\"surplus\":\"0\",\"time\":\"2026-12-01\",\"attach\":" + attach + ",\"dedicated\":\"新人专享\"}"),
                "content/detail", AppHost.ok("{\"news\":{\"id\":\"510\",\"title\":\"新手大礼包\"}}"),
                "YXBpL2dpZnQvY29tbW9uL2NhdGNo", AppHost.ok("{\"currency\":{\"coin\":600,\"balance\":\"0\",\"available_balance\":\"0\",\"unavailable_balance\":\"0\"},"
                        + "\"main\":\"新手金币x500已到账\",\"key_num\":\"0\",\"subject\":\"领取成功\",\"is_first_sharing\":false,\"show_countdown\":false,"
                        + "\"sharing_info\":{\"link\":\"\",\"text\":\"\",\"pic\":{\"url\":\"\"}},\"sharing_reward\":{\"more\":{\"num\":\"0\"}},\"btime\":\"\"}")));
        LiBaoDetailsActivity.startWithContentId(Robolectric.buildActivity(Activity.class).setup().get(), "9801", "510");
        Activity detail = Robolectric.buildActivity(LiBaoDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // "新人专享" is the reply's dedicated text; waiting for it shows the newcomer detail has
        // filled.
        AppHost.waitForText(detail, "新人专享");
        assertTrue(AppHost.visibleTexts(detail).toString(), AppHost.visibleTexts(detail).containsAll(List.of("新手大礼包", "新手金币x500", "登录即领")));

        AppHost.click(detail.getWindow().getDecorView(), app.getString(R.string.home_item_2));
        // 600 is the coin value of the catch reply's currency, stored once that reply is handled.
        assertTrue(AppHost.runUntil(() -> UserSession.getCoin(app) == 600, 10000));
        assertEquals("9801", api.getRequests("YXBpL2dpZnQvY29tbW9uL2NhdGNo").get(0).params.get("libao_id"));
        // The success dialog shows the catch reply's main text.
        assertTrue(AppHost.visibleTexts(ShadowDialog.getLatestDialog()).toString(), AppHost.visibleTexts(ShadowDialog.getLatestDialog()).contains("新手金币x500已到账"));
    }

    /** LB-19: the gift list for a game asks for that game's packs and lists them. */
    @Test
    public void gameGiftListAsksForThatGame() throws Exception {
        ApiStubServer api = AppHost.startApi(AppHost.replies("YXBpL2dpZnQvbGlzdC9zcGVjaWFs", packs(outLibao("801", "星辰全网礼包"), outLibao("802", "星辰周年礼包"))));
        android.os.Bundle args = new android.os.Bundle();
        args.putString("GameName", "星辰");
        // The GameName argument is what the fragment turns into its request.
        Activity page = AppHost.host(new HomeLibaoOutFragment(), args);
        AppHost.waitForText(page, "星辰周年礼包");
        assertTrue(AppHost.scrolledTexts(page).containsAll(List.of("星辰全网礼包", "剩余20%")));
        // anyMatch is used because the fragment may send more than one request; at least one must
        // carry 星辰 under Keywords.
        assertTrue(api.getRequests("YXBpL2dpZnQvbGlzdC9zcGVjaWFs").stream().anyMatch(r -> "星辰".equals(r.params.get("Keywords"))));
    }

    /** LB-20: my gifts shows its three tabs and the grabbed packs with their codes. */
    @Test
    public void myGiftsShowsGrabbedCodes() throws Exception {
        AppHost.logIn(100);
        // The static instance is cleared so a pager factory left by another test in the same
        // process is not reused.
        MyLiBaoPagerFactory.instance = null;
        ApiStubServer api = AppHost.startApi(AppHost.replies("account/libao", AppHost.ok("["
                + "{\"id\":\"1\",\"icon_url\":\"\",\"news_id\":\"501\",\"libaoname\":\"星辰独家礼包\",\"libaocode\":\"XK-42-QZ\",\"libao_id\":\"9001\",\"libao_type\":1,\"is_active\":1},"
                + "{\"id\":\"2\",\"icon_url\":\"\",\"news_id\":\"502\",\"libaoname\":\"海岛独家礼包\",\"libaocode\":\"HD-77\",\"libao_id\":\"9002\",\"libao_type\":1,\"is_active\":1}]")));
        Activity mine = Robolectric.buildActivity(MyLiBaoActivity.class).setup().get();
        AppHost.waitForText(mine, "HD-77");
        assertTrue(AppHost.visibleTexts(mine).toString(), AppHost.visibleTexts(mine).containsAll(List.of("我的礼包", "礼包", "淘号", "已过期", "星辰独家礼包", "XK-42-QZ")));
        // The first request asks for type "1", the first of the three tabs.
        assertEquals("1", api.getRequests("account/libao").get(0).params.get("type"));
    }
}
