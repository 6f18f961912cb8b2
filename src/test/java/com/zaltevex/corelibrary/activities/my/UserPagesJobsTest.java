/*
 * Robolectric tests of another user's pages: the profile with its three tabs, follow, unlocking a
 * contact, reporting, and a fans list. openProfile logs in, stores sample switches and starts the
 * API with a default user reply and an is_follow reply, followed by the caller's extra replies. It
 * then opens UserInfoDetailActivity for user 9 and waits for that user's ID text. The tests read
 * the server back through AppHost.api and check that every request names the user the page was
 * opened for.
 */
package com.zaltevex.corelibrary.activities.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.user.UserFansActivity;
import com.zaltevex.corelibrary.activities.user.UserInfoDetailActivity;
import com.zaltevex.corelibrary.activities.user.UserReportActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStubServer;
import unnamed.UserSession;

/** Other users' pages (jobs.md section 13: MY-26 profile, MY-27 follow from a list, MY-28 contact, MY-29 fans, MY-31 report). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserPagesJobsTest {

    /**
     * The encoded reply key under which follow requests are answered and recorded. It is
     * package-visible and used as a key as it stands.
     */
    static final String FOLLOW = "djMvYWNjb3VudC9mb2xsb3c=";
    /**
     * The profile reply for uid 9. The "(ID:9)" text, the "Lv2  学徒" label and the counts 12, 34
     * and 56 the tests look for all come from it.
     */
    static final String USER = "{\"c\":0,\"m\":\"\",\"d\":{\"uid\":9,\"nickname\":\"阿远\",\"image_url\":\"\",\"sex\":1,\"age\":20,"
            + "\"level\":{\"lv\":2,\"name\":\"学徒\"},\"fans_num\":\"12\",\"liked\":\"34\",\"level_rank\":\"56\",\"rate\":\"3\","
            + "\"social_type\":1,\"social_number\":\"\",\"is_get_number\":0,\"is_empty_number\":0,\"is_verify_phone\":1,\"phone\":\"\","
            + "\"homepage_pics\":[]}}";

    private final Application app = RuntimeEnvironment.getApplication();

    /** Another user's profile (id 9) as an avatar opens it, after the replies it loads. */
    private UserInfoDetailActivity openProfile(String... keyAndJson) throws Exception {
        // Logs in and stores the sample switches before the activity is built, so the page opens
        // as seen by a logged-in user.
        AppHost.logIn(100);
        AppHost.storeSwitches(AppHost.sampleSwitches());
        // The default replies come first and the caller's key and JSON pairs are appended after
        // them. keyAndJson must therefore alternate key and body.
        List<String> replies = new ArrayList<>(List.of("djMvYWNjb3VudC91c2VyLWluZm8=", USER,
                "user/is-follow", "{\"c\":0,\"m\":\"\",\"d\":{\"is_follow\":0}}"));
        replies.addAll(List.of(keyAndJson));
        AppHost.startApi(AppHost.replies(replies.toArray(new String[0])));
        Intent intent = new Intent(app, UserInfoDetailActivity.class).putExtra("userId", 9);
        UserInfoDetailActivity profile = Robolectric.buildActivity(UserInfoDetailActivity.class, intent).setup().get();
        // The ID text shows only once the user reply has been applied, so this marks the page as
        // loaded.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(profile).contains("(ID:9)"), 10000));
        return profile;
    }

    /** MY-26: the profile shows the user of the reply; its three tabs load the user's moments, answers and moment comments; follow sends the follow. */
    @Test
    public void profileShowsTheUserAndItsThreeTabsLoad() throws Exception {
        // The second moment comes from the same template, with id 501 replaced by 502 and
        // different text, giving two distinct moments from one constant.
        String moments = "{\"c\":0,\"m\":\"\",\"d\":[" + MessagesAndPostsJobsTest.MOMENT + ","
                + MessagesAndPostsJobsTest.MOMENT.replace("501", "502").replace("周末一起开黑", "今晚排位") + "]}";
        UserInfoDetailActivity profile = openProfile("moment/list", moments,
                "qa/user/answers", "{\"c\":0,\"m\":\"\",\"d\":[{\"id\":\"a1\",\"question_title\":\"新手练什么？\",\"content_section\":\"先练辅助\","
                        + "\"create_time\":\"昨天\",\"images_url\":[],\"videos_url\":[]},{\"id\":\"a2\",\"question_title\":\"几点人多？\","
                        + "\"content_section\":\"晚上八点\",\"create_time\":\"今天\",\"images_url\":[],\"videos_url\":[]}]}",
                "user/moment-comments", "{\"c\":0,\"m\":\"\",\"d\":[{\"uid\":9,\"nickname\":\"阿远\",\"head_image\":\"\",\"content\":\"说得好\","
                        + "\"create_time\":\"1小时前\",\"target_moment_id\":\"700\",\"moment\":{\"moment_id\":\"700\",\"content\":\"新赛季\","
                        + "\"nickname\":\"小明\",\"picture\":\"\",\"cover_image\":\"\"}},{\"uid\":9,\"nickname\":\"阿远\",\"head_image\":\"\","
                        + "\"content\":\"同意\",\"create_time\":\"2小时前\",\"target_moment_id\":\"701\",\"moment\":{\"moment_id\":\"701\","
                        + "\"content\":\"开黑吗\",\"nickname\":\"小红\",\"picture\":\"\",\"cover_image\":\"\"}}]}",
                FOLLOW, "{\"c\":0,\"m\":\"\",\"d\":{\"fans_num\":\"13\"}}");
        // AppHost.api holds the server that openProfile started, so it is read only after that
        // call.
        ApiStubServer api = AppHost.api;
        assertTrue(AppHost.visibleTexts(profile).toString(), AppHost.visibleTexts(profile).containsAll(List.of("阿远", "Lv2  学徒", "12", "34", "56", "动态", "问答", "评论")));
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(profile).contains("周末一起开黑"), 10000));
        // The userId extra was the int 9, and the moments request carries it as the string "9".
        assertEquals("9", api.getRequests("moment/list").get(0).params.get("uid"));
        ViewPager pager = profile.findViewById(R.id.pager_content);
        // Changing the pager page triggers that tab's load, and each tab's first request is
        // checked for uid 9.
        pager.setCurrentItem(1);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(profile).contains("几点人多？"), 10000));
        assertEquals("9", api.getRequests("qa/user/answers").get(0).params.get("uid"));
        pager.setCurrentItem(2);
        // Each comment row shows the comment over the moment it answers; a tap on the moment opens it.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(profile).containsAll(List.of("说得好", "新赛季", "小明", "同意", "开黑吗")), 10000));
        assertEquals("9", api.getRequests("user/moment-comments").get(0).params.get("uid"));
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(profile.getWindow().getDecorView(), "开黑吗");
        // The tapped text belongs to the second comment's moment, so the started activity carries
        // momentId "701", that comment's target moment.
        assertEquals("701", shadowOf(app).getNextStartedActivity().getStringExtra("momentId"));
        // The pager dropped the moments' page while the comments showed, and drops the comments' page on the way back.
        pager.setCurrentItem(0);
        // Going back to the first page reloads the moments, which is why the test waits for their
        // text again rather than reading it at once.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(profile).contains("周末一起开黑"), 10000));
        pager.setCurrentItem(2);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(profile).containsAll(List.of("说得好", "同意")), 10000));

        profile.findViewById(R.id.ll_user_follow).performClick();
        // The button text changes to the followed label only after the follow reply, and the
        // request names user 9 as following_uid.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(profile).contains("已关注"), 10000));
        assertEquals("9", api.getRequests(FOLLOW).get(0).params.get("following_uid"));
    }

    /** MY-28: revealing the contact asks first, then unlocks it for this user, shows the number and keeps the coins of the reply. */
    @Test
    public void revealingTheContactShowsTheNumberAndKeepsTheCoins() throws Exception {
        // The unlock reply carries base 70, which becomes the user's coin count, and the social
        // number that is revealed.
        UserInfoDetailActivity profile = openProfile("user/contact/unlock", "{\"c\":0,\"m\":\"\",\"d\":{\"base\":70,\"social_number\":\"12345678\"}}");
        assertTrue(AppHost.visibleTexts(profile).contains("查看QQ号"));
        // The tap only opens a confirmation dialog. No request goes out until it is acknowledged.
        profile.findViewById(R.id.iv_check_contact_type_bg).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.visibleTexts(ask).toString(), AppHost.visibleTexts(ask).containsAll(List.of("查看联系方式", "对方的QQ号")));
        AppHost.tap(ask.getWindow().getDecorView(), "我知道了");
        // The session coins become the reply's base of 70 only after the confirmation, so the test
        // polls UserSession for up to 10000 ms.
        assertTrue(AppHost.runUntil(() -> UserSession.getCoin(app) == 70, 10000));
        assertEquals("9", AppHost.api.getRequests("user/contact/unlock").get(0).params.get("viewed_uid"));
        assertTrue(AppHost.visibleTexts(profile).contains("12345678"));
        // After unlocking, a newer dialog opens, and its first visible text starts with the
        // revealed number.
        assertTrue(AppHost.visibleTexts(ShadowDialog.getLatestDialog()).toString(),
                AppHost.visibleTexts(ShadowDialog.getLatestDialog()).get(0).startsWith("添加QQ号：12345678"));
    }

    /**
     * MY-31: the profile's report opens the report form for this user with the reasons of the reply; without a photo the
     * form is refused; with a reason, text and a picked photo it sends the report.
     */
    @Test
    public void reportSendsReasonTextAndPhotoForTheUser() throws Exception {
        // Two report reasons with values 1 and 2, plus an empty success reply under the encoded
        // submit key.
        UserInfoDetailActivity profile = openProfile("user/report-types", "{\"c\":0,\"m\":\"\",\"d\":[{\"name\":\"色情低俗\",\"value\":1},"
                + "{\"name\":\"诈骗广告\",\"value\":2}]}", "djIvYXBwL3JlcG9ydA==", "{\"c\":0,\"m\":\"\",\"d\":{}}");
        profile.findViewById(R.id.iv_more).performClick();
        // The more button opens a dialog, and its report entry starts UserReportActivity. Building
        // the activity from that intent carries the reported user over.
        ShadowDialog.getLatestDialog().findViewById(R.id.ic_report).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        UserReportActivity report = Robolectric.buildActivity(UserReportActivity.class, intent).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(report).contains("诈骗广告"), 10000));
        assertTrue(AppHost.visibleTexts(report).contains("阿远"));
        // Picks the second reason, whose value 2 is what should go out as report_type.
        AppHost.tap(report.getWindow().getDecorView(), "诈骗广告");
        ((EditText) report.findViewById(R.id.edt_report_descriptive_detail)).setText("发广告骗金币");
        report.findViewById(R.id.btn_submit).performClick();
        // An idle 300 ms and then no recorded request shows that a reason and text alone are
        // refused while no photo is attached.
        AppHost.runUntil(() -> false, 300);
        assertTrue(AppHost.api.getRequests("djIvYXBwL3JlcG9ydA==").isEmpty());

        // Granting storage and camera first keeps the picker tap from stopping at a permission
        // request.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        AppHost.tap(report.findViewById(R.id.snpl_upload_pic), "+");
        // The picker's result is simulated: a three-byte temp file is returned under
        // "select_result" with RESULT_OK, for the intent that the "+" tap started.
        File photo = File.createTempFile("report", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(photo.getPath()))));
        report.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(ShadowDialog.getLatestDialog()).contains("已提交"), 10000));
        // A report with photos goes out as a multipart form.
        String sent = AppHost.api.getRequests("djIvYXBwL3JlcG9ydA==").get(0).body;
        // Worked through: the reason value gives "2", the profile gives "9", the typed text is
        // sent as is, and the photo's bytes 1, 2, 3 appear as the raw first line of the pic[0]
        // part.
        assertEquals(List.of("2", "9", "发广告骗金币", "\1\2\3"),
                List.of(field(sent, "report_type"), field(sent, "report_uid"), field(sent, "content"), field(sent, "pic[0]")));
    }

    /** A field of a multipart form as the stand-in recorded it: the first line after the part's headers. */
    private static String field(String body, String name) {
        // Matches name="x" and the rest of that header line, then any further non-empty header
        // lines and the blank line, and captures the next line up to CR or LF. Pattern.quote keeps
        // "[0]" in "pic[0]" literal. The method returns null when no part has that name, and a
        // value with a line break is cut at the break.
        Matcher m = Pattern.compile("name=\"" + Pattern.quote(name) + "\"[^\n]*\n(?:[^\r\n]+\r?\n)*\r?\n([^\r\n]*)").matcher(body);
        return m.find() ? m.group(1) : null;
    }

    /** MY-29 with MY-27: a user's fans list shows the fans of the reply; a fan's follow button follows that fan; a row opens the fan's profile. */
    @Test
    public void fansListFollowsAFanAndOpensItsProfile() throws Exception {
        AppHost.logIn(100);
        ApiStubServer api = AppHost.startApi(AppHost.replies("user/fans", "{\"c\":0,\"m\":\"\",\"d\":["
                + "{\"uid\":21,\"is_like\":0,\"nickname\":\"小红\",\"image_url\":\"\",\"level\":{\"lv\":1,\"name\":\"新手\"}},"
                + "{\"uid\":22,\"is_like\":1,\"nickname\":\"小蓝\",\"image_url\":\"\",\"level\":{\"lv\":4,\"name\":\"进阶\"}}]}",
                FOLLOW, "{\"c\":0,\"m\":\"\",\"d\":{\"fans_num\":\"5\"}}"));
        // The list is opened for user 77, and its request is expected to send uid "77".
        Intent intent = new Intent(app, UserFansActivity.class).putExtra("userId", 77);
        Activity fans = Robolectric.buildActivity(UserFansActivity.class, intent).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(fans).contains("小蓝"), 10000));
        assertEquals("77", api.getRequests("user/fans").get(0).params.get("uid"));
        List<String> rows = AppHost.visibleTexts(fans);
        // Each row renders uid, level, level name, nickname and follow label in that order.
        // is_like 0 gives "关注" and is_like 1 gives "已关注", so the slice runs from the first fan's
        // uid to the second fan's label.
        assertEquals(List.of("21", "Lv1", "新手", "小红", "关注", "22", "Lv4", "进阶", "小蓝", "已关注"),
                rows.subList(rows.indexOf("21"), rows.indexOf("已关注") + 1));
        // The only "关注" label is the first fan's button, since the second fan is already followed.
        AppHost.tap(fans.getWindow().getDecorView(), "关注");
        // indexOf finds the first "已关注". Once it sits before the second fan's name, the first row
        // has flipped, and the follow request has also been recorded.
        assertTrue(AppHost.runUntil(() -> !api.getRequests(FOLLOW).isEmpty() && AppHost.visibleTexts(fans).indexOf("已关注") < AppHost.visibleTexts(fans).indexOf("小蓝"), 10000));
        assertEquals("21", api.getRequests(FOLLOW).get(0).params.get("following_uid"));
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(fans.getWindow().getDecorView(), "小蓝");
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(UserInfoDetailActivity.class.getName(), profile.getComponent().getClassName());
        // The row tap hands the tapped fan's uid, 22, as the int userId extra.
        assertEquals(22, profile.getIntExtra("userId", 0));
    }
}
