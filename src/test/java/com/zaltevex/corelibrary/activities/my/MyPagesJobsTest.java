/*
 * Each test builds a Me-tab screen with Robolectric against stubbed replies and waits through
 * AppHost for texts to appear. It then checks texts, view positions, recorded request parameters,
 * started intents or toasts. Pushes are fed through BaseApplication.handlePushPayload as the
 * nested JSON string the app receives. The rating test also registers an activity that handles
 * market links with the package manager. app is the shared Robolectric application used for these
 * calls and for session reads.
 */
package com.zaltevex.corelibrary.activities.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.activities.qq.QQAvatarSetActivity;
import com.zaltevex.corelibrary.application.BaseApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStubServer;
import unnamed.UserSession;

/** Pages of the Me tab (jobs.md section 13: MY-7 invite friends, MY-12 collection, MY-16 rating, MY-23 mini programs, MY-25 QQ avatar). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyPagesJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** MY-7: the invitation page shows my code, today's invitations and the steps; an invitation push (63) updates today's count. */
    @Test
    public void invitationPageShowsMyCodeAndAPushUpdatesTodaysCount() throws Exception {
        AppHost.logIn(100);
        // A limit of 10 and a count of 2 give "今日已邀请 2/10", and a reward of 50 gives
        // "每邀请一位好友可得50金币", both checked below.
        AppHost.startApi(AppHost.replies("account/invitation", "{\"c\":0,\"m\":\"\",\"d\":{\"banner_url\":\"\",\"download_url\":\"\","
                + "\"invitation_code\":\"ZX8K2\",\"invitation_reward_coin\":50,\"max_invitation_num\":10,\"today_invitation_num\":2,\"invited_code\":\"\"}}"));
        Activity invite = Robolectric.buildActivity(FriendInvitationActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(invite).contains("我的邀请码：ZX8K2"), 10000));
        // Each step label holds a newline between its number and its text, so it matches as one
        // string per view.
        assertTrue(AppHost.visibleTexts(invite).toString(), AppHost.visibleTexts(invite).containsAll(List.of("今日已邀请 2/10",
                "1\n分享邀请链接给好友", "3\n你获得金币奖励", "每邀请一位好友可得50金币")));
        // The push carries today's count 3; after it is handled, the same screen must show 3/10
        // without a new request.
        String target = "{\"base\":150,\"today_invitation_num\":3,\"title\":\"好友加入\",\"content\":\"你邀请的好友已登录\"}";
        // quote is applied twice: target becomes a string inside d, and d becomes a string inside
        // the outer object, which is the nesting handlePushPayload is given.
        String d = "{\"redirect_type\":63,\"target\":" + org.json.JSONObject.quote(target) + "}";
        ((BaseApplication) app).handlePushPayload(app, "{\"d\":" + org.json.JSONObject.quote(d) + "}");
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(invite).contains("今日已邀请 3/10"), 5000));
    }

    /** MY-12: my collection shows a tab per collection type of the reply; each tab lists that type's collected items. */
    @Test
    public void collectionShowsATabPerTypeAndEachListsItsItems() throws Exception {
        AppHost.logIn(100);
        // One collected item; the second is made by replacing its id, title and collect time, so
        // the two items have different collect dates.
        String item = "{\"id\":\"301\",\"title\":\"樱花少女\",\"type\":1,\"channel_id\":7,\"cover\":{\"url\":\"\",\"width\":\"100\","
                + "\"height\":\"100\",\"thumbnail\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\"}},\"page_view\":\"12\","
                + "\"support_count\":\"3\",\"reply_count\":\"1\",\"release_time\":\"2026-12-01\",\"attach\":\"\",\"source_platform\":\"官方\","
                + "\"collect_time\":\"2026-12-01 10:00:00\",\"source_url\":\"\",\"has_authorized\":1,\"individuation\":{\"context\":\"\"},"
                + "\"dislike_reason\":[]}";
        // Two keys are stubbed: the first replies with two collection types, ids 1 and 14, and the
        // second with both items, whatever type a request asks for.
        ApiStubServer api = AppHost.startApi(AppHost.replies("YXBpL25ld3MvY29sbGVjdGlvbi90eXBl", "{\"c\":0,\"m\":\"\",\"d\":["
                + "{\"id\":1,\"title\":\"内容\"},{\"id\":14,\"title\":\"小视频\"}]}",
                "YXBpL25ld3MvY29sbGVjdGlvbi9saXN0", "{\"c\":0,\"m\":\"\",\"d\":[" + item + ","
                        + item.replace("301", "302").replace("樱花少女", "星空壁纸").replace("2026-12-01 10", "2026-12-02 10") + "]}"));
        Activity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // Two list requests mean one per tab, which is what the type check below relies on.
        assertTrue(AppHost.runUntil(() -> api.getRequests("YXBpL25ld3MvY29sbGVjdGlvbi9saXN0").size() == 2, 10000));
        // Each tab asks for its own type; the two requests run side by side and may arrive in either order.
        assertEquals(java.util.Set.of("1", "14"), java.util.Set.of(api.getRequests("YXBpL25ld3MvY29sbGVjdGlvbi9saXN0").get(0).params.get("type"),
                api.getRequests("YXBpL25ld3MvY29sbGVjdGlvbi9saXN0").get(1).params.get("type")));
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(collection).toString().contains("星空壁纸"), 10000));
        // The collect time is shown as "收藏于" followed by its date part only.
        assertTrue(AppHost.visibleTexts(collection).containsAll(List.of("内容", "小视频", "收藏于 2026-12-01", "收藏于 2026-12-02")));
        AppHost.tap(collection.getWindow().getDecorView(), "小视频");
        // The condition is never true, so this just waits 500 ms for the tab switch and layout to
        // settle.
        AppHost.runUntil(() -> false, 500);
        // The content tab lists its items one under another; the small-video tab puts two videos in a row.
        ArrayList<View> first = new ArrayList<>();
        ArrayList<View> second = new ArrayList<>();
        // Each date label appears once per tab, and the test takes index 0 as the content tab's
        // row and index 1 as the small-video tab's.
        collection.getWindow().getDecorView().findViewsWithText(first, "收藏于 2026-12-01", View.FIND_VIEWS_WITH_TEXT);
        collection.getWindow().getDecorView().findViewsWithText(second, "收藏于 2026-12-02", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(AppHost.screenBounds(first.get(0)).top < AppHost.screenBounds(second.get(0)).top);
        assertEquals(AppHost.screenBounds(first.get(1)).top, AppHost.screenBounds(second.get(1)).top);
    }

    /** MY-16: the coin centre's rating task opens the star dialog; five stars open the app's store page, and back in the coin centre the rating reward is credited. */
    @Test
    public void fiveStarRatingOpensTheStoreAndCreditsTheReward() throws Exception {
        AppHost.logIn(100);
        AppHost.storeSwitches(AppHost.sampleSwitches());
        // An app store on the phone: an activity that opens market links.
        ComponentName store = new ComponentName("com.example.store", "com.example.store.Details");
        // With an activity that has a market VIEW filter, the store link resolves, so the app has
        // something to start when it opens it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, market);
        // coinCentre wraps the task list, where task 9 is the rating task at progress 0 of 1; the
        // reward reply sets the base coin to 150.
        ApiStubServer api = AppHost.startApi(AppHost.replies(AppHost.coinCentre("coin/instructions", "{\"c\":0,\"m\":\"\",\"d\":["
                        + "{\"id\":9,\"title\":\"给个好评\",\"coin\":\"+50\",\"desc\":\"五星好评领金币\",\"open\":true,\"total_progress\":\"1\",\"progress_rate\":\"0\"},"
                        + "{\"id\":10,\"title\":\"邀请好友\",\"coin\":\"+100\",\"desc\":\"好友登录后领取\",\"open\":true,\"total_progress\":\"1\",\"progress_rate\":\"0\"}]}",
                "app/evaluate/reward", "{\"c\":0,\"m\":\"\",\"d\":{\"base\":150,\"accumulation\":600}}")));
        ActivityController<PersonInfoCoinInstructionActivity> centre = Robolectric.buildActivity(PersonInfoCoinInstructionActivity.class).setup();
        View decor = centre.get().getWindow().getDecorView();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(decor).contains("给个好评"), 10000));
        ArrayList<View> found = new ArrayList<>();
        decor.findViewsWithText(found, "给个好评", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // Climbs from the title view to the nearest ancestor that contains a task button, so the
        // button clicked is the rating row's and not task 10's.
        while (row.findViewById(R.id.coin_instruction_btn) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.coin_instruction_btn).performClick();

        Dialog rating = ShadowDialog.getLatestDialog();
        RecyclerView stars = rating.findViewById(R.id.stars_select);
        // The star items bind after layout, so the test waits for all five children.
        assertTrue(AppHost.visibleTexts(rating).toString(), AppHost.runUntil(() -> stars.getChildCount() == 5, 5000));
        // Child 4 is the fifth star, a score of 5, which later shows up as score "5" in the reward
        // request.
        stars.getChildAt(4).findViewById(R.id.iv_star).performClick();
        rating.findViewById(R.id.btn_confirm).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), String.valueOf(shadowOf(app).getNextStartedActivity().getData()));
        // Pausing and resuming the coin centre is the return from the store; after this the reward
        // request goes out, and the session coin becomes the reply's base of 150.
        centre.pause().resume();
        assertTrue(AppHost.runUntil(() -> UserSession.getCoin(app) == 150, 10000));
        assertEquals("5", api.getRequests("app/evaluate/reward").get(0).params.get("score"));
        assertTrue(ShadowToast.showedToast("感谢你的好评，已赠送金币+50"));
    }

    /** MY-23: the Me tab's function bar shows the two mini programs of the reply that it knows, before its built-in entries. */
    @Test
    public void meTabShowsTheMiniProgramsOfTheReply() throws Exception {
        AppHost.logIn(100);
        // startMain takes one key and its reply; both target ids are ones the Me tab shows, as
        // "发型设计" and "高中选科".
        MainActivity main = AppHost.startMain("app/mini-programs", "{\"c\":0,\"m\":\"\",\"d\":["
                + "{\"cover\":\"\",\"redirect_url\":\"pages/index\",\"target_id\":\"YOUR_HAIR_DESIGN_MINI_PROGRAM_ID\"},"
                + "{\"cover\":\"\",\"redirect_url\":\"pages/index\",\"target_id\":\"YOUR_HIGH_SCHOOL_MINI_PROGRAM_ID\"}]}");
        AppHost.tap(main.getWindow().getDecorView(), "我的");
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(main).contains("高中选科"), 10000));
        List<String> texts = AppHost.visibleTexts(main);
        // The two entries keep the order of the reply.
        assertTrue(texts.toString(), texts.indexOf("发型设计") < texts.indexOf("高中选科"));
    }

    /** MY-25: setting a picture as the QQ avatar logs in to QQ, hands the picture over and closes. */
    @Test
    public void qqAvatarLogsInHandsThePictureOverAndCloses() throws Exception {
        // The test writes three bytes to a cache file and passes that File itself as the extra.
        File picture = new File(app.getCacheDir(), "avatar.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        Intent intent = new Intent(app, QQAvatarSetActivity.class).putExtra(QQAvatarSetActivity.AVATAR_FILE_EXTRA, picture);
        Activity avatar = Robolectric.buildActivity(QQAvatarSetActivity.class, intent).setup().get();
        // The toast is already shown once setup returns; the screen must then finish within 5000
        // ms.
        assertEquals("设置头像中...", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.runUntil(avatar::isFinishing, 5000));
    }
}
