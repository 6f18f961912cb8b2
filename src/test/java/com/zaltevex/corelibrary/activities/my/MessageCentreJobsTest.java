/*
 * Robolectric tests that drive the message centre as a logged-in user. Most tests log in, start
 * the API stub with canned replies keyed by endpoint, open the centre, tap a cell by its label,
 * and then check the texts on the screen that opens or the parameters its requests carried.
 * Replies are built with ok, which wraps a payload in the reply envelope, and quoted, which turns
 * nested JSON into a string value for the attach fields. The After hook runs after every test, so
 * each test starts with no screens left open by the one before.
 */
package com.zaltevex.corelibrary.activities.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStubServer;
import unnamed.MyCommentListRequest;
import unnamed.MyReceivedZanAndCommentRequest;

/**
 * The qualifiers fix one screen size and density, so every run lays out and measures the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessageCentreJobsTest {

    /** The screens a test opened end with it, so that their pages leave the event bus. */
    @After
    public void closeScreens() {
        AppHost.closeAll();
    }

    /**
     * The payload goes into d unchanged, so d must already be valid JSON; for example, ok("[]")
     * gives {"c":0,"m":"","d":[]}.
     */
    static String ok(String d) {
        return "{\"c\":0,\"m\":\"\",\"d\":" + d + "}";
    }

    /**
     * Turns JSON into a JSON string literal, which is the form the attach fields carry: {"a":"1"}
     * becomes "{\"a\":\"1\"}". Only double quotes are escaped, and none of the inputs here contain
     * backslashes.
     */
    static String quoted(String json) {
        return "\"" + json.replace("\"", "\\\"") + "\"";
    }

    /** A logged-in user's message centre, then a tap on one of its cells: the screen that cell opens. */
    @SuppressWarnings("unchecked")
    private static Activity openCell(String cell) throws Exception {
        // A new centre is opened on every call, so a test that calls this twice taps its second
        // cell on a fresh centre.
        MyMessageActivity centre = AppHost.open(MyMessageActivity.class, null);
        // The tap needs the cell's text to be on screen; runUntil polls for up to 3000 ms, and the
        // assertion fails the test if the cell never appears.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(centre).contains(cell), 3000));
        AppHost.tap(centre.getWindow().getDecorView(), cell);
        // This takes the intent the tap recorded off the queue; if the tap started no activity it
        // is null, and the next line throws.
        Intent sent = shadowOf(centre).getNextStartedActivity();
        // The screen class is read from the intent's component, so each test opens whatever screen
        // the cell really starts, with the same intent and extras.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(sent.getComponent().getClassName());
        return AppHost.open(screen, sent);
    }

    /**
     * Polls for up to 5000 ms until every given text is visible at once; if any is still missing
     * at that point, it returns false.
     */
    private static boolean shows(Activity screen, String... texts) throws InterruptedException {
        return AppHost.runUntil(() -> AppHost.visibleTexts(screen).containsAll(List.of(texts)), 5000);
    }

    /** MS-1: closing the message centre ends the thread that its conversation updates arrive on. */
    @Test
    public void closedMessageCentreEndsItsThread() throws Exception {
        AppHost.logIn(10);
        MyMessageActivity centre = AppHost.open(MyMessageActivity.class, null);
        // The thread field is filled only some time after the screen opens, so the test polls for
        // it instead of reading it straight away.
        assertTrue(AppHost.runUntil(() -> centre.handlerThread != null, 3000));
        AppHost.closeAll();
        // The join is bounded at 3000 ms, so a thread that never ends fails the assertion below
        // rather than hanging the test.
        centre.handlerThread.join(3000);
        assertFalse(centre.handlerThread.isAlive());
    }

    /** MS-2: "系统通知" lists the notices, a plain one and a picture one. */
    @Test
    public void systemNoticesListTheNotices() throws Exception {
        AppHost.logIn(10);
        // There are two notices: a type 1 notice with an empty attach, and a type 3 notice whose
        // attach is JSON wrapped by quoted.
        AppHost.startApi(AppHost.replies("app/messages", ok("[{\"title\":\"维护公告\",\"content\":\"今晚两点停服维护\",\"content_type\":1,"
                + "\"type\":1,\"create_time\":\"昨天\",\"attach\":\"\"},{\"title\":\"新活动\",\"content\":\"扭蛋上新\",\"content_type\":1,"
                + "\"type\":3,\"create_time\":\"今天\",\"attach\":" + quoted("{\"cover_image\":\"\",\"news_id\":\"7\"}") + "}]")));
        Activity notices = openCell("系统通知");
        assertTrue(AppHost.visibleTexts(notices).toString(), shows(notices, "维护公告", "今晚两点停服维护", "新活动", "扭蛋上新"));
    }

    /** MS-2: a notice of a type this app does not know leaves the list and its other notices shown. */
    @Test
    public void systemNoticeOfAnUnknownTypeLeavesTheOthersListed() throws Exception {
        AppHost.logIn(10);
        // The middle notice is the only one of type 4; the assertion checks that the notices
        // before and after it still appear.
        AppHost.startApi(AppHost.replies("app/messages", ok("[{\"title\":\"维护公告\",\"content\":\"今晚两点停服维护\",\"content_type\":1,"
                + "\"type\":1,\"create_time\":\"昨天\",\"attach\":\"\"},{\"title\":\"投票\",\"content\":\"选出新皮肤\",\"content_type\":1,"
                + "\"type\":4,\"create_time\":\"昨天\",\"attach\":\"\"},{\"title\":\"新活动\",\"content\":\"扭蛋上新\",\"content_type\":1,"
                + "\"type\":1,\"create_time\":\"今天\",\"attach\":\"\"}]")));
        Activity notices = openCell("系统通知");
        assertTrue(AppHost.visibleTexts(notices).toString(), shows(notices, "维护公告", "新活动", "扭蛋上新"));
    }

    /** MS-3 + MS-4: "谁看过我" and "我查看的" list the visitors and the visited, each from its own request. */
    @Test
    public void visitorsAndVisitedAreListed() throws Exception {
        AppHost.logIn(10);
        // Each endpoint gets its own list, and each screen is checked for the nicknames from its
        // own reply.
        AppHost.startApi(AppHost.replies("user/viewed-me", ok("[{\"uid\":31,\"is_like\":0,\"image_url\":\"\",\"nickname\":\"来访甲\","
                + "\"update_time\":\"刚刚\"},{\"uid\":32,\"is_like\":1,\"image_url\":\"\",\"nickname\":\"来访乙\",\"update_time\":\"昨天\"}]"),
                "user/viewed-others", ok("[{\"uid\":41,\"is_like\":0,\"image_url\":\"\",\"nickname\":\"看过甲\",\"update_time\":\"刚刚\"},"
                        + "{\"uid\":42,\"is_like\":0,\"image_url\":\"\",\"nickname\":\"看过乙\",\"update_time\":\"昨天\"}]")));
        Activity viewedMe = openCell("谁看过我");
        assertTrue(AppHost.visibleTexts(viewedMe).toString(), shows(viewedMe, "看过我的", "来访甲", "来访乙"));
        Activity viewedOthers = openCell("我查看的");
        assertTrue(AppHost.visibleTexts(viewedOthers).toString(), shows(viewedOthers, "看过甲", "看过乙"));
    }

    /** MS-5: "赞与评论" opens on the received comments (type_1 1): who commented, what, on which post. */
    @Test
    public void receivedCommentsShowWhoCommentedWhat() throws Exception {
        AppHost.logIn(10);
        // The key comes from the request class itself, so the stub answers under whatever key that
        // request uses.
        String key = new MyReceivedZanAndCommentRequest().getInterfaceKey();
        String attach = quoted("{\"comment\":{\"comment_id\":\"61\",\"root_id\":\"\",\"content\":\"算我一个\"},"
                + "\"moment\":{\"moment_id\":\"501\",\"content\":\"周末一起开黑\",\"nickname\":\"阿星\",\"picture\":\"\"}}");
        // The second action reuses the first attach with only the comment text swapped, so the two
        // rows differ in comment, nickname and time.
        ApiStubServer api = AppHost.startApi(AppHost.replies(key, ok("{\"action\":[{\"type_1\":1,\"type_2\":2,\"attach\":" + attach
                + ",\"create_time\":\"刚刚\",\"image_url\":\"\",\"nickname\":\"小林\",\"uid\":\"12\"},{\"type_1\":1,\"type_2\":2,\"attach\":"
                + attach.replace("算我一个", "我也去") + ",\"create_time\":\"昨天\",\"image_url\":\"\",\"nickname\":\"阿远\",\"uid\":\"9\"}]}")));
        Activity received = openCell("赞与评论");
        assertTrue(AppHost.visibleTexts(received).toString(), shows(received, "小林", "评论了您的帖子", "算我一个", "周末一起开黑", "阿远", "我也去"));
        // This tab asks for type 1 (the next tab asks for its own type side by side).
        assertTrue(api.getRequests(key).stream().anyMatch(r -> "1".equals(r.params.get("type_1")) && "77".equals(r.params.get("uid"))));
    }

    /** MS-5: a reply to my commodity evaluation can be answered; the answer goes out as a reply to that evaluation and order. */
    @Test
    public void replyToACommodityEvaluationReplyIsSent() throws Exception {
        AppHost.logIn(10);
        String key = new MyReceivedZanAndCommentRequest().getInterfaceKey();
        String attach = quoted("{\"commodity\":{\"commodity_id\":\"71\",\"name\":\"星辰账号\",\"cover_image\":\"\",\"total_price\":\"99.5\","
                + "\"original_price\":\"120\"},\"evaluate\":{\"id\":5,\"purchase_id\":\"P1\",\"rate_desc\":\"谢谢惠顾\"}}");
        ApiStubServer api = AppHost.startApi(AppHost.replies(key, ok("{\"action\":[{\"type_1\":1,\"type_2\":6,\"attach\":" + attach
                + ",\"create_time\":\"刚刚\",\"image_url\":\"\",\"nickname\":\"卖家小林\",\"uid\":\"88\"}]}"),
                "commodity/evaluate/reply", ok("{\"coin\":12}")));
        Activity received = openCell("赞与评论");
        assertTrue(AppHost.visibleTexts(received).toString(), shows(received, "卖家小林", "回复了您的评论", "谢谢惠顾", "星辰账号"));
        // The reply button opens a dialog; getLatestDialog returns that dialog so its text field
        // and confirm button can be reached.
        received.findViewById(R.id.btn_reply).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_reply)).setText("好的");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The request goes out asynchronously, so the test waits up to 5000 ms for the stub to
        // record it before reading its parameters.
        assertTrue(AppHost.runUntil(() -> !api.getRequests("commodity/evaluate/reply").isEmpty(), 5000));
        java.util.Map<String, String> sent = api.getRequests("commodity/evaluate/reply").get(0).params;
        // parent_id 5 comes from the evaluate id, order_id P1 from its purchase_id, and rate_desc
        // is the text typed into the dialog.
        assertEquals(List.of("5", "P1", "好的"), List.of(sent.get("parent_id"), sent.get("order_id"), sent.get("rate_desc")));
    }

    /** MS-6: "回答与支持" lists who answered my question and who supported my answer. */
    @Test
    public void receivedAnswersAndSupportsAreListed() throws Exception {
        AppHost.logIn(10);
        // The first row is type 1, an answer to a question with a title; the second is type 2 with
        // an empty title. Only the first row's texts are checked.
        AppHost.startApi(AppHost.replies("qa/my-received-answers", ok("[{\"type\":1,\"uid\":6,\"time\":\"刚刚\",\"title\":\"新手先练哪个英雄？\","
                + "\"user_message\":{\"nickname\":\"老玩家\",\"image_url\":\"\"},\"answer\":{\"answer_id\":\"a1\",\"image_url\":\"\","
                + "\"section\":\"先练辅助\"}},{\"type\":2,\"uid\":7,\"time\":\"昨天\",\"title\":\"\",\"user_message\":{\"nickname\":\"热心人\","
                + "\"image_url\":\"\"},\"answer\":{\"answer_id\":\"a2\",\"image_url\":\"\",\"section\":\"多看回放\"}}]")));
        Activity received = openCell("回答与支持");
        assertTrue(AppHost.visibleTexts(received).toString(), shows(received, "老玩家", "新手先练哪个英雄？", "先练辅助"));
    }

    /** MS-7: "我评论的" lists my comments with what they were on. */
    @Test
    public void myCommentsAreListedWithTheirTargets() throws Exception {
        AppHost.logIn(10);
        // The attach carries a cover and a title; the second row swaps only the title.
        String attach = quoted("{\"cover\":{\"url\":\"\",\"width\":\"1\",\"height\":\"1\"},\"title\":\"周末一起开黑\"}");
        AppHost.startApi(AppHost.replies(new MyCommentListRequest().getInterfaceKey(), ok("[{\"type\":3,\"layout\":1,\"content\":{"
                + "\"create_time\":\"刚刚\",\"nickname\":\"阿远\",\"content\":\"算我一个\",\"attach\":" + attach + ",\"target_id\":\"501\"}},"
                + "{\"type\":1,\"layout\":1,\"content\":{\"create_time\":\"昨天\",\"nickname\":\"编辑部\",\"content\":\"写得好\",\"attach\":"
                + attach.replace("周末一起开黑", "新版本前瞻") + ",\"target_id\":\"88\"}}]")));
        Activity mine = openCell("我评论的");
        // The heading line is expected to combine the type 3 row's nickname with the post wording.
        assertTrue(AppHost.visibleTexts(mine).toString(), shows(mine, "我评论的", "我评论了阿远的贴子", "算我一个", "周末一起开黑"));
    }

    /** MS-7: a comment on something without a cover, and one with no target data, are listed too. */
    @Test
    public void myCommentsWithoutACoverAreListed() throws Exception {
        AppHost.logIn(10);
        // The first row's attach has a title but no cover, and the second row's attach is an empty
        // string; the list is still expected to show both comments.
        AppHost.startApi(AppHost.replies(new MyCommentListRequest().getInterfaceKey(), ok("[{\"type\":3,\"layout\":1,\"content\":{"
                + "\"create_time\":\"刚刚\",\"nickname\":\"阿远\",\"content\":\"算我一个\",\"attach\":" + quoted("{\"title\":\"周末一起开黑\"}")
                + ",\"target_id\":\"501\"}},{\"type\":1,\"layout\":1,\"content\":{\"create_time\":\"昨天\",\"nickname\":\"编辑部\","
                + "\"content\":\"写得好\",\"attach\":\"\",\"target_id\":\"88\"}}]")));
        Activity mine = openCell("我评论的");
        assertTrue(AppHost.visibleTexts(mine).toString(), shows(mine, "算我一个", "周末一起开黑", "写得好"));
    }

    /** MS-8: "我的提问" lists my questions. */
    @Test
    public void myQuestionsAreListed() throws Exception {
        AppHost.logIn(10);
        AppHost.startApi(AppHost.replies("qa/my-questions", ok("[{\"id\":\"q8\",\"time\":\"刚刚\",\"title\":\"新手先练哪个英雄？\"},"
                + "{\"id\":\"q9\",\"time\":\"昨天\",\"title\":\"排位几点人多？\"}]")));
        Activity mine = openCell("我的提问");
        assertTrue(AppHost.visibleTexts(mine).toString(), shows(mine, "新手先练哪个英雄？", "排位几点人多？"));
    }

    /** MS-9: "我的回答" lists my answers with their questions, asked for my user id. */
    @Test
    public void myAnswersAreListed() throws Exception {
        AppHost.logIn(10);
        ApiStubServer api = AppHost.startApi(AppHost.replies("qa/user/answers", ok("[{\"id\":\"a1\",\"question_title\":\"新手先练哪个英雄？\","
                + "\"content_section\":\"先练辅助\",\"create_time\":\"刚刚\",\"images_url\":[],\"videos_url\":[]},{\"id\":\"a2\","
                + "\"question_title\":\"排位几点人多？\",\"content_section\":\"晚上九点\",\"create_time\":\"昨天\",\"images_url\":[],\"videos_url\":[]}]")));
        Activity mine = openCell("我的回答");
        assertTrue(AppHost.visibleTexts(mine).toString(), shows(mine, "新手先练哪个英雄？", "先练辅助"));
        // The first request to the answers endpoint must carry uid 77.
        assertEquals("77", api.getRequests("qa/user/answers").get(0).params.get("uid"));
    }

    /** MS-8, a mistake: no questions yet shows the list's empty page. */
    @Test
    public void noQuestionsShowsTheEmptyPage() throws Exception {
        AppHost.logIn(10);
        // The switches are stored before the screen opens, so the empty page is built with them
        // already in place.
        AppHost.storeSwitches(AppHost.sampleSwitches());
        // An empty list as d is what sends the list to its empty page.
        AppHost.startApi(AppHost.replies("qa/my-questions", ok("[]")));
        Activity mine = openCell("我的提问");
        // With the sample switches on, the empty page offers apps to try.
        assertTrue(AppHost.visibleTexts(mine).toString(), shows(mine, "去发现好玩应用"));
    }
}
