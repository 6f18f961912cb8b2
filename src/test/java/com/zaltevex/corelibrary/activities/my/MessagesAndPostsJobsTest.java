/*
 * Checks the message centre's cells and pushed badge, the square feed, the Q&A home tab and
 * question publishing, building each activity directly with Robolectric instead of reaching it
 * through a cell tap. logIn stores a LoginBean parsed from a fixed login reply through
 * UserSession, so screens that read the session see uid 77. MOMENT is one complete moment item for
 * the square's list reply, and each test starts its own stub API with the replies it needs. The
 * badge test delivers its push through BaseApplication.handlePushPayload before the screen exists,
 * so the count must survive until the screen is built.
 */
package com.zaltevex.corelibrary.activities.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.activities.qa.QuestionPublishActivity;
import com.zaltevex.corelibrary.application.BaseApplication;
import com.zaltevex.corelibrary.bean.login.LoginBean;
import com.zaltevex.corelibrary.fragment.discover.QuestionAnswerActivity;
import com.zaltevex.corelibrary.fragment.discover.SquareActivity;

import apistub.ApiStubServer;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.FragmentCache;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessagesAndPostsJobsTest {

    /**
     * A full moment with no resources, comments or likers, and is_zan false; the square test wraps
     * it as the only element of its list reply.
     */
    static final String MOMENT = "{\"moment_id\":\"501\",\"uid\":9,\"nickname\":\"阿远\",\"head_image\":\"\",\"content\":\"周末一起开黑\","
            + "\"create_time\":\"1小时前\",\"comment_num\":\"1\",\"zan\":\"0\",\"zan_reward_coin\":\"2\",\"zan_people\":[],\"is_zan\":false,"
            + "\"purpose\":\"\",\"sex\":1,\"contact_type\":0,\"contact_num\":\"\",\"page_view\":\"10\",\"share_url\":\"\","
            + "\"level\":{\"lv\":2},\"resources\":[],\"comments\":[]}";

    /** The square and Q&A screens share this static page cache, which the sandbox keeps between tests. */
    @After
    public void clearPageCache() {
        FragmentCache.getInstance().clear();
    }

    /** The way LoginActivity stores a login reply. */
    static void logIn() {
        // Gson maps the fixed JSON onto LoginBean, so the keys here must match the bean's
        // serialized field names.
        LoginBean bean = new Gson().fromJson("{\"uid\":\"77\",\"nickname\":\"阿星\",\"avatar\":\"\",\"mobile\":\"13800000000\","
                + "\"valid_mobile\":false,\"level\":{\"lv\":1},\"coin\":{\"base\":\"10\",\"accumulation\":\"10\"},"
                + "\"balance\":{\"balance\":\"0\",\"available_balance\":\"0\",\"unavailable_balance\":\"0\"},"
                + "\"umeng\":{\"tags\":{\"add\":[],\"remove\":[]}}}", LoginBean.class);
        // A failed save stops the test here, instead of surfacing later as a screen that acts
        // logged out.
        assertTrue(UserSession.saveLoginUser(RuntimeEnvironment.getApplication(), bean));
    }

    /** MS-1 + MS-10: the message centre shows its nine cells; a badge push (62) puts its unread count on "赞与评论". */
    @Test
    public void messageCentreShowsCellsAndPushedUnreadCount() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The badge target gives total 3, made of zan 2 plus comment 1, with every other counter
        // zero; the screen is expected to show "3".
        String target = "{\"total\":\"3\",\"catch_code_badge_num\":\"0\",\"commodity_order_badge_num\":\"0\","
                + "\"commodity_proceed_order_badge_num\":\"0\",\"commodity_finished_order_badge_num\":\"0\","
                + "\"commodity_other_order_badge_num\":\"0\",\"level_upgrade_badge_num\":\"0\",\"moment_action_badge_num\":\"0\","
                + "\"zan_action_badge_num\":\"2\",\"comment_action_badge_num\":\"1\",\"prize_badge_num\":\"0\","
                + "\"tao_code_badge_num\":\"0\",\"win_awards_badge_num\":\"0\",\"app_message\":\"0\","
                + "\"viewed_contact_badge_num\":\"0\",\"collect_news_badge_num\":\"0\",\"extra_reward_badge_num\":\"0\"}";
        // The payload nests twice: the outer object's d is a string, and its target is itself the
        // JSON string above; it is handled before login and before the activity is built.
        app.handlePushPayload(app, new JSONObject().put("d", new JSONObject().put("redirect_type", 62).put("target", target).toString()).toString());
        logIn();
        MyMessageActivity page = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(page).contains("系统通知"), 3000));
        List<String> texts = AppHost.visibleTexts(page);
        // Only presence is checked, not which cell carries the "3".
        assertTrue(texts.toString(), texts.containsAll(List.of("我的消息", "赞与评论", "我的发贴", "我查看的", "我评论的", "谁看过我",
                "我的提问", "我的回答", "回答与支持", "系统通知", "3")));
    }

    /** MO-4 + MO-2: the square screen lists the moments of the MomentLoader reply (square posts only, first page). */
    @Test
    public void squareListsMomentsFromTheReply() throws Exception {
        ApiStubServer api = AppHost.startApi(AppHost.replies("moment/list", "{\"c\":0,\"m\":\"\",\"d\":[" + MOMENT + "]}"));
        SquareActivity square = Robolectric.buildActivity(SquareActivity.class).setup().get();
        assertTrue(AppHost.visibleTexts(square).toString(),
                AppHost.runUntil(() -> AppHost.visibleTexts(square).containsAll(List.of("阿远", "周末一起开黑")), 5000));
        // The first list request must ask for biz_type 1 and page 1.
        assertEquals("1", api.getRequests("moment/list").get(0).params.get("biz_type"));
        assertEquals("1", api.getRequests("moment/list").get(0).params.get("page"));
    }

    /** QA-4 + QA-1/QA-2: the Q&A screen's home tab lists questions, with an answer preview where one is given. */
    @Test
    public void qaHomeListsQuestionsAndAnswerPreview() throws Exception {
        // q8 carries an answer and q9 none, so both the question-with-preview row and the plain
        // question row get bound.
        AppHost.startApi(AppHost.replies("qa/index/home", "{\"c\":0,\"m\":\"\",\"d\":[{\"id\":\"q8\",\"title\":\"新手先练哪个英雄？\","
                + "\"top\":0,\"total_progress\":0,\"dislike_reason\":[],\"answer\":{\"id\":\"a1\",\"question_id\":\"q8\",\"uid\":6,"
                + "\"content\":\"先练辅助\",\"content_section\":\"先练辅助\",\"time\":\"刚刚\",\"comment_cnt\":\"0\",\"support_cnt\":\"0\","
                + "\"like_cnt\":0,\"unlike_cnt\":0,\"images_url\":[],\"videos_url\":[],\"support_list\":[],"
                + "\"user_message\":{\"nickname\":\"老玩家\",\"image_url\":\"\"}}},"
                + "{\"id\":\"q9\",\"title\":\"排位几点人多？\",\"top\":0,\"total_progress\":0,\"dislike_reason\":[]}]}"));
        QuestionAnswerActivity qa = Robolectric.buildActivity(QuestionAnswerActivity.class).setup().get();
        // A title is followed by an inline icon span.
        assertTrue(AppHost.visibleTexts(qa).toString(), AppHost.runUntil(() -> AppHost.visibleTexts(qa).containsAll(List.of("老玩家", "先练辅助"))
                && AppHost.visibleTexts(qa).toString().contains("新手先练哪个英雄？") && AppHost.visibleTexts(qa).toString().contains("排位几点人多？"), 5000));
    }

    /** QA-5: a logged-in user's question is publishable only when it reads as one; it goes out with text and reward. */
    @Test
    public void publishedQuestionSendsItsTextAndReward() throws Exception {
        logIn();
        // Sets both coin amounts to 40 before the screen opens, which covers the 10 coins the
        // publish request later carries.
        UserSession.setCoinAmounts(RuntimeEnvironment.getApplication(), 40, 40);
        // The sts key is stubbed as well, with a credential reply; nothing in this test checks its
        // requests.
        ApiStubServer api = AppHost.startApi(AppHost.replies("qa/question/publish", "{\"c\":0,\"m\":\"\",\"d\":{}}",
                "aliyun/sts", "{\"c\":0,\"m\":\"\",\"d\":{\"accessKeyId\":\"k\",\"accessKeySecret\":\"s\",\"securityToken\":\"t\","
                        + "\"expiration\":\"2030-01-01T00:00:00Z\"}}"));
        QuestionPublishActivity ask = Robolectric.buildActivity(QuestionPublishActivity.class).setup().get();
        // publishButton starts out null, so the test waits up to 3000 ms for it before typing.
        assertTrue(AppHost.runUntil(() -> ask.publishButton != null, 3000));
        ask.etInputQuestion.setText("Hi?");
        // "Hi?" ends in a question mark yet leaves the button unclickable, while the longer
        // question enables it; the rule itself is in the activity.
        assertFalse(ask.publishButton.isClickable());
        ask.etInputQuestion.setText("新手先练哪个英雄？");
        assertTrue(ask.publishButton.isClickable());
        ask.etInputQuestionDescription.setText("刚入坑");
        ask.publishButton.performClick();
        // A successful publish finishes the activity; the first recorded request then holds the
        // title, the description as content, and coin 10.
        assertTrue(AppHost.runUntil(ask::isFinishing, 5000));
        Map<String, String> sent = api.getRequests("qa/question/publish").get(0).params;
        assertEquals("新手先练哪个英雄？", sent.get("title"));
        assertEquals("刚入坑", sent.get("content"));
        assertEquals("10", sent.get("coin"));
        assertTrue(ShadowToast.showedToast("发布成功"));
    }
}
