/*
 * Robolectric tests for the rankings screen and the no-award help page. Each test first starts a
 * stub server that answers endpoint paths with canned replies. AllRankActivity is opened directly
 * with a "currentPage" extra. MyAwardActivity is reached through its start helper, and the intent
 * it records is captured. Each check polls the visible texts with AppHost.runUntil until the
 * replies have been applied.
 */
package com.zaltevex.corelibrary.fragment.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.activities.AllRankActivity;
import com.zaltevex.corelibrary.activities.my.MyAwardActivity;
import com.zaltevex.corelibrary.activities.my.NoAwardHelpActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DrawLayoutJobsTest {

    /** DR-8, GS-6: rankings opened from the profile land on the level board; the gashapon title shows the gashapon board. */
    @Test
    public void rankingsShowFourBoardsFromLevelToGashapon() throws Exception {
        // Stubs the level ranking with three users scored 30, 20 and 10, plus the user's own
        // ranking 15. It also stubs the gashapon leaderboard with "my_rank" null and an empty
        // gashapon circular list, so the gashapon board's requests get answers when its tab is
        // opened.
        AppHost.startApi(AppHost.replies("level/ranking", "{\"c\":0,\"m\":\"\",\"d\":["
                        + "{\"uid\":1,\"nickname\":\"甲一\",\"image_url\":\"\",\"score\":\"30\",\"level\":{\"lv\":30,\"name\":\"王者\"}},"
                        + "{\"uid\":2,\"nickname\":\"乙二\",\"image_url\":\"\",\"score\":\"20\",\"level\":{\"lv\":20,\"name\":\"钻石\"}},"
                        + "{\"uid\":3,\"nickname\":\"丙三\",\"image_url\":\"\",\"score\":\"10\",\"level\":{\"lv\":10,\"name\":\"白银\"}}]}",
                "account/my-ranking", "{\"c\":0,\"m\":\"\",\"d\":{\"ranking\":\"15\",\"score\":\"3\",\"nickname\":\"阿星\",\"image_url\":\"\",\"level\":{\"lv\":3,\"name\":\"青铜\"}}}",
                "gashapon/rank", "{\"c\":0,\"m\":\"\",\"d\":{\"date\":\"2026-12\",\"my_rank\":null,\"leaderboard\":["
                        + "{\"uid\":4,\"nickname\":\"丁四\",\"image_url\":\"\",\"score\":\"900\",\"level\":{\"lv\":9,\"name\":\"王者\"}},"
                        + "{\"uid\":5,\"nickname\":\"戊五\",\"image_url\":\"\",\"score\":\"800\",\"level\":{\"lv\":8,\"name\":\"钻石\"}}]}}",
                "gashapon/circular", "{\"c\":0,\"m\":\"\",\"d\":[]}"));
        // currentPage 3 opens the level board, as the "本月等级积分" label checked below shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllRankActivity.class).putExtra("currentPage", 3);
        Activity activity = Robolectric.buildActivity(AllRankActivity.class, intent).setup().get();
        // The third-ranked user is the last of the reply's entries, so its name shows that the
        // level list has been filled.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(activity).contains("丙三"), 10000));
        List<String> texts = AppHost.visibleTexts(activity);
        // All four board titles must be present, along with the top user and the user's own
        // ranking row.
        assertTrue(texts.toString(), texts.containsAll(List.of("扭蛋榜", "幸运抽奖榜", "金币抽奖榜", "等级榜", "本月等级积分", "甲一", "阿星")));

        // Tapping the gashapon title switches boards. The gashapon score label and the first
        // leaderboard name confirm that the switch happened and that the gashapon reply was
        // loaded.
        AppHost.tap(activity.getWindow().getDecorView(), "扭蛋榜");
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(activity).containsAll(List.of("本月扭蛋积分", "丁四")), 10000));
    }

    /** DR-8: a level board with a single ranked user shows that user on the podium and the user's own ranking. */
    @Test
    public void levelBoardWithOneRankedUserShowsThatUser() throws Exception {
        // Only one ranked user is returned, so the podium must still render when fewer than three
        // places are filled.
        AppHost.startApi(AppHost.replies("level/ranking", "{\"c\":0,\"m\":\"\",\"d\":["
                        + "{\"uid\":1,\"nickname\":\"甲一\",\"image_url\":\"\",\"score\":\"30\",\"level\":{\"lv\":30,\"name\":\"王者\"}}]}",
                "account/my-ranking", "{\"c\":0,\"m\":\"\",\"d\":{\"ranking\":\"15\",\"score\":\"3\",\"nickname\":\"阿星\",\"image_url\":\"\",\"level\":{\"lv\":3,\"name\":\"青铜\"}}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllRankActivity.class).putExtra("currentPage", 3);
        Activity activity = Robolectric.buildActivity(AllRankActivity.class, intent).setup().get();
        // Waits for both the single ranked user and the user's own row; on failure the message
        // lists the visible texts.
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.runUntil(() -> AppHost.visibleTexts(activity).containsAll(List.of("甲一", "阿星")), 10000));
    }

    /** DR-12: my prizes' help entry opens the help page, which lists the reasons and the feedback link line. */
    @Test
    public void noAwardHelpEntryOpensTheReasons() throws Exception {
        // Starts the stub server with no replies; the help texts checked below come from the page
        // itself.
        AppHost.startApi(AppHost.replies());
        // Starts MyAwardActivity from a throwaway host, then builds it from the intent the app
        // recorded.
        MyAwardActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity awards = Robolectric.buildActivity(MyAwardActivity.class, intent).setup().get();
        AppHost.tap(awards.getWindow().getDecorView(), "未收到奖品？");
        // The help page is started from the awards activity, so the intent is read from that
        // activity's shadow.
        Intent next = shadowOf(awards).getNextStartedActivity();
        // Checks that tapping "未收到奖品？" targets NoAwardHelpActivity.
        assertEquals(NoAwardHelpActivity.class.getName(), next.getComponent().getClassName());

        Activity help = Robolectric.buildActivity(NoAwardHelpActivity.class, next).setup().get();
        // Waits for the first reason line before checking the rest of the help page.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(help).contains("未填写收货地址"), 10000));
        assertTrue(AppHost.visibleTexts(help).toString(), AppHost.visibleTexts(help).containsAll(List.of("联系方式有误", "去填写地址", "以上原因都不是？请提交意见反馈")));
    }
}
