/*
 * Robolectric tests for the finer behaviour of the content screens: a feed row's dislike popup,
 * the question behind an article detail's cat, and the fullscreen switch of the video detail. Each
 * test starts the stub API with canned replies, builds the screen, drives it through taps or the
 * page's script bridge, and checks the recorded request parameters and what stays visible. Feed
 * rows come from ContentJobsTest.item, and both egg tests open the detail through openEggDetail.
 */
package com.zaltevex.corelibrary.fragment.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.content.ContentArticleDetailActivity;
import com.zaltevex.corelibrary.activities.news.VideoDetailActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apistub.ApiStubServer;
import unnamed.ContentViewPageRequest;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContentLayoutJobsTest {

    /** CN-6: a feed row's dislike control opens the reasons; one chosen and sent hides the row and reports the reason. */
    @Test
    public void dislikeSendsTheChosenReasonAndHidesTheRow() throws Exception {
        // Both rows carry the same two dislike reasons, and the dislike call gets an empty success
        // reply.
        ApiStubServer api = AppHost.startApi(AppHost.replies("content/list", "{\"c\":0,\"m\":\"\",\"d\":{\"data\":["
                + ContentJobsTest.item("201", "新赛季上分攻略", "内容质量差", "看过了") + "," + ContentJobsTest.item("202", "周末版本更新速览", "内容质量差", "看过了")
                + "],\"display_style\":1,\"channel\":7,\"tips\":{\"display_info\":\"为你推荐了 2 条\"}}}",
                "content/dislike", "{\"c\":0,\"m\":\"\",\"d\":{}}"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContentListFragment2 fragment = new ContentListFragment2();
        Bundle args = new Bundle();
        args.putInt("contentChannelId", 7);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(host).contains("新赛季上分攻略"), 10000));

        fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_dislike).performClick();
        // The reasons appear in a PopupWindow, not in the activity's views, so the popup is read
        // from the shadow application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // "不感兴趣" is not among the row's reasons, so the popup shows it in addition to the reasons
        // from the reply.
        assertTrue(AppHost.visibleTexts(content).containsAll(List.of("内容质量差", "看过了", "不感兴趣")));
        ((ViewGroup) content.findViewById(R.id.alf_dislike_reason_choose)).getChildAt(1).performClick();
        // The second reason, at child index 1, is chosen and then sent with btn_dislike.
        content.findViewById(R.id.btn_dislike).performClick();

        assertTrue(AppHost.runUntil(() -> !AppHost.visibleTexts(host).contains("新赛季上分攻略"), 10000));
        assertTrue(AppHost.visibleTexts(host).toString().contains("周末版本更新速览"));
        ApiStubServer.Recorded sent = api.getRequests("content/dislike").get(0);
        // The chosen reasons go as a JSON array, here only the one picked, and the request names
        // the row's id.
        assertEquals("[\"看过了\"]", sent.params.get("dislike_reason"));
        assertEquals("201", sent.params.get("item_ids"));
    }

    /** An article detail whose egg asks which new hero came this season (A 星河, B 海岛). */
    private static final String EGG_DETAIL = "{\"c\":0,\"m\":\"\",\"d\":{\"news\":{\"id\":\"201\","
            + "\"title\":\"新赛季上分攻略\",\"type\":1,\"slug\":\"<p>正文</p>\",\"image_list\":[],\"user_status\":{\"is_collect\":0,\"is_support\":0},"
            + "\"reply_count\":\"0\",\"source_platform\":\"官方\",\"release_time\":\"2026-12-01\",\"page_view\":\"1\",\"has_authorized\":1,"
            + "\"danmaku_url\":\"\",\"support_count\":\"0\",\"share_url\":\"\",\"share_reward_coin\":\"0\",\"attach\":\"\",\"cover\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\",\"thumbnail\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\"}}},"
            + "\"egg\":{\"id\":\"9\",\"type\":1,\"title\":\"本赛季的新英雄是谁？\",\"answer\":{\"A\":\"星河\",\"B\":\"海岛\"}}}}";

    /** Opens the egg article's detail and taps its cat, which opens the question. */
    private static ContentArticleDetailActivity openEggDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentArticleDetailActivity.class)
                .putExtra("contentId", "201").putExtra("scene", "individuation").putExtra("context", "ctx").putExtra("channel_id", "7");
        ContentArticleDetailActivity detail = Robolectric.buildActivity(ContentArticleDetailActivity.class, intent).setup().get();
        // The cat view is only waited for, not checked for visibility, before it is clicked.
        assertTrue(AppHost.runUntil(() -> detail.findViewById(R.id.gif_cat) != null, 10000));
        detail.findViewById(R.id.gif_cat).performClick();
        return detail;
    }

    /** CN-16: the detail's cat opens its question; an answer sent shows the reply's message in the cat's bubble. */
    @Test
    public void eggQuestionAnswerShowsTheReplyInTheBubble() throws Exception {
        AppHost.logIn(10);
        ApiStubServer api = AppHost.startApi(AppHost.replies("content/detail", EGG_DETAIL,
                new ContentViewPageRequest().getInterfaceKey(), "{\"c\":0,\"m\":\"\",\"d\":{\"page_view\":\"12\"}}",
                "content/egg/answer", "{\"c\":0,\"m\":\"答对了，奖励5金币\",\"d\":{\"currency\":{\"coin\":15},\"right_answer\":\"A\"}}"));
        ContentArticleDetailActivity detail = openEggDetail();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(detail).containsAll(List.of("本赛季的新英雄是谁？", "星河", "海岛")), 2000));
        // Tapping the text of answer A sends "A".
        AppHost.tap(detail.getWindow().getDecorView(), "星河");
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(detail).contains("答对了，奖励5金币"), 10000));
        assertEquals("A", api.getRequests("content/egg/answer").get(0).params.get("answer"));
    }

    /** CN-16: when the next question cannot be fetched after an answer, a further answer is still sent. */
    @Test
    public void eggAnswerAfterAFailedQuestionFetchIsSent() throws Exception {
        AppHost.logIn(10);
        ApiStubServer api = AppHost.startApi(AppHost.replies("content/detail", EGG_DETAIL,
                new ContentViewPageRequest().getInterfaceKey(), "{\"c\":0,\"m\":\"\",\"d\":{\"page_view\":\"12\"}}",
                "content/egg/answer", "{\"c\":0,\"m\":\"答对了，奖励5金币\",\"d\":{\"currency\":{\"coin\":15},\"right_answer\":\"A\"}}",
                "content/egg/question", "{\"c\":500,\"m\":\"服务繁忙\",\"d\":null}"));
        ContentArticleDetailActivity detail = openEggDetail();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(detail).contains("海岛"), 2000));

        AppHost.tap(detail.getWindow().getDecorView(), "星河");
        // The first answer is followed by a request for the next question, which fails.
        assertTrue(AppHost.runUntil(() -> !api.getRequests("content/egg/question").isEmpty(), 10000));
        // The condition is never true, so this only lets the failure be handled for up to 500 ms
        // before the next tap.
        AppHost.runUntil(() -> false, 500);
        AppHost.tap(detail.getWindow().getDecorView(), "海岛");
        assertTrue(AppHost.runUntil(() -> api.getRequests("content/egg/answer").size() == 2, 10000));
        // The earlier failure must leave the question answerable, so the tap on 海岛 sends a second
        // answer, "B".
        assertEquals("B", api.getRequests("content/egg/answer").get(1).params.get("answer"));
    }

    /** WV-4: the page's fullscreen button turns the video page to fullscreen: the player fills the screen, the rest hides. */
    @Test
    public void fullscreenBridgeFillsTheScreenWithThePlayer() throws Exception {
        AppHost.startApi(AppHost.replies("news/detail", "{\"c\":0,\"m\":\"\",\"d\":{\"play_video_url\":\"https://example.com/v/31\","
                        + "\"title\":\"版本前瞻\",\"cover_image\":\"\",\"description\":\"新版本三分钟看完\",\"create_time\":\"2026-12-01\",\"page_view\":\"88\"}}",
                "news/comment/list", "{\"c\":0,\"m\":\"\",\"d\":[{\"comment_id\":\"1\",\"content\":\"期待\",\"nickname\":\"小林\",\"create_time\":\"刚刚\",\"image_url\":\"\"},"
                        + "{\"comment_id\":\"2\",\"content\":\"好看\",\"nickname\":\"阿远\",\"create_time\":\"刚刚\",\"image_url\":\"\"}]}"));
        // newsId is passed as an int, 31.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("newsId", 31);
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(video).contains("版本前瞻"), 10000));

        android.webkit.WebView web = (android.webkit.WebView) video.webView.getView();
        // The page's fullscreen button calls the object that the activity registered on its
        // WebView under the name fullscreen_button. The test reaches that object through the
        // shadow and calls it directly.
        Object bridge = shadowOf(web).getJavascriptInterface("fullscreen_button");
        java.lang.reflect.Method playing = bridge.getClass().getMethod("playing");
        // The bridge's class may not be public, and setAccessible lets the public method playing
        // be invoked through reflection anyway.
        playing.setAccessible(true);
        playing.invoke(bridge);
        AppHost.runUntil(() -> video.isFullscreen, 2000);
        View player = video.findViewById(R.id.video_player_fl);
        View root = (View) player.getParent();
        // In fullscreen, the player's frame is as tall as its parent, and the title is no longer
        // among the visible texts.
        assertEquals(root.getHeight(), player.getHeight());
        assertTrue(AppHost.visibleTexts(video).toString(), !AppHost.visibleTexts(video).contains("版本前瞻"));
    }
}
