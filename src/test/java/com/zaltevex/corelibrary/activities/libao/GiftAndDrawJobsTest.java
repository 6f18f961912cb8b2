/*
 * Drives the exclusive gift list through Robolectric against a stub API server. It checks that a
 * guest's grab leads to login and that a coin grab depends on the cached coin count. Each test
 * registers canned replies under interface keys and builds the activity through its lifecycle. It
 * then waits for the list rows, clicks by visible text and reads the dialogs ShadowDialog reports.
 * Catch requests recorded under CATCH_KEY show whether a grab actually reached the server. The
 * coin test relies on order: the user and coins are stored before the list opens, and the coins
 * are raised between the two grab attempts.
 */
package com.zaltevex.corelibrary.activities.libao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.bean.login.LoginBean;
import com.zaltevex.corelibrary.http.libao.CatchCodeProtocol;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStubServer;
import unnamed.ExclusiveLiBaoRequest;
import unnamed.UserSession;

/**
 * Every test runs with one fixed screen qualifier, so layouts and the set of texts reported as
 * visible come from the same configuration each run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GiftAndDrawJobsTest {

    /**
     * Only getInterfaceKey is read from this throwaway protocol, so getLibaoId can return null.
     * The key is what the stub server files catch requests under, and the tests use it both to
     * register the catch reply and to look up whether a catch was sent.
     */
    private static final String CATCH_KEY = new CatchCodeProtocol() {
        @Override
        public String getLibaoId() {
            return null;
        }
    }.getInterfaceKey();

    /**
     * The attach object is built as text and then passed through Gson.toJson, which turns it into
     * a quoted, escaped JSON string value rather than a nested object. For example,
     * {"libao_id":"9001",...} is embedded as "{\"libao_id\":\"9001\",...}". The status and coin
     * vary per pack; the rest is fixed filler.
     */
    private static String libaoItem(String id, String title, String libaoId, String status, String coin) {
        String attach = "{\"libao_id\":\"" + libaoId + "\",\"libaoname\":\"" + title + "\",\"coin\":\"" + coin
                + "\",\"percent\":\"40%\",\"begin_time\":\"2026-12-01\",\"status\":\"" + status
                + "\",\"receive_type\":0,\"can_free\":false}";
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"type\":5,\"channel_id\":30,"
                + "\"cover\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\",\"thumbnail\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\"}},"
                + "\"page_view\":\"12\",\"support_count\":\"3\",\"reply_count\":\"1\",\"release_time\":\"2026-12-01\","
                + "\"attach\":" + new Gson().toJson(attach) + ",\"source_platform\":\"官方\",\"collect_time\":\"2026-12-01 10:00:00\",\"source_url\":\"\","
                + "\"individuation\":{\"context\":\"\"},\"dislike_reason\":[]}";
    }

    /**
     * The reply has c 0 and two packs: 9001 grabbable for 10 coins, and 9002 in a waiting status
     * with 0 coins. The catch test depends on the 10-coin price of the first pack.
     */
    private static final String EXCLUSIVE_REPLY = "{\"c\":0,\"m\":\"\",\"d\":{\"data\":["
            + libaoItem("501", "星辰独家礼包", "9001", "猛击抢号", "10") + ","
            + libaoItem("502", "海岛预约礼包", "9002", "坐等抢号", "0") + "]}}";

    /**
     * Waits up to 10000 ms for the second pack's title, so both rows are bound before any click. A
     * timeout fails the test here rather than at a later lookup.
     */
    private Activity openExclusiveList(ApiStubServer api) throws Exception {
        Activity activity = Robolectric.buildActivity(ExclusiveLiBaoActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(activity).contains("海岛预约礼包"), 10000));
        return activity;
    }

    /** Logs in the way LoginActivity does with a login reply: the user is saved, then the coin totals. */
    private static void logIn(int coins) {
        // The fixed login reply has uid 77 and all balances at zero; the coins under test are set
        // separately just below.
        LoginBean bean = new Gson().fromJson("{\"uid\":\"77\",\"nickname\":\"阿星\",\"avatar\":\"\",\"mobile\":\"13800000000\","
                + "\"valid_mobile\":true,\"level\":{\"lv\":3},\"balance\":{\"balance\":\"0\",\"available_balance\":\"0\","
                + "\"unavailable_balance\":\"0\"},\"umeng\":{\"tags\":{\"add\":[],\"remove\":[]}}}", LoginBean.class);
        UserSession.saveLoginUser(RuntimeEnvironment.getApplication(), bean);
        // The coin totals are written only after the user is saved, matching the order
        // LoginActivity uses. The same value is passed for both amounts.
        UserSession.setCoinAmounts(RuntimeEnvironment.getApplication(), coins, coins);
    }

    /**
     * If no view shows the text, the assertion message lists every visible text, so a changed
     * label is easy to spot.
     */
    private static void clickText(View root, String text) {
        View view = AppHost.findText(root, text);
        assertNotNull(text + " in " + AppHost.visibleTexts(root), view);
        view.performClick();
    }

    /** LB-7 with the LB-14 login gate: the exclusive list shows its packs; a guest's grab opens the login screen. */
    @Test
    public void exclusiveListShowsPacksAndGuestGrabGoesToLogin() throws Exception {
        // Only the list reply is registered. The guest case should never reach the catch key, and
        // the check at the end of this test relies on that.
        ApiStubServer api = AppHost.startApi(AppHost.replies(new ExclusiveLiBaoRequest().getInterfaceKey(), EXCLUSIVE_REPLY));
        Activity activity = openExclusiveList(api);
        List<String> texts = AppHost.visibleTexts(activity);
        assertTrue(texts.toString(), texts.containsAll(List.of("星辰独家礼包", "敬请期待！")));

        // The grab label comes from the string resource so it matches whatever the button shows.
        // With no saved user the click is expected to start LoginActivity instead of sending a
        // request.
        clickText(activity.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.home_item_2));
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // An empty record for the catch key proves the guest click never sent a grab.
        assertTrue(api.getRequests(CATCH_KEY).isEmpty());
    }

    /** LB-14: paying coins for a pack is refused while the cached coins are short, and sends the catch when enough. */
    @Test
    public void coinGrabChecksBalanceThenShowsTheCode() throws Exception {
        // The second reply pair makes the catch return code XK-42-QZ once the balance check lets
        // the grab through.
        ApiStubServer api = AppHost.startApi(AppHost.replies(new ExclusiveLiBaoRequest().getInterfaceKey(), EXCLUSIVE_REPLY,
                CATCH_KEY, "{\"c\":0,\"m\":\"\",\"d\":{\"code\":\"XK-42-QZ\",\"libao_type\":0}}"));
        // 5 coins is fewer than the 10 the first pack costs, so the first attempt must be refused.
        logIn(5);
        Activity activity = openExclusiveList(api);
        String grab = RuntimeEnvironment.getApplication().getString(R.string.home_item_2);

        clickText(activity.getWindow().getDecorView(), grab);
        // Chooses the pay-with-coins option in the dialog the grab opened.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "消费金币领取");
        // The dialog opened after the refused payment must hold tv_go, and no catch may have been
        // sent yet.
        Dialog shortage = ShadowDialog.getLatestDialog();
        assertNotNull(shortage.findViewById(R.id.tv_go));
        assertTrue(api.getRequests(CATCH_KEY).isEmpty());

        // Dismissing the shortage dialog first keeps ShadowDialog.getLatestDialog on the dialogs
        // of the second attempt.
        shortage.dismiss();
        // 20 coins covers the 10-coin price, so the same two clicks should now pass the check.
        UserSession.setCoinAmounts(activity, 20, 20);
        clickText(activity.getWindow().getDecorView(), grab);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "消费金币领取");
        // Waits up to 10000 ms for a showing dialog that contains the code from the catch reply.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppHost.visibleTexts(ShadowDialog.getLatestDialog()).contains("XK-42-QZ"), 10000));
        // The first recorded catch carried libao_id 9001, the id of the grabbed pack.
        assertEquals("9001", api.getRequests(CATCH_KEY).get(0).params.get("libao_id"));
    }
}
