/*
 * Robolectric tests of the moment detail and question detail screens. Both screens must show
 * server content, and for a guest must send the comment or answer action to login instead of the
 * server. MOMENT and COMMENTS are the shared reply bodies, answered under the interface keys that
 * the request classes report. openDetail opens moment 501 and scrolls until its first comment is
 * on screen. login stores a parsed LoginBean through UserSession and must run before the screen
 * opens, so that the logged-in test acts as uid 77.
 */
package com.zaltevex.corelibrary.activities.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.qa.QuestionDetailActivity;
import com.zaltevex.corelibrary.bean.login.LoginBean;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStubServer;
import unnamed.MomentCommentListRequest;
import unnamed.ParamsProvider;
import unnamed.QuestionDetailRequest;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunityJobsTest {

    /**
     * Moment 501 with comment_num "1" and no inline comments; CommunityLayoutJobsTest copies it
     * and swaps the id and text.
     */
    static final String MOMENT = "{\"moment_id\":\"501\",\"uid\":9,\"nickname\":\"阿远\",\"head_image\":\"\",\"content\":\"周末一起开黑\","
            + "\"create_time\":\"1小时前\",\"comment_num\":\"1\",\"zan\":\"0\",\"zan_reward_coin\":\"2\",\"zan_people\":[],\"is_zan\":false,"
            + "\"purpose\":\"\",\"sex\":1,\"contact_type\":0,\"contact_num\":\"\",\"page_view\":\"10\",\"share_url\":\"\","
            + "\"level\":{\"lv\":2},\"resources\":[],\"comments\":[]}";
    /**
     * One top-level comment (empty root_id and parent_id) on target 501, matching the count of 1
     * in MOMENT.
     */
    static final String COMMENTS = "{\"c\":0,\"m\":\"\",\"d\":[{\"comment_id\":\"61\",\"root_id\":\"\",\"parent_id\":\"\",\"uid\":\"12\","
            + "\"nickname\":\"小林\",\"head_image\":\"\",\"content\":\"算我一个\",\"create_time\":\"刚刚\",\"support_count\":\"0\","
            + "\"children_comment_num\":0,\"target_id\":\"501\",\"user_status\":{\"is_support\":false}}]}";

    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Parses a fixed user into LoginBean and saves it as the session user; assertTrue fails the
     * test at once if saving reports false.
     */
    static void login() {
        LoginBean bean = new Gson().fromJson("{\"uid\":\"77\",\"nickname\":\"阿星\",\"avatar\":\"\",\"mobile\":\"13800000000\","
                + "\"valid_mobile\":false,\"level\":{\"lv\":1},\"coin\":{\"base\":\"10\",\"accumulation\":\"10\"},"
                + "\"balance\":{\"balance\":\"0\",\"available_balance\":\"0\",\"unavailable_balance\":\"0\"},"
                + "\"umeng\":{\"tags\":{\"add\":[],\"remove\":[]}}}", LoginBean.class);
        assertTrue(UserSession.saveLoginUser(RuntimeEnvironment.getApplication(), bean));
    }

    /** Opens the detail and scrolls down to the first comment, as a person does. */
    private MomentDetailActivity openDetail() throws Exception {
        Intent intent = new Intent(app, MomentDetailActivity.class).putExtra("momentId", "501");
        MomentDetailActivity detail = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup().get();
        // Waiting for the moment's text means the detail reply has been handled before the list is
        // scrolled.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(detail).contains("周末一起开黑"), 5000));
        ((RecyclerView) detail.findViewById(R.id.moment_detail)).scrollToPosition(3);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(detail).contains("算我一个"), 2000));
        return detail;
    }

    private static ApiStubServer apiWithMoment() throws Exception {
        // The comment list is keyed by whatever MomentCommentListRequest reports, so the test
        // follows that class rather than a fixed path.
        return AppHost.startApi(AppHost.replies("djMvdG9waWMvc2hvdw==", "{\"c\":0,\"m\":\"\",\"d\":" + MOMENT + "}",
                new MomentCommentListRequest().getInterfaceKey(), COMMENTS));
    }

    /** MO-6 + CM-7: the detail shows the moment and its comments; a guest's comment goes to login, not the server. */
    @Test
    public void momentDetailShowsCommentsAndGuestCommentGoesToLogin() throws Exception {
        ApiStubServer api = apiWithMoment();
        MomentDetailActivity detail = openDetail();
        List<String> texts = AppHost.visibleTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("周末一起开黑", "阿远", "小林", "算我一个")));
        // The first comment-list request must name moment 501, the id openDetail put in the
        // intent.
        assertEquals("501", api.getRequests(new MomentCommentListRequest().getInterfaceKey()).get(0).params.get("moment_id"));

        ((EditText) detail.findViewById(R.id.comment_edt)).setText("我也来");
        detail.findViewById(R.id.comment_submit).performClick();
        // A guest gets the login prompt toast, and the next started activity must be the login
        // screen.
        assertTrue(ShadowToast.showedToast("亲，请先登录再提交评论"));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // No request may be recorded under ParamsProvider's key, the key the logged-in test
        // answers the submitted comment under.
        assertTrue(api.getRequests(new ParamsProvider().getInterfaceKey()).isEmpty());
    }

    /** CM-7: a logged-in user's comment goes to the server as a top-level comment on the moment; it shows in the list and the count rises. */
    @Test
    public void loggedInCommentIsSentAndCounted() throws Exception {
        // Logging in before the server and screen start makes the detail open as uid 77.
        login();
        String submitKey = new ParamsProvider().getInterfaceKey();
        // Three replies: the detail, the comment list, and comment 62 by uid 77, which the screen
        // should add to its list.
        ApiStubServer api = AppHost.startApi(AppHost.replies("djMvdG9waWMvc2hvdw==", "{\"c\":0,\"m\":\"\",\"d\":" + MOMENT + "}",
                new MomentCommentListRequest().getInterfaceKey(), COMMENTS,
                submitKey, "{\"c\":0,\"m\":\"\",\"d\":{\"comment_id\":\"62\",\"root_id\":\"\",\"parent_id\":\"\",\"uid\":\"77\","
                        + "\"nickname\":\"阿星\",\"head_image\":\"\",\"content\":\"我也来\",\"create_time\":\"刚刚\","
                        + "\"support_count\":\"0\",\"children_comment_num\":0,\"user_status\":{\"is_support\":false}}}"));
        MomentDetailActivity detail = openDetail();
        EditText edit = detail.findViewById(R.id.comment_edt);
        // The header count starts from comment_num "1" in MOMENT.
        assertTrue(AppHost.visibleTexts(detail).contains("全部评论（1）"));
        edit.setText("我也来");
        detail.findViewById(R.id.comment_submit).performClick();
        // The edit box emptying is awaited first as the sign of success; the raised count and the
        // new row then get one more second each.
        assertTrue(AppHost.runUntil(() -> edit.getText().length() == 0, 5000));
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(detail).contains("全部评论（2）"), 1000));
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(detail).contains("我也来"), 1000));
        Map<String, String> sent = api.getRequests(submitKey).get(0).params;
        assertEquals("501", sent.get("target_id"));
        assertEquals("我也来", sent.get("content"));
        // An empty root_id marks a top-level comment on the moment rather than a reply.
        assertEquals("", sent.get("root_id"));
        assertTrue(ShadowToast.showedToast("发表评论成功!"));
    }

    /** QA-6 (+ QA-9 gate): the question detail shows the question and its answers; a guest's "我来答" opens login. */
    @Test
    public void questionDetailShowsAnswersAndGuestAnswerGoesToLogin() throws Exception {
        // The question detail reply holds question q8 and one answer, answered under
        // QuestionDetailRequest's key.
        String key = new QuestionDetailRequest().getInterfaceKey();
        ApiStubServer api = AppHost.startApi(AppHost.replies(key, "{\"c\":0,\"m\":\"\",\"d\":{\"question\":{\"id\":\"q8\","
                + "\"title\":\"新手先练哪个英雄？\",\"description\":\"刚入坑\",\"uid\":5,\"answer_cnt\":1,\"follow_cnt\":0,"
                + "\"browse_cnt\":\"3\",\"images_url\":[],\"videos_url\":[],\"is_followed\":false},"
                + "\"answer\":[{\"id\":\"a1\",\"question_id\":\"q8\",\"uid\":6,\"content\":\"先练辅助\",\"content_section\":\"先练辅助\","
                + "\"time\":\"刚刚\",\"comment_cnt\":\"0\",\"support_cnt\":\"0\",\"like_cnt\":0,\"unlike_cnt\":0,"
                + "\"images_url\":[],\"videos_url\":[],\"support_list\":[],"
                + "\"user_message\":{\"nickname\":\"老玩家\",\"image_url\":\"\"}}]}}"));
        Intent intent = new Intent(app, QuestionDetailActivity.class).putExtra("questionId", "q8");
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        // Both the title and the answerer's nickname must show, so question and answer list were
        // both filled.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(detail).containsAll(List.of("新手先练哪个英雄？", "老玩家")), 5000));
        assertEquals("q8", api.getRequests(key).get(0).params.get("question_id"));

        // No user was stored in this test, so the answer button must start the login screen.
        detail.findViewById(R.id.btn_me_answer).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
