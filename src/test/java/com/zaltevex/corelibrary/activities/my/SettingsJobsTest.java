/*
 * Robolectric tests of the address list, the address form and logout from the profile editor. Each
 * test starts a local API server with canned replies per key. The server goes into api so that
 * stop() shuts it down after each test. Its recorded requests are how the tests check what a
 * screen sent. open builds an activity from an intent and waits until a given text is visible,
 * which shows that the screen's reply has loaded.
 */
package com.zaltevex.corelibrary.activities.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.login.LoginBean;
import com.zaltevex.corelibrary.bean.user.UserEditableDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStubServer;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsJobsTest {

    /**
     * Two addresses in server order: id 7 with default 1, then id 8 with default 0. The tests rely
     * on both that order and on id 7 being the default.
     */
    private static final String LIST = "{\"c\":0,\"m\":\"\",\"d\":["
            + "{\"address_id\":\"7\",\"default\":1,\"receiver\":\"张三\",\"mobile\":\"13800000001\",\"qq\":\"111\","
            + "\"address\":\"北京\",\"phone_type\":1,\"social_type\":1,\"role_name\":\"阿一\",\"game_area\":\"手Q1区\",\"user_comment\":\"\"},"
            + "{\"address_id\":\"8\",\"default\":0,\"receiver\":\"李四\",\"mobile\":\"13800000002\",\"qq\":\"222\","
            + "\"address\":\"上海\",\"phone_type\":1,\"social_type\":1,\"role_name\":\"阿二\",\"game_area\":\"手Q2区\",\"user_comment\":\"\"}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiStubServer api;

    /**
     * JUnit makes a new instance for each test, so api is null in a test that never starts a
     * server, such as logoutClearsSession, or one that fails before starting it. The null check
     * covers both.
     */
    @After
    public void stop() {
        if (api != null) {
            api.stop();
        }
    }

    private Activity open(Class<? extends Activity> type, Intent intent, String shown) throws Exception {
        Activity a = Robolectric.buildActivity(type, intent).setup().get();
        // The activity is already set up, but its reply arrives later, so this waits up to 10000
        // ms. The visible texts serve as the failure message.
        assertTrue(AppHost.visibleTexts(a).toString(), AppHost.runUntil(() -> AppHost.visibleTexts(a).contains(shown), 10000));
        return a;
    }

    /** MY-13: the list shows the server's addresses newest first; without an order there is no confirm button. */
    @Test
    public void addressListShowsAddressesReversed() throws Exception {
        api = AppHost.startApi(AppHost.replies("address/list", LIST));
        Activity a = open(MyAddressActivity.class, new Intent(app, MyAddressActivity.class), "李四");
        List<String> texts = AppHost.visibleTexts(a);
        // The server sends id 7 and then id 8, so the second receiver sitting above the first
        // shows the list is reversed. If a name were missing, indexOf would give -1 and this check
        // would not hold as intended.
        assertTrue(texts.toString(), texts.indexOf("李四") < texts.indexOf("张三"));
        // Opened without an orderId extra, the confirm button stays GONE.
        assertEquals(View.GONE, a.findViewById(R.id.btn_confirm_address).getVisibility());
    }

    /** MY-13: opened for an order, confirm commits the default address for that order and hands it back. */
    @Test
    public void addressListCommitsDefaultAddressForOrder() throws Exception {
        api = AppHost.startApi(AppHost.replies("address/list", LIST, "order/commit-address",
                "{\"c\":0,\"m\":\"\",\"d\":{\"receiver\":\"张三\"}}"));
        // The orderId and biz_type extras put the list in order mode, and the test expects them
        // sent back as order_id and biz_type.
        Intent in = new Intent(app, MyAddressActivity.class).putExtra("orderId", "O-5").putExtra("biz_type", "transaction");
        Activity a = open(MyAddressActivity.class, in, "张三");
        View confirm = a.findViewById(R.id.btn_confirm_address);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        // The activity finishes only once the commit has gone through, so this waits up to 10000
        // ms.
        assertTrue(AppHost.runUntil(a::isFinishing, 10000));
        Map<String, String> p = api.getRequests("order/commit-address").get(0).params;
        assertEquals("O-5", p.get("order_id"));
        // "7" is the default address from LIST, not the top row: in the reversed list, id 8 is
        // shown first.
        assertEquals("7", p.get("address_id"));
        assertEquals("transaction", p.get("biz_type"));
        // The caller gets RESULT_OK, which is how the chosen address is handed back.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /** MY-14: editing a row opens the form filled in; an empty QQ is refused, a valid form sends the update. */
    @Test
    public void addressEditSendsUpdatedValues() throws Exception {
        // The form also asks for its area list under the encoded key. An empty array is enough
        // here, because the edited row already carries its game area.
        api = AppHost.startApi(AppHost.replies("address/list", LIST, "address/update", "{\"c\":0,\"m\":\"\",\"d\":{}}",
                "djMvdXNlci9hZGRyZXNzL2dhbWVyZWdpb24=", "{\"c\":0,\"m\":\"\",\"d\":[]}"));
        Activity list = open(MyAddressActivity.class, new Intent(app, MyAddressActivity.class), "张三");
        shadowOf(app).clearNextStartedActivities();
        View row = AppHost.findText(list.getWindow().getDecorView(), "张三");
        // Walks up from the name's text view until its parent is the RecyclerView. row then ends
        // as the whole item view, so findViewById can reach that row's edit button.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.my_address_edit).performClick();
        // The edit tap starts MyAddressEditActivity, and the test builds it from that intent so
        // the address the intent carries fills the form.
        Intent edit = shadowOf(app).getNextStartedActivity();
        // Waiting for the area text shows the form was filled from the row's game_area.
        Activity a = open(MyAddressEditActivity.class, edit, "手Q1区");
        assertEquals("张三", ((EditText) a.findViewById(R.id.my_address_name)).getText().toString());
        EditText qq = a.findViewById(R.id.my_address_account);
        qq.setText("");
        a.findViewById(R.id.my_address_add).performClick();
        // The condition is never true, so this only runs the looper for 300 ms. Any request the
        // refused click might send has time to be recorded before the check that none was.
        AppHost.runUntil(() -> false, 300);
        assertTrue(api.getRequests("address/update").isEmpty());
        // The account field and its confirm field get the same value, which the test expects the
        // form to accept.
        qq.setText("333");
        ((EditText) a.findViewById(R.id.my_address_account_qq_confirm)).setText("333");
        ((EditText) a.findViewById(R.id.my_address_name)).setText("张三丰");
        a.findViewById(R.id.my_address_add).performClick();
        assertTrue(AppHost.runUntil(a::isFinishing, 10000));
        Map<String, String> p = api.getRequests("address/update").get(0).params;
        // address_id 7 ties the update to the edited row. game_area keeps the row's value because
        // the area was never changed.
        assertEquals("7", p.get("address_id"));
        assertEquals("张三丰", p.get("receiver"));
        assertEquals("333", p.get("qq"));
        assertEquals("手Q1区", p.get("game_area"));
    }

    /** MY-14: a new address goes out with the area picked from the reply's areas; the page says it was added and closes. */
    @Test
    public void addressAddSendsTheFormAndSaysItWasAdded() throws Exception {
        AppHost.logIn(100);
        api = AppHost.startApi(AppHost.replies("address/add", "{\"c\":0,\"m\":\"\",\"d\":{}}",
                "djMvdXNlci9hZGRyZXNzL2dhbWVyZWdpb24=", "{\"c\":0,\"m\":\"\",\"d\":[{\"name\":\"手Q1区\"},{\"name\":\"手Q2区\"}]}"));
        Activity a = open(MyAddressEditActivity.class, new Intent(app, MyAddressEditActivity.class), "新增地址");
        // Waits until the add button exists before filling the form.
        assertTrue(AppHost.runUntil(() -> a.findViewById(R.id.my_address_add) != null, 5000));
        ((EditText) a.findViewById(R.id.my_address_name)).setText("王五");
        ((EditText) a.findViewById(R.id.my_address_phone)).setText("13800000003");
        ((EditText) a.findViewById(R.id.my_address_account)).setText("444");
        ((EditText) a.findViewById(R.id.my_address_account_qq_confirm)).setText("444");
        a.findViewById(R.id.rl_game_area).performClick();
        // The area picker is a PopupWindow. Its content is read from the latest popup the shadow
        // recorded, and its rows come from the area reply, so the test waits for both names.
        View areas = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(areas).containsAll(List.of("手Q1区", "手Q2区")), 5000));
        AppHost.tap(areas, "手Q2区");
        a.findViewById(R.id.my_address_add).performClick();
        assertTrue(AppHost.runUntil(a::isFinishing, 10000));
        Map<String, String> p = api.getRequests("address/add").get(0).params;
        // The params are compared as one list. "default" is sent as "0" because the test never
        // sets the address as default.
        assertEquals(List.of("王五", "13800000003", "444", "手Q2区", "0"),
                List.of(p.get("receiver"), p.get("mobile"), p.get("qq"), p.get("game_area"), p.get("default")));
        assertEquals("地址添加成功", ShadowToast.getTextOfLatestToast());
    }

    /** MY-3: logging out from the edit-profile screen clears the stored login and closes the screen. */
    @Test
    public void logoutClearsSession() throws Exception {
        // The same login reply as in ProfileJobsTest, saved directly so the session counts as
        // logged in before the editor opens.
        LoginBean bean = new Gson().fromJson("{\"uid\":\"1001\",\"nickname\":\"小明\",\"avatar\":\"default\","
                + "\"coin\":{\"base\":\"321\",\"accumulation\":\"500\"},\"balance\":{\"balance\":\"8\",\"available_balance\":\"6\","
                + "\"unavailable_balance\":\"2\"},\"level\":{\"lv\":2},\"mobile\":\"\",\"social_number\":\"\",\"social_type\":1,"
                + "\"valid_mobile\":false,\"umeng\":{\"tags\":{\"add\":[],\"remove\":[]}}}", LoginBean.class);
        assertTrue(UserSession.saveLoginUser(app, bean));
        assertTrue(UserSession.isLoggedIn());
        // The editor reads its data from a UserEditableDataBean extra named "userDataEdit". Every
        // field the test touches is set, and the picture list is given as an empty list.
        UserEditableDataBean data = new UserEditableDataBean();
        data.setNickname("小明");
        data.setAge("18");
        data.setSocial_number("");
        data.setPhone("");
        data.setAvatar("default");
        data.setHomepage_pics(new ArrayList<>());
        Activity a = open(PersonInfoEditActivity.class,
                new Intent(app, PersonInfoEditActivity.class).putExtra("userDataEdit", data), "小明");
        a.findViewById(R.id.user_login_bt).performClick();
        // There is no wait: the test expects both the finish and the cleared session to happen
        // within the click itself.
        assertTrue(a.isFinishing());
        assertFalse(UserSession.isLoggedIn());
    }

}
