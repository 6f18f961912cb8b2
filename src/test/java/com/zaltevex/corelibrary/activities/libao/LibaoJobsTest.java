package com.zaltevex.corelibrary.activities.libao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.bean.SwitchBean;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStubServer;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LibaoJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The switch config as the app's own fetch stores it, from the sample reply (the outside gifts are on). */
    @Before
    public void useSampleSwitches() throws Exception {
        String config = new String(Files.readAllBytes(new File(AppHost.REPLIES, "YXBpL2NvbmZpZw%3D%3D.json").toPath()), "UTF-8");
        MainActivity.setSwitchBean(new Gson().fromJson(JsonParser.parseString(config).getAsJsonObject().get("d"), SwitchBean.class));
    }

    /** A gift pack of the content lists (type 5) with the attach its holder parses. */
    static String pack(String id, String title, String libaoId, String status, String coin) {
        return AppHost.contentItem(id, title, 5, "{\"libao_id\":\"" + libaoId + "\",\"libaoname\":\"" + title + "\",\"coin\":\"" + coin
                + "\",\"surplus\":\"0\",\"percent\":\"40%\",\"begin_time\":\"2026-12-01\",\"status\":\"" + status + "\",\"receive_type\":0,\"can_free\":false}");
    }

    static String packs(String... items) {
        return AppHost.ok("{\"data\":[" + String.join(",", items) + "]}");
    }

    static String outsidePack(String id, String name, int coin) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"game_name\":\"星辰\",\"game_icon\":\"\",\"channel_icon\":\"\",\"gift_quantity\":\"3\","
                + "\"summary\":\"" + name + "说明\",\"consume_coin\":" + coin + ",\"can_free\":false,\"is_check\":false}";
    }

    /** LB-10, LB-11: the outside gifts list shows the packs; paying coins for one sends the consume request, stores the
     *  coins and balances of the reply and opens the pack's detail, which shows its gifts from the reply. */
    @Test
    public void outsideGiftPaidWithCoinsStoresCoinsAndOpensDetail() throws Exception {
        AppHost.logIn(100);
        ApiStubServer api = AppHost.startApi(AppHost.replies("libao/outside", AppHost.ok("[" + outsidePack("c1", "星辰渠道礼包", 30) + ","
                        + outsidePack("c2", "海岛渠道礼包", 20) + "]"),
                "libao/consume-coin", AppHost.ok("{\"currency\":{\"coin\":70,\"balance\":\"5.00\",\"available_balance\":\"4.00\",\"unavailable_balance\":\"1.00\"}}"),
                "YXBpL2dpZnQvb3V0c2lkZS9jaGFubmVsL2RldGFpbA==", AppHost.ok("{\"icon\":\"\",\"app_package\":\"com.example.star\",\"web_link\":\"https://example.com/star\","
                        + "\"app_store_list\":[],\"pickup_pics\":[{\"url\":\"\"}],\"gift_list\":[{\"name\":\"新手礼包\",\"detail\":\"金币x100\"},"
                        + "{\"name\":\"进阶礼包\",\"detail\":\"钻石x10\"}]}")));
        Activity list = Robolectric.buildActivity(OutSideLiBaoListActivity.class).setup().get();
        AppHost.waitForText(list, "海岛渠道礼包");
        assertTrue(AppHost.visibleTexts(list).toString(), AppHost.visibleTexts(list).containsAll(List.of("星辰渠道礼包", "3个星辰礼包", "-30金币")));

        AppHost.tap(list.getWindow().getDecorView(), "星辰渠道礼包");
        AppHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "消费金币查看");
        assertTrue(AppHost.runUntil(() -> UserSession.getCoin(app) == 70, 10000));
        assertEquals("c1", api.getRequests("libao/consume-coin").get(0).params.get("libao_id"));
        assertEquals("4.00", UserSession.getAvailableBalance(app));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals("c1", detail.getStringExtra("libao_id"));

        Activity page = Robolectric.buildActivity(OutSideLiBaoDetailActivity.class, detail).setup().get();
        AppHost.waitForText(page, "进阶礼包");
        assertTrue(AppHost.visibleTexts(page).toString(), AppHost.visibleTexts(page).containsAll(List.of("星辰渠道礼包", "新手礼包", "金币x100", "去应用商店安装")));
        assertEquals("c1", api.getRequests("YXBpL2dpZnQvb3V0c2lkZS9jaGFubmVsL2RldGFpbA==").get(0).params.get("channel_id"));
    }
}
