package com.zaltevex.corelibrary.activities.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apistub.ApiStubServer;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShoppingJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A commodity as the list, detail and order replies carry it. */
    static String commodity(String id, String name, String total, String original) {
        return "{\"commodity_id\":\"" + id + "\",\"name\":\"" + name + "\",\"now_price\":\"" + total + "\",\"total_price\":\"" + total
                + "\",\"original_price\":\"" + original + "\",\"cover_image\":\"\",\"coin\":\"5\",\"rate\":\"4.5\",\"rate_num\":\"2\","
                + "\"description\":\"" + name + "的描述\",\"user_info\":{\"image_url\":\"\",\"uid\":88,\"nickname\":\"卖家小林\",\"is_verify_identity\":1},"
                + "\"week_statistics\":{\"sale_num\":\"6\",\"sale_percent\":\"12%\"},\"commodity_image\":{"
                + "\"cover_image\":[{\"picture\":\"\",\"width\":\"100\",\"height\":\"100\"}],"
                + "\"carousel_image\":[{\"picture\":\"\",\"width\":\"100\",\"height\":\"100\"}],"
                + "\"description_image\":[{\"picture\":\"\",\"width\":\"100\",\"height\":\"100\"}]}}";
    }

    static String evaluation(String nickname, String text) {
        return "{\"buyer\":{\"image_url\":\"\",\"nickname\":\"" + nickname + "\",\"uid\":91},\"comment\":[],\"create_time\":\"2026-11-02\","
                + "\"images\":[{\"url\":\"\"}],\"rate_desc\":\"" + text + "\"}";
    }

    private Activity openDetail(String... replies) throws Exception {
        Intent intent = new Intent(app, CommodityDetailActivity.class).putExtra("commodityId", "71");
        Activity detail = Robolectric.buildActivity(CommodityDetailActivity.class, intent).setup().get();
        assertTrue(AppHost.visibleTexts(detail).toString(), AppHost.runUntil(() -> AppHost.visibleTexts(detail).contains("卖家小林"), 10000));
        return detail;
    }

    private static final String DETAIL = AppHost.ok(commodity("71", "星辰账号", "99.5", "120"));
    private static final String EVALUATIONS = AppHost.ok("[" + evaluation("买家甲", "发货很快") + "," + evaluation("买家乙", "账号可靠") + "]");

    /** SH-5, SH-6, SH-7: a commodity's detail shows it from the reply; "all evaluations" lists them under the title
     *  "商品评价"; the trade-safety link shows the safety tips. */
    @Test
    public void detailShowsCommodityEvaluationsAndSafetyTips() throws Exception {
        ApiStubServer api = AppHost.startApi(AppHost.replies("commodity/detail", DETAIL, "commodity/evaluations", EVALUATIONS));
        Activity detail = openDetail();
        List<String> texts = AppHost.visibleTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("星辰账号", "¥99.5", "¥120", "立省20.5元", "本周售出6件", "商品评价（2）")));
        assertEquals("71", api.getRequests("commodity/detail").get(0).params.get("commodity_id"));

        detail.findViewById(R.id.ll_evaluate_check_more).performClick();
        Intent more = shadowOf(app).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(CommodityEvaluationListActivity.class, more).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(list).contains("账号可靠"), 10000));
        assertTrue(AppHost.visibleTexts(list).toString(), AppHost.visibleTexts(list).containsAll(List.of("商品评价", "买家甲", "发货很快", "买家乙")));

        detail.findViewById(R.id.commodity_detail_transaction_security).performClick();
        Activity safety = Robolectric.buildActivity(CommodityTradeSafetyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(safety).contains("售后申诉"), 10000));
        assertTrue(AppHost.visibleTexts(safety).containsAll(List.of("交易保障", "担保交易")));
    }

    /** SH-5, SH-8: a logged-in buyer's "buy" asks for the pre-order; with enough balance the order page pays from the
     *  balance and opens the result page, then stores the coins and balance the reply carries. */
    @Test
    public void buyPaysFromBalanceAndShowsResult() throws Exception {
        AppHost.logIn(10);
        UserSession.setBalances(app, "200.00", "150.00", "50.00");
        ApiStubServer api = AppHost.startApi(AppHost.replies("commodity/detail", DETAIL, "commodity/evaluations", EVALUATIONS,
                "commodity/is-favorite", AppHost.ok("{\"is_collect\":0}"),
                "commodity/pre-order", AppHost.ok("{\"purchase_id\":\"P300\",\"commodity_id\":\"71\",\"commodity_name\":\"星辰账号\","
                        + "\"give_coin\":5,\"pay_price\":\"99.5\",\"commodity_freight\":\"0\",\"delivery_address\":{\"game_area\":\"一区\","
                        + "\"phone_type\":\"安卓\",\"role_name\":\"星星\",\"social_number\":\"12345\",\"social_type\":\"1\"}}"),
                "stub-getCommodityPayKey", AppHost.ok("{\"coin\":15,\"balance\":\"100.50\",\"available_balance\":\"50.50\",\"unavailable_balance\":\"50.00\"}")));
        Activity detail = openDetail();
        detail.findViewById(R.id.commodity_detail_buy).performClick();
        assertTrue(AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(CommodityPayOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("71", api.getRequests("commodity/pre-order").get(0).params.get("commodity_id"));

        Activity pay = Robolectric.buildActivity(CommodityPayOrderActivity.class, order).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(pay).contains("确认支付"), 10000));
        assertTrue(AppHost.visibleTexts(pay).toString(), AppHost.visibleTexts(pay).containsAll(List.of("星辰账号", "¥99.5", "安卓-12345-一区-星星")));
        AppHost.click(pay.getWindow().getDecorView(), "确认支付");
        assertTrue(AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(CommodityPayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("99.5", result.getStringExtra("commodityMoney"));
        assertEquals("P300", api.getRequests("stub-getCommodityPayKey").get(0).params.get("order_id"));
        assertTrue(AppHost.runUntil(() -> "50.50".equals(UserSession.getAvailableBalance(app)), 3000));
        assertEquals(15, UserSession.getCoin(app));
    }
}
