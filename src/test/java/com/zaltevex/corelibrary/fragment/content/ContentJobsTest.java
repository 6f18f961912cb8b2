package com.zaltevex.corelibrary.fragment.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.activities.content.ContentArticleDetailActivity;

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
public class ContentJobsTest {

    private static String item(String id, String title) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"type\":1,\"channel_id\":7,"
                + "\"cover\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\",\"thumbnail\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\"}},"
                + "\"page_view\":\"12\",\"support_count\":\"3\",\"reply_count\":\"1\",\"release_time\":\"2026-12-01\",\"collect_time\":\"2026-12-01 10:00:00\",\"source_url\":\"\",\"attach\":\"\","
                + "\"source_platform\":\"官方\",\"has_authorized\":1,\"individuation\":{\"context\":\"ctx\"},\"dislike_reason\":[]}";
    }

    private ApiStubServer api;

    /** Shows channel 7's feed fragment in an activity, as the content pager does. */
    private ContentListFragment2 showChannel() throws Exception {
        api = AppHost.startApi(AppHost.replies("content/list", "{\"c\":0,\"m\":\"\",\"d\":{\"data\":["
                + item("201", "新赛季上分攻略") + "," + item("202", "周末版本更新速览")
                + "],\"display_style\":1,\"channel\":7,\"tips\":{\"display_info\":\"为你推荐了 2 条\"}}}"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContentListFragment2 fragment = new ContentListFragment2();
        Bundle args = new Bundle();
        args.putInt("contentChannelId", 7);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        AppHost.runUntil(() -> AppHost.visibleTexts(host).toString().contains("周末版本更新速览"), 10000);
        return fragment;
    }

    /** CN-3: the channel feed asks for its own channel's first page and lists the titles of the reply. */
    @Test
    public void channelFeedShowsTheItemsOfItsChannel() throws Exception {
        ContentListFragment2 fragment = showChannel();
        String texts = AppHost.visibleTexts(fragment.getView()).toString();
        assertTrue(texts, texts.contains("新赛季上分攻略") && texts.contains("周末版本更新速览"));
        ApiStubServer.Recorded sent = api.getRequests("content/list").get(0);
        assertEquals("7", sent.params.get("channel_id"));
        assertEquals("0", sent.params.get("list_count"));
    }

    /** CN-5: tapping an article row opens the article detail for that item and channel. */
    @Test
    public void tappingAnArticleOpensItsDetail() throws Exception {
        ContentListFragment2 fragment = showChannel();
        fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ContentArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("202", next.getStringExtra("contentId"));
        assertEquals("7", next.getStringExtra("channel_id"));
    }

    /** CN-7: the article detail asks for its item and shows the title of the reply. */
    @Test
    public void articleDetailShowsTheTitleFromTheReply() throws Exception {
        api = AppHost.startApi(AppHost.replies("content/detail", "{\"c\":0,\"m\":\"\",\"d\":{\"news\":{\"id\":\"201\","
                + "\"title\":\"新赛季上分攻略\",\"type\":1,\"slug\":\"<p>正文</p>\",\"image_list\":[],\"user_status\":{\"is_collect\":0,\"is_support\":0},"
                + "\"reply_count\":\"0\",\"source_platform\":\"官方\",\"release_time\":\"2026-12-01\",\"page_view\":\"1\",\"has_authorized\":1,"
                + "\"danmaku_url\":\"\",\"support_count\":\"0\",\"share_url\":\"\",\"share_reward_coin\":\"0\",\"attach\":\"\",\"cover\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\",\"thumbnail\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\"}}}}}",
                new ContentViewPageRequest().getInterfaceKey(), "{\"c\":0,\"m\":\"\",\"d\":{\"page_view\":\"12\"}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentArticleDetailActivity.class)
                .putExtra("contentId", "201").putExtra("scene", "individuation").putExtra("context", "ctx").putExtra("channel_id", "7");
        ContentArticleDetailActivity detail = Robolectric.buildActivity(ContentArticleDetailActivity.class, intent).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(detail).contains("新赛季上分攻略"), 10000));
        assertEquals("201", api.getRequests("content/detail").get(0).params.get("news_id"));
    }
}
