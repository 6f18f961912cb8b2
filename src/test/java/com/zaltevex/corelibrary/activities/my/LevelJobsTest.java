/*
 * Robolectric tests for the level and medal screens. They feed each screen a stub reply, wait for
 * expected text and check the intents, popup and drawing that follow. levels() builds a
 * twelve-level reply, and open() builds an activity from an intent and blocks until a given text
 * shows. shownImages counts the image views that hold a drawable. The level-up test registers its
 * replies before logging in, because the dialog it checks is started from the login's coin change.
 */
package com.zaltevex.corelibrary.activities.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.my.level.LevelUpgradeActivity;
import com.zaltevex.corelibrary.activities.my.level.MyLevelListActivity;
import com.zaltevex.corelibrary.activities.my.level.MyLevelListDetailActivity;
import com.zaltevex.corelibrary.activities.my.level.MyMedalsActivity;
import com.zaltevex.corelibrary.ui.ArcTextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import apistub.ApiStubServer;
import unnamed.UserSession;

/** Levels and medals (jobs.md section 13: MY-8, MY-9, MY-10, MY-11). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LevelJobsTest {

    /**
     * This is the Robolectric application, used both as an intent target and, through shadowOf, to
     * read started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The level list reply: twelve levels, level n needing n*100 accumulated coins, each with two privileges. */
    private static String levels() {
        StringBuilder d = new StringBuilder();
        // For example, lv 4 gives coin 400, name "第4级" and the privileges "特权4A" and "特权4B", each
        // entry comma-separated after the first.
        for (int lv = 1; lv <= 12; lv++) {
            d.append(lv > 1 ? "," : "").append("{\"lv\":").append(lv).append(",\"coin\":").append(lv * 100)
                    .append(",\"name\":\"第").append(lv).append("级\",\"permissions\":[{\"name\":\"特权").append(lv)
                    .append("A\"},{\"name\":\"特权").append(lv).append("B\"}]}");
        }
        // Written as the raw c, m and d envelope with c set to 0, instead of through AppHost.ok.
        return "{\"c\":0,\"m\":\"\",\"d\":[" + d + "]}";
    }

    /**
     * Builds the activity with the given intent and polls up to 10000 ms for the text. On timeout,
     * the assertion message lists the texts that were visible.
     */
    private static <A extends Activity> A open(Class<A> type, Intent intent, String shown) throws Exception {
        A a = Robolectric.buildActivity(type, intent).setup().get();
        assertTrue(AppHost.visibleTexts(a).toString(), AppHost.runUntil(() -> AppHost.visibleTexts(a).contains(shown), 10000));
        return a;
    }

    /** MY-8: my level shows the coins still needed for the next level, and its medal row opens my medals. */
    @Test
    public void myLevelShowsTheCoinsToTheNextLevelAndOpensMedals() throws Exception {
        AppHost.logIn(120);
        AppHost.startApi(AppHost.replies("level/permissions", levels()));
        // The expected 280 is the level-4 threshold of 400 from levels() less the 120 passed to
        // logIn.
        Activity level = open(MyLevelActivity.class, new Intent(app, MyLevelActivity.class), "还需280金币升到Lv4");
        // Earlier started intents are dropped, so the next one read is the one the medal row
        // starts.
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(level.getWindow().getDecorView(), "我的勋章");
        assertEquals(MyMedalsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** MY-9: the level grid marks the reached levels; a level opens its detail with that level's condition and privileges. */
    @Test
    public void levelGridOpensTheTappedLevelsPrivileges() throws Exception {
        AppHost.logIn(120);
        AppHost.startApi(AppHost.replies("level/permissions", levels()));
        Activity grid = open(MyLevelListActivity.class, new Intent(app, MyLevelListActivity.class), "学徒");
        List<String> texts = AppHost.visibleTexts(grid);
        // A reached level carries the "的专属" prefix and an unreached one does not. So "进阶" may
        // appear only without it, while "见习" appears with it.
        assertTrue(texts.toString(), texts.contains("的专属见习") && texts.contains("进阶") && !texts.contains("的专属进阶"));
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(grid.getWindow().getDecorView(), "熟练");
        Intent detail = shadowOf(app).getNextStartedActivity();
        // initPosition is zero-based: the tapped "熟练" is index 4, the fifth level. That matches
        // "Lv5 第5级" and the 5*100 = 500 coins in its condition.
        assertEquals(4, detail.getIntExtra("initPosition", -1));
        Activity shown = open(MyLevelListDetailActivity.class, detail, "Lv5 第5级");
        assertTrue(AppHost.visibleTexts(shown).toString(),
                AppHost.visibleTexts(shown).containsAll(List.of("累计获得500金币", "特权5A", "特权5B")));
    }

    /** MY-10: my medals lists the medals of the reply; a tapped medal's popup shows its name, the detail's description
     *  and the medal's picture: its background, box, star and number images. */
    @Test
    public void medalPopupShowsNameAndDescription() throws Exception {
        AppHost.logIn(120);
        // Each %s is replaced by the prefix below. The escaped quotes are needed because this JSON
        // sits inside a JSON string inside a Java string.
        String picture = "{\\\"medal_background\\\":\\\"%sP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC\\\",\\\"medal_box\\\":\\\"%sNg+M8AAAICAQB7CYF4AAAAAElFTkSuQmCC\\\","
                + "\\\"medal_star_icon\\\":\\\"%sNgYPgPAAEDAQAIicLsAAAAAElFTkSuQmCC\\\",\\\"medal_num\\\":\\\"%sP4/58BAAT/Af9dfQKHAAAAAElFTkSuQmCC\\\"}";
        String onePixel = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nG";
        // badge_detail and badge_pic are themselves JSON held in strings. The second medal has no
        // picture and belongs to the group "总榜".
        AppHost.startApi(AppHost.replies("medal/list", "{\"c\":0,\"m\":\"\",\"d\":["
                + "{\"class\":1,\"badge_group_name\":\"\",\"time\":\"2021-05-01\",\"badge_snapshot\":{\"id\":\"1\",\"badge_name\":\"签到达人\","
                + "\"badge_detail\":\"{\\\"describe\\\":\\\"连续签到7天\\\",\\\"news_id\\\":\\\"\\\",\\\"star_name\\\":\\\"一星\\\"}\",\"badge_pic\":\""
                + picture.replace("%s", onePixel) + "\",\"badge_thumbnail_pic\":\"\"}},"
                + "{\"class\":2,\"badge_group_name\":\"总榜\",\"time\":\"2021-05-02\",\"badge_snapshot\":{\"id\":\"2\",\"badge_name\":\"排行先锋\","
                + "\"badge_detail\":\"{\\\"describe\\\":\\\"进入总榜前十\\\",\\\"news_id\\\":\\\"\\\",\\\"star_name\\\":\\\"二星\\\"}\",\"badge_pic\":\"\",\"badge_thumbnail_pic\":\"\"}}]}"));
        Activity medals = open(MyMedalsActivity.class, new Intent(app, MyMedalsActivity.class), "排行先锋");
        assertTrue(AppHost.visibleTexts(medals).containsAll(List.of("签到达人", "连续签到7天", "进入总榜前十", "总榜")));
        AppHost.tap(medals.getWindow().getDecorView(), "签到达人");
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup must show exactly these three texts, in this order.
        assertEquals(List.of("恭喜获得新勋章", "签到达人", "连续签到7天"), AppHost.visibleTexts(popup.getContentView()));
        // The four images arrive asynchronously, so the count is polled until all four hold
        // drawables.
        assertTrue(AppHost.runUntil(() -> shownImages(popup.getContentView()) == 4, 10000));
    }

    private static int shownImages(View view) {
        // An image view counts once, and only if it has a drawable. Any other non-group view adds
        // nothing.
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null ? 1 : 0;
        }
        int shown = 0;
        // The instanceof test in the loop condition stops the walk on leaf views without a
        // separate check.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown += shownImages(((ViewGroup) view).getChildAt(i));
        }
        return shown;
    }

    /** MY-10: a medal's arc text, the user's name over the medal's star, is drawn the first time the medal is drawn. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void medalArcTextIsDrawnOnItsFirstDraw() throws Exception {
        AppHost.logIn(120);
        AppHost.startApi(AppHost.replies("medal/list", "{\"c\":0,\"m\":\"\",\"d\":[{\"class\":1,\"badge_group_name\":\"\",\"time\":\"2021-05-01\","
                + "\"badge_snapshot\":{\"id\":\"1\",\"badge_name\":\"签到达人\",\"badge_detail\":\"{\\\"describe\\\":\\\"连续签到7天\\\",\\\"news_id\\\":\\\"\\\","
                + "\\\"star_name\\\":\\\"一星\\\"}\",\"badge_pic\":\"\",\"badge_thumbnail_pic\":\"\"}}]}"));
        Activity medals = open(MyMedalsActivity.class, new Intent(app, MyMedalsActivity.class), "签到达人");
        ArcTextView arc = medals.findViewById(R.id.acr_tv_medal_text);
        // The arc's top text is filled asynchronously, and drawing before it is set would compare
        // two blank bitmaps.
        assertTrue(AppHost.runUntil(() -> !arc.topText.isEmpty(), 5000));
        // The medal has not been drawn yet: its first draw shows both texts, the same as any later draw.
        Bitmap first = Bitmap.createBitmap(arc.getWidth(), arc.getHeight(), Bitmap.Config.ARGB_8888);
        arc.draw(new Canvas(first));
        Bitmap later = Bitmap.createBitmap(arc.getWidth(), arc.getHeight(), Bitmap.Config.ARGB_8888);
        arc.draw(new Canvas(later));
        // Comparing with a fresh blank bitmap proves the later draw put pixels on the canvas.
        assertFalse(later.sameAs(Bitmap.createBitmap(arc.getWidth(), arc.getHeight(), Bitmap.Config.ARGB_8888)));
        // The first draw must match the later one, so nothing is missing on the first draw.
        assertTrue(first.sameAs(later));
    }

    /** MY-11: a coin change that brings level-ups opens the level-up dialog with the newest level's privileges; closing it marks the records read. */
    @Test
    public void levelUpOpensTheDialogAndClosingMarksTheRecordsRead() throws Exception {
        // The two records have ids 31 and 32 and cur_level 5. They are registered before login
        // because logging in triggers the fetch.
        ApiStubServer api = AppHost.startApi(AppHost.replies("level/upgrade-records", "{\"c\":0,\"m\":\"\",\"d\":{\"is_upgrade\":2,"
                + "\"cur_level\":{\"lv\":5,\"name\":\"熟练\"},\"records\":[{\"id\":31,\"lv\":4,\"permissions\":[{\"name\":\"特权4A\"}]},"
                + "{\"id\":32,\"lv\":5,\"permissions\":[{\"name\":\"特权5A\"},{\"name\":\"特权5B\"}]}]}}",
                "level/upgrade-records/read", "{\"c\":0,\"m\":\"\",\"d\":true}"));
        AppHost.logIn(600);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity still
        // returns it on the next line.
        assertTrue(AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LevelUpgradeActivity.class.getName(), intent.getComponent().getClassName());
        // The stored level is taken from the reply's cur_level (5).
        assertEquals(5, UserSession.getLevel(app));
        ActivityController<LevelUpgradeActivity> dialog = Robolectric.buildActivity(LevelUpgradeActivity.class, intent).setup();
        assertTrue(AppHost.visibleTexts(dialog.get()).toString(),
                AppHost.visibleTexts(dialog.get()).containsAll(List.of("熟练", "特权5A", "特权5B")));
        // Destroying the dialog is what sends the read request checked below.
        dialog.destroy();
        assertTrue(AppHost.runUntil(() -> !api.getRequests("level/upgrade-records/read").isEmpty(), 10000));
        // The record ids are sent comma-joined in reply order: "31,32".
        assertEquals("31,32", api.getRequests("level/upgrade-records/read").get(0).params.get("ids"));
    }
}
