/*
 * Robolectric tests that open the lucky-draw, ranking and my-prizes screens against a local
 * ApiStubServer, which serves canned JSON envelopes shaped {c, m, d} under each request class's
 * interface key. Each test starts the stub with its replies and builds the activity. It then polls
 * AppHost.runUntil for up to 10000 ms until a text appears that can only come from the reply.
 * After that it checks the visible texts, the params the stub recorded and, where a button is
 * tapped, the Intent that was started. The @Before step runs ahead of every test: it installs a
 * freshly parsed switch config on MainActivity and empties the static
 * DrawFragmentFactory.typeFragments, so each test starts from the same switches and an empty
 * typeFragments.
 */
package com.zaltevex.corelibrary.fragment.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.AllRankActivity;
import com.zaltevex.corelibrary.activities.content.FunctionBarItemActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.activities.my.MyAddressActivity;
import com.zaltevex.corelibrary.activities.my.MyAwardActivity;
import com.zaltevex.corelibrary.bean.SwitchBean;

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

import apistub.ApiStubServer;
import unnamed.CoinStoreAwardRequest;
import unnamed.DrawAwardListRequest;
import unnamed.DrawFragmentFactory;
import unnamed.DrawInitRequest;
import unnamed.DrawRankRequest;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LuckyDrawAndRankJobsTest {

    /**
     * Reparsed before every test, so a test that edits it, as paidSwitchOffLeavesOnlyFreeTab does,
     * leaves the next test with the sample values.
     */
    private SwitchBean switches;

    @Before
    public void useSampleSwitches() throws Exception {
        // Reads the stored reply file named here from the AppHost.REPLIES folder as UTF-8. A
        // missing file makes Files.readAllBytes throw, so every test in the class fails in setup.
        String config = new String(Files.readAllBytes(new File(AppHost.REPLIES, "YXBpL2NvbmZpZw%3D%3D.json").toPath()), "UTF-8");
        // Only the "d" member of the envelope is mapped to SwitchBean. If "d" is absent, get
        // returns null, Gson gives null, and switches stays null.
        switches = new Gson().fromJson(JsonParser.parseString(config).getAsJsonObject().get("d"), SwitchBean.class);
        // This is installed before any screen is built in a test, so the activities see these
        // switches from their first use.
        MainActivity.setSwitchBean(switches);
        DrawFragmentFactory.typeFragments.clear();
    }

    /**
     * Builds 14 awards. Each has draw_award_id 100+i, position i, name 奖品i and win_rate "1", and
     * every entry after the first is prefixed with a comma. For example, i=0 gives
     * {"draw_award_id":"100","position":0,...} and i=1 gives
     * ,{"draw_award_id":"101","position":1,...}. The stub answers by key only, so every draw_type
     * gets this same list and the same init data.
     */
    private static ApiStubServer startDrawApi() throws Exception {
        StringBuilder awards = new StringBuilder();
        for (int i = 0; i < 14; i++) {
            awards.append(i == 0 ? "" : ",").append("{\"draw_award_id\":\"").append(100 + i).append("\",\"position\":").append(i)
                    .append(",\"name\":\"奖品").append(i).append("\",\"cover_image\":\"\",\"win_rate\":\"1\"}");
        }
        // The init reply carries the figures the tests look for: month_draw_num 7, month_rank
        // 第12名, less_can_draw_tip 抽1次 and more_draw_tip 钻石不足5次. The second draw_type element,
        // 今日还剩3次, is the text that ends the free tab's message.
        return AppHost.startApi(AppHost.replies(new DrawAwardListRequest().getInterfaceKey(), "{\"c\":0,\"m\":\"\",\"d\":[" + awards + "]}",
                new DrawInitRequest().getInterfaceKey(), "{\"c\":0,\"m\":\"\",\"d\":{\"month_draw_num\":7,\"once_price\":10,\"month_rank\":\"第12名\","
                        + "\"draw_type\":[\"1\",\"今日还剩3次\"],\"rank_limit\":0,\"rule\":{\"text\":\"每次消耗10钻石\"},\"win_rate\":0,\"draw_num\":3,\"can_draw_num\":2,"
                        + "\"once_draw_reward_coin\":0,\"uid\":77,\"less_can_draw_tip\":\"抽1次\",\"less_draw_tip\":\"钻石不足1次\","
                        + "\"more_can_draw_tip\":\"抽5次\",\"more_draw_tip\":\"钻石不足5次\"}}"));
    }

    /**
     * FunctionBarItemActivity.start needs a launching Activity, so a bare one is set up first. The
     * Intent that start fires is read back from the application's shadow and used to build the
     * real screen, so its extras are exactly the ones start put in.
     */
    private static Activity openLuckyDraw() {
        FunctionBarItemActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), FunctionBarItemActivity.ItemType.LUCKY_DRAW);
        Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(FunctionBarItemActivity.class, intent).setup().get();
    }

    /** DR-5, DR-6: the lucky draw page shows the paid and free tabs; the paid tab shows its month figures and draw buttons from the type-2 replies, and its rank button opens the rankings on the lucky draw tab. */
    @Test
    public void luckyDrawShowsPaidTabAndOpensRank() throws Exception {
        ApiStubServer api = startDrawApi();
        Activity activity = openLuckyDraw();
        // 抽1次 comes from the paid tab's init reply, so seeing it means that reply has been bound.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(activity).contains("抽1次"), 10000));
        List<String> texts = AppHost.visibleTexts(activity);
        assertTrue(texts.toString(), texts.containsAll(List.of("高级抽奖", "免费抽奖", "本月幸运抽奖次数", "7", "第12名", "剩余抽奖次数", "钻石不足5次")));
        Set<String> types = new HashSet<>();
        // Collects draw_type from every init request. The check below asks only that "2" is among
        // them, so requests of other types may also have been made.
        api.getRequests(new DrawInitRequest().getInterfaceKey()).forEach(r -> types.add(r.params.get("draw_type")));
        assertTrue(types.toString(), types.contains("2"));

        // AppHost.tap looks the button up by its text, so a change to that label breaks the tap
        // rather than the assertions.
        AppHost.tap(activity.getWindow().getDecorView(), "排行");
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AllRankActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing currentPage extra fail here instead of passing as 0.
        assertEquals(1, next.getIntExtra("currentPage", -1));
    }

    /** DR-8: rankings opened on the lucky draw tab show the month, the top three, the rest and my own pinned rank; a short board is padded. */
    @Test
    public void luckyDrawRankShowsLeaderboardAndMyRank() throws Exception {
        String key = new DrawRankRequest().getInterfaceKey();
        // The leaderboard has only two entries, below the three places of the top group. my_rank
        // is 15 with score 66, level name 青铜.
        ApiStubServer api = AppHost.startApi(AppHost.replies(key, "{\"c\":0,\"m\":\"\",\"d\":{\"date\":\"2026-12\","
                + "\"my_rank\":{\"ranking\":\"15\",\"score\":\"66\",\"nickname\":\"阿星\",\"image_url\":\"\",\"level\":{\"lv\":3,\"name\":\"青铜\"}},"
                + "\"leaderboard\":[{\"uid\":1,\"nickname\":\"甲一\",\"image_url\":\"\",\"score\":\"900\",\"level\":{\"lv\":9,\"name\":\"王者\"}},"
                + "{\"uid\":2,\"nickname\":\"乙二\",\"image_url\":\"\",\"score\":\"800\",\"level\":{\"lv\":8,\"name\":\"钻石\"}}]}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllRankActivity.class).putExtra("currentPage", 1);
        Activity activity = Robolectric.buildActivity(AllRankActivity.class, intent).setup().get();
        // 乙二 is the second and last leaderboard entry, so waiting for it means the whole short
        // list has been shown.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(activity).contains("乙二"), 10000));
        List<String> texts = AppHost.visibleTexts(activity);
        assertTrue(texts.toString(), texts.containsAll(List.of("本月数据(2026-12)", "金额", "甲一", "900", "15", "66", "阿星", "青铜")));
        // The first rank request must ask for page "1".
        assertEquals("1", api.getRequests(key).get(0).params.get("page"));
    }

    /** DR-5, DR-7: with the paid switch off only the free tab shows, and only free (type 8) draw data is asked for. */
    @Test
    public void paidSwitchOffLeavesOnlyFreeTab() throws Exception {
        // Turns the paid switch off on the bean that @Before passed to MainActivity.setSwitchBean,
        // before the screen is opened.
        switches.getTab().getGashapon().getLucky().getPaid().status = false;
        ApiStubServer api = startDrawApi();
        Activity activity = openLuckyDraw();
        // This full text ends in 今日还剩3次 from the init reply, so it shows the free tab has been
        // bound.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(activity).contains("观看完视频广告即可抽奖1次，今日还剩3次"), 10000));
        List<String> texts = AppHost.visibleTexts(activity);
        assertTrue(texts.toString(), texts.containsAll(List.of("免费抽奖", "本月幸运抽奖次数", "第12名")));
        assertTrue(texts.toString(), !texts.contains("高级抽奖"));
        Set<String> types = new HashSet<>();
        api.getRequests(new DrawInitRequest().getInterfaceKey()).forEach(r -> types.add(r.params.get("draw_type")));
        api.getRequests(new DrawAwardListRequest().getInterfaceKey()).forEach(r -> types.add(r.params.get("draw_type")));
        // This is exact set equality over both init and award-list requests. One request of type
        // 2, or one without draw_type (which adds null), makes the set differ from {"8"}.
        assertEquals(Set.of("8"), types);
    }

    /** DR-11, DR-11b: my prizes opened from the coin store land on the store prizes; a prize awaiting its address shows the confirm-address button, which opens the address page for that prize. */
    @Test
    public void myMallAwardListsStorePrizesAndAsksForAddress() throws Exception {
        String key = new CoinStoreAwardRequest().getInterfaceKey();
        // One store prize, win_id 501, with delivery_status 0 and one other award, 星光抱枕, quantity
        // 1. This is the state in which the confirm-address button is expected.
        ApiStubServer api = AppHost.startApi(AppHost.replies(key, "{\"c\":0,\"m\":\"\",\"d\":[{\"win_id\":\"501\",\"type\":4,"
                + "\"type_explain\":\"金币商城兑换\",\"create_time\":\"2026-12-01\",\"end_timestamp\":\"0\",\"delivery_status\":0,"
                + "\"is_receive_surplus\":0,\"is_need_countdown\":1,\"is_receive_coin\":0,\"show_progress\":true,"
                + "\"win_awards\":{\"win_coin_num\":0,\"win_other_num\":1,\"win_coin\":[],\"win_other\":[{\"draw_award_id\":\"81\","
                + "\"name\":\"星光抱枕\",\"quantity\":1,\"cover_image\":\"\",\"position\":0,\"price\":\"0\",\"win_rate\":\"0\"}]}}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAwardActivity.class).putExtra("myMallAward", true);
        Activity activity = Robolectric.buildActivity(MyAwardActivity.class, intent).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(activity).contains("金币商城兑换"), 10000));
        List<String> texts = AppHost.visibleTexts(activity);
        assertTrue(texts.toString(), texts.containsAll(List.of("我的奖品", "2026-12-01", "确认地址")));
        // The prize name is matched as a prefix, since the shown text may carry more after the
        // name.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("星光抱枕")));
        assertEquals("1", api.getRequests(key).get(0).params.get("page"));

        // AppHost.findText returns the View showing that text. performClick triggers its listener
        // directly, without a touch event.
        AppHost.findText(activity.getWindow().getDecorView(), "确认地址").performClick();
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MyAddressActivity.class.getName(), next.getComponent().getClassName());
        // orderId must be the prize's win_id, and biz_type must be coin_store.
        assertEquals("501", next.getStringExtra("orderId"));
        assertEquals("coin_store", next.getStringExtra("biz_type"));
    }
}
