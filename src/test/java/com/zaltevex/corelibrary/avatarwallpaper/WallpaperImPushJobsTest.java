/*
 * Robolectric tests cover the avatar/wallpaper home and its avatar tab, the IM chat screen, splash
 * deep links and the routing of tapped Umeng notifications. The home tests stub the channel-7 chip
 * and list replies and host the fragments in a bare FragmentActivity, then check the chips, the
 * items and the recorded request params. The chat test works through JMessageClient: it logs in,
 * sends through the screen's input bar and injects a message from the other user. The routing
 * tests follow each hop by taking the next started Intent from the application shadow and building
 * the next activity from it. The notification tests call BaseApplication.dispatchUmengExtra
 * directly, so no notification is shown.
 */
package com.zaltevex.corelibrary.avatarwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zaltevex.avatar_wallpaper.activitys.MySplashActivity;
import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.activities.im.jmessage.JMessageChatActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.avatarwallpaper.subfragment.MainTabAvatarListFragment;
import com.zaltevex.corelibrary.bean.content.ContentChannelBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apistub.ApiStubServer;
import cn.jpush.im.android.api.JMessageClient;
import com.google.gson.JsonParser;
import com.umeng.message.entity.UMessage;
import com.zaltevex.corelibrary.activities.libao.LiBaoDetailsActivity;
import com.zaltevex.corelibrary.application.BaseApplication;
import cn.jpush.im.android.api.content.TextContent;
import unnamed.ContentChannelRequest;
import unnamed.DataCache;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WallpaperImPushJobsTest {

    /**
     * One list item of channel 7 with empty image urls and fixed counts.
     */
    private static String item(String id, String title) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"type\":3,\"channel_id\":7,"
                + "\"cover\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\",\"thumbnail\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\"}},"
                + "\"page_view\":\"12\",\"support_count\":\"3\",\"reply_count\":\"1\",\"release_time\":\"2026-12-01\",\"collect_time\":\"2026-12-01 10:00:00\",\"source_url\":\"\",\"attach\":\"\","
                + "\"source_platform\":\"官方\",\"has_authorized\":1,\"individuation\":{\"context\":\"ctx\"},\"dislike_reason\":[]}";
    }

    /**
     * One channel chip; the avatar test checks that the id 0 chip is dropped from its chip row.
     */
    private static String chip(int id, String name) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"cover\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\"}}";
    }

    /** AW-1: the avatar/wallpaper home shows its three tabs over the first tab's items; a tab title moves the pager. */
    @Test
    public void homeShowsThreeTabsAndFirstTabItems() throws Exception {
        // The channel-7 key gets two chips and content/list gets a single avatar item.
        AppHost.startApi(AppHost.replies(
                new ContentChannelRequest(ContentChannelRequest.TYPE_CODE_7).getInterfaceKey(), "{\"c\":0,\"m\":\"\",\"d\":["
                        + chip(0, "综合") + "," + chip(11, "情侣头像") + "]}",
                "content/list", "{\"c\":0,\"m\":\"\",\"d\":{\"data\":[" + item("301", "樱花少女")
                        + "],\"display_style\":1,\"channel\":7,\"tips\":{\"display_info\":\"\"}}}"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AvatarWallpaperFragment home = new AvatarWallpaperFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // Marks the home as shown, since no pager or activity does so here.
        home.setUserVisibleHint(true);
        // The first item's title shows through the nested tab, so the home and its first page have
        // both loaded.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(host).contains("樱花少女"), 10000));
        assertTrue(AppHost.visibleTexts(home.magicIndicator).containsAll(List.of("头像", "壁纸", "表情包")));
        // The pager must take more height than the tab strip, so the list area is laid out under
        // the titles.
        assertTrue(home.viewPager.getHeight() > home.magicIndicator.getHeight());
        ArrayList<View> wallpaperTab = new ArrayList<>();
        home.magicIndicator.findViewsWithText(wallpaperTab, "壁纸", View.FIND_VIEWS_WITH_TEXT);
        // The wallpaper title is the second tab, so the pager moves to item 1.
        wallpaperTab.get(0).performClick();
        assertEquals(1, home.viewPager.getCurrentItem());
    }

    /** AW-2: the avatar tab shows the reply's chips (not "综合") and its items; a chip reloads that sub-channel. */
    @Test
    public void avatarTabShowsChannelChipsAndItemsFromTheReplies() throws Exception {
        // Three chips, id 0 among them, and two avatar items.
        ApiStubServer api = AppHost.startApi(AppHost.replies(
                new ContentChannelRequest(ContentChannelRequest.TYPE_CODE_7).getInterfaceKey(), "{\"c\":0,\"m\":\"\",\"d\":["
                        + chip(0, "综合") + "," + chip(11, "情侣头像") + "," + chip(12, "动漫头像") + "]}",
                "content/list", "{\"c\":0,\"m\":\"\",\"d\":{\"data\":[" + item("301", "樱花少女") + "," + item("302", "夜空星辰")
                        + "],\"display_style\":1,\"channel\":7,\"tips\":{\"display_info\":\"\"}}}"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The avatar tab runs alone, without the home around it.
        MainTabAvatarListFragment avatars = new MainTabAvatarListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, avatars).commitNow();
        avatars.setUserVisibleHint(true);
        // Waits up to 10 seconds for the first item before the chips are read.
        AppHost.runUntil(() -> AppHost.visibleTexts(host).contains("樱花少女"), 10000);
        List<String> chips = new ArrayList<>();
        // The chip adapter holds ContentChannelBean objects, so each is cast to read its name.
        for (Object channel : avatars.typeAdapter.getItems()) {
            chips.add(((ContentChannelBean) channel).getName());
        }
        // The id 0 chip is gone and the other two remain in reply order.
        assertEquals(List.of("情侣头像", "动漫头像"), chips);
        List<String> texts = AppHost.visibleTexts(avatars.getView());
        assertTrue(texts.toString(), texts.containsAll(List.of("情侣头像", "樱花少女")));
        // The first list request asks for channel 7.
        assertEquals("7", api.getRequests("content/list").get(0).params.get("channel_id"));
        // Chip 0 is now the one with id 11, so its tap sends sub_channel_id 11 in the second list
        // request.
        avatars.typeRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(AppHost.runUntil(() -> api.getRequests("content/list").size() > 1, 5000));
        assertEquals("11", api.getRequests("content/list").get(1).params.get("sub_channel_id"));
    }

    /** IM-1, IM-5: a sent text lands in the conversation and the list; a message from the other user shows too. */
    @Test
    public void chatSendsTextAndShowsIncomingMessage() throws Exception {
        // Logs in as u100 with no callback; the chat below is with u200.
        JMessageClient.login("u100", "pw", null);
        Application app = RuntimeEnvironment.getApplication();
        // targetId picks the conversation partner, and conv_title is the title shown for it.
        Intent intent = new Intent(app, JMessageChatActivity.class).putExtra("targetId", "u200").putExtra("conv_title", "小明");
        JMessageChatActivity chat = Robolectric.buildActivity(JMessageChatActivity.class, intent).setup().get();
        chat.ekBar.getEtChat().setText("今晚开黑吗");
        chat.ekBar.getBtnSend().performClick();
        // The sent text becomes the latest message of the conversation with u200.
        assertEquals("今晚开黑吗", ((TextContent) JMessageClient.getSingleConversation("u200", null)
                .getLatestMessage().getContent()).getText());
        // Injects an incoming text from u200 into the same conversation.
        JMessageClient.receiveMessage("u200", new TextContent("八点上线"));
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(chat.lvChat).contains("八点上线"), 3000));
        // Exactly two rows, the sent text first, so the incoming message did not replace or
        // duplicate the sent one.
        assertEquals(List.of("今晚开黑吗", "八点上线"), AppHost.visibleTexts(chat.lvChat));
    }

    /** PU-10, PU-11: a launcher link with redirect_type/target_id reaches MainActivity, which opens the moment detail. */
    @Test
    public void splashDeepLinkOpensTheTargetPageFromMain() throws Exception {
        // AppHost.REPLIES is the full stored reply set; later tests also read a file from it.
        AppHost.startApi(AppHost.REPLIES);
        // FirstRun is stored false before the splash starts; both splash tests run this way.
        DataCache.putBoolean("FirstRun", false);
        Application app = RuntimeEnvironment.getApplication();
        // redirect_type 51 with target_id 777 is the route expected to end on the moment detail.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://open?redirect_type=51&target_id=777"));
        Robolectric.buildActivity(MySplashActivity.class, link).setup();
        // peek waits without taking the intent, and the get below then takes it.
        assertTrue(AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The query's "51" arrives as the int extra redirectType.
        assertEquals(51, next.getIntExtra("redirectType", -1));
        // Building MainActivity from that intent starts the routed page at once.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.zaltevex.corelibrary.activities.moment.MomentDetailActivity", opened.getComponent().getClassName());
        // The target id goes on as the string extra momentId.
        assertEquals("777", opened.getStringExtra("momentId"));
    }

    /** PU-10, a link whose redirect_type is no number: the splash still reaches MainActivity, with no route. */
    @Test
    public void splashLinkWithAWordForTypeStillOpensMain() throws Exception {
        AppHost.startApi(AppHost.REPLIES);
        DataCache.putBoolean("FirstRun", false);
        Application app = RuntimeEnvironment.getApplication();
        // The type is a word, not a number.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://open?redirect_type=moment&target_id=777"));
        Robolectric.buildActivity(MySplashActivity.class, link).setup();
        assertTrue(AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // No redirectType extra is set, so the default -1 comes back and MainActivity gets no
        // route.
        assertEquals(-1, next.getIntExtra("redirectType", -1));
    }

    /** PU-2: a tapped Umeng notification's redirect_type and target open the gift detail. */
    @Test
    public void notificationClickRoutesByItsExtras() throws Exception {
        // Reads the stored config reply from the REPLIES directory and keeps its d object under
        // saveSwitch before dispatch.
        String config = new String(java.nio.file.Files.readAllBytes(new File(AppHost.REPLIES, "YXBpL2NvbmZpZw%3D%3D.json").toPath()), "UTF-8");
        DataCache.putString("saveSwitch", JsonParser.parseString(config).getAsJsonObject().get("d").toString());
        // Extras are strings: redirect_type "21" with target "9".
        UMessage message = new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{},"
                + "\"extra\":{\"redirect_type\":\"21\",\"target\":\"9\"}}"));
        Application app = RuntimeEnvironment.getApplication();
        ((BaseApplication) app).dispatchUmengExtra(message);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LiBaoDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The target becomes the GoodsLiBaoId extra of the gift detail.
        assertEquals("9", opened.getStringExtra("GoodsLiBaoId"));
    }

    /** PU-2: a tapped Umeng notification whose extras carry no redirect_type opens nothing and does not crash. */
    @Test
    public void notificationClickWithoutRedirectTypeOpensNothing() throws Exception {
        // No redirect_type, and no saveSwitch is seeded in this test.
        UMessage message = new UMessage(new JSONObject("{\"msg_id\":\"m2\",\"display_type\":\"notification\",\"body\":{},"
                + "\"extra\":{\"target\":\"9\"}}"));
        Application app = RuntimeEnvironment.getApplication();
        ((BaseApplication) app).dispatchUmengExtra(message);
        // Nothing is started, and the dispatch returns without throwing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** PU-2: a tapped notification of the external web page type (1000) views its link. */
    @Test
    public void notificationClickOfTheWebPageTypeViewsItsLink() throws Exception {
        String config = new String(java.nio.file.Files.readAllBytes(new File(AppHost.REPLIES, "YXBpL2NvbmZpZw%3D%3D.json").toPath()), "UTF-8");
        DataCache.putString("saveSwitch", JsonParser.parseString(config).getAsJsonObject().get("d").toString());
        // Type "1000" carries a web link as its target.
        UMessage message = new UMessage(new JSONObject("{\"msg_id\":\"m2\",\"display_type\":\"notification\",\"body\":{},"
                + "\"extra\":{\"redirect_type\":\"1000\",\"target\":\"https://example.com/event\"}}"));
        Application app = RuntimeEnvironment.getApplication();
        ((BaseApplication) app).dispatchUmengExtra(message);
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The link is opened as a plain ACTION_VIEW intent whose data is the target link.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/event"), opened.getData());
    }
}
