/*
 * Drives the question-and-answer screens under Robolectric against an ApiStubServer that serves
 * canned JSON replies by interface key, and checks both what the screens show and what requests
 * they send. Each test starts the stub through AppHost, opens a screen, and waits with runUntil
 * until the replies reach the views before it taps and asserts. A screen that starts another one
 * does not launch it: the test reads the recorded intent and opens the next screen itself. The
 * answer and questions helpers build the reply bodies. Several tests derive variants of DETAIL by
 * replacing exact answer(...) strings, so those calls must keep DETAIL's arguments.
 */
package com.zaltevex.corelibrary.activities.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.fragment.discover.QuestionAnswerActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStubServer;
import unnamed.AnswerDetailRequest;
import unnamed.AnswerOperationRequest;
import unnamed.CommunityIndexRequest;
import unnamed.KeyedInterfaceRequest;
import unnamed.QuestionDetailRequest;

/**
 * Every screen opens on a fixed 360×640 dp xhdpi window, so the visibility checks in shows see the
 * same layout on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QAndAJobsTest {

    /** The screens a test opened end with it, so that their pages leave the event bus. */
    @After
    public void closeScreens() {
        AppHost.closeAll();
    }

    /**
     * Builds one answer object for question q8. The content fills both content and
     * content_section, and the danmaku path is built from the id. likes goes out as a JSON number
     * and supports as a string, in the shapes the reply uses.
     */
    static String answer(String id, String content, int likes, String supports) {
        return "{\"id\":\"" + id + "\",\"question_id\":\"q8\",\"uid\":6,\"content\":\"" + content + "\",\"content_section\":\""
                + content + "\",\"time\":\"刚刚\",\"comment_cnt\":\"0\",\"support_cnt\":\"" + supports + "\",\"like_cnt\":" + likes
                + ",\"unlike_cnt\":0,\"images_url\":[],\"videos_url\":[],\"support_list\":[],\"danmaku_url\":\"dm/" + id + ".xml\","
                + "\"is_supported\":false,\"is_followed\":false,\"user_message\":{\"nickname\":\"老玩家" + id + "\",\"image_url\":\"\"}}";
    }

    /**
     * A successful question reply for q8 with two answers: a1 with 3 likes and 1 support, and a2
     * with 8 likes and 4 supports. Later tests cut answers out by matching these exact answer(...)
     * calls.
     */
    static final String DETAIL = "{\"c\":0,\"m\":\"\",\"d\":{\"question\":{\"id\":\"q8\",\"title\":\"新手先练哪个英雄？\","
            + "\"description\":\"刚入坑\",\"uid\":5,\"answer_cnt\":2,\"follow_cnt\":0,\"browse_cnt\":\"3\",\"images_url\":[],"
            + "\"videos_url\":[],\"is_followed\":false,\"total_progress\":0,\"remnant\":0},\"answer\":["
            + answer("a1", "先练辅助", 3, "1") + "," + answer("a2", "先练打野", 8, "4") + "]}}";

    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a list reply whose question ids come from the index. For example, questions("A", "B")
     * gives d:[{id:"q0",title:"A",…},{id:"q1",title:"B",…}]. With no titles it gives "d":[].
     */
    static String questions(String... titles) {
        StringBuilder d = new StringBuilder();
        for (int i = 0; i < titles.length; i++) {
            // A comma goes before every item except the first, so the array never starts or ends
            // with a separator.
            d.append(i == 0 ? "" : ",").append("{\"id\":\"q").append(i).append("\",\"title\":\"").append(titles[i])
                    .append("\",\"top\":0,\"total_progress\":5,\"dislike_reason\":[]}");
        }
        return "{\"c\":0,\"m\":\"\",\"d\":[" + d + "]}";
    }

    /** Whether the text is on screen (a pager keeps its side pages laid out beside the shown one). */
    private static boolean shows(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        // A pager scrolls to the chosen page as the screen is drawn.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        // With layout done by the draw, the recursive check sees each view's final position.
        return shows(decor, text);
    }

    /**
     * A depth-first search that stops at any view that is not VISIBLE or has no on-screen
     * rectangle. This drops a pager's side pages, which are laid out but off screen, together with
     * all their children.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return false;
        }
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return true;
        }
        // The instanceof test sits in the loop condition, so a view that is not a group skips the
        // loop and returns false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** QA-1 + QA-3: the "最新" tab lists the newest questions, the "悬赏" tab its own reward list, not a second newest list. */
    @Test
    public void newestAndRewardTabsListTheirOwnQuestions() throws Exception {
        // The reward tab's key is kept so the request it causes can be looked up afterwards.
        String rewardKey = new KeyedInterfaceRequest().getInterfaceKey();
        // Each of the three keys gets its own two titles, so the test can tell which list a tab
        // shows.
        ApiStubServer api = AppHost.startApi(AppHost.replies("qa/index/home", questions("首页问题一", "首页问题二"),
                new CommunityIndexRequest().getInterfaceKey(), questions("最新问题一", "最新问题二"),
                rewardKey, questions("悬赏问题一", "悬赏问题二")));
        Activity qa = AppHost.open(QuestionAnswerActivity.class, null);
        // The home list shows first. Its second title is the mark used later to prove that a tab
        // replaced it.
        assertTrue(AppHost.runUntil(() -> shows(qa, "首页问题二"), 5000));

        AppHost.tap(qa.getWindow().getDecorView(), "最新");
        // The negative half proves the newest list replaced the home list rather than sitting next
        // to it. On failure, the visible texts become the message.
        assertTrue(AppHost.visibleTexts(qa).toString(), AppHost.runUntil(() -> shows(qa, "最新问题二") && !shows(qa, "首页问题二"), 5000));
        AppHost.tap(qa.getWindow().getDecorView(), "悬赏");
        assertTrue(AppHost.visibleTexts(qa).toString(), AppHost.runUntil(() -> shows(qa, "悬赏问题一") && shows(qa, "悬赏问题二")
                && !shows(qa, "最新问题二"), 5000));
        // The reward list's first request asks for page 1.
        assertEquals("1", api.getRequests(rewardKey).get(0).params.get("page"));
    }

    /** QA-7: tapping the second answer on the question page opens the answer pager on that answer, with its bar; past the last answer a page says there are no more. */
    @Test
    public void answerPagerOpensAtTheTappedAnswer() throws Exception {
        String key = new QuestionDetailRequest().getInterfaceKey();
        // replies is the directory of reply files. It is kept so that the file for this key can be
        // overwritten later in the test.
        java.io.File replies = AppHost.replies(key, DETAIL);
        AppHost.startApi(replies);
        Intent open = new Intent(app, QuestionDetailActivity.class).putExtra("questionId", "q8");
        QuestionDetailActivity detail = AppHost.open(QuestionDetailActivity.class, open);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(detail).contains("新手先练哪个英雄？"), 5000));
        // Scrolled down to the second answer, as a person does.
        ((RecyclerView) detail.findViewById(R.id.swipe_target)).scrollToPosition(2);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(detail).contains("先练打野"), 2000));
        AppHost.tap(detail.getWindow().getDecorView(), "先练打野");

        // Robolectric records the started intent without opening the screen. Passing the same
        // intent to open keeps its extras.
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals(AnswerDetailActivity.class.getName(), sent.getComponent().getClassName());
        // The next page of answers, asked for on the last one, is empty.
        java.nio.file.Files.write(new java.io.File(replies, ApiStubServer.fileNameForKey(key)).toPath(), DETAIL.replace(answer("a1", "先练辅助", 3, "1")
                + "," + answer("a2", "先练打野", 8, "4"), "").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        AnswerDetailActivity pager = AppHost.open(AnswerDetailActivity.class, sent);
        assertTrue(AppHost.runUntil(() -> pager.findViewById(R.id.rv_answer_detail_list) != null, 5000));
        RecyclerView list = pager.findViewById(R.id.rv_answer_detail_list);
        assertTrue(AppHost.runUntil(() -> list.getChildCount() > 0, 2000));
        // Position 1 is a2, the tapped answer, so the pager opened on it and not on the first
        // answer.
        assertEquals(1, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertTrue(AppHost.visibleTexts(list.getChildAt(0)).toString(), AppHost.visibleTexts(list.getChildAt(0)).contains("老玩家a2"));
        // 8 is a2's like count in DETAIL, so the bar belongs to the shown answer.
        assertEquals("8", ((TextView) pager.findViewById(R.id.tv_like_num)).getText().toString());

        // Three items: the two answers plus the end page that the empty next page adds.
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == 3, 5000));
        // Moves from the last answer to the end page.
        pager.findViewById(R.id.iv_next).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(list).contains("没有更多回答了，去回答吧"), 5000));
    }

    /** QA-8: a logged-in user supports an answer from its page: the confirm sends the support and the count follows. */
    @Test
    public void supportingAnAnswerSendsItAndShowsTheNewCount() throws Exception {
        AppHost.logIn(20);
        String operation = new AnswerOperationRequest().getInterfaceKey();
        // The reply keeps only a1, whose support count "1" appears on the page as "1赞同".
        ApiStubServer api = AppHost.startApi(AppHost.withSamples(new AnswerDetailRequest().getInterfaceKey(), DETAIL.replace(
                "," + answer("a2", "先练打野", 8, "4"), ""),
                operation, "{\"c\":0,\"m\":\"\",\"d\":{\"currency\":{\"coin\":19},\"like_cnt\":3,\"unlike_cnt\":0,\"support_cnt\":\"2\","
                        + "\"remnant\":\"0\"}}"));
        AppHost.storeSwitches(AppHost.sampleSwitches());
        Intent open = new Intent(app, AnswerDetailActivity.class).putExtra("isFromDetail", false).putExtra("isAnswerId", true)
                .putExtra("answerId", "a1");
        AnswerDetailActivity page = AppHost.open(AnswerDetailActivity.class, open);
        // The wait ends only once the reply has filled the page, so the button below acts on
        // loaded data.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(page).contains("1赞同"), 5000));
        page.findViewById(R.id.btn_support).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.visibleTexts(dialog).toString(), AppHost.visibleTexts(dialog).contains("赞同回答可得1金币"));
        dialog.findViewById(R.id.btn_support).performClick();

        // "2赞同" comes from support_cnt "2" in the operation's reply, not from adding one on the
        // page.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(page).contains("2赞同"), 5000));
        Map<String, String> sent = api.getRequests(operation).get(0).params;
        assertEquals("a1", sent.get("answer_id"));
        // type "1" is the value this support action sends.
        assertEquals("1", sent.get("type"));
    }

    /** QA-9: "我来答" on the question page opens the editor; the written answer goes out for that question. */
    @Test
    public void writtenAnswerIsSentForTheQuestion() throws Exception {
        AppHost.logIn(20);
        ApiStubServer api = AppHost.startApi(AppHost.replies(new QuestionDetailRequest().getInterfaceKey(), DETAIL,
                "aliyun/sts", "{\"c\":0,\"m\":\"\",\"d\":{\"accessKeyId\":\"k\",\"accessKeySecret\":\"s\",\"securityToken\":\"t\","
                        + "\"expiration\":\"2030-01-01T00:00:00Z\"}}"));
        Intent open = new Intent(app, QuestionDetailActivity.class).putExtra("questionId", "q8");
        QuestionDetailActivity detail = AppHost.open(QuestionDetailActivity.class, open);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(detail).contains("新手先练哪个英雄？"), 5000));
        detail.findViewById(R.id.btn_me_answer).performClick();

        Intent sent = shadowOf(detail).getNextStartedActivity();
        AnswerPublishActivity editor = AppHost.open(AnswerPublishActivity.class, sent);
        // rtEditor is null until the editor has set itself up, so the text cannot be set before
        // this wait.
        assertTrue(AppHost.runUntil(() -> editor.rtEditor != null, 5000));
        assertTrue(AppHost.visibleTexts(editor).contains("新手先练哪个英雄？"));
        editor.rtEditor.getLastFocusEdit().setText("先练射手，站位安全");
        editor.findViewById(R.id.tv_question_publish).performClick();

        // The publish request's key comes from the editor, and its request is waited for because
        // it goes out asynchronously.
        String key = AnswerPublishActivity.publishKeyOf(editor);
        assertTrue(AppHost.runUntil(() -> !api.getRequests(key).isEmpty(), 5000));
        Map<String, String> params = api.getRequests(key).get(0).params;
        assertEquals("q8", params.get("question_id"));
        assertEquals("先练射手，站位安全", params.get("content"));
    }

    /** QA-7, a mistake: an answer that the server no longer has (code 404) shows the page's "not found" words. */
    @Test
    public void missingAnswerShowsItsNotFoundPage() throws Exception {
        // A reply with code 404 and d null for every answer request.
        AppHost.startApi(AppHost.replies(new AnswerDetailRequest().getInterfaceKey(), "{\"c\":404,\"m\":\"not found\",\"d\":null}"));
        Intent open = new Intent(app, AnswerDetailActivity.class).putExtra("isFromDetail", false).putExtra("isAnswerId", true)
                .putExtra("answerId", "a9");
        AnswerDetailActivity page = AppHost.open(AnswerDetailActivity.class, open);
        assertTrue(AppHost.visibleTexts(page).toString(), AppHost.runUntil(() -> AppHost.visibleTexts(page).contains("该回答不存在或已被删除"), 5000));
    }

    /** QA-7, a mistake: a question's answers opened while it has none show the "not found" words, and leaving hands back the empty list. */
    @Test
    public void questionWithoutAnswersCanBeLeft() throws Exception {
        // The same question with its answer list cut to empty.
        AppHost.startApi(AppHost.replies(new QuestionDetailRequest().getInterfaceKey(), DETAIL.replace(
                "\"answer\":[" + answer("a1", "先练辅助", 3, "1") + "," + answer("a2", "先练打野", 8, "4") + "]", "\"answer\":[]")));
        Intent open = new Intent(app, AnswerDetailActivity.class).putExtra("isFromDetail", false).putExtra("isAnswerId", false)
                .putExtra("questionId", "q8");
        AnswerDetailActivity page = AppHost.open(AnswerDetailActivity.class, open);
        assertTrue(AppHost.visibleTexts(page).toString(), AppHost.runUntil(() -> AppHost.visibleTexts(page).contains("该回答不存在或已被删除"), 5000));
        // Sends the back key straight to the page, as a hardware back press.
        page.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The result carries the answer list back, and here it holds zero answers.
        assertEquals(0, ((List<?>) shadowOf(page).getResultIntent().getSerializableExtra("answerList")).size());
    }
}
