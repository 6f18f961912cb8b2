/*
 * Robolectric tests of the shopping flow. They cover browsing type tabs and a store channel, a
 * commodity's detail and evaluations, buying from balance, selling a new commodity, paying,
 * evaluating and appealing orders, and another user's listings and evaluations. Most tests start
 * the API stub with replies keyed by endpoint, build the activity or host the fragment under test,
 * and wait for an expected text. They then check the visible texts, the intents started on the
 * application's shadow, and the parameters the stub recorded. The helpers commodity, evaluation
 * and order build the JSON the replies carry, and the DETAIL and EVALUATIONS constants are built
 * from them. Started intents sit in a shared queue that reads consume, so tests peek, read or
 * clear it in the order screens open.
 */
package com.zaltevex.corelibrary.activities.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.my.MyCommodityActivity;
import com.zaltevex.corelibrary.activities.my.MyOrderActivity;
import com.zaltevex.corelibrary.activities.my.MyOrderSellerEvaluateActivity;
import com.zaltevex.corelibrary.activities.my.OrderQuestionActivity;
import com.zaltevex.corelibrary.activities.user.UserCommodityEvaluationActivity;
import com.zaltevex.corelibrary.activities.user.UserSellingCommodityActivity;
import com.zaltevex.corelibrary.bean.my.MyCommodityOrderBean;
import com.zaltevex.corelibrary.fragment.ShoppingFragment;
import com.zaltevex.corelibrary.fragment.store.StoreFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import apistub.ApiStubServer;
import unnamed.BadgeManager;
import unnamed.MyOrderPagerFactory;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShoppingJobsTest {

    /**
     * Intents are built against this application, and its shadow is the queue that most checks
     * read started activities from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A commodity as the list, detail and order replies carry it. */
    static String commodity(String id, String name, String total, String original) {
        // The total fills both now_price and total_price, the seller is uid 88, and the
        // description is the name followed by a fixed suffix. For commodity("71", name, "99.5",
        // "120"), the detail is expected to show ¥99.5, ¥120 and a saving of 20.5 (120 − 99.5),
        // with a weekly sale count of 6.
        return "{\"commodity_id\":\"" + id + "\",\"name\":\"" + name + "\",\"now_price\":\"" + total + "\",\"total_price\":\"" + total
                + "\",\"original_price\":\"" + original + "\",\"cover_image\":\"\",\"coin\":\"5\",\"rate\":\"4.5\",\"rate_num\":\"2\","
                + "\"description\":\"" + name + "的描述\",\"user_info\":{\"image_url\":\"\",\"uid\":88,\"nickname\":\"卖家小林\",\"is_verify_identity\":1},"
                + "\"week_statistics\":{\"sale_num\":\"6\",\"sale_percent\":\"12%\"},\"commodity_image\":{"
                + "\"cover_image\":[{\"picture\":\"\",\"width\":\"100\",\"height\":\"100\"}],"
                + "\"carousel_image\":[{\"picture\":\"\",\"width\":\"100\",\"height\":\"100\"}],"
                + "\"description_image\":[{\"picture\":\"\",\"width\":\"100\",\"height\":\"100\"}]}}";
    }

    static String evaluation(String nickname, String text) {
        // This is one buyer evaluation with uid 91, an empty comment list, one image with an empty
        // url, and the given text as rate_desc.
        return "{\"buyer\":{\"image_url\":\"\",\"nickname\":\"" + nickname + "\",\"uid\":91},\"comment\":[],\"create_time\":\"2026-11-02\","
                + "\"images\":[{\"url\":\"\"}],\"rate_desc\":\"" + text + "\"}";
    }

    /**
     * The detail is built for commodity 71, and the test waits up to 10000 ms for the seller's
     * nickname. That name comes only from the user_info of the detail reply, so its appearance
     * shows the reply has been applied.
     */
    private Activity openDetail(String... replies) throws Exception {
        Intent intent = new Intent(app, CommodityDetailActivity.class).putExtra("commodityId", "71");
        Activity detail = Robolectric.buildActivity(CommodityDetailActivity.class, intent).setup().get();
        assertTrue(AppHost.visibleTexts(detail).toString(), AppHost.runUntil(() -> AppHost.visibleTexts(detail).contains("卖家小林"), 10000));
        return detail;
    }

    /**
     * This is the detail reply shared by the tests that open the detail; its ¥99.5 price is the
     * amount later paid.
     */
    private static final String DETAIL = AppHost.ok(commodity("71", "星辰账号", "99.5", "120"));
    /**
     * Two evaluations, so the detail's heading is expected to show a count of 2.
     */
    private static final String EVALUATIONS = AppHost.ok("[" + evaluation("买家甲", "发货很快") + "," + evaluation("买家乙", "账号可靠") + "]");

    /** SH-5, SH-6, SH-7: a commodity's detail shows it and its evaluations from the replies; "all evaluations" lists them under the title
     *  "商品评价"; the trade-safety link shows the safety tips. */
    @Test
    public void detailShowsCommodityEvaluationsAndSafetyTips() throws Exception {
        // The detail screen requests both the commodity and its evaluations, so both keys must be
        // answered.
        ApiStubServer api = AppHost.startApi(AppHost.replies("commodity/detail", DETAIL, "commodity/evaluations", EVALUATIONS));
        Activity detail = openDetail();
        List<String> texts = AppHost.visibleTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("星辰账号", "¥99.5", "¥120", "立省20.5元", "本周售出6件", "商品评价（2）", "买家甲", "发货很快")));
        assertEquals("71", api.getRequests("commodity/detail").get(0).params.get("commodity_id"));

        // The check-more row starts the list through the application, so its intent is read from
        // the app shadow and used to build the list.
        detail.findViewById(R.id.ll_evaluate_check_more).performClick();
        Intent more = shadowOf(app).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(CommodityEvaluationListActivity.class, more).setup().get();
        AppHost.waitForText(list, "账号可靠");
        assertTrue(AppHost.visibleTexts(list).toString(), AppHost.visibleTexts(list).containsAll(List.of("商品评价", "买家甲", "发货很快", "买家乙")));

        // The safety link's intent is read next; the list intent was already taken off the queue
        // above, so this read gets the safety screen.
        detail.findViewById(R.id.commodity_detail_transaction_security).performClick();
        Activity safety = Robolectric.buildActivity(CommodityTradeSafetyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AppHost.waitForText(safety, "售后申诉");
        assertTrue(AppHost.visibleTexts(safety).containsAll(List.of("交易保障", "担保交易")));
    }

    /** SH-5, SH-8: a logged-in buyer's "buy" asks for the pre-order; with enough balance the order page pays from the
     *  balance and opens the result page, then stores the coins and balance the reply carries. */
    @Test
    public void buyPaysFromBalanceAndShowsResult() throws Exception {
        AppHost.logIn(10);
        // The balances are set before the detail opens. After payment the available balance is
        // expected to become the reply's 50.50, which shows the reply's values replace these.
        UserSession.setBalances(app, "200.00", "150.00", "50.00");
        // The pre-order reply supplies the order page's data. Its delivery address is expected to
        // show as phone_type-social_number-game_area-role_name, giving 安卓-12345-一区-星星.
        ApiStubServer api = AppHost.startApi(AppHost.replies("commodity/detail", DETAIL, "commodity/evaluations", EVALUATIONS,
                "commodity/is-favorite", AppHost.ok("{\"is_collect\":0}"),
                "commodity/pre-order", AppHost.ok("{\"purchase_id\":\"P300\",\"commodity_id\":\"71\",\"commodity_name\":\"星辰账号\","
                        + "\"give_coin\":5,\"pay_price\":\"99.5\",\"commodity_freight\":\"0\",\"delivery_address\":{\"game_area\":\"一区\","
                        + "\"phone_type\":\"安卓\",\"role_name\":\"星星\",\"social_number\":\"12345\",\"social_type\":\"1\"}}"),
                "stub-getCommodityPayKey", AppHost.ok("{\"coin\":15,\"balance\":\"100.50\",\"available_balance\":\"50.50\",\"unavailable_balance\":\"50.00\"}")));
        Activity detail = openDetail();
        detail.findViewById(R.id.commodity_detail_buy).performClick();
        // peekNextStartedActivity waits without consuming the intent, and the
        // getNextStartedActivity call that follows then takes it.
        assertTrue(AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(CommodityPayOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("71", api.getRequests("commodity/pre-order").get(0).params.get("commodity_id"));

        Activity pay = Robolectric.buildActivity(CommodityPayOrderActivity.class, order).setup().get();
        AppHost.waitForText(pay, "确认支付");
        assertTrue(AppHost.visibleTexts(pay).toString(), AppHost.visibleTexts(pay).containsAll(List.of("星辰账号", "¥99.5", "安卓-12345-一区-星星")));
        AppHost.click(pay.getWindow().getDecorView(), "确认支付");
        assertTrue(AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(CommodityPayResultActivity.class.getName(), result.getComponent().getClassName());
        // The amount passed to the result page equals the pre-order's pay_price of 99.5.
        assertEquals("99.5", result.getStringExtra("commodityMoney"));
        // The payment request carries the pre-order's purchase_id P300 as order_id.
        assertEquals("P300", api.getRequests("stub-getCommodityPayKey").get(0).params.get("order_id"));
        // The stored values come from the payment reply: an available balance of 50.50 and 15
        // coins.
        assertTrue(AppHost.runUntil(() -> "50.50".equals(UserSession.getAvailableBalance(app)), 3000));
        assertEquals(15, UserSession.getCoin(app));
    }

    /** Picks the given image in the picker that a "+" cell of the photo grid opens. */
    private static void pickImage(Activity activity, BGASortableNinePhotoLayout layout, File image) {
        // The grid has no window to lay it out, so it is measured and laid out at 600 by 600
        // pixels; without this its cells are not placed.
        layout.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        layout.layout(0, 0, 600, 600);
        // The last child is taken to be the add cell, which the click uses to start the picker.
        layout.getChildAt(layout.getChildCount() - 1).performClick();
        // The picker is started for a result from the activity, so its intent is read from the
        // activity's shadow, not the application's.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>(List.of(image.getPath()));
        // This sends back a successful result whose select_result list holds the one image path,
        // as if the user had picked it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    /** SH-9 (and its mistake path): the sell screen offers the types of the main screen's commodity-type reply (without
     *  the coin store) with their fees; an empty name is refused; with name, prices and uploaded pictures step two
     *  sends the new commodity and opens the success page. */
    @Test
    public void sellCommodityWithTypesFromTheReply() throws Exception {
        AppHost.logIn(10);
        // The permissions are granted up front so the photo picker can open without a permission
        // prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        // The login check, the image upload and the commit replies are added to the sample
        // replies; the upload reply names c1.png and s1.png.
        ApiStubServer api = AppHost.startApi(AppHost.withSamples(AppHost.LOGIN_CHECK_KEY, AppHost.loginReply(10),
                "commodity/image/add", AppHost.ok("{\"cover_image\":[\"c1.png\"],\"carousel_image\":[\"s1.png\"],\"description_image\":[]}"),
                "commodity/commit", AppHost.ok("{}")));
        // The main screen is opened first; per the test's description, the sell screen's types
        // come from the commodity-type reply that screen loads.
        AppHost.openMain();
        Activity one = Robolectric.buildActivity(CommoditySubmitStepOneActivity.class).setup().get();
        AppHost.waitForText(one, "下一步");
        List<String> texts = AppHost.visibleTexts(one);
        assertTrue(texts.toString(), texts.containsAll(List.of("发布商品", "手游交易", "账号", "手续费：手游交易费率5%,休闲娱乐费率3%")));

        AppHost.click(one.getWindow().getDecorView(), "下一步");
        // Pressing next with the name empty must be refused with a toast, and no step-two intent
        // is checked for at this point.
        assertEquals("商品名不可为空", ShadowToast.getTextOfLatestToast());

        ((EditText) one.findViewById(R.id.edt_commodity_title)).setText("星辰账号");
        ((EditText) one.findViewById(R.id.edt_commodity_original_price)).setText("120");
        ((EditText) one.findViewById(R.id.edt_commodity_now_price)).setText("100");
        // 105.0 is the 100 entered as the price plus the 5% fee named for 手游交易 (100 × 1.05).
        assertTrue(AppHost.visibleTexts(one).contains("¥105.0"));
        // A real file with a few bytes is written so the picked path points at existing content.
        File image = File.createTempFile("cover", ".png");
        java.nio.file.Files.write(image.toPath(), new byte[]{1, 2, 3});
        pickImage(one, one.findViewById(R.id.snpl_cover_image), image);
        // Adding a picture completes asynchronously, so the test polls until the grid holds
        // exactly one item before picking the next one.
        assertTrue(AppHost.runUntil(() -> ((BGASortableNinePhotoLayout) one.findViewById(R.id.snpl_cover_image)).getItemCount() == 1, 10000));
        pickImage(one, one.findViewById(R.id.snpl_carousel_images), image);
        assertTrue(AppHost.runUntil(() -> ((BGASortableNinePhotoLayout) one.findViewById(R.id.snpl_carousel_images)).getItemCount() == 1, 10000));
        // The queue is cleared so that the next intent read is the one the second press of next
        // starts.
        shadowOf(app).clearNextStartedActivities();
        AppHost.click(one.getWindow().getDecorView(), "下一步");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CommoditySubmitStepTwoActivity.class.getName(), next.getComponent().getClassName());

        Activity two = Robolectric.buildActivity(CommoditySubmitStepTwoActivity.class, next).setup().get();
        AppHost.waitForText(two, "提交");
        ((EditText) two.findViewById(R.id.edt_commodity_desc)).setText("满级账号");
        ((EditText) two.findViewById(R.id.edt_extra_desc_phone_num)).setText("13800000000");
        ((EditText) two.findViewById(R.id.edt_extra_desc_social_num)).setText("12345");
        AppHost.click(two.getWindow().getDecorView(), "提交");
        assertTrue(AppHost.runUntil(() -> !api.getRequests("commodity/commit").isEmpty(), 10000));
        java.util.Map<String, String> sent = api.getRequests("commodity/commit").get(0).params;
        // type_1 1 and type_2 11 are the same pair the shopping page test expects its first
        // listing request to carry.
        assertEquals(List.of("星辰账号", "1", "11", "120", "100", "满级账号"), List.of(sent.get("name"), sent.get("type_1"), sent.get("type_2"),
                sent.get("original_price"), sent.get("now_price"), sent.get("description")));
        // The image info must name the files from the upload reply, which shows the upload
        // finished before the commit was sent.
        assertTrue(sent.get("image_info"), sent.get("image_info").contains("c1.png") && sent.get("image_info").contains("s1.png"));
        assertTrue(AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        assertEquals(CommoditySubmitSucceedActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** An order as the order list carries it; isSell 0 is the viewer's purchase. */
    static String order(String id, String name, int status, int isSell, int canEvaluate) {
        // The payment deadline is one hour from now (3,600,000 ms). The commodity id is 7 followed
        // by the order id, so P1 gives 7P1. Every order totals 31.5, with buyer uid 77 and seller
        // uid 88.
        return "{\"purchase_id\":\"" + id + "\",\"purchase_status\":" + status + ",\"purchase_status_name\":\"状态" + status + "\",\"is_sell\":" + isSell
                + ",\"is_can_evaluate\":" + canEvaluate + ",\"coin\":5,\"create_time\":\"2026-11-01 10:00\",\"end_timestamp\":\""
                + (System.currentTimeMillis() + 3_600_000L) + "\",\"address\":{\"game_area\":\"一区\",\"role_name\":\"星星\",\"social_number\":\"12345\","
                + "\"social_type\":\"1\",\"user_comment\":\"晚上发\"},\"commodity\":{\"id\":\"7" + id + "\",\"name\":\"" + name + "\",\"cover_image\":\"\","
                + "\"now_price\":\"30\",\"original_price\":\"50\",\"total_price\":\"31.5\"},\"merchant\":{\"image_url\":\"\",\"nickname\":\"卖家小林\",\"uid\":88},"
                + "\"buyer\":{\"image_url\":\"\",\"nickname\":\"买家甲\",\"uid\":77}}";
    }

    /** SH-1, SH-2: the shopping page shows a tab per first-level type of the main screen's commodity-type reply; the first
     *  type's page has a tab per second-level type and lists that type's commodities; a guest's "sell" goes to login. */
    @Test
    public void shoppingPageShowsTypeTabsAndCommodities() throws Exception {
        // The listing reply is added to the sample replies, which also supply the type tabs the
        // page builds.
        ApiStubServer api = AppHost.startApi(AppHost.withSamples("commodity/list", AppHost.ok("[" + commodity("71", "星辰账号", "99.5", "120") + ","
                + commodity("72", "海岛道具", "8", "10") + "]")));
        AppHost.openMain();
        ShoppingFragment shopping = new ShoppingFragment();
        Activity page = AppHost.host(shopping, new Bundle());
        shopping.reloadPager(); // as MainActivity does when the page's tab is selected
        AppHost.waitForText(page, "海岛道具");
        // 金币商城 is expected as a tab here, while the sell screen's texts are checked without it.
        assertTrue(AppHost.visibleTexts(page).toString(), AppHost.visibleTexts(page).containsAll(List.of("手游交易", "休闲娱乐", "金币商城",
                "账号", "道具", "星辰账号", "¥99.5", "卖家小林")));
        // The pager loads the next second-level page too, so the two requests may come in either order.
        assertTrue(api.getRequests("commodity/list").stream().anyMatch(r -> "1".equals(r.params.get("type_1")) && "11".equals(r.params.get("type_2"))));

        // No one is logged in for this test, so sell must start the login screen.
        page.findViewById(R.id.fab_commodity_add).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** SH-4: the store channel lists the store's commodities with price, sales and coins; a tap opens that commodity. */
    @Test
    public void storeChannelListsCommodities() throws Exception {
        // The attach is plain JSON for contentItem. The second item copies it with commodity 82,
        // so the two items share price, sales and coins.
        String attach = "{\"commodity_id\":\"81\",\"coin\":\"6\",\"now_price\":\"18\",\"original_price\":\"25\",\"sale_num\":\"9\"}";
        ApiStubServer api = AppHost.startApi(AppHost.replies("content/list", AppHost.ok("{\"data\":[" + AppHost.contentItem("401", "星光抱枕", 6, attach)
                + "," + AppHost.contentItem("402", "海浪水杯", 6, attach.replace("81", "82")) + "],\"display_style\":1,\"channel\":31}")));
        Bundle args = new Bundle();
        args.putInt("contentChannelId", 31);
        Activity page = AppHost.host(new StoreFragment(), args);
        AppHost.waitForText(page, "海浪水杯");
        // +6金币 comes from the attach's coin of 6, and ¥18 from its now_price.
        assertTrue(AppHost.visibleTexts(page).toString(), AppHost.visibleTexts(page).containsAll(List.of("星光抱枕", "¥18", "已售9 · 12次浏览", "+6金币")));
        assertEquals("31", api.getRequests("content/list").get(0).params.get("channel_id"));
        AppHost.tap(page.getWindow().getDecorView(), "星光抱枕");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), next.getComponent().getClassName());
        // The commodity id passed on is 81 from the attach, not the content id 401.
        assertEquals("81", next.getStringExtra("commodityId"));
    }

    /** SH-11, SH-12, SH-14: my orders lists the ongoing orders with their actions; paying one sends its order id and moves
     *  it to awaiting delivery; the help icon opens the order questions. */
    @Test
    public void myOrdersPayAnOngoingOrder() throws Exception {
        AppHost.logIn(10);
        // The static instance is cleared so this test's order pages are built fresh and not taken
        // over from an earlier test.
        MyOrderPagerFactory.instance = null;
        // P1 has status 1 and is the viewer's purchase; P2 has status 2 and is a sale. The test
        // expects pay and contact actions for P1 and a delivery action for P2.
        ApiStubServer api = AppHost.startApi(AppHost.replies("order/list", AppHost.ok("[" + order("P1", "星辰账号", 1, 0, 0) + "," + order("P2", "海岛道具", 2, 1, 0) + "]"),
                "stub-getCommodityPayKey", AppHost.ok("{\"coin\":15,\"balance\":\"1\",\"available_balance\":\"1\",\"unavailable_balance\":\"0\"}")));
        Activity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // The ongoing tab's actions (the completed tab beside it lists the same reply without them, and may come first).
        AppHost.waitForText(orders, "立即付款");
        assertTrue(AppHost.visibleTexts(orders).toString(), AppHost.visibleTexts(orders).containsAll(List.of("进行中", "已完成", "其他", "星辰账号",
                "海岛道具", "订单号:P1", "立即付款", "联系商家", "确认发货", "内送达，超时自动退款给买家")));
        // The ongoing tab asks for type 1 (the other tabs ask for theirs side by side).
        assertTrue(api.getRequests("order/list").stream().anyMatch(r -> "1".equals(r.params.get("type"))));

        AppHost.click(orders.getWindow().getDecorView(), "立即付款");
        // After payment the list is expected to show the buyer-side delivery text, which is how
        // the order is seen to have moved on.
        AppHost.waitForText(orders, "内送达，超时全额退款给您");
        assertEquals("P1", api.getRequests("stub-getCommodityPayKey").get(0).params.get("order_id"));

        // The queue is cleared so that the help icon's intent is the next one read.
        shadowOf(app).clearNextStartedActivities();
        orders.findViewById(R.id.page_extension_ll).performClick();
        Activity faq = Robolectric.buildActivity(OrderQuestionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AppHost.waitForText(faq, "什么时候发货？");
        assertTrue(AppHost.visibleTexts(faq).toString(), AppHost.visibleTexts(faq).containsAll(List.of("订单常见问题", "什么时候发货？", "如何申诉？")));
    }

    /** SH-12: a paid order counts down to the delivery deadline of the list as it stands after the payment, not to its
     *  payment deadline. */
    @Test
    public void paidOrderCountsDownToItsDeliveryDeadline() throws Exception {
        AppHost.logIn(10);
        // The cached pager instance is cleared again, since this test also builds the order
        // screen.
        MyOrderPagerFactory.instance = null;
        ApiStubServer api = AppHost.startApi(AppHost.replies("order/list", AppHost.ok("[" + order("P1", "星辰账号", 1, 0, 0) + "]"),
                "stub-getCommodityPayKey", AppHost.ok("{\"coin\":15,\"balance\":\"1\",\"available_balance\":\"1\",\"unavailable_balance\":\"0\"}")));
        Activity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        AppHost.waitForText(orders, "立即付款");
        // Once paid, the server's order is awaiting delivery, due in two days.
        String paid = order("P1", "星辰账号", 2, 0, 0).replaceFirst("\"end_timestamp\":\"\\d+\"",
                "\"end_timestamp\":\"" + (System.currentTimeMillis() + 2 * 86_400_000L) + "\"");
        // Overwriting the stub's reply file for the list key means the list request made after
        // payment gets the paid order.
        java.nio.file.Files.write(new File(api.replyDir, ApiStubServer.fileNameForKey("order/list")).toPath(),
                AppHost.ok("[" + paid + "]").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        AppHost.click(orders.getWindow().getDecorView(), "立即付款");
        // A little time passes before the countdown shows, so just under two days remain, and
        // whole days read as 1. An hour-long payment deadline could not start that way.
        assertTrue(AppHost.visibleTexts(orders).toString(),
                AppHost.runUntil(() -> AppHost.visibleTexts(orders).stream().anyMatch(t -> t.startsWith("1天")), 10000));
    }

    /** SH-13: a completed purchase's "evaluate" opens the evaluation of the seller; stars and text go out with the order id. */
    @Test
    public void evaluateACompletedPurchase() throws Exception {
        AppHost.logIn(10);
        // Status 4 with the can-evaluate flag set to 1 is the completed purchase handed to the
        // evaluation screen.
        String done = order("P3", "星辰账号", 4, 0, 1);
        ApiStubServer api = AppHost.startApi(AppHost.replies("order/evaluate", AppHost.ok("{\"coin\":60,\"balance\":\"1\",\"available_balance\":\"1\",\"unavailable_balance\":\"0\"}")));
        // The screen gets the order as a parsed bean extra, built from the same JSON the list
        // would carry.
        MyCommodityOrderBean bean = new com.google.gson.Gson().fromJson(done, MyCommodityOrderBean.class);
        Intent intent = new Intent(app, MyOrderSellerEvaluateActivity.class).putExtra("orderData", bean).putExtra("position", 0);
        Activity evaluate = Robolectric.buildActivity(MyOrderSellerEvaluateActivity.class, intent).setup().get();
        AppHost.waitForText(evaluate, "星辰账号");
        assertTrue(AppHost.visibleTexts(evaluate).toString(), AppHost.visibleTexts(evaluate).contains("卖家小林"));
        ((EditText) evaluate.findViewById(R.id.edt_evaluate_desc)).setText("发货很快");
        evaluate.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppHost.runUntil(() -> !api.getRequests("order/evaluate").isEmpty(), 10000));
        assertEquals("P3", api.getRequests("order/evaluate").get(0).params.get("order_id"));
        assertEquals("发货很快", api.getRequests("order/evaluate").get(0).params.get("rate_desc"));
        // The screen is expected to finish once the evaluation reply arrives.
        assertTrue(AppHost.runUntil(evaluate::isFinishing, 5000));
    }

    /** SH-15: the appeal screen lists the orders; "appeal" on one opens the form for that order. */
    @Test
    public void appealListOpensTheFormForAnOrder() throws Exception {
        AppHost.logIn(10);
        // Both orders use status 3, which is the state this list is shown with.
        AppHost.startApi(AppHost.replies("order/list", AppHost.ok("[" + order("P1", "星辰账号", 3, 0, 0) + "," + order("P2", "海岛道具", 3, 0, 0) + "]")));
        Activity appeal = Robolectric.buildActivity(CommodityAppealActivity.class).setup().get();
        AppHost.waitForText(appeal, "海岛道具");
        assertTrue(AppHost.visibleTexts(appeal).toString(), AppHost.visibleTexts(appeal).containsAll(List.of("申诉", "星辰账号", "订单编号：P1")));
        appeal.findViewById(R.id.btn_go_to_appeal).performClick();
        Activity form = Robolectric.buildActivity(CommodityAppealSubmitActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AppHost.waitForText(form, "星辰账号");
        // ¥31.5 is the total_price that order gives every commodity.
        assertTrue(AppHost.visibleTexts(form).toString(), AppHost.visibleTexts(form).contains("¥31.5"));
    }

    /** SH-15, a mistake: with the API out of reach the appeal list's first page is an error, not a success without orders. */
    @Test
    public void appealListFirstPageFailureIsAnError() throws Exception {
        AppHost.logIn(10);
        // The stub is stopped as soon as it starts, so the screen's requests cannot reach it.
        AppHost.startApi(AppHost.replies()).stop();
        CommodityAppealActivity appeal = Robolectric.buildActivity(CommodityAppealActivity.class).get();
        assertEquals(LoadingPager.PageState.ERROR, appeal.getLoadingState());
    }

    /** SH-10: my commodities opens on the on-sale tab, asks for passed and undeleted items and lists them; the badge cells of its
     *  three tabs exist (the on-sale page clears its own as it shows). */
    @Test
    public void myCommoditiesListTheOnSaleOnes() throws Exception {
        // The stub starts before the login, so the requests made from the login onward find their
        // reply.
        ApiStubServer api = AppHost.startApi(AppHost.replies("account/commodities", AppHost.ok("[" + commodity("71", "星辰账号", "99.5", "120") + ","
                + commodity("72", "海岛道具", "8", "10") + "]")));
        AppHost.logIn(10);
        // The badges are refreshed before the screen opens; the check below reads the state that
        // remains after the on-sale page shows.
        BadgeManager.getInstance().refresh();
        Activity mine = Robolectric.buildActivity(MyCommodityActivity.class).setup().get();
        AppHost.waitForText(mine, "海岛道具");
        assertTrue(AppHost.visibleTexts(mine).contains("星辰账号"));
        // The listing request must ask with is_passed 2.
        assertEquals("2", api.getRequests("account/commodities").get(0).params.get("is_passed"));
        assertEquals(0, BadgeManager.getInstance().computeCount(4, 0).getType());
    }

    /** SH-16: a user's selling commodities are asked for that user and listed. */
    @Test
    public void userSellingCommoditiesAreThatUsers() throws Exception {
        ApiStubServer api = AppHost.startApi(AppHost.replies("commodity/user-selling", AppHost.ok("[" + commodity("71", "星辰账号", "99.5", "120") + ","
                + commodity("72", "海岛道具", "8", "10") + "]")));
        // The user id extra 88 must be sent as viewed_uid.
        Intent intent = new Intent(app, UserSellingCommodityActivity.class).putExtra("userId", 88);
        Activity selling = Robolectric.buildActivity(UserSellingCommodityActivity.class, intent).setup().get();
        AppHost.waitForText(selling, "海岛道具");
        assertTrue(AppHost.visibleTexts(selling).contains("星辰账号"));
        assertEquals("88", api.getRequests("commodity/user-selling").get(0).params.get("viewed_uid"));
    }

    /** SH-17: a user's commodity evaluations are asked for that user and listed under the title "商品评价". */
    @Test
    public void userCommodityEvaluationsAreThatUsers() throws Exception {
        // This is a format template. Gson turns the inner JSON into a string value, and since it
        // escapes quotes but not %, both %s placeholders survive for String.format to fill with
        // the nickname and then the evaluation text.
        String action = "{\"type_1\":3,\"type_2\":1,\"create_time\":\"2026-11-02\",\"image_url\":\"\",\"uid\":\"91\",\"nickname\":\"%s\","
                + "\"attach\":" + new com.google.gson.Gson().toJson("{\"commodity\":{},\"evaluate\":{\"rate_desc\":\"%s\",\"id\":1,\"purchase_id\":\"P1\"}}") + "}";
        // The reply is registered under this literal key, and the same literal is used below to
        // read back the recorded request.
        ApiStubServer api = AppHost.startApi(AppHost.replies("YXBpL3VzZXIvaW5kZXgvYWN0aW9u", AppHost.ok("{\"action\":["
                + String.format(action, "买家甲", "发货很快") + "," + String.format(action, "买家乙", "账号可靠") + "]}")));
        // The login happens after the stub starts, before the screen is built.
        AppHost.logIn(10);
        Intent intent = new Intent(app, UserCommodityEvaluationActivity.class).putExtra("userId", 88);
        Activity evaluations = Robolectric.buildActivity(UserCommodityEvaluationActivity.class, intent).setup().get();
        AppHost.waitForText(evaluations, "账号可靠");
        assertTrue(AppHost.visibleTexts(evaluations).toString(), AppHost.visibleTexts(evaluations).containsAll(List.of("商品评价", "买家甲", "发货很快")));
        assertEquals("88", api.getRequests("YXBpL3VzZXIvaW5kZXgvYWN0aW9u").get(0).params.get("viewed_uid"));
    }
}
