/*
 * Robolectric tests for the content tab's feeds, details and editor. Each test loads canned JSON
 * replies into the stub API server through AppHost, then drives real fragments and activities: it
 * taps views, waits with AppHost.runUntil, and checks the screen, the recorded requests and the
 * started intents. The item and feed builders make feed rows that ContentLayoutJobsTest also uses.
 * sentChannels reads the shared AppHost.api recorder, so it sees every content/list request made
 * through AppHost, not only those on the api field.
 */
package com.zaltevex.corelibrary.fragment.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.content.ContentArticleDetailActivity;
import com.zaltevex.corelibrary.activities.content.ContentSmallVideoDetailActivity;
import com.zaltevex.corelibrary.activities.content.FunctionBarItemActivity;
import com.zaltevex.corelibrary.activities.content.TabEditActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.activities.news.ContentFragment;
import com.zaltevex.corelibrary.doEvent.ActivityWebViewActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apistub.ApiStubServer;
import unnamed.ContentViewPageRequest;
import unnamed.MainFragmentFactory;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContentJobsTest {

    /** A feed item of channel 7 with the given dislike reasons (ContentLayoutJobsTest's rows use it too). */
    static String item(String id, String title, String... dislikeReasons) {
        // The row is assembled as raw JSON text, with only dislike_reason passed through Gson. A
        // String array becomes a JSON array that way, so item("201", "t", "a") ends in
        // "dislike_reason":["a"], and with no reasons it ends in "dislike_reason":[]. The id and
        // title are pasted in without escaping, so they must not contain quotes.
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"type\":1,\"channel_id\":7,"
                + "\"cover\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\",\"thumbnail\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\"}},"
                + "\"page_view\":\"12\",\"support_count\":\"3\",\"reply_count\":\"1\",\"release_time\":\"2026-12-01\",\"collect_time\":\"2026-12-01 10:00:00\",\"source_url\":\"\",\"attach\":\"\","
                + "\"source_platform\":\"官方\",\"has_authorized\":1,\"individuation\":{\"context\":\"ctx\"},\"dislike_reason\":" + new com.google.gson.Gson().toJson(dislikeReasons) + "}";
    }

    /**
     * Set by the tests that start their own stub server. Their request assertions read the
     * requests recorded on it.
     */
    private ApiStubServer api;

    /** Shows channel 7's feed fragment in an activity, as the content pager does. */
    private ContentListFragment2 showChannel() throws Exception {
        // The reply has two channel-7 rows, 201 then 202. The tests below index rows by adapter
        // position against that order.
        api = AppHost.startApi(AppHost.replies("content/list", "{\"c\":0,\"m\":\"\",\"d\":{\"data\":["
                + item("201", "新赛季上分攻略") + "," + item("202", "周末版本更新速览")
                + "],\"display_style\":1,\"channel\":7,\"tips\":{\"display_info\":\"为你推荐了 2 条\"}}}"));
        // Waiting for the last title means both rows have been bound before a test starts tapping.
        return showChannelReady("周末版本更新速览");
    }

    private ContentListFragment2 showChannelReady(String lastTitle) throws Exception {
        // A bare FragmentActivity hosts the fragment outside the content pager, so only the feed's
        // own behaviour is exercised.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContentListFragment2 fragment = new ContentListFragment2();
        Bundle args = new Bundle();
        args.putInt("contentChannelId", 7);
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so its view and recyclerView exist when
        // this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Marks the page as the one the user sees, as a pager would. The wait below relies on the
        // feed loading and binding after this.
        fragment.setUserVisibleHint(true);
        // The result of runUntil is ignored here, so a feed that never shows the title only fails
        // later, at the caller's assertions.
        AppHost.runUntil(() -> AppHost.visibleTexts(host).toString().contains(lastTitle), 10000);
        return fragment;
    }

    /** CN-3: the channel feed asks for its own channel's first page and lists the titles of the reply. */
    @Test
    public void channelFeedShowsTheItemsOfItsChannel() throws Exception {
        ContentListFragment2 fragment = showChannel();
        String texts = AppHost.visibleTexts(fragment.getView()).toString();
        assertTrue(texts, texts.contains("新赛季上分攻略") && texts.contains("周末版本更新速览"));
        ApiStubServer.Recorded sent = api.getRequests("content/list").get(0);
        // The feed requests its own channel from the contentChannelId argument, 7, sent as a
        // string parameter.
        assertEquals("7", sent.params.get("channel_id"));
        assertEquals("0", sent.params.get("list_count"));
    }

    /** CN-5: tapping an article row opens the article detail for that item and channel. */
    @Test
    public void tappingAnArticleOpensItsDetail() throws Exception {
        ContentListFragment2 fragment = showChannel();
        // Adapter position 1 is row 202, the second item. The test therefore expects no header row
        // ahead of the items in this feed.
        fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ContentArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extras come from the tapped item: its id, and its channel as the string "7".
        assertEquals("202", next.getStringExtra("contentId"));
        assertEquals("7", next.getStringExtra("channel_id"));
    }

    /** CN-7: the article detail asks for its item and shows the title of the reply. */
    @Test
    public void articleDetailShowsTheTitleFromTheReply() throws Exception {
        // Two replies are needed: the detail itself, and the page-view request that the detail
        // also makes, keyed by ContentViewPageRequest's interface key.
        api = AppHost.startApi(AppHost.replies("content/detail", "{\"c\":0,\"m\":\"\",\"d\":{\"news\":{\"id\":\"201\","
                + "\"title\":\"新赛季上分攻略\",\"type\":1,\"slug\":\"<p>正文</p>\",\"image_list\":[],\"user_status\":{\"is_collect\":0,\"is_support\":0},"
                + "\"reply_count\":\"0\",\"source_platform\":\"官方\",\"release_time\":\"2026-12-01\",\"page_view\":\"1\",\"has_authorized\":1,"
                + "\"danmaku_url\":\"\",\"support_count\":\"0\",\"share_url\":\"\",\"share_reward_coin\":\"0\",\"attach\":\"\",\"cover\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\",\"thumbnail\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\"}}}}}",
                new ContentViewPageRequest().getInterfaceKey(), "{\"c\":0,\"m\":\"\",\"d\":{\"page_view\":\"12\"}}"));
        // These extras are the same ones the feed puts on the intent when an article is tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentArticleDetailActivity.class)
                .putExtra("contentId", "201").putExtra("scene", "individuation").putExtra("context", "ctx").putExtra("channel_id", "7");
        ContentArticleDetailActivity detail = Robolectric.buildActivity(ContentArticleDetailActivity.class, intent).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(detail).contains("新赛季上分攻略"), 10000));
        // The detail asks for the item by the contentId extra, which it sends as news_id.
        assertEquals("201", api.getRequests("content/detail").get(0).params.get("news_id"));
    }

    /**
     * The channels are ids 0, 4 and 17, in pager order, so the third tab (index 2) is channel 17.
     */
    static final String CHANNELS = "{\"c\":0,\"m\":\"\",\"d\":[{\"id\":0,\"name\":\"推荐\"},{\"id\":4,\"name\":\"动漫\"},"
            + "{\"id\":17,\"name\":\"王者\"}]}";

    /**
     * The same two rows as in showChannel, with the reply's channel field set to the given id.
     */
    static String feed(int channel) {
        return "{\"c\":0,\"m\":\"\",\"d\":{\"data\":[" + item("201", "新赛季上分攻略") + "," + item("202", "周末版本更新速览")
                + "],\"display_style\":1,\"channel\":" + channel + ",\"tips\":{\"display_info\":\"为你推荐了 2 条\"}}}";
    }

    /** MainActivity with the given replies, then a tap on the content tab (热点) until its channel pager is built. */
    static ContentFragment openContentTab(String... keyAndJson) throws Exception {
        // keyAndJson alternates request keys and reply bodies, as the calls below pass them.
        MainActivity main = AppHost.startMain(keyAndJson);
        // The tab at index 3 is selected, but the content fragment is read from the factory at
        // index 2. The two indexes differ as the code stands.
        main.tabLayout.getTabAt(3).select();
        ContentFragment content = (ContentFragment) MainFragmentFactory.getInstance().getFragment(2);
        // pagerAdapter is non-null only once the channel pager has been built, and the callers
        // need it before they read pages or tabs.
        assertTrue(AppHost.runUntil(() -> content.pagerAdapter != null, 10000));
        return content;
    }

    /** CN-1: the content tab asks for the channels, shows one tab per channel and the first channel's feed; a tab tap shows that channel. */
    @Test
    public void contentTabShowsTheChannelsAndTheirFeeds() throws Exception {
        ContentFragment content = openContentTab("content/channels", CHANNELS, "content/list", feed(0));
        // The first channel's own page lists the reply (the next page, made beside it, shows the same reply sooner).
        ContentListFragment1 first = (ContentListFragment1) content.pageHolder.getFragment(0);
        assertTrue(AppHost.runUntil(() -> first.dataList != null && first.dataList.stream().anyMatch(i -> "新赛季上分攻略".equals(i.getTitle())), 10000));
        assertTrue(AppHost.visibleTexts(content.getView()).containsAll(List.of("推荐", "动漫", "王者")));
        // The home channel's feed is requested with channel_id "0".
        assertTrue(sentChannels().contains("0"));

        AppHost.tap(content.getView(), "王者");
        // Tapping the third channel's tab makes a feed request for its id, 17, and moves the pager
        // to index 2.
        assertTrue(AppHost.runUntil(() -> sentChannels().contains("17"), 10000));
        assertEquals(2, content.pager.getCurrentItem());
    }

    /** CN-2: the edit button opens the tab editor with the channels; a channel deleted there leaves the content tabs on closing. */
    @Test
    public void tabEditorRemovesADeletedChannelFromTheTabs() throws Exception {
        ContentFragment content = openContentTab("content/channels", CHANNELS, "content/list", feed(0));
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the recorded starts makes the next read return the activity started by the edit
        // button, not an earlier one.
        shadowOf(app).clearNextStartedActivities();
        content.editButton.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TabEditActivity.class.getName(), next.getComponent().getClassName());

        // The editor is built from the captured intent so that it receives the channels the
        // content tab passed. The controller is kept so the editor can be paused below.
        org.robolectric.android.controller.ActivityController<TabEditActivity> editor = Robolectric.buildActivity(TabEditActivity.class, next).setup();
        TabEditActivity edit = editor.get();
        assertTrue(AppHost.visibleTexts(edit).containsAll(List.of("推荐", "动漫", "王者")));
        // The first fl_edit tap enters edit mode, where each cell shows its delete icon. The
        // second tap, after the deletion, leaves it.
        edit.findViewById(R.id.fl_edit).performClick();
        // The delete icon is looked up in the cell that holds the channel's label, so only that
        // channel is removed.
        android.view.View cell = (android.view.View) AppHost.viewWithText(edit.getWindow().getDecorView(), "动漫").getParent();
        cell.findViewById(R.id.iv_delete).performClick();
        edit.findViewById(R.id.fl_edit).performClick();
        edit.findViewById(R.id.iv_close).performClick();
        // The editor is paused after closing it. The content tab's titles are read only after this
        // pause and a short run of pending work.
        editor.pause();
        // The condition is never true, so this only lets queued work run for up to 300 ms.
        AppHost.runUntil(() -> false, 300);
        // With channel 4 deleted, the tabs keep the other two in their order: 0 then 17.
        assertEquals(List.of("推荐", "王者"), List.of(content.titles));
    }

    /** CN-4: the home channel shows the function bar and the activities of the reply; a card opens its page, the gashapon icon its screen. */
    @Test
    public void homeChannelShowsTheFunctionBarAndTheActivities() throws Exception {
        // The extra reply gives the two activity cards that getActivityItems counts below.
        ContentFragment content = openContentTab("content/channels", CHANNELS, "content/list", feed(0),
                "", "{\"c\":0,\"m\":\"\",\"d\":[{\"is_popup\":false,\"image\":\"\",\"link\":\"http://event.example/1\"},"
                        + "{\"is_popup\":false,\"image\":\"\",\"link\":\"http://event.example/2\"}]}");
        ContentListFragment1 home = (ContentListFragment1) content.pageHolder.getFragment(0);
        // A laid-out child means the home list has bound its first rows, the function bar among
        // them.
        assertTrue(AppHost.runUntil(() -> home.recyclerView != null && home.recyclerView.getChildCount() > 0, 10000));
        assertEquals(2, home.getActivityItems().size());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();

        // Row 0 of the home list holds the function bar. Its first cell is the gashapon entry,
        // which opens FunctionBarItemActivity with ItemType.GASHAPON as an extra.
        androidx.recyclerview.widget.RecyclerView bar = home.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.function_bar);
        bar.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent gashapon = shadowOf(app).getNextStartedActivity();
        assertEquals(FunctionBarItemActivity.class.getName(), gashapon.getComponent().getClassName());
        assertEquals(FunctionBarItemActivity.ItemType.GASHAPON, gashapon.getSerializableExtra(FunctionBarItemActivity.ITEM_TYPE_KEY));

        // Row 1 may not be laid out at first. Scrolling to it and waiting makes its view holder
        // available.
        home.recyclerView.scrollToPosition(1);
        assertTrue(AppHost.runUntil(() -> home.recyclerView.findViewHolderForAdapterPosition(1) != null, 2000));
        // Row 1 holds the activity cards in a view with the same function_bar id. Cell 1 there is
        // the second card, so its link is the one expected in the web page intent.
        androidx.recyclerview.widget.RecyclerView cards = home.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.function_bar);
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent card = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityWebViewActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("http://event.example/2", card.getStringExtra(ActivityWebViewActivity.extraUrl));
    }

    /** CN-20: a channel that the build's channel video map gives a Yilan channel shows the Yilan feed page in the content pager. */
    @Test
    public void yilanChannelShowsTheFeedPage() throws Exception {
        // A build whose channel video map gives content channel 4 a Yilan channel (this build's map is empty).
        AppHost.buildWith("CHANNEL_VIDEO_MAP", "4:1001");
        MainActivity main = AppHost.startMain("content/channels", CHANNELS, "content/list", feed(0));
        main.tabLayout.getTabAt(3).select();
        ContentFragment content = (ContentFragment) MainFragmentFactory.getInstance().getFragment(2);
        assertTrue(AppHost.runUntil(() -> content.pagerAdapter != null, 10000));
        // Channel 4 is the one mapped to a video channel. Tapping its tab should show a
        // FeedFragment instead of a content feed.
        AppHost.tap(content.getView(), "动漫");
        assertTrue(AppHost.runUntil(() -> content.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.yilan.sdk.ui.feed.FeedFragment && f.isAdded() && f.getView() != null), 10000));
        // The home feed is still requested with channel 0, but no content/list request is ever
        // sent for channel 4.
        assertTrue(AppHost.runUntil(() -> sentChannels().contains("0"), 10000));
        assertTrue(!sentChannels().contains("4"));
    }

    /** CN-10: a small video in a feed opens the vertical video pager on it, which asks for its detail and shows its counts in the bottom bar. */
    @Test
    public void smallVideoOpensTheVideoPager() throws Exception {
        String small = "\"type\":4";
        // attach is a JSON object stored inside a string. Its quotes are escaped twice: the Java
        // \\\" becomes \" in the JSON text, which becomes " once the attach string is parsed.
        String clip = "\"attach\":\"{\\\"poster\\\":{\\\"url\\\":\\\"\\\",\\\"width\\\":\\\"100\\\",\\\"height\\\":\\\"200\\\"},"
                + "\\\"play_addr\\\":\\\"http://video.example/301.mp4\\\"}\"";
        // A small video is a type-4 item whose attach carries the poster and play address. Both
        // rows are made this way from item().
        String video = item("301", "一分钟学会连招").replace("\"type\":1", small).replace("\"attach\":\"\"", clip);
        api = AppHost.startApi(AppHost.replies("content/list", "{\"c\":0,\"m\":\"\",\"d\":{\"data\":[" + video + ","
                + item("302", "三分钟看懂出装").replace("\"type\":1", small).replace("\"attach\":\"\"", clip) + "],\"display_style\":1,\"channel\":7,"
                + "\"tips\":{\"display_info\":\"\"}}}", "content/detail", "{\"c\":0,\"m\":\"\",\"d\":{\"news\":"
                + com.zaltevex.corelibrary.activities.content.ContentDetailJobsTest.news(4, 1, "", "\"\"").replace("201", "301") + "}}",
                new ContentViewPageRequest().getInterfaceKey(), "{\"c\":0,\"m\":\"\",\"d\":{\"page_view\":\"12\"}}"));
        // Waiting for the second title means both video rows have been bound before the tap.
        ContentListFragment2 fragment = showChannelReady("三分钟看懂出装");
        fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContentSmallVideoDetailActivity.class.getName(), next.getComponent().getClassName());
        // The video pager receives the channel as the string extra contentChannelId.
        assertEquals("7", next.getStringExtra("contentChannelId"));

        ContentSmallVideoDetailActivity pager = Robolectric.buildActivity(ContentSmallVideoDetailActivity.class, next).setup().get();
        assertTrue(AppHost.runUntil(() -> pager.commentPresenter != null, 10000));
        // Although the feed held two videos, the pager holds a single item, the tapped one.
        assertEquals(1, pager.videoAdapter.getItemCount());
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(pager).contains("一分钟学会连招"), 5000));
        assertEquals("301", api.getRequests("content/detail").get(0).params.get("news_id"));
        // The feed row says 3 supports and 1 reply. The expected 7 and 2 therefore come from the
        // detail reply, not from the feed row.
        assertEquals("7", ((android.widget.TextView) pager.findViewById(R.id.tv_support_count)).getText().toString());
        assertEquals("2", ((android.widget.TextView) pager.findViewById(R.id.tv_comment_count)).getText().toString());
    }

    /** CN-19: for a logged-in reader the feed reports the items shown, and a tap reports the detail page shown with its context. */
    @Test
    public void loggedInFeedReportsShownItemsAndTheOpenedDetail() throws Exception {
        AppHost.logIn(10);
        ContentListFragment2 fragment = showChannel();
        // A logged-in feed reports the rows it shows without any tap, so the first report carries
        // both ids, 201 and 202, comma-joined.
        assertTrue(AppHost.runUntil(() -> !api.getRequests("content/action/report").isEmpty(), 5000));
        Map<String, String> shown = api.getRequests("content/action/report").get(0).params;
        assertEquals("201,202", shown.get("item_ids"));
        assertEquals("show", shown.get("action"));
        fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tap adds a second report. Its context "ctx" is the row's individuation context, and
        // its channel is the feed's 7.
        assertTrue(AppHost.runUntil(() -> api.getRequests("content/action/report").size() > 1, 5000));
        Map<String, String> opened = api.getRequests("content/action/report").get(1).params;
        assertEquals("202", opened.get("item_ids"));
        assertEquals("detailPageShow", opened.get("action"));
        assertEquals("ctx", opened.get("context"));
        assertEquals("7", opened.get("channel_id"));
    }

    private static java.util.Set<String> sentChannels() {
        java.util.Set<String> ids = new java.util.HashSet<>();
        // Duplicate channel ids collapse in the set, so the tests only ask whether a channel was
        // ever requested.
        for (ApiStubServer.Recorded r : AppHost.api.getRequests("content/list")) {
            ids.add(r.params.get("channel_id"));
        }
        return ids;
    }

    private static ApiStubServer.Recorded lastList() {
        List<ApiStubServer.Recorded> sent = AppHost.api.getRequests("content/list");
        return sent.get(sent.size() - 1);
    }
}
