/*
 * Robolectric tests of the news screens: guides, hero videos, rankings, pictures, skins, the
 * full-screen viewer and news comments. Reply bodies are built from the OK envelope and the news()
 * and comment() helpers, and served by AppHost's local API. route launches a page through
 * PageNavigator the way a push or banner would. It checks which activity the recorded intent names
 * and builds that activity from the intent. Requests are checked through the recorded requests, or
 * through AppHost.lastSent for a key.
 */
package com.zaltevex.corelibrary.activities.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.FullScreenPicActivity;
import com.zaltevex.corelibrary.fragment.news.VideoFragment;
import com.zaltevex.corelibrary.fragment.news.girl.BaseGirlPicFragment;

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
import unnamed.PageNavigator;
import unnamed.PopupManager;

/** Jobs of the guides, hero videos, rankings and pictures (section 3, CN-21 to CN-29) and their news comments (CM-5, CM-6). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsJobsTest {

    /**
     * The envelope prefix with c 0 and an empty m. Every body built from it adds its own closing
     * brace, as in OK + "[...]}".
     */
    static final String OK = "{\"c\":0,\"m\":\"\",\"d\":";

    final Application app = RuntimeEnvironment.getApplication();

    /**
     * One news item as list JSON, with id and type as numbers and the title as a string. The tests
     * use type 1 for guides and type 2 for videos.
     */
    static String news(int id, int type, String title) {
        return "{\"news_id\":" + id + ",\"news_type\":" + type + ",\"title\":\"" + title + "\",\"cover_image\":\"\","
                + "\"page_view\":\"120\",\"priority\":0,\"time_difference\":\"3小时前\"}";
    }

    /**
     * One comment as JSON, with empty root_id, parent_id and to_user_info nickname. The visible
     * texts the tests look for are its name and content.
     */
    static String comment(String id, String name, String text) {
        return "{\"comment_id\":\"" + id + "\",\"content\":\"" + text + "\",\"nickname\":\"" + name + "\",\"root_id\":\"\","
                + "\"parent_id\":\"\",\"to_user_info\":{\"nickname\":\"\"},\"create_time\":\"刚刚\",\"image_url\":\"\",\"level\":{\"lv\":2}}";
    }

    /**
     * Shared by the guide and video detail tests. Its play_video_url already has a query, and its
     * comment_count "5" is the count handed on to the comment list.
     */
    static final String DETAIL = OK + "{\"title\":\"打野入门\",\"play_video_url\":\"http://news.example/31?a=1\",\"cover_image\":\"\","
            + "\"description\":\"三分钟看懂野区\",\"create_time\":\"2026-12-01\",\"page_view\":\"88\",\"comment_count\":\"5\"}}";
    static final String COMMENTS = OK + "[" + comment("81", "小林", "讲得好") + "," + comment("82", "老周", "收藏了") + "]}";

    /** The activity that a page route (push, banner) of the running app starts, built from the intent the route sent. */
    <T extends Activity> T route(int page, String target, Class<T> type) throws Exception {
        // Stores the sample switches and clears earlier intents, so the intent read after
        // launchPage is the one this route started.
        AppHost.storeSwitches(AppHost.sampleSwitches());
        shadowOf(app).clearNextStartedActivities();
        PageNavigator.launchPage(page, target);
        Intent next = shadowOf(app).getNextStartedActivity();
        // Fails right away if the page number leads to a different activity.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** CN-21: the guides route lists the guides of the reply; a tap on a guide opens its detail page. */
    @Test
    public void guidesListOpensAGuide() throws Exception {
        AppHost.startApi(AppHost.replies("news/raiders", OK + "[" + news(31, 1, "打野入门") + "," + news(32, 1, "辅助进阶") + "]}"));
        RaidersActivity guides = route(40, "", RaidersActivity.class);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(guides).containsAll(List.of("打野入门", "辅助进阶")), 10000));
        AppHost.tap(guides.getWindow().getDecorView(), "辅助进阶");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RaiderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(32, next.getIntExtra("newsId", -1));
    }

    /** CN-22: a guide's detail loads the guide's page in the web view, with this app's channel, and asks for that guide. */
    @Test
    public void guideDetailLoadsTheGuidePage() throws Exception {
        AppHost.startApi(AppHost.replies("news/detail", DETAIL, "news/comment/list", COMMENTS));
        // Page 41 with target "31". The string target becomes the guide being asked for, and the
        // request is checked for news_id "31".
        RaiderDetailActivity detail = route(41, "31", RaiderDetailActivity.class);
        // The webView field is set only after the detail reply, so the test waits for it to be
        // non-null.
        assertTrue(AppHost.runUntil(() -> detail.webView != null, 10000));
        // The reply's URL already ends in "?a=1", so the added phone_type and app parameters join
        // with "&". Only the prefix is checked, because the app value is not fixed by this test.
        assertTrue(detail.webView.getUrl(), detail.webView.getUrl().startsWith("http://news.example/31?a=1&phone_type=1&app="));
        assertEquals("31", AppHost.lastSent("news/detail").get("news_id"));
    }

    /** CM-6: under a guide the comments of the reply show; "全部评论" opens the news comments with the guide's id and comment count. */
    @Test
    public void guideCommentsOpenTheCommentListWithTheCount() throws Exception {
        AppHost.startApi(AppHost.replies("news/detail", DETAIL, "news/comment/list", COMMENTS));
        Intent intent = new Intent(app, RaiderDetailActivity.class).putExtra("newsId", 31);
        // Built directly with the newsId extra instead of through route, so the comments under the
        // guide are tested without the routing step.
        RaiderDetailActivity detail = Robolectric.buildActivity(RaiderDetailActivity.class, intent).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(detail).containsAll(List.of("讲得好", "收藏了")), 10000));
        assertEquals("31", AppHost.lastSent("news/comment/list").get("news_id"));
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(detail.getWindow().getDecorView(), "全部评论");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(31, next.getIntExtra("newsId", -1));
        // commentCount is handed on as the string "5" taken from DETAIL's comment_count.
        assertEquals("5", next.getStringExtra("commentCount"));
    }

    /** The comment list as the guide's bottom bar opens it (write a comment). */
    CommentListActivity openComments() {
        // directComment true matches the page as the bottom bar's write-a-comment action opens it.
        Intent intent = new Intent(app, CommentListActivity.class).putExtra("newsId", 31).putExtra("commentCount", "5")
                .putExtra("directComment", true);
        return Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
    }

    /** CM-5: the news comments show the count handed on and the comments of the reply; a logged-in comment is sent for the news item. */
    @Test
    public void newsCommentsShowTheCountAndSendAComment() throws Exception {
        AppHost.logIn(10);
        AppHost.startApi(AppHost.replies("news/comment/list", COMMENTS, "news/comment/hot", OK + "[" + comment("83", "阿远", "顶") + "]}",
                "news/comment/submit", OK + comment("84", "阿星", "学到了") + "}"));
        CommentListActivity comments = openComments();
        // "(5条)" comes from the commentCount extra, not from the two comments in the reply.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(comments).containsAll(List.of("(5条)", "讲得好", "收藏了")), 10000));
        ((EditText) comments.findViewById(R.id.comment_edt)).setText("学到了");
        comments.findViewById(R.id.comment_submit).performClick();
        assertTrue(AppHost.runUntil(() -> ShadowToast.showedToast("发表评论成功!"), 10000));
        Map<String, String> sent = AppHost.lastSent("news/comment/submit");
        assertEquals("31", sent.get("target_id"));
        assertEquals("学到了", sent.get("content"));
        // A comment sent straight to the news item goes out with an empty root_id.
        assertEquals("", sent.get("root_id"));
    }

    /** CM-5, a mistake: a comment the server does not take leaves the send button working for another try. */
    @Test
    public void refusedCommentCanBeSentAgain() throws Exception {
        AppHost.logIn(10);
        // The submit reply has c 1 and null data, which the page has to treat as a refusal.
        AppHost.startApi(AppHost.replies("news/comment/list", COMMENTS, "news/comment/hot", OK + "[]}",
                "news/comment/submit", "{\"c\":1,\"m\":\"评论失败\",\"d\":null}"));
        CommentListActivity comments = openComments();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(comments).contains("讲得好"), 10000));
        ((EditText) comments.findViewById(R.id.comment_edt)).setText("学到了");
        View send = comments.findViewById(R.id.comment_submit);
        send.performClick();
        // Both conditions are needed. Checking clickable alone could pass before the click's
        // request was even recorded.
        assertTrue(AppHost.runUntil(() -> !AppHost.api.getRequests("news/comment/submit").isEmpty() && send.isClickable(), 10000));
    }

    /** Section 4, a mistake the code checks: an empty comment is not sent and the page says "评论不得为空". */
    @Test
    public void emptyCommentIsRefused() throws Exception {
        AppHost.logIn(10);
        AppHost.startApi(AppHost.replies("news/comment/list", COMMENTS, "news/comment/hot", OK + "[]}"));
        CommentListActivity comments = openComments();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(comments).contains("讲得好"), 10000));
        ((EditText) comments.findViewById(R.id.comment_edt)).setText("   ");
        comments.findViewById(R.id.comment_submit).performClick();
        // The toast is checked right after the click, with no wait, because the refusal happens
        // before any request.
        assertTrue(ShadowToast.showedToast("评论不得为空"));
        assertTrue(AppHost.api.getRequests("news/comment/submit").isEmpty());
    }

    /** CN-23: the hero videos route shows the hero types, the hero strip and the videos; a tap on a video opens it. */
    @Test
    public void heroVideosListOpensAVideo() throws Exception {
        AppHost.startApi(AppHost.replies("news/video-list", OK + "[" + news(41, 2, "五杀集锦") + "," + news(42, 2, "上单对线") + "]}",
                "hero/types", OK + "[{\"type_id\":1,\"type_name\":\"法师\"},{\"type_id\":2,\"type_name\":\"坦克\"}]}",
                "hero/herolist", OK + "[{\"hero_id\":7,\"hero_image\":\"\"},{\"hero_id\":8,\"hero_image\":\"\"}]}"));
        // Page 30 with an empty target opens the hero videos. The types and hero list come from
        // separate replies.
        VideosActivity videos = route(30, "", VideosActivity.class);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(videos).containsAll(List.of("五杀集锦", "上单对线")), 10000));
        // The first fragment is cast to VideoFragment. Its heroIconAdapter should hold one item
        // per entry in the herolist reply, which here is 2.
        VideoFragment fragment = (VideoFragment) videos.getSupportFragmentManager().getFragments().get(0);
        assertEquals(2, fragment.heroIconAdapter.getItemCount());
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(videos.getWindow().getDecorView(), "上单对线");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(42, next.getIntExtra("newsId", -1));
    }

    /** CN-24: a video news page shows the title, time, views and description of the reply and plays its page in the web view. */
    @Test
    public void videoNewsDetailShowsTheVideo() throws Exception {
        AppHost.startApi(AppHost.replies("news/detail", DETAIL, "news/comment/list", COMMENTS));
        // Page 31 with target "41". The request asks for 41 even though DETAIL's URL names 31,
        // which shows the id comes from the route target.
        VideoDetailActivity detail = route(31, "41", VideoDetailActivity.class);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(detail).containsAll(List.of("打野入门", "2026-12-01", "88", "三分钟看懂野区")), 10000));
        // Unlike the guide detail, the video detail loads the reply's URL unchanged.
        assertEquals("http://news.example/31?a=1", detail.webView.getUrl());
        assertEquals("41", AppHost.lastSent("news/detail").get("news_id"));
    }

    /** CN-25: the rankings route shows the week's hero ranking of the reply. */
    @Test
    public void rankingsShowTheHeroRanking() throws Exception {
        AppHost.startApi(AppHost.replies("hero/rank", OK + "{\"time\":\"12.01-12.07\",\"heroes\":["
                + "{\"hero_name\":\"李白\",\"hero_type\":\"刺客\",\"head_image\":\"\",\"week_on_rate\":12.5,\"week_win_rate\":51.2},"
                + "{\"hero_name\":\"妲己\",\"hero_type\":\"法师\",\"head_image\":\"\",\"week_on_rate\":9.1,\"week_win_rate\":49.8}]}}"));
        // Page 108 opens the rankings. The reply's time range and two heroes are all the test
        // checks.
        BangDanActivity ranks = route(108, "", BangDanActivity.class);
        assertTrue(AppHost.visibleTexts(ranks).toString(), AppHost.runUntil(() -> AppHost.visibleTexts(ranks).containsAll(List.of("李白", "妲己")), 10000));
        // The time range is searched in the joined text, so it is found even if it appears inside
        // a longer label.
        assertTrue(AppHost.visibleTexts(ranks).toString(), AppHost.visibleTexts(ranks).toString().contains("12.01-12.07"));
    }

    /**
     * Two pictures. Picture 92 sits at position 1 with zan "3", which the like test expects to
     * become 4.
     */
    static final String PICTURES = OK + "[{\"girl_id\":\"91\",\"image_url\":\"http://pic.example/91.jpg\",\"local_image_url\":\"\",\"web_image_url\":\"\","
            + "\"referer\":\"\",\"width\":\"100\",\"height\":\"150\",\"zan\":\"12\",\"is_zan\":\"1\"},"
            + "{\"girl_id\":\"92\",\"image_url\":\"http://pic.example/92.jpg\",\"local_image_url\":\"\",\"web_image_url\":\"\",\"referer\":\"\","
            + "\"width\":\"100\",\"height\":\"150\",\"zan\":\"3\",\"is_zan\":\"1\"}]}";

    /** The pictures route, until the first level's page shows its two pictures. */
    BaseGirlPicFragment firstLevelPictures() throws Exception {
        AppHost.startApi(AppHost.replies("djIvZ2lybC9hbGw=", PICTURES, "djIvZ2lybC96YW4=", OK + "{}}"));
        route(107, "", GirlPicActivity.class);
        // The fragment comes from the factory's instance for position 0, not from the activity's
        // fragment manager. The wait lasts until its recycler has laid out position 1.
        BaseGirlPicFragment first = (BaseGirlPicFragment) unnamed.GirlPicFragmentFactory.getInstance().getFragment(0);
        assertTrue(AppHost.runUntil(() -> first.recyclerView != null && first.recyclerView.findViewHolderForAdapterPosition(1) != null, 10000));
        return first;
    }

    /** CN-26: the pictures route shows the first level's pictures; a like on one is sent and counted. */
    @Test
    public void picturesOfTheFirstLevelCanBeLiked() throws Exception {
        BaseGirlPicFragment first = firstLevelPictures();
        // anyMatch is used because the list key may be requested more than once. At least one
        // request must carry level "25001".
        assertTrue(AppHost.api.getRequests("djIvZ2lybC9hbGw=").stream().anyMatch(r -> "25001".equals(r.params.get("level"))));
        View cell = first.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(AppHost.visibleTexts(cell).contains("(3)"));
        cell.findViewById(R.id.girl_zan).performClick();
        // The holder is looked up again after the click, because the cell may have been rebound.
        // The count for picture 92 goes from "(3)" to "(4)".
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(first.recyclerView.findViewHolderForAdapterPosition(1).itemView).contains("(4)"), 10000));
        assertEquals("92", AppHost.lastSent("djIvZ2lybC96YW4=").get("girl_id"));
    }

    /** CN-29: a tap on a picture opens the full-screen preview pager on that picture. */
    @Test
    public void pictureTapOpensThePreview() throws Exception {
        BaseGirlPicFragment first = firstLevelPictures();
        first.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.girl_icon).performClick();
        // The preview is a popup held by PopupManager, not an activity, so the test polls its
        // showing flag for up to 2000 ms.
        assertTrue(AppHost.runUntil(PopupManager::isFullScreenPicShowing, 2000));
        androidx.viewpager.widget.ViewPager pager = PopupManager.fullScreenPicPopup.getContentView().findViewById(R.id.full_screen_pic_pager);
        // The tapped picture was at position 1, and the preview pager opens on that same index.
        assertEquals(1, pager.getCurrentItem());
    }

    /** CN-27: the skins route lists the heroes of the reply; a tap on a hero opens the full-screen pictures of its skins. */
    @Test
    public void heroSkinsOpenTheSkinPictures() throws Exception {
        AppHost.startApi(AppHost.replies("hero/skin-pics", OK + "[{\"hero_id\":1,\"hero_name\":\"李白\",\"hero_alias\":\"\",\"hero_icon\":\"\","
                + "\"skin\":[{\"skin_id\":\"11\",\"skin_title\":\"凤求凰\",\"skin_desc\":\"\",\"skin_large_icon\":\"http://pic.example/11.jpg\","
                + "\"skin_small_icon\":\"\"},{\"skin_id\":\"12\",\"skin_title\":\"千年之狐\",\"skin_desc\":\"\","
                + "\"skin_large_icon\":\"http://pic.example/12.jpg\",\"skin_small_icon\":\"\"}]},"
                + "{\"hero_id\":2,\"hero_name\":\"妲己\",\"hero_alias\":\"\",\"hero_icon\":\"\",\"skin\":[{\"skin_id\":\"21\","
                + "\"skin_title\":\"仙境爱丽丝\",\"skin_desc\":\"\",\"skin_large_icon\":\"\",\"skin_small_icon\":\"\"}]}]}"));
        // Page 109 opens the skins list, with two heroes: the first has two skins and the second
        // has one.
        HeroSkinPicsActivity skins = route(109, "", HeroSkinPicsActivity.class);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(skins).containsAll(List.of("李白", "妲己")), 10000));
        shadowOf(app).clearNextStartedActivities();
        // Assumes the name's text view sits two levels under the RecyclerView, so its grandparent
        // is the list.
        RecyclerView list = (RecyclerView) AppHost.viewWithText(skins.getWindow().getDecorView(), "李白").getParent().getParent();
        ((com.zaltevex.corelibrary.adapter.news.HeroSkinPicListAdapter.HeroSkinPicHolder) list.findViewHolderForAdapterPosition(0))
                .heroSmallIcon.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FullScreenPicActivity.class.getName(), next.getComponent().getClassName());
        // ImgUrls holds the first hero's skin large icons in reply order, one per skin.
        assertEquals(List.of("http://pic.example/11.jpg", "http://pic.example/12.jpg"), List.of(next.getStringArrayExtra("ImgUrls")));
    }

    /** CN-28: the full-screen viewer shows the first picture's name and the count of the pictures it was given. */
    @Test
    public void fullScreenViewerShowsTheGivenPictures() {
        Intent intent = new Intent(app, FullScreenPicActivity.class)
                .putExtra("ImgUrls", new String[]{"http://pic.example/11.jpg", "http://pic.example/12.jpg"})
                .putExtra("ImgNames", new String[]{"凤求凰", "千年之狐"});
        FullScreenPicActivity viewer = Robolectric.buildActivity(FullScreenPicActivity.class, intent).setup().get();
        List<String> texts = AppHost.visibleTexts(viewer);
        // The first name is shown, and "/2" is the total count of the two pictures passed in.
        assertTrue(texts.toString(), texts.contains("凤求凰") && texts.contains("/2"));
        // The pager's adapter count matches the length of the ImgUrls array.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) viewer.findViewById(R.id.full_screen_pic_pager)).getAdapter().getCount());
    }
}
