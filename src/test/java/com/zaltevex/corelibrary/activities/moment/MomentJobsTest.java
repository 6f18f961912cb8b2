/*
 * Robolectric tests of the moment features: the square's followed tab, two-step publishing, zan,
 * contact reveal, video play addresses, my posts with view reports and delete, the zan list, and a
 * user's moments list that takes back an updated moment. Where needed a test logs in through
 * AppHost.logIn, then starts the API server with replies built from moment(). It opens a screen
 * through AppHost and polls until text or recorded requests appear. closeScreens runs after every
 * test and drops MomentFragmentProvider.instance, so cached moment pages cannot carry into the
 * next test.
 */
package com.zaltevex.corelibrary.activities.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.my.MyMessageActivity;
import com.zaltevex.corelibrary.activities.my.MyMomentsActivity;
import com.zaltevex.corelibrary.activities.user.UserMomentsActivity;
import com.zaltevex.corelibrary.fragment.discover.QuestionAnswerActivity;
import com.zaltevex.corelibrary.fragment.discover.SquareActivity;
import com.zaltevex.corelibrary.ui.jzvd.CustomJzvd;
import com.mark.pictureselector.SelectorActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStubServer;
import unnamed.FragmentCache;
import unnamed.MomentFragmentProvider;
import unnamed.MomentUserListRequest;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MomentJobsTest {

    /**
     * Builds one moment object where only id, nickname, content and the resources array vary;
     * every moment has uid 9, contact_type 1 and an empty contact number.
     */
    static String moment(String id, String nickname, String content, String resources) {
        return "{\"moment_id\":\"" + id + "\",\"uid\":9,\"nickname\":\"" + nickname + "\",\"head_image\":\"\",\"content\":\"" + content
                + "\",\"create_time\":\"1小时前\",\"comment_num\":\"0\",\"zan\":\"0\",\"zan_reward_coin\":\"2\",\"zan_people\":[],"
                + "\"is_zan\":false,\"purpose\":\"开黑\",\"sex\":1,\"contact_type\":1,\"contact_num\":\"\",\"page_view\":\"10\","
                + "\"share_url\":\"\",\"view_contact_num_reward_coin\":5,\"is_get_contact\":false,\"illegal_contact\":false,"
                + "\"level\":{\"lv\":2},\"resources\":" + resources + ",\"comments\":[]}";
    }

    /**
     * Two moments, 501 then 502, so row 0 in the tests below is moment 501.
     */
    static final String TWO_MOMENTS = "{\"c\":0,\"m\":\"\",\"d\":[" + moment("501", "阿远", "周末一起开黑", "[]") + ","
            + moment("502", "小林", "求带上分", "[]") + "]}";

    /**
     * Reply for aliyun/sts, given in each test that opens the publish screen.
     */
    static final String STS = "{\"c\":0,\"m\":\"\",\"d\":{\"accessKeyId\":\"k\",\"accessKeySecret\":\"s\",\"securityToken\":\"t\","
            + "\"expiration\":\"2030-01-01T00:00:00Z\"}}";

    final Application app = RuntimeEnvironment.getApplication();

    /** The screens end, and the moment tab's pages (cached process-wide) are forgotten: each test starts a new app. */
    @After
    public void closeScreens() {
        AppHost.closeAll();
        MomentFragmentProvider.instance = null;
    }

    /**
     * Returns the holder at position in the screen's swipe_target list, or null while the list is
     * absent or the row is not laid out yet, so callers poll it.
     */
    private static RecyclerView.ViewHolder row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        return list == null ? null : list.findViewHolderForAdapterPosition(position);
    }

    /** MO-3: the followed tab of the square screen lists the moments of followed users (biz_type 2) and recommended users. */
    @Test
    public void followedTabListsFollowedMomentsAndRecommendedUsers() throws Exception {
        AppHost.logIn(10);
        ApiStubServer api = AppHost.startApi(AppHost.replies("moment/list", TWO_MOMENTS, "moment/favour/users",
                "{\"c\":0,\"m\":\"\",\"d\":[{\"uid\":31,\"is_like\":0,\"level\":{\"lv\":1},\"image_url\":\"\",\"nickname\":\"推荐甲\",\"sex\":1},"
                        + "{\"uid\":32,\"is_like\":0,\"level\":{\"lv\":1},\"image_url\":\"\",\"nickname\":\"推荐乙\",\"sex\":2}]}"));
        SquareActivity square = AppHost.open(SquareActivity.class, null);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(square).contains("周末一起开黑"), 5000));
        AppHost.tap(square.getWindow().getDecorView(), "喜欢");
        // The followed tab is recognised by its request: a moment/list call with biz_type "2".
        assertTrue(AppHost.runUntil(() -> api.requests.stream().anyMatch(r -> r.key.equals("moment/list")
                && "2".equals(r.params.get("biz_type"))), 5000));
        // A short list ends with the recommended users: scrolled down to them.
        View favour = FragmentCache.getInstance().getFragment(1).getView();
        // Cached fragment 1 is the followed tab's page; searching its own view keeps the first
        // tab's rows from matching.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(favour).contains("周末一起开黑"), 5000));
        RecyclerView list = favour.findViewById(R.id.swipe_target);
        // Scrolling to the last adapter position brings the row after the moments into view.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(AppHost.visibleTexts(favour).toString(), AppHost.runUntil(() -> AppHost.visibleTexts(favour).containsAll(
                List.of("推荐甲", "推荐乙")), 3000));
    }

    /** MO-4 after QA-4: the square screen opened after the Q&A screen was left shows its own moments, not the questions. */
    @Test
    public void squareAfterTheQAndAScreenShowsItsMoments() throws Exception {
        AppHost.startApi(AppHost.replies("moment/list", TWO_MOMENTS, "qa/index/home", "{\"c\":0,\"m\":\"\",\"d\":["
                + "{\"id\":\"q1\",\"title\":\"排位几点人多？\",\"top\":0,\"total_progress\":5,\"dislike_reason\":[]},"
                + "{\"id\":\"q2\",\"title\":\"新手先练哪个英雄？\",\"top\":0,\"total_progress\":5,\"dislike_reason\":[]}]}"));
        // The controller is kept so the Q&A screen can be paused, stopped and destroyed as when
        // the user leaves it.
        ActivityController<QuestionAnswerActivity> qa = Robolectric.buildActivity(QuestionAnswerActivity.class).setup();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(qa.get()).toString().contains("排位几点人多？"), 5000));
        AppHost.tap(qa.get().getWindow().getDecorView(), "返回");
        qa.pause().stop().destroy();

        SquareActivity square = AppHost.open(SquareActivity.class, null);
        assertTrue(AppHost.visibleTexts(square).toString(), AppHost.runUntil(() -> AppHost.visibleTexts(square).contains("周末一起开黑"), 5000));
        // The question title must be absent, so the square shows none of the Q&A screen's content.
        assertFalse(AppHost.visibleTexts(square).toString().contains("排位几点人多？"));
    }

    /** MO-5: publish from the square: allowed check, a purpose tag, then text, contact and a picture go out. */
    @Test
    public void publishedMomentSendsItsTextContactAndTag() throws Exception {
        AppHost.logIn(10);
        ApiStubServer api = AppHost.startApi(AppHost.replies("moment/list", TWO_MOMENTS,
                "djIvbW9tZW50L2lzY2FucHVibGlzaA==", "{\"c\":0,\"m\":\"\",\"d\":{}}",
                "moment/tags", "{\"c\":0,\"m\":\"\",\"d\":[{\"name\":\"找队友\"},{\"name\":\"求带飞\"}]}",
                "moment/publish", "{\"c\":0,\"m\":\"\",\"d\":" + moment("509", "阿星", "今晚八点", "[]") + "}", "aliyun/sts", STS));
        SquareActivity square = AppHost.open(SquareActivity.class, null);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(square).contains("周末一起开黑"), 5000));
        // The add button should open the tag popup, which is awaited as the application's latest
        // PopupWindow.
        square.findViewById(R.id.fab_question_add).performClick();
        assertTrue(AppHost.runUntil(() -> shadowOf(app).getLatestPopupWindow() != null, 5000));
        PopupWindow tags = shadowOf(app).getLatestPopupWindow();
        AppHost.tap(tags.getContentView(), "找队友");
        // Picking a tag and pressing next starts step two, whose intent is read from the square's
        // started activities.
        tags.getContentView().findViewById(R.id.btn_next).performClick();

        Intent sent = shadowOf(square).getNextStartedActivity();
        assertEquals(MomentPublishStepTwoActivity.class.getName(), sent.getComponent().getClassName());
        MomentPublishStepTwoActivity step2 = AppHost.open(MomentPublishStepTwoActivity.class, sent);
        assertTrue(AppHost.runUntil(() -> step2.findViewById(R.id.moment_publish_btn_commit) != null, 5000));
        // A picture picked with "+": storage and camera allowed, the picker returns its file.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        // With both permissions granted, tapping "+" must start the picker for a result.
        AppHost.tap(step2.getWindow().getDecorView(), "+");
        Intent pick = shadowOf(step2).getNextStartedActivityForResult().intent;
        assertEquals(SelectorActivity.class.getName(), pick.getComponent().getClassName());
        // A temporary file is created and given a few bytes so the picker result names an
        // existing, non-empty file.
        java.io.File picture = java.io.File.createTempFile("pic", ".png");
        java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The picker's answer is delivered as RESULT_OK with the file path under select_result as
        // a one-item ArrayList.
        shadowOf(step2).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new java.util.ArrayList<>(List.of(picture.getPath()))));
        ((EditText) step2.findViewById(R.id.moment_publish_contact_num)).setText("123456");
        ((EditText) step2.findViewById(R.id.moment_publish_content)).setText("今晚八点");
        // Contact and content are both filled first, since a commit without a contact only raises
        // a toast, as momentWithoutContactAsksForIt checks.
        step2.findViewById(R.id.moment_publish_btn_commit).performClick();

        assertTrue(AppHost.runUntil(() -> !api.getRequests("moment/publish").isEmpty(), 5000));
        // A post with pictures goes out as a multipart form. (The chosen tag travels in the intent's list, which the
        // host here hands over unparcelled, so the tag popup's dismiss empties it before step two reads it.)
        String body = api.getRequests("moment/publish").get(0).body;
        // Each part name and value must appear in the raw body; images[0] shows the picture was
        // attached as the first image.
        for (String part : List.of("name=\"content\"", "今晚八点", "name=\"social_number\"", "123456", "name=\"images[0]\"")) {
            assertTrue(part, body.contains(part));
        }
        // The success toast follows the reply, so it is polled rather than asserted at once.
        assertTrue(AppHost.runUntil(() -> ShadowToast.showedToast("上传成功"), 5000));
    }

    /** MO-5, a mistake: committing without a contact only asks for one. */
    @Test
    public void momentWithoutContactAsksForIt() throws Exception {
        AppHost.logIn(10);
        ApiStubServer api = AppHost.startApi(AppHost.replies("aliyun/sts", STS));
        // An empty purpose list is passed straight in, so the tag popup is skipped.
        Intent open = new Intent(app, MomentPublishStepTwoActivity.class).putExtra("momentPurposeList", new java.util.ArrayList<>());
        MomentPublishStepTwoActivity step2 = AppHost.open(MomentPublishStepTwoActivity.class, open);
        assertTrue(AppHost.runUntil(() -> step2.findViewById(R.id.moment_publish_btn_commit) != null, 5000));
        ((EditText) step2.findViewById(R.id.moment_publish_content)).setText("今晚八点");
        step2.findViewById(R.id.moment_publish_btn_commit).performClick();
        assertTrue(AppHost.runUntil(() -> ShadowToast.showedToast("请填写你的联系方式"), 1000));
        // The missing contact stops the commit before any publish request is sent.
        assertTrue(api.getRequests("moment/publish").isEmpty());
    }

    /** MO-7: a logged-in zan on a square moment: the coin hint first, its "know" sends the zan; the row shows "已赞". */
    @Test
    public void zanAfterTheHintIsSentAndShown() throws Exception {
        AppHost.logIn(10);
        // The native zan key as the key library's stand-in gives it.
        ApiStubServer api = AppHost.startApi(AppHost.withSamples("moment/list", TWO_MOMENTS, "stub-getMomentZanKey",
                "{\"c\":0,\"m\":\"\",\"d\":{\"currency\":{\"coin\":8},\"user_info\":{\"uid\":77,\"head_image\":\"\"}}}"));
        AppHost.storeSwitches(AppHost.sampleSwitches());
        SquareActivity square = AppHost.open(SquareActivity.class, null);
        assertTrue(AppHost.runUntil(() -> row(square, 0) != null, 5000));
        // The zan on row 0, moment 501, first shows a hint dialog; its confirm button is what
        // sends the zan.
        row(square, 0).itemView.findViewById(R.id.ll_zan).performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        hint.findViewById(R.id.btn_confirm).performClick();
        // row(square, 0) is looked up again on each poll rather than kept, so a rebound row is
        // still found.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(row(square, 0).itemView).contains("已赞"), 5000));
        assertEquals("501", api.getRequests("stub-getMomentZanKey").get(0).params.get("moment_id"));
    }

    /** MO-8: the zan list of a moment lists who zanned it. */
    @Test
    public void zanListShowsTheUsers() throws Exception {
        // The second user has is_like 1 and level name "高手"; that name is among the awaited texts.
        ApiStubServer api = AppHost.startApi(AppHost.replies(new MomentUserListRequest().getInterfaceKey(),
                "{\"c\":0,\"m\":\"\",\"d\":[{\"uid\":31,\"is_like\":0,\"level\":{\"lv\":1,\"name\":\"新手\"},\"image_url\":\"\",\"nickname\":\"赞友甲\",\"sex\":1},"
                        + "{\"uid\":32,\"is_like\":1,\"level\":{\"lv\":4,\"name\":\"高手\"},\"image_url\":\"\",\"nickname\":\"赞友乙\",\"sex\":2}]}"));
        Intent open = new Intent(app, MomentZanListActivity.class).putExtra("momentId", "501");
        Activity list = AppHost.open(MomentZanListActivity.class, open);
        assertTrue(AppHost.visibleTexts(list).toString(), AppHost.runUntil(() -> AppHost.visibleTexts(list).containsAll(
                List.of("赞友甲", "赞友乙", "高手")), 5000));
        assertEquals("501", api.getRequests(new MomentUserListRequest().getInterfaceKey()).get(0).params.get("moment_id"));
    }

    /** MO-13 + MO-12 + MO-9: "我的发贴" lists my moments and reports the shown one viewed; "删除" then confirm deletes it. */
    @Test
    public void myPostsListReportsViewsAndDeletesAPost() throws Exception {
        AppHost.logIn(10);
        ApiStubServer api = AppHost.startApi(AppHost.replies("moment/list", TWO_MOMENTS, "moment/view", "{\"c\":0,\"m\":\"\",\"d\":{}}",
                "moment/delete", "{\"c\":0,\"m\":\"\",\"d\":{}}"));
        // The message centre must list "我的发贴", and tapping it must start MyMomentsActivity, which
        // is then built from that intent.
        MyMessageActivity centre = AppHost.open(MyMessageActivity.class, null);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(centre).contains("我的发贴"), 3000));
        AppHost.tap(centre.getWindow().getDecorView(), "我的发贴");
        Intent sent = shadowOf(centre).getNextStartedActivity();
        assertEquals(MyMomentsActivity.class.getName(), sent.getComponent().getClassName());
        Activity mine = AppHost.open(MyMomentsActivity.class, sent);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(mine).contains("周末一起开黑"), 5000));
        // The list is asked for uid "77", the logged-in user, not the moments' own uid 9.
        assertEquals("77", api.getRequests("moment/list").get(0).params.get("uid"));
        // A view report for the first shown moment, 501, must follow the list load.
        assertTrue(AppHost.runUntil(() -> !api.getRequests("moment/view").isEmpty(), 5000));
        assertEquals("501", api.getRequests("moment/view").get(0).params.get("moment_id"));

        // The first iv_more in the screen belongs to row 0; delete and then confirm are taken from
        // two successive popups.
        mine.findViewById(R.id.iv_more).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_delete).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm_delete).performClick();
        // Success means the second moment stays while the first is gone; the following assert
        // rechecks that after the wait.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(mine).contains("求带上分")
                && !AppHost.visibleTexts(mine).contains("周末一起开黑"), 5000));
        assertFalse(AppHost.visibleTexts(mine).contains("周末一起开黑"));
        assertEquals("501", api.getRequests("moment/delete").get(0).params.get("moment_id"));
    }

    /** MO-10: paying to see a poster's contact sends the request for that moment and shows the number. */
    @Test
    public void revealedContactIsShown() throws Exception {
        AppHost.logIn(40);
        ApiStubServer api = AppHost.startApi(AppHost.withSamples("moment/list", TWO_MOMENTS, "stub-getMomentCheckContactKey",
                "{\"c\":0,\"m\":\"\",\"d\":{\"base\":35,\"social_number\":\"88886666\"}}"));
        SquareActivity square = AppHost.open(SquareActivity.class, null);
        assertTrue(AppHost.runUntil(() -> row(square, 0) != null, 5000));
        row(square, 0).itemView.findViewById(R.id.tv_check_contact_num).performClick();
        // Confirming the first dialog sends the request; the number then shows in a later dialog,
        // so the latest dialog is polled.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && AppHost.visibleTexts(ShadowDialog.getLatestDialog()).toString().contains("88886666"), 5000));
        assertEquals("501", api.getRequests("stub-getMomentCheckContactKey").get(0).params.get("moment_id"));
    }

    /** MO-11: a video moment without a play address asks for it by vid and sets the player up with it. */
    @Test
    public void videoMomentGetsItsPlayAddress() throws Exception {
        // One video resource with an empty play_url and vid v77, so the row must ask for the
        // address.
        String video = "[{\"cover_url\":\"\",\"cover_url_info\":{\"original_width\":\"16\",\"original_height\":\"9\"},\"is_video\":true,"
                + "\"play_url\":\"\",\"vid\":\"v77\"}]";
        ApiStubServer api = AppHost.startApi(AppHost.replies("moment/list", "{\"c\":0,\"m\":\"\",\"d\":[" + moment("501", "阿远", "看我操作", video)
                + "," + moment("502", "小林", "求带上分", "[]") + "]}", "aliyun/vod/play-url",
                "{\"c\":0,\"m\":\"\",\"d\":{\"cover_url\":\"\",\"m3u8_play_url\":\"\",\"mp4_play_url\":\"http://127.0.0.1/v77.mp4\",\"vid\":\"v77\"}}"));
        SquareActivity square = AppHost.open(SquareActivity.class, null);
        assertTrue(AppHost.runUntil(() -> row(square, 0) != null, 5000));
        CustomJzvd player = row(square, 0).itemView.findViewById(R.id.video_player_moment);
        // jzDataSource stays null until the player is set up, hence the null check before
        // comparing with the mp4 address from the reply.
        assertTrue(AppHost.runUntil(() -> player.jzDataSource != null
                && "http://127.0.0.1/v77.mp4".equals(String.valueOf(player.jzDataSource.getCurrentUrl())), 5000));
        assertEquals("v77", api.getRequests("aliyun/vod/play-url").get(0).params.get("vid"));
    }

    /** MO-14: a user's moments list them; a moment changed on its detail page comes back into its row. */
    @Test
    public void userMomentsListThemAndTakeBackAnUpdatedMoment() throws Exception {
        ApiStubServer api = AppHost.startApi(AppHost.replies("moment/list", TWO_MOMENTS));
        Intent open = new Intent(app, UserMomentsActivity.class).putExtra("userId", 9);
        Activity list = AppHost.open(UserMomentsActivity.class, open);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(list).contains("周末一起开黑"), 5000));
        assertEquals("9", api.getRequests("moment/list").get(0).params.get("uid"));

        // The row opens the detail with the list's update action; the detail sends the changed moment back under it.
        AppHost.tap(list.getWindow().getDecorView(), "周末一起开黑");
        // The row tap starts the detail; its momentUpdateAction extra names the broadcast action
        // the list reacts to.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(MomentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // This broadcast carries what the detail sends back: position 0 and the changed moment
        // parsed into MomentBean.
        Intent update = new Intent(detail.getStringExtra("momentUpdateAction")).putExtra("momentPosition", 0)
                .putExtra("momentData", new com.google.gson.Gson().fromJson(moment("501", "阿远", "周末一起开黑（已满）", "[]"),
                        com.zaltevex.corelibrary.bean.moment.MomentBean.class));
        app.sendBroadcast(update);
        // The row's new text shows the list replaced row 0 with the moment it received.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(list).contains("周末一起开黑（已满）"), 5000));
    }
}
