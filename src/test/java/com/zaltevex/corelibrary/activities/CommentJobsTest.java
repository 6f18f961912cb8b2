/*
 * Drives the comment screens of a moment, a moment comment thread, an answer comment's replies and
 * the received-comments inbox through Robolectric, against stubbed API replies. Each test logs in,
 * registers its replies by interface key with AppHost.startApi before building the activity, then
 * waits with AppHost.runUntil for the screen to show the stubbed texts. It checks both what is
 * shown and the fields of the last request sent under a key, read back with AppHost.lastSent. The
 * builders momentComment, answerComment and received each make one JSON item, which the tests join
 * into list replies inside the OK envelope.
 */
package com.zaltevex.corelibrary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.moment.MomentCommentDetailActivity;
import com.zaltevex.corelibrary.activities.moment.MomentDetailActivity;
import com.zaltevex.corelibrary.activities.my.MyReceivedZanAndCommentActivity;
import com.zaltevex.corelibrary.activities.qa.AnswerSubCommentListActivity;
import com.zaltevex.corelibrary.bean.qa.AnswerCommentBean;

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
import unnamed.MomentCommentListRequest;
import unnamed.MyReceivedZanAndCommentRequest;

/** Comment jobs of moments, answers and the received-comments inbox (section 4, CM-8 to CM-11). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommentJobsTest {

    /**
     * Opening of a success envelope with code 0 and an empty message; callers append the payload
     * and close the outer object with a trailing "}".
     */
    static final String OK = "{\"c\":0,\"m\":\"\",\"d\":";
    /**
     * Moment 501 with an empty "comments" array, so every comment shown under it comes from the
     * comment-list reply.
     */
    static final String MOMENT = "{\"moment_id\":\"501\",\"uid\":9,\"nickname\":\"阿远\",\"head_image\":\"\",\"content\":\"周末一起开黑\","
            + "\"create_time\":\"1小时前\",\"comment_num\":\"2\",\"zan\":\"0\",\"zan_reward_coin\":\"2\",\"zan_people\":[],\"is_zan\":false,"
            + "\"purpose\":\"\",\"sex\":1,\"contact_type\":0,\"contact_num\":\"\",\"page_view\":\"10\",\"share_url\":\"\","
            + "\"level\":{\"lv\":2},\"resources\":[],\"comments\":[]}";

    /**
     * Robolectric's application, used to build intents and to read the activities that clicks
     * start.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds one moment comment whose parent_id is the same as root_id, so an empty rootId gives a
     * top-level comment. children is written unquoted, as a number; uid is "12", support_count
     * "1", target_id moment 501 and is_support false.
     */
    static String momentComment(String id, String rootId, String name, String text, int children) {
        return "{\"comment_id\":\"" + id + "\",\"root_id\":\"" + rootId + "\",\"parent_id\":\"" + rootId + "\",\"uid\":\"12\","
                + "\"nickname\":\"" + name + "\",\"head_image\":\"\",\"content\":\"" + text + "\",\"create_time\":\"刚刚\","
                + "\"support_count\":\"1\",\"children_comment_num\":" + children + ",\"target_id\":\"501\","
                + "\"user_status\":{\"is_support\":false}}";
    }

    /** The moment detail, scrolled down to its comments: a top-level comment and a reply to it. */
    MomentDetailActivity momentWithComments() throws Exception {
        // Three replies: the moment detail, the comment list (top-level 61 with one child, then 62
        // under 61), and the like reply that raises the count to "2". They must be registered
        // before the activity is built, because its setup sends the requests.
        AppHost.startApi(AppHost.replies("djMvdG9waWMvc2hvdw==", OK + MOMENT + "}",
                new MomentCommentListRequest().getInterfaceKey(), OK + "[" + momentComment("61", "", "小林", "算我一个", 1) + ","
                        + momentComment("62", "61", "老周", "我也来", 0) + "]}",
                "djMvbW9tZW50L2NvbW1lbnQtc3VwcG9ydA==", OK + "{\"is_support\":true,\"support_count\":\"2\"}}"));
        Intent intent = new Intent(app, MomentDetailActivity.class).putExtra("momentId", "501");
        MomentDetailActivity detail = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup().get();
        // The moment's text appearing shows the detail reply has been bound.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(detail).contains("周末一起开黑"), 10000));
        RecyclerView list = detail.findViewById(R.id.moment_detail);
        // Row 4 is not bound until the list scrolls to it, and its ViewHolder is null until then,
        // so the wait polls for it. The tests rely on row 3 being comment 61 and on row 4 opening
        // the thread of root 61.
        list.scrollToPosition(4);
        assertTrue(AppHost.runUntil(() -> list.findViewHolderForAdapterPosition(4) != null, 2000));
        return detail;
    }

    /** CM-8: a tap on a reply under a moment opens its thread, which shows the root comment and the replies of the reply; a logged-in reply is sent in that thread. */
    @Test
    public void replyOpensTheThreadWhereAReplyIsSent() throws Exception {
        // Logs in as user 10 before the screen is built, so the reply below is sent as a logged-in
        // user.
        AppHost.logIn(10);
        MomentDetailActivity detail = momentWithComments();
        RecyclerView list = detail.findViewById(R.id.moment_detail);
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        // The click records the intent it started; this reads that intent back from the
        // application's shadow.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MomentCommentDetailActivity.class.getName(), next.getComponent().getClassName());
        // The thread is keyed by the root comment 61, not by the id of the tapped row.
        assertEquals("61", next.getStringExtra("rootId"));

        // The thread loads its replies under the same interface key as the moment's comment list.
        String listKey = new MomentCommentListRequest().getInterfaceKey();
        // Replies for the thread: root 61, now with two children; replies 62 and 63; and the new
        // comment 64 returned by the post.
        AppHost.startApi(AppHost.replies("moment/comment/detail", OK + momentComment("61", "", "小林", "算我一个", 2) + "}",
                listKey, OK + "[" + momentComment("62", "61", "老周", "我也来", 0) + "," + momentComment("63", "61", "小米", "几点", 0) + "]}",
                "moment/comment", OK + momentComment("64", "61", "阿星", "八点", 0) + "}"));
        // Built from the captured intent, so the thread gets rootId 61.
        MomentCommentDetailActivity thread = Robolectric.buildActivity(MomentCommentDetailActivity.class, next).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(thread).containsAll(List.of("算我一个", "我也来", "几点")), 10000));
        // The thread's list request asks for root_id 61, the id taken from the intent.
        assertEquals("61", AppHost.lastSent(listKey).get("root_id"));

        ((EditText) thread.findViewById(R.id.comment_edt)).setText("八点");
        // Both the success toast and the new author's nickname must appear, which shows that
        // comment 64 from the reply was added to the list.
        thread.findViewById(R.id.comment_submit).performClick();
        assertTrue(AppHost.runUntil(() -> ShadowToast.showedToast("发表评论成功!") && AppHost.visibleTexts(thread).contains("阿星"), 10000));
        Map<String, String> sent = AppHost.lastSent("moment/comment");
        // The post names moment 501 as its target and root 61 as its thread.
        assertEquals("501", sent.get("target_id"));
        assertEquals("八点", sent.get("content"));
        assertEquals("61", sent.get("root_id"));
    }

    /** CM-9: a logged-in like on a moment's comment is sent for that comment and shows the count of the reply. */
    @Test
    public void commentLikeIsSentAndCounted() throws Exception {
        AppHost.logIn(10);
        MomentDetailActivity detail = momentWithComments();
        // Row 3 is taken before the click and held, so the wait below checks that same row.
        View row = ((RecyclerView) detail.findViewById(R.id.moment_detail)).findViewHolderForAdapterPosition(3).itemView;
        // The like reply returns support_count "2", and that count must show in the row.
        row.findViewById(R.id.ll_zan).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(row).contains("2"), 10000));
        // The like is sent for comment 61, the top-level comment in row 3.
        assertEquals("61", AppHost.lastSent("djMvbW9tZW50L2NvbW1lbnQtc3VwcG9ydA==").get("comment_id"));
    }

    /**
     * Builds one answer comment whose root_id is its own id when parent is empty and the parent
     * otherwise. For example, ("71", "") gives root 71, and ("72", "71") also gives root 71.
     * replay_count is "2" and target_id "a1".
     */
    static String answerComment(String id, String parent, String name, String text) {
        return "{\"comment_id\":\"" + id + "\",\"replay_count\":\"2\",\"support_count\":\"1\",\"is_support\":false,\"parent_id\":\"" + parent
                + "\",\"root_id\":\"" + (parent.isEmpty() ? id : parent) + "\",\"target_id\":\"a1\",\"create_time\":\"刚刚\",\"content\":\"" + text
                + "\",\"user_info\":{\"uid\":12,\"nickname\":\"" + name + "\",\"image_url\":\"\",\"image_url_circle\":\"\"},"
                + "\"level\":{\"lv\":2,\"name\":\"\"},\"children\":[]}";
    }

    /** CM-10: an answer comment's replies open with the comment and the replies of the reply; a logged-in reply is sent to that comment and listed first. */
    @Test
    public void answerCommentRepliesShowAndAReplyIsSent() throws Exception {
        AppHost.logIn(10);
        // Replies: replies 72 and 73 under 71, the answer detail with answer a1 under question q8,
        // and the new reply 74 returned by the post.
        AppHost.startApi(AppHost.replies("qa/answer/comments", OK + "[" + answerComment("72", "71", "老周", "同意") + ","
                        + answerComment("73", "71", "小米", "有道理") + "]}",
                "qa/answer/detail", OK + "{\"question\":{\"id\":\"q8\",\"title\":\"新手先练哪个英雄？\",\"description\":\"\",\"uid\":5,"
                        + "\"answer_cnt\":1,\"follow_cnt\":0,\"browse_cnt\":\"3\",\"images_url\":[],\"videos_url\":[],\"is_followed\":false},"
                        + "\"answer\":[{\"id\":\"a1\",\"question_id\":\"q8\",\"uid\":6,\"content\":\"先练辅助\",\"content_section\":\"先练辅助\","
                        + "\"time\":\"刚刚\",\"comment_cnt\":\"3\",\"support_cnt\":\"0\",\"like_cnt\":0,\"unlike_cnt\":0,\"images_url\":[],"
                        + "\"videos_url\":[],\"support_list\":[],\"user_message\":{\"nickname\":\"老玩家\",\"image_url\":\"\"}}]}}",
                "qa/answer/comment", OK + answerComment("74", "71", "阿星", "学到了") + "}"));
        // The parent comment 71 is parsed with Gson into the bean the screen receives as its
        // "answerCommentData" extra.
        AnswerCommentBean parent = new Gson().fromJson(answerComment("71", "", "小林", "先练辅助最稳"), AnswerCommentBean.class);
        Intent intent = new Intent(app, AnswerSubCommentListActivity.class).putExtra("answerCommentData", parent);
        AnswerSubCommentListActivity replies = Robolectric.buildActivity(AnswerSubCommentListActivity.class, intent).setup().get();
        // The wait covers both the three texts and bottomBarHolder.data, so the send below does
        // not run before the bar has its data.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(replies).containsAll(List.of("先练辅助最稳", "同意", "有道理"))
                && replies.bottomBarHolder.data != null, 10000));
        // The reply list is asked for under root 71, taken from the bean.
        assertEquals("71", AppHost.lastSent("qa/answer/comments").get("root_id"));

        ((EditText) replies.findViewById(R.id.edt_answer_comment)).setText("学到了");
        replies.findViewById(R.id.btn_send).performClick();
        // Two loaded replies plus the one posted make three items, and the new reply must be
        // first.
        assertTrue(AppHost.runUntil(() -> replies.getItems().size() == 3, 10000));
        assertEquals("学到了", replies.getItems().get(0).getContent());
        Map<String, String> sent = AppHost.lastSent("qa/answer/comment");
        assertEquals("a1", sent.get("target_id"));
        // The reply goes to answer a1, with comment 71 as its parent.
        assertEquals("71", sent.get("parent_id"));
    }

    /**
     * Builds one inbox entry whose attach field is itself a JSON string, escaped a second time. It
     * holds a comment with an empty root_id and moment 501.
     */
    static String received(String name, String text, String commentId) {
        return "{\"type_1\":1,\"type_2\":2,\"uid\":\"12\",\"nickname\":\"" + name + "\",\"image_url\":\"\",\"create_time\":\"刚刚\","
                + "\"attach\":\"{\\\"comment\\\":{\\\"comment_id\\\":\\\"" + commentId + "\\\",\\\"root_id\\\":\\\"\\\",\\\"content\\\":\\\"" + text + "\\\"},"
                + "\\\"moment\\\":{\\\"moment_id\\\":\\\"501\\\",\\\"content\\\":\\\"周末一起开黑\\\",\\\"nickname\\\":\\\"阿星\\\",\\\"picture\\\":\\\"\\\"}}\"}";
    }

    /** CM-11: from the received comments, a reply to a comment on my moment is sent to that comment's thread. */
    @Test
    public void replyFromTheInboxIsSentToTheComment() throws Exception {
        AppHost.logIn(10);
        String key = new MyReceivedZanAndCommentRequest().getInterfaceKey();
        // Replies: an inbox with entries for comments 61 and 62, and the posted reply 65 under 62.
        AppHost.startApi(AppHost.replies(key, OK + "{\"action\":[" + received("小林", "算我一个", "61") + ","
                + received("阿远", "几点开始", "62") + "]}}", "moment/comment", OK + momentComment("65", "62", "阿星", "八点", 0) + "}"));
        MyReceivedZanAndCommentActivity inbox = Robolectric.buildActivity(MyReceivedZanAndCommentActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(inbox).contains("几点开始"), 10000));
        // Climbs from the matching text's parent until the next parent is the RecyclerView, so the
        // row's item view is found and the reply button is looked up only in that row.
        View row = (View) AppHost.viewWithText(inbox.getWindow().getDecorView(), "几点开始").getParent();
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btn_reply).performClick();
        // The reply button opens a dialog, and that dialog is read as the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_reply)).setText("八点");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppHost.runUntil(() -> ShadowToast.showedToast("回复评论成功"), 10000));
        Map<String, String> sent = AppHost.lastSent("moment/comment");
        assertEquals("八点", sent.get("content"));
        assertEquals("501", sent.get("target_id"));
        // The reply is sent under moment 501 with comment 62, the comment of the tapped row, as
        // its parent.
        assertEquals("62", sent.get("parent_id"));
    }
}
