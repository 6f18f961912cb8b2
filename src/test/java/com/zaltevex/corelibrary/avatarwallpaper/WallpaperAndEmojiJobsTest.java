/*
 * Robolectric tests drive the wallpaper and emoji tabs of the avatar/wallpaper home, the wallpaper
 * viewer and both emoji packet screens against a stub API. Each test starts an ApiStubServer
 * through AppHost.startApi with canned JSON replies keyed by interface. It builds the screen,
 * waits with AppHost.runUntil until the reply's text shows, then taps views and checks both the
 * visible text and the params the stub recorded. When a tap opens another screen, the test takes
 * the next started Intent from the application shadow and builds the target activity from it. The
 * static helpers assemble the reply envelope, list items, chips and detail replies, so replies
 * differ only in ids and titles.
 */
package com.zaltevex.corelibrary.avatarwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.avatarwallpaper.subfragment.MainWallpaperAndEmojiFragment;
import com.zaltevex.corelibrary.avatarwallpaper.wallpaper.activity.EmojiPacketListActivity;
import com.zaltevex.corelibrary.avatarwallpaper.wallpaper.activity.EmojiPacketListActivity2;
import com.zaltevex.corelibrary.avatarwallpaper.wallpaper.activity.EmojiViewPageActivity;
import com.zaltevex.corelibrary.avatarwallpaper.wallpaper.activity.WallpaperViewPageActivity;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStubServer;
import unnamed.ContentChannelRequest;

/** The wallpaper and emoji tabs of the avatar/wallpaper home, the wallpaper viewer, the emoji packet pages and the emoji viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WallpaperAndEmojiJobsTest {

    /**
     * The open head of a success envelope: code c is 0 and d is left open. Every caller appends a
     * payload plus one closing brace, so OK + "{}}" gives d as an empty object.
     */
    private static final String OK = "{\"c\":0,\"m\":\"\",\"d\":";
    /**
     * Interface key under which the stub answers and records the like request; the tests read
     * index_id from its recorded params.
     */
    private static final String SUPPORT_KEY = "YXBpL25ld3MvbGlzdC9zdXBwb3J0";

    /**
     * One list item of channel 26 with type 3, empty image urls and fixed counts. Its page_view
     * "12" and release_time "12-01" make the card line the wallpaper test expects, and is_support
     * 0 leaves it unliked.
     */
    private static String item(String id, String title) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"type\":3,\"channel_id\":26,\"is_support\":0,"
                + "\"cover\":{\"url\":\"\",\"width\":\"100\",\"height\":\"150\",\"thumbnail\":{\"url\":\"\",\"width\":\"100\",\"height\":\"150\"}},"
                + "\"page_view\":\"12\",\"support_count\":\"3\",\"reply_count\":\"1\",\"release_time\":\"12-01\",\"collect_time\":\"2026-12-01 10:00:00\","
                + "\"source_url\":\"\",\"attach\":\"\",\"source_platform\":\"官方\",\"has_authorized\":1,\"individuation\":{\"context\":\"ctx\"},\"dislike_reason\":[]}";
    }

    /**
     * Wraps the items in the content/list payload and closes both that object and the envelope
     * opened by OK, so the result is a whole reply.
     */
    private static String list(String... items) {
        return OK + "{\"data\":[" + String.join(",", items) + "],\"display_style\":1,\"channel\":26,\"tips\":{\"display_info\":\"\"}}}";
    }

    /**
     * One channel chip with a square cover; the chip list reply is built by joining these inside
     * OK + "[" ... "]}".
     */
    private static String chip(int id, String name) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"cover\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\"}}";
    }

    /**
     * One image with only an id and empty urls; detail uses three of these.
     */
    private static String image(String id) {
        return "{\"id\":\"" + id + "\",\"url\":\"\",\"thumbnail\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\"}}";
    }

    /** The detail reply of a packet or wallpaper: its images and the user's collect state. */
    private static String detail(String id) {
        // The id sets news.id, while the title stays the same for every id. The three images 91 to
        // 93 are why the packet screens expect 3 items and the emoji viewer shows "2/3";
        // is_collect 0 means a collect tap collects.
        return OK + "{\"news\":{\"id\":\"" + id + "\",\"title\":\"斗图合集\",\"type\":3,\"support_count\":\"3\",\"reply_count\":\"0\","
                + "\"image_list\":[" + image("91") + "," + image("92") + "," + image("93") + "],"
                + "\"user_status\":{\"is_collect\":0,\"is_support\":0,\"is_report\":0}}}}";
    }

    /** The home's tab of this type, after a tap on its title. */
    private static MainWallpaperAndEmojiFragment openTab(int index, String title) throws Exception {
        // A bare FragmentActivity hosts the home fragment, so no app activity is needed.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AvatarWallpaperFragment home = new AvatarWallpaperFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The hint marks the home as shown, since nothing here does so; the wait below then holds
        // until magicIndicator exists, up to 10 seconds.
        home.setUserVisibleHint(true);
        assertTrue(AppHost.runUntil(() -> home.magicIndicator != null, 10000));
        ArrayList<View> tab = new ArrayList<>();
        // Finds the tab by its title text and clicks the first match; get(0) throws if no view
        // carries that title.
        home.magicIndicator.findViewsWithText(tab, title, View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        // The index must match the title's page: the wallpaper tab is page 1, as the home test
        // checks, and the emoji tab is page 2. The cast requires that page to be a
        // MainWallpaperAndEmojiFragment.
        return (MainWallpaperAndEmojiFragment) home.fragments.get(index);
    }

    private static void clickItem(MainWallpaperAndEmojiFragment tab, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // use only early positions that fit the 640dp-high screen.
        RecyclerView.ViewHolder holder = tab.contentRecyclerView.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
    }

    private static List<ApiStubServer.Recorded> wallpaperLists(ApiStubServer api) {
        // content/list serves every channel under one key, so only requests with channel_id 26
        // count as wallpaper list calls.
        return api.getRequests("content/list").stream().filter(r -> "26".equals(r.params.get("channel_id"))).collect(java.util.stream.Collectors.toList());
    }

    /** AW-3: the wallpaper tab shows its chips and the wallpapers of channel 26; loading more sends the count held; a card opens the viewer on that wallpaper. */
    @Test
    public void wallpaperTabListsWallpapersAndOpensTheViewer() throws Exception {
        // The channel key gets three chips, including id 0, and content/list gets two wallpapers.
        ApiStubServer api = AppHost.startApi(AppHost.replies(
                new ContentChannelRequest(ContentChannelRequest.TYPE_CODE_26).getInterfaceKey(), OK + "[" + chip(0, "综合") + "," + chip(31, "风景") + "," + chip(32, "动漫") + "]}",
                "content/list", list(item("401", "雪山日出"), item("402", "海边黄昏"))));
        MainWallpaperAndEmojiFragment tab = openTab(1, "壁纸");
        // Waits for the second and last title, so the whole first page is bound before the checks.
        assertTrue(AppHost.runUntil(() -> tab.getView() != null && AppHost.visibleTexts(tab.getView()).contains("海边黄昏"), 10000));
        assertTrue(AppHost.visibleTexts(tab.getView()).containsAll(List.of("综合", "雪山日出", "12-01发布  12浏览")));
        // All three chips stay in the wallpaper tab, id 0 included.
        assertEquals(3, tab.typeAdapter.getItems().size());
        assertEquals(1, wallpaperLists(api).size());

        // A second list request must follow, carrying the count already held.
        tab.onLoadMore();
        assertTrue(AppHost.runUntil(() -> wallpaperLists(api).size() == 2, 5000));
        // Two items were loaded by the first page, so list_count is "2".
        assertEquals("2", wallpaperLists(api).get(1).params.get("list_count"));
        assertEquals("load_more", wallpaperLists(api).get(1).params.get("tt_from"));

        // Position 1 is the second wallpaper, and the viewer intent must carry that same position.
        clickItem(tab, 1);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WallpaperViewPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));
    }

    /** AW-4: the viewer opened on the second wallpaper shows its title; a like sends that wallpaper and shows the count from the reply; collecting sends it too. */
    @Test
    public void wallpaperViewerLikesAndCollectsTheShownWallpaper() throws Exception {
        // The like reply raises the count to "4" from the item's "3", the detail reply covers
        // wallpaper 402, and collect gets an empty success.
        ApiStubServer api = AppHost.startApi(AppHost.replies(SUPPORT_KEY, OK + "{\"support_count\":\"4\"}}",
                "content/detail", detail("402"), "news/collect", OK + "{}}"));
        // Both the like and the collect run with a user logged in.
        AppHost.logIn(0);
        // The beans come from the same item JSON through Gson and a TypeToken for the generic
        // list, so the viewer gets what a list page would pass.
        List<ContentAllTypeListBean.DataBean> wallpapers = new Gson().fromJson("[" + item("401", "雪山日出") + "," + item("402", "海边黄昏") + "]",
                new TypeToken<ArrayList<ContentAllTypeListBean.DataBean>>() {
                }.getType());
        // start launches with position 1, the second wallpaper; the test then catches the launched
        // intent from the application shadow.
        WallpaperViewPageActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), wallpapers, 1, "", 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity viewer = Robolectric.buildActivity(WallpaperViewPageActivity.class, intent).setup().get();
        assertTrue(AppHost.visibleTexts(viewer).contains("海边黄昏"));
        // The taps come only after the viewer has sent its detail request.
        assertTrue(AppHost.runUntil(() -> !api.getRequests("content/detail").isEmpty(), 5000));

        viewer.findViewById(R.id.ll_like).performClick();
        // "4" can only come from the like reply, since the item held "3".
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(viewer).contains("4"), 5000));
        // The like targets the shown wallpaper 402, not the first one in the list.
        assertEquals("402", api.getRequests(SUPPORT_KEY).get(0).params.get("index_id"));
        // The condition never holds, so this only spends its 300 ms running queued work between
        // the like and the collect tap.
        AppHost.runUntil(() -> false, 300);
        viewer.findViewById(R.id.ll_collect).performClick();
        // This toast is the sign that the collect reply succeeded.
        assertTrue(AppHost.runUntil(() -> ShadowToast.showedToast("已收藏，请在我-我的收藏查看"), 5000));
        assertEquals("402", api.getRequests("news/collect").get(0).params.get("news_id"));
    }

    /** AW-5, AW-7: an emoji card opens its packet, which shows the packet's images and likes it; an image opens the viewer at that image. */
    @Test
    public void emojiPacketShowsItsImagesAndOpensTheViewer() throws Exception {
        // Emoji chips come from the TYPE_CODE_27 channel key. The list, detail and like replies
        // use the same keys as the wallpaper tests, with packet 501 in the detail.
        ApiStubServer api = AppHost.startApi(AppHost.replies(
                new ContentChannelRequest(ContentChannelRequest.TYPE_CODE_27).getInterfaceKey(), OK + "[" + chip(41, "搞笑") + "," + chip(42, "萌宠") + "]}",
                "content/list", list(item("501", "斗图合集"), item("502", "猫咪表情")),
                "content/detail", detail("501"), SUPPORT_KEY, OK + "{\"support_count\":\"4\"}}"));
        AppHost.logIn(0);
        // Page 2 is the emoji tab.
        MainWallpaperAndEmojiFragment tab = openTab(2, "表情包");
        assertTrue(AppHost.runUntil(() -> tab.getView() != null && AppHost.visibleTexts(tab.getView()).contains("猫咪表情"), 10000));
        // Position 0 is packet 501, whose detail the stub answers.
        clickItem(tab, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EmojiPacketListActivity packet = Robolectric.buildActivity(EmojiPacketListActivity.class, intent).setup().get();
        // Requires all 3 images in the adapter and more than one child laid out, so the viewholder
        // at position 1 below is not null.
        assertTrue(AppHost.runUntil(() -> packet.rvEmoji.getAdapter().getItemCount() == 3 && packet.rvEmoji.getChildCount() > 1, 10000));
        assertEquals("斗图合集", packet.pageTitle.getText().toString());
        // The detail request names the tapped packet.
        assertEquals("501", api.getRequests("content/detail").get(0).params.get("news_id"));
        packet.llLike.performClick();
        assertTrue(AppHost.runUntil(() -> "4".equals(packet.tvSupportCount.getText().toString()), 5000));
        // The like on the packet page sends the packet id as index_id.
        assertEquals("501", api.getRequests(SUPPORT_KEY).get(0).params.get("index_id"));

        // AW-7: the second image opens the viewer on 2 of 3.
        packet.rvEmoji.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sketch_image_view).performClick();
        // The tapped image is index 1 of 3, so the viewer's counter reads it one-based as "2/3".
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity viewer = Robolectric.buildActivity(EmojiViewPageActivity.class, next).setup().get();
        // The message argument prints every visible text if the check fails.
        assertTrue(AppHost.visibleTexts(viewer).toString(), AppHost.visibleTexts(viewer).containsAll(List.of("我要斗图", "2/3")));
    }

    /** AW-6 (no caller; its manifest entry with the summary): the other packet screen shows the images from the detail; a mistake: a packet the server no longer has (404) shows the empty page and no images. */
    @Test
    public void otherPacketScreenShowsImagesAndAGonePacketShowsEmpty() throws Exception {
        // The summary passed to the screen is one list item parsed by Gson.
        ContentAllTypeListBean.DataBean summary = new Gson().fromJson(item("501", "斗图合集"), ContentAllTypeListBean.DataBean.class);
        AppHost.startApi(AppHost.replies("content/detail", detail("501")));
        EmojiPacketListActivity2.start(Robolectric.buildActivity(Activity.class).setup().get(), summary);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EmojiPacketListActivity2 packet = Robolectric.buildActivity(EmojiPacketListActivity2.class, intent).setup().get();
        // The adapter is null until the detail arrives, so it is checked before its items are
        // counted.
        assertTrue(AppHost.runUntil(() -> packet.rvEmoji.getAdapter() != null && packet.rvEmoji.getChildCount() > 1, 10000));
        assertEquals(3, packet.rvEmoji.getAdapter().getItemCount());
        assertEquals("斗图合集", packet.pageTitle.getText().toString());

        // A fresh stub answers detail with c 404 and a null d; the same intent is reused, so only
        // the reply differs.
        AppHost.startApi(AppHost.replies("content/detail", "{\"c\":404,\"m\":\"内容不存在\",\"d\":null}"));
        EmojiPacketListActivity2 gone = Robolectric.buildActivity(EmojiPacketListActivity2.class, intent).setup().get();
        // For the gone packet, the loading pager's empty view becomes visible and no adapter is
        // ever created.
        assertTrue(AppHost.runUntil(() -> gone.loadingPager.emptyView != null && gone.loadingPager.emptyView.getVisibility() == View.VISIBLE, 10000));
        assertEquals(null, gone.adapter);
    }
}
