/*
 * Tests the content detail screens and their comments against a stub API that answers every
 * request a detail page makes. Helper methods build the reply JSON. detailApi starts the stub with
 * defaults followed by any overrides, and openDetail launches a detail the way a feed does.
 * openDetail then waits until the first comment and the ferris wheel data have both loaded. Each
 * test taps or types and then checks visible texts, toasts, and the parameters AppHost.lastSent
 * recorded for a request key. Because an override comes after the defaults, a test can replace one
 * default reply without restating the rest.
 */
package com.zaltevex.corelibrary.activities.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.content.ContentCommentBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStubServer;
import unnamed.ContentViewPageRequest;
import unnamed.FerrisWheelRequest;
import unnamed.PageNavigator;

/** Jobs of the content detail pages (section 3) and their comments (section 4, CM-1 to CM-4). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContentDetailJobsTest {

    /**
     * The opening of a successful envelope with d left open; every use must add the closing brace
     * after its data.
     */
    static final String OK = "{\"c\":0,\"m\":\"\",\"d\":";
    /**
     * A cover whose image and thumbnail are both 100 by 100 with empty URLs.
     */
    static final String COVER = "{\"url\":\"\",\"width\":\"100\",\"height\":\"100\",\"thumbnail\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\"}}";

    final Application app = RuntimeEnvironment.getApplication();

    /** A content item as ContentDetailRequest replies it: type 1 article, 2 video, 3 album. */
    public static String news(int type, int authorized, String danmakuUrl, String attach) {
        // The item is always id 201, with two images, 2 replies, 7 likes and a 5-coin unlock cost;
        // the unlock cost shows as "-5金币". authorized fills has_authorized, where 0 makes a locked
        // item. attach is inserted unquoted, so callers pass a quoted JSON string, and "\"\""
        // gives an empty attach.
        return "{\"id\":\"201\",\"title\":\"新赛季上分攻略\",\"type\":" + type + ",\"slug\":\"<p>先练两个英雄</p>\","
                + "\"image_list\":[{\"id\":\"1\",\"url\":\"\"},{\"id\":\"2\",\"url\":\"\"}],\"image_display_type\":2,"
                + "\"user_status\":{\"is_collect\":0,\"is_support\":0,\"is_report\":0},\"reply_count\":\"2\","
                + "\"unlock_condition\":{\"type\":1,\"consume\":\"5\"},\"cover\":" + COVER + ",\"source_platform\":\"官方\","
                + "\"release_time\":\"2026-12-01\",\"page_view\":\"1\",\"has_authorized\":" + authorized + ",\"danmaku_url\":\"" + danmakuUrl + "\","
                + "\"support_count\":\"7\",\"share_url\":\"http://share.example/201\",\"share_reward_coin\":\"5\",\"attach\":" + attach
                + ",\"action_type\":0}";
    }

    static String comment(String id, String name, String text, String children) {
        // root_id equals the comment's own id, and children is inserted raw, so nested comment
        // JSON can be passed in. Every comment carries 3 likes and 2 replies.
        return "{\"id\":\"" + id + "\",\"content\":\"" + text + "\",\"reply_id\":\"\",\"root_id\":\"" + id + "\",\"create_time\":\"刚刚\","
                + "\"user_info\":{\"uid\":12,\"nickname\":\"" + name + "\",\"image_url\":\"\",\"image_url_circle\":\"\"},"
                + "\"is_support\":false,\"support_count\":\"3\",\"reply_count\":\"2\",\"news_id\":\"201\",\"level\":{\"lv\":2},"
                + "\"children\":[" + children + "]}";
    }

    /**
     * Two top-level comments, 61 (with one child, 71) and then 62. Tests rely on this order:
     * adapter position 0 is comment 61 and position 1 is comment 62.
     */
    static final String COMMENTS = OK + "[" + comment("61", "小林", "写得很清楚", comment("71", "阿远", "同意", ""))
            + "," + comment("62", "老周", "收藏了", "") + "]}";

    /**
     * The ferris wheel is at 3 of 10 with a cost of 2 per build, and the user holds 20 coins.
     */
    static final String FERRIS = OK + "{\"ferris_wheel\":{\"join_success\":false,\"once_cost\":2,\"is_finished\":false,\"participation\":0,"
            + "\"progress\":3,\"total_progress\":10},\"currency\":{\"coin\":20},\"other\":{\"is_join\":false,\"explain_url\":\"\","
            + "\"share_text\":\"\",\"join_award_coin\":5}}}";

    /** The replies a detail page asks for, then the given ones (later ones win). */
    static ApiStubServer detailApi(String newsJson, String... more) throws Exception {
        // The keys for the view count and the ferris wheel are taken from the request classes
        // instead of being written out. Related news answers with an empty list.
        List<String> pairs = new ArrayList<>(Arrays.asList("content/detail", OK + "{\"news\":" + newsJson + "}}",
                new ContentViewPageRequest().getInterfaceKey(), OK + "{\"page_view\":\"12\"}}",
                new FerrisWheelRequest().getInterfaceKey(), FERRIS,
                "content/comment/list", COMMENTS,
                "news/related", OK + "[]}"));
        // Arguments alternate between key and reply, just like the defaults, and are appended
        // after them.
        pairs.addAll(Arrays.asList(more));
        return AppHost.startApi(AppHost.replies(pairs.toArray(new String[0])));
    }

    /** The detail as a feed opens it (BaseContentDetailLongScrollActivity.startDetailActivity), once its comments show. */
    static <T extends BaseContentDetailLongScrollActivity> T openDetail(Class<T> type) throws Exception {
        // These are the extras a feed passes, with content id 201 matching the item the stub
        // returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("contentId", "201")
                .putExtra("scene", "individuation").putExtra("context", "ctx").putExtra("channel_id", "7");
        T detail = Robolectric.buildActivity(type, intent).setup().get();
        // The test waits for the first comment's text and for ferrisWheelData to be set, so later
        // taps find both the comment list and the ferris wheel loaded.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(detail).contains("写得很清楚") && detail.ferrisWheelData != null, 10000));
        return detail;
    }

    static ArticleHost article() throws Exception {
        return new ArticleHost(openDetail(ContentArticleDetailActivity.class));
    }

    /** The opened article and what it sent. */
    static final class ArticleHost {
        final ContentArticleDetailActivity detail;

        ArticleHost(ContentArticleDetailActivity detail) {
            this.detail = detail;
        }

        RecyclerView comments() {
            // Reaches the comment list through the detail's comment holder.
            return detail.commentListHolder.recyclerView;
        }
    }

    /**
     * A depth-first search that returns the view itself if it is a RecyclerView, otherwise the
     * first one found in child order, or null when there is none.
     */
    static RecyclerView firstList(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** CM-1: under the article, the comments of the reply show, asked for in the popular order of this item. */
    @Test
    public void articleShowsItsComments() throws Exception {
        detailApi(news(1, 1, "", "\"\""));
        ArticleHost host = article();
        // Both top-level comments must show, while the child reply is not checked here.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(host.detail).containsAll(List.of("小林", "写得很清楚", "老周", "收藏了")), 2000));
        Map<String, String> sent = AppHost.lastSent("content/comment/list");
        assertEquals("201", sent.get("id"));
        // The item's own comments are asked for in "hot" order with biz_type 1, against biz_type 2
        // for a comment's thread.
        assertEquals("hot", sent.get("order"));
        assertEquals("1", sent.get("biz_type"));
    }

    /** CN-1, a view count reply without data: the article still opens with its comments. */
    @Test
    public void articleOpensWhenTheViewCountReplyHasNoData() throws Exception {
        // The view count reply is overridden with c 1 and null data; the detail must still show
        // the item's title.
        detailApi(news(1, 1, "", "\"\""), new ContentViewPageRequest().getInterfaceKey(), "{\"c\":1,\"m\":\"\",\"d\":null}");
        ArticleHost host = article();
        assertTrue(AppHost.visibleTexts(host.detail).contains("新赛季上分攻略"));
    }

    /** CN-11: a logged-in tap on the like button sends the like for this item and shows the count of the reply. */
    @Test
    public void likeSendsTheLikeAndShowsTheNewCount() throws Exception {
        AppHost.logIn(10);
        // The encoded key is used as given, and its reply raises the like count from the item's 7
        // to 8.
        detailApi(news(1, 1, "", "\"\""), "YXBpL25ld3MvbGlzdC9zdXBwb3J0", OK + "{\"support_count\":\"8\"}}");
        ArticleHost host = article();
        host.detail.findViewById(R.id.rl_content_support).performClick();
        // getText returns a CharSequence, so contentEquals compares it with "8" as text.
        assertTrue(AppHost.runUntil(() -> "8".contentEquals(((android.widget.TextView) host.detail.findViewById(R.id.tv_support_count)).getText()), 10000));
        assertEquals("201", AppHost.lastSent("YXBpL25ld3MvbGlzdC9zdXBwb3J0").get("index_id"));
    }

    static String reply(String id, String text, boolean joined) {
        // joined sets both join_success and is_join. The reply moves the ferris wheel to 4 of 10
        // and leaves the user 8 coins.
        return OK + "{\"comment\":" + comment(id, "阿星", text, "") + ",\"ferris_wheel\":{\"join_success\":" + joined
                + ",\"once_cost\":2,\"is_finished\":false,\"participation\":1,\"progress\":4,\"total_progress\":10},"
                + "\"currency\":{\"coin\":8},\"other\":{\"is_join\":" + joined + ",\"explain_url\":\"\",\"share_text\":\"\",\"join_award_coin\":5}}}";
    }

    /** CM-2: a logged-in comment from the bottom bar (too few coins to build) goes to the server for this item and shows in the list. */
    @Test
    public void postedCommentIsSentAndListed() throws Exception {
        AppHost.logIn(1);
        detailApi(news(1, 1, "", "\"\""), "stub-getContentCommentKey", reply("63", "学到了", false));
        ArticleHost host = article();
        EditText input = host.detail.findViewById(R.id.edt_content_comment);
        input.setText("学到了");
        host.detail.findViewById(R.id.btn_send).performClick();
        // A sent comment clears the input box and shows its text in the list.
        assertTrue(AppHost.runUntil(() -> input.length() == 0 && AppHost.visibleTexts(host.detail).contains("学到了"), 10000));
        Map<String, String> sent = AppHost.lastSent("stub-getContentCommentKey");
        assertEquals("201", sent.get("news_id"));
        assertEquals("学到了", sent.get("content"));
        // The comment is sent with is_build "0" here, while the build test, whose user logs in
        // with 10, expects "1".
        assertEquals("0", sent.get("is_build"));
        // The count goes from the item's reply_count of 2 to 3 after the posted comment is added.
        assertEquals("3", ((android.widget.TextView) host.detail.findViewById(R.id.tv_comment_count)).getText().toString());
    }

    /** CN-15: a logged-in tap on the build button opens the comment box; the comment is sent as a build and the join shows. */
    @Test
    public void buildButtonSendsTheCommentAsAFerrisWheelBuild() throws Exception {
        AppHost.logIn(10);
        detailApi(news(1, 1, "", "\"\""), "stub-getContentCommentKey", reply("63", "来建一格", true));
        ArticleHost host = article();
        // The build button opens the comment box instead of sending anything by itself.
        host.detail.ferrisWheelHolder.buildButton.performClick();
        assertEquals(android.view.View.VISIBLE, host.detail.commentLayout.getVisibility());
        ((EditText) host.detail.findViewById(R.id.edt_content_comment)).setText("来建一格");
        host.detail.findViewById(R.id.btn_send).performClick();
        // showedToast checks the toasts shown so far for this text, so a later toast does not hide
        // it.
        assertTrue(AppHost.runUntil(() -> ShadowToast.showedToast("参与建造成功"), 10000));
        assertEquals("1", AppHost.lastSent("stub-getContentCommentKey").get("is_build"));
        // The progress text comes from the reply's 4 of 10, not from the loaded 3 of 10.
        assertTrue(AppHost.visibleTexts(host.detail).contains("摩天轮建造进度 4/10"));
    }

    /** CM-3: a logged-in tap on a comment's like sends the like for that comment and shows the count of the reply. */
    @Test
    public void commentLikeSendsTheLikeForThatComment() throws Exception {
        AppHost.logIn(10);
        detailApi(news(1, 1, "", "\"\""), "djIvbmV3cy9jb21tZW50L3N1cHBvcnQ=", OK + "{\"is_support\":true,\"support_count\":\"4\"}}");
        ArticleHost host = article();
        // Position 1 is comment 62, so the like must be sent with comment_id 62.
        RecyclerView.ViewHolder row = host.comments().findViewHolderForAdapterPosition(1);
        row.itemView.findViewById(R.id.ll_zan).performClick();
        // The count is read from the same row view that was tapped, and becomes the reply's 4.
        assertTrue(AppHost.runUntil(() -> "4".contentEquals(((android.widget.TextView) row.itemView.findViewById(R.id.tv_zan_count)).getText()), 10000));
        assertEquals("62", AppHost.lastSent("djIvbmV3cy9jb21tZW50L3N1cHBvcnQ=").get("comment_id"));
    }

    /** CM-4: tapping a comment's reply preview opens its thread, which shows the comment and the replies of the reply. */
    @Test
    public void replyPreviewOpensTheThread() throws Exception {
        detailApi(news(1, 1, "", "\"\""));
        ArticleHost host = article();
        // Position 0 is comment 61, whose child gives it a reply preview to tap.
        host.comments().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_sub_comment).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ContentSubCommentListActivity.class.getName(), next.getComponent().getClassName());
        // The whole comment bean travels as a Serializable extra, and its id identifies the thread
        // to open.
        assertEquals("61", ((ContentCommentBean) next.getSerializableExtra("contentCommentData")).getId());

        // The stub is restarted so the comment list request now returns the thread's two replies,
        // 71 and 72.
        detailApi(news(1, 1, "", "\"\""), "content/comment/list", OK + "[" + comment("71", "阿远", "同意", "") + ","
                + comment("72", "小米", "我也觉得", "") + "]}");
        ContentSubCommentListActivity thread = Robolectric.buildActivity(ContentSubCommentListActivity.class, next).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(thread).containsAll(List.of("写得很清楚", "同意")), 10000));
        // The adapter holds exactly the two replies of the reply, while the parent's text is also
        // visible on the screen.
        assertEquals(2, thread.commentAdapter.getItemCount());
        Map<String, String> sent = AppHost.lastSent("content/comment/list");
        // The thread is asked for by the parent id 61 with biz_type 2.
        assertEquals("61", sent.get("id"));
        assertEquals("2", sent.get("biz_type"));
    }

    /** CN-12: a logged-in share from the bottom bar goes to QZone; after the share the app asks for the share coins and shows the reply's message. */
    @Test
    public void shareAsksForTheShareCoins() throws Exception {
        AppHost.logIn(10);
        // Installing a package named com.tencent.mobileqq makes QQ appear installed to the package
        // manager, so the share can go to QZone.
        android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        String key = "stub-getShareGetCoinKey";
        // The reply's "m" message is what the test expects as the toast after the share.
        detailApi(news(1, 1, "", "\"\""), key, "{\"c\":0,\"m\":\"分享成功，获得5金币\",\"d\":{\"currency\":{\"coin\":15}}}");
        ArticleHost host = article();
        host.detail.findViewById(R.id.ctl_share_by_social_type).performClick();
        assertTrue(AppHost.runUntil(() -> ShadowToast.showedToast("分享成功，获得5金币"), 10000));
        Map<String, String> sent = AppHost.lastSent(key);
        // The share reward is asked for with type "news" and this item's id.
        assertEquals("news", sent.get("type"));
        assertEquals("201", sent.get("item_id"));
    }

    /** CN-13: a news push opens the detail in a new process, with the danmaku switch on as stored at first start: the item's danmaku is asked for and played over the detail. */
    @Test
    public void danmakuOfTheItemPlaysOverTheDetail() throws Exception {
        String url = "http://danmaku.example/201.xml";
        // The danmaku request key is the Base64 of the item's danmaku URL. Base64.DEFAULT wraps
        // its output and ends it with a newline, which becomes part of the key.
        String key = new String(Base64.encode(url.getBytes(), Base64.DEFAULT));
        // The reply's data is a JSON string that holds the danmaku XML with one entry, its quotes
        // escaped twice.
        detailApi(news(1, 1, url, "\"\""), key, OK + "\"<i><d p=\\\"1,1,25,16777215\\\">好看</d></i>\"}");
        // The switches must be stored before the page is launched, so the danmaku switch is on
        // when the detail starts.
        AppHost.storeSwitches(AppHost.sampleSwitches());
        // The page is launched as a push would open it, and the intent it starts is then built
        // into the detail activity.
        PageNavigator.launchPage(42, "201");
        Intent push = shadowOf(app).getNextStartedActivity();
        ContentArticleDetailActivity detail = Robolectric.buildActivity(ContentArticleDetailActivity.class, push).setup().get();
        // The danmaku view exists only after the file is loaded, so the test waits for it to exist
        // and to be prepared.
        assertTrue(AppHost.runUntil(() -> detail.titleHolder.getDanmaku().getDanmakuView() != null
                && detail.titleHolder.getDanmaku().getDanmakuView().isPrepared(), 10000));
        // The danmaku file must be asked for exactly once.
        assertEquals(1, AppHost.api.getRequests(key).size());
        // An alpha of 1 with no tolerance means the danmaku layer is fully shown, not faded.
        assertEquals(1f, detail.titleHolder.getDanmaku().getView().getAlpha(), 0f);
        assertTrue(detail.titleHolder.getDanmaku().getDanmakuView().isShown());
    }

    /** CN-14: a logged-in reader who has read 59 seconds of this minute earns the minute's coins after one more second of reading. */
    @Test
    public void aFullMinuteOfReadingAsksForTheCoins() throws Exception {
        AppHost.logIn(10);
        // The stored date is today in yyyy-MM-dd form, so the stored 59 seconds count toward
        // today's reading.
        unnamed.DataCache.putString("readTimeData", new java.text.SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()));
        // With 59 seconds already counted, one more second of reading reaches 60 and triggers the
        // reward.
        unnamed.DataCache.putInt("readTimeCountCycle", 59);
        detailApi(news(1, 1, "", "\"\""), "stub-getNewsWelfareKey", OK + "{\"award_coin\":3,\"currency\":{\"coin\":13}}}");
        ArticleHost host = article();
        // The 30000 ms limit lets runUntil advance the clock past the remaining second of reading.
        assertTrue(AppHost.runUntil(() -> ShadowToast.showedToast("阅读60秒获得3金币"), 30000));
        Map<String, String> sent = AppHost.lastSent("stub-getNewsWelfareKey");
        assertEquals("201", sent.get("news_id"));
        // The reward is asked for with this item's id and biz_type "more_30_sec".
        assertEquals("more_30_sec", sent.get("biz_type"));
    }

    /** CN-17: a logged-in user with enough coins unlocks a locked item: confirm, the unlock request for the item, "解锁成功". */
    @Test
    public void lockedItemIsUnlockedWithCoins() throws Exception {
        AppHost.logIn(10);
        // has_authorized 0 leaves the item locked, and the unlock reply leaves the user 5 coins.
        detailApi(news(1, 0, "", "\"\""), "news/unlock", OK + "{\"currency\":{\"coin\":5}}}");
        ArticleHost host = article();
        // The locked item shows its unlock cost of 5 as "-5金币".
        assertTrue(AppHost.visibleTexts(host.detail).toString(), AppHost.visibleTexts(host.detail).contains("-5金币"));
        host.detail.lockLayout.findViewById(R.id.iv_lock).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirmation dialog names the same 5-coin cost.
        assertTrue(AppHost.visibleTexts(dialog).contains("确定花费5金币解锁该资讯吗？"));
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppHost.runUntil(() -> ShadowToast.showedToast("解锁成功"), 10000));
        // The unlock request carries the item's id 201.
        assertEquals("201", AppHost.lastSent("news/unlock").get("item_id"));
    }

    /** CN-8: a video item opens in the video detail with its player, title and comments. */
    @Test
    public void videoDetailShowsThePlayerAndTitle() throws Exception {
        // attach is a JSON string that itself holds an object with play_addr, so its quotes are
        // escaped twice.
        detailApi(news(2, 1, "", "\"{\\\"play_addr\\\":\\\"http://video.example/201.mp4\\\"}\""));
        ContentVideoDetailActivity detail = openDetail(ContentVideoDetailActivity.class);
        assertTrue(AppHost.visibleTexts(detail).contains("新赛季上分攻略"));
        assertNotNull(detail.videoHolder);
        assertTrue(detail.findViewById(R.id.view_video_player).isShown());
    }

    /** CN-9: an album item opens in the album detail with one picture per image of the reply. */
    @Test
    public void albumDetailShowsItsPictures() throws Exception {
        detailApi(news(3, 1, "", "\"\""));
        ContentAvatarDetailActivity detail = openDetail(ContentAvatarDetailActivity.class);
        assertTrue(AppHost.visibleTexts(detail).contains("新赛季上分攻略"));
        // The album's body holds one list, and its two items match the reply's two images.
        RecyclerView pictures = firstList(detail.bodyLayout);
        assertEquals(2, pictures.getAdapter().getItemCount());
    }

    /** CN-9: an avatar album (action type 2) in the two-column picture layout (display type 1) keeps its pictures when
     *  the size and shape tabs are tapped. */
    @Test
    public void albumInPictureLayoutTakesTheSizeAndShapeTabs() throws Exception {
        // Each image entry ends in "\"url\":\"\"}" and gains a thumbnail. The cover and its
        // thumbnail do not match, because their "url" is followed by a width rather than a closing
        // brace.
        String thumbnail = "\"url\":\"\",\"thumbnail\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\"}";
        // Display type 2 becomes 1 and action type 0 becomes 2, giving the two-column avatar
        // album.
        detailApi(news(3, 1, "", "\"\"").replace("\"url\":\"\"}", thumbnail + "}")
                .replace("\"image_display_type\":2", "\"image_display_type\":1").replace("\"action_type\":0", "\"action_type\":2"));
        ContentAvatarDetailActivity detail = openDetail(ContentAvatarDetailActivity.class);
        AppHost.click(detail.getWindow().getDecorView(), "小图");
        AppHost.click(detail.getWindow().getDecorView(), "圆图");
        // After both tabs are tapped, the list still holds the two pictures.
        assertEquals(2, firstList(detail.bodyLayout).getAdapter().getItemCount());
    }

    /** CN-18: the report screen (no caller in the app; its manifest entry) sends the checked reason and the text for the item, then closes. */
    @Test
    public void reportIsSentWithTheCheckedReason() throws Exception {
        AppHost.startApi(AppHost.replies("content/report", OK + "{}}"));
        // The report screen reads the item's id and title from these extras.
        Intent intent = new Intent(app, ContentReportActivity.class).putExtra("contentId", "201").putExtra("contentTitle", "新赛季上分攻略");
        ContentReportActivity report = Robolectric.buildActivity(ContentReportActivity.class, intent).setup().get();
        // The title must show together with two of the reasons before one can be tapped.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(report).containsAll(List.of("新赛季上分攻略", "色情低俗", "广告营销")), 10000));
        // The reason is tapped through the view that shows its text.
        AppHost.viewWithText(report.getWindow().getDecorView(), "广告营销").performClick();
        ((EditText) report.findViewById(R.id.edt_report_desc)).setText("标题党");
        report.findViewById(R.id.btn_commit).performClick();
        assertTrue(AppHost.runUntil(() -> ShadowToast.showedToast("举报成功"), 10000));
        Map<String, String> sent = AppHost.lastSent("content/report");
        assertEquals("201", sent.get("news_id"));
        assertEquals("标题党", sent.get("content"));
        // Checked reasons are sent as an indexed array, so the only checked reason arrives as
        // "reason[0]".
        assertEquals("广告营销", sent.get("reason[0]"));
        // The report screen closes itself after a successful send.
        assertTrue(report.isFinishing());
    }

    /** Section 3, a mistake the code checks: an item the server no longer has (404) shows the page's empty state, no detail. */
    @Test
    public void missingItemShowsTheEmptyState() throws Exception {
        // The detail reply carries code 404 with null data.
        AppHost.startApi(AppHost.replies("content/detail", "{\"c\":404,\"m\":\"不存在\",\"d\":null}"));
        Intent intent = new Intent(app, ContentArticleDetailActivity.class).putExtra("contentId", "209").putExtra("scene", "individuation");
        ContentArticleDetailActivity detail = Robolectric.buildActivity(ContentArticleDetailActivity.class, intent).setup().get();
        // The condition is never true, so the call simply lets 2000 ms of queued work run before
        // the checks.
        AppHost.runUntil(() -> false, 2000);
        assertTrue(AppHost.visibleTexts(detail).contains("资讯不存在或已下架"));
        // The comment holder is never created when the item is missing, so no comment list is set
        // up.
        assertTrue(detail.commentHolder == null);
    }
}
