package com.zaltevex.corelibrary.activities.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.QAChallenge.QAChallengeEntry.QAChallengeEntryActivity;
import com.zaltevex.corelibrary.QAChallenge.QAChallengePage.QAChallengeActivity;
import com.zaltevex.corelibrary.activities.qa.AnswerDetailActivity;
import com.zaltevex.corelibrary.activities.user.UserMomentsActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apistub.ApiStubServer;
import pl.droidsonroids.gif.GifDrawable;
import unnamed.AnswerDetailRequest;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunityLayoutJobsTest {

    /** MO-14: a user's moments page lists that user's moments with name and text. */
    @Test
    public void userMomentsListTheUsersMoments() throws Exception {
        String second = CommunityJobsTest.MOMENT.replace("501", "502").replace("周末一起开黑", "今晚八点上分");
        ApiStubServer api = AppHost.startApi(AppHost.replies("moment/list", "{\"c\":0,\"m\":\"\",\"d\":[" + CommunityJobsTest.MOMENT + "," + second + "]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserMomentsActivity.class).putExtra("userId", 9);
        Activity activity = Robolectric.buildActivity(UserMomentsActivity.class, intent).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(activity).containsAll(List.of("阿远", "周末一起开黑")), 10000));
        assertEquals("9", api.getRequests("moment/list").get(0).params.get("uid"));
    }

    /** QA-7: the answer pager fills the screen between the top bar and the bottom comment bar and shows the answer. */
    @Test
    public void answerPagerFillsTheSpaceBetweenTheBars() throws Exception {
        AppHost.startApi(AppHost.replies(new AnswerDetailRequest().getInterfaceKey(), "{\"c\":0,\"m\":\"\",\"d\":{\"question\":{\"id\":\"q8\","
                + "\"title\":\"新手先练哪个英雄？\",\"description\":\"刚入坑\",\"uid\":5,\"answer_cnt\":2,\"follow_cnt\":0,"
                + "\"browse_cnt\":\"3\",\"images_url\":[],\"videos_url\":[],\"is_followed\":false},"
                + "\"answer\":[{\"id\":\"a1\",\"question_id\":\"q8\",\"uid\":6,\"content\":\"先练辅助\",\"content_section\":\"先练辅助\","
                + "\"time\":\"刚刚\",\"comment_cnt\":\"0\",\"support_cnt\":\"0\",\"like_cnt\":0,\"unlike_cnt\":0,"
                + "\"images_url\":[],\"videos_url\":[],\"support_list\":[],\"user_message\":{\"nickname\":\"老玩家\",\"image_url\":\"\"}}]}}"));
        AnswerDetailActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "a1", true);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AnswerDetailActivity activity = Robolectric.buildActivity(AnswerDetailActivity.class, intent).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(activity).contains("先练辅助"), 10000));
        AppHost.runUntil(() -> false, 500);

        View pager = activity.findViewById(R.id.rv_answer_detail_list);
        View topBar = activity.findViewById(R.id.ll_top_bar);
        View bottomBar = activity.findViewById(R.id.fl_bottom_comment);
        assertEquals(topBar.getBottom(), pager.getTop());
        assertEquals(bottomBar.getTop(), pager.getBottom());
        assertTrue("pager " + pager.getHeight(), pager.getHeight() > ((View) pager.getParent()).getHeight() / 2);
    }

    /** QC-2: the practice match from the challenge entry opens with its start animation, which plays through. */
    @Test
    public void practiceMatchPlaysItsStartAnimation() throws Exception {
        AppHost.logIn(100);
        AppHost.startApi(AppHost.replies("qagame/index", "{\"c\":0,\"m\":\"\",\"d\":{\"power\":7,\"power_coin\":20,"
                + "\"user_info\":{\"avatar\":\"\",\"nickname\":\"答题王\"},\"user_game_props\":{\"resurrection\":{\"cnt\":1,\"coin\":5},"
                + "\"double\":{\"cnt\":2,\"coin\":5},\"back\":{\"cnt\":3,\"coin\":5},\"exclude\":{\"cnt\":4,\"coin\":5},"
                + "\"change\":{\"cnt\":5,\"coin\":5}},\"current_challenge\":null,\"goal\":null}}"));
        Activity entry = Robolectric.buildActivity(QAChallengeEntryActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(entry).contains("答题王"), 10000));
        entry.findViewById(R.id.tv_simulation_mode).performClick();
        Intent intent = shadowOf(entry).getNextStartedActivity();
        QAChallengeActivity match = Robolectric.buildActivity(QAChallengeActivity.class, intent).setup().get();

        View begin = match.findViewById(R.id.gif_begin_anim);
        assertEquals(View.VISIBLE, begin.getVisibility());
        GifDrawable animation = (GifDrawable) ((android.widget.ImageView) begin).getDrawable();
        assertTrue(animation.getNumberOfFrames() > 1);
        assertTrue(AppHost.runUntil(() -> match.beginAnimFinished, 5000));
        assertTrue(AppHost.visibleTexts(match).contains("99+"));
    }
}
