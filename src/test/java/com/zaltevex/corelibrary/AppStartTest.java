/*
 * Drives the app from its splash screen into MainActivity against ApiStubServer, which is fed from
 * a folder of reply files, then checks what the main screen shows. startToMain is the path every
 * test shares: it marks the run as a later one, waits for the splash to record the activity it
 * starts, and builds that activity from the recorded intent, because Robolectric only records
 * starts. The tests check the tab and list texts, where the avatar rows lie below their chips,
 * another channel's gift home, and that a missing config reply still ends in MainActivity.
 */
package com.zaltevex.corelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;

import com.zaltevex.avatar_wallpaper.activitys.MySplashActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.avatarwallpaper.AvatarWallpaperFragment;
import com.zaltevex.corelibrary.avatarwallpaper.subfragment.MainTabAvatarListFragment;
import com.zaltevex.corelibrary.http.other.SwitchProtocol;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apistub.ApiStubServer;
import unnamed.DataCache;
import unnamed.MainFragmentFactory;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    /** A later run: the splash fetches the config and hands over to MainActivity, which loads its first tab. */
    private Activity startToMain(File replies) throws Exception {
        AppHost.startApi(replies);
        // With FirstRun false the splash takes the later-run path, so no privacy dialog has to be
        // confirmed before it moves on.
        DataCache.putBoolean("FirstRun", false);
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MySplashActivity.class).setup();
        // Peeking leaves the intent queued; getNextStartedActivity below then takes it off the
        // queue.
        assertTrue(AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash's own intent is handed to MainActivity, so it gets whatever extras the splash
        // put in it.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** This build's channel (10) gives the avatar/wallpaper home: its tabs, the avatar chips and items of the replies. */
    @Test
    public void mainShowsItsTabsAndTheWallpaperHomeFromTheReplies() throws Exception {
        Activity main = startToMain(AppHost.REPLIES);
        // The wallpaper page beside it shows the same sample rows; the avatar chips show that the avatar page has loaded.
        AppHost.runUntil(() -> AppHost.visibleTexts(main).containsAll(List.of("夜空星辰", "情侣头像")), 10000);
        // The wait above is not asserted; if loading never finished, the containsAll check below
        // fails and prints the whole text list.
        List<String> texts = AppHost.visibleTexts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("首页", "抽奖", "热点", "发现", "我的", "头像", "壁纸", "表情包",
                "情侣头像", "樱花少女", "夜空星辰")));
        // The avatar tab's rows lie on the screen under its chips, and its spinner is gone once they are loaded.
        MainTabAvatarListFragment avatars = (MainTabAvatarListFragment) ((AvatarWallpaperFragment) MainFragmentFactory.getInstance().getFragment(0)).fragments.get(0);
        // The cast chain above assumes the first main fragment is the avatar/wallpaper home and
        // that its first page is the avatar list; under another channel it throws
        // ClassCastException. This waits until that list has bound the row.
        assertTrue(AppHost.runUntil(() -> AppHost.viewWithText(avatars.recyclerView, "夜空星辰") != null, 5000));
        int chipsBottom = AppHost.screenBounds(avatars.typeRecyclerView).bottom;
        for (String title : List.of("樱花少女", "夜空星辰")) {
            Rect at = AppHost.screenBounds(AppHost.viewWithText(avatars.recyclerView, title));
            // At w360dp-h640dp-xhdpi the density is 2, so heightPixels is 1280. Each row must
            // start at or below the chips' bottom edge, have a nonzero height, and end by pixel
            // 1280.
            assertTrue(title + " " + at + " chips end " + chipsBottom, at.top >= chipsBottom && at.height() > 0
                    && at.bottom <= main.getResources().getDisplayMetrics().heightPixels);
        }
        assertFalse(avatars.loadingProgress.isShown());
    }

    /** ST-10, another channel's build (2): the gift home, its sections and the gift titles of the sample gift lists. */
    @Test
    public void otherChannelBuildShowsTheGiftHome() throws Exception {
        // The channel is set before startToMain so the app already has it when it builds its home.
        AppHost.buildForChannel(2);
        Activity main = startToMain(AppHost.REPLIES);
        // The lucky section's rows come from the sample reply of its gift list.
        AppHost.runUntil(() -> AppHost.visibleTexts(main).contains("新手福利礼包"), 10000);
        List<String> texts = AppHost.visibleTexts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("首页", "抽奖", "热点", "发现", "我的", "幸运礼包", "新手福利礼包", "限时抢码：幸运礼包")));
    }

    @Test
    public void configWithoutReplyStillReachesMainByTheErrorPath() throws Exception {
        File replies = AppHost.replies();
        for (File f : AppHost.REPLIES.listFiles()) {
            // Every sample reply is copied except the file ApiStubServer names for
            // SwitchProtocol's interface key, so the config request finds no reply.
            if (!f.getName().equals(ApiStubServer.fileNameForKey(new SwitchProtocol().getInterfaceKey()))) {
                Files.copy(f.toPath(), new File(replies, f.getName()).toPath());
            }
        }
        Activity main = startToMain(replies);
        // startToMain already checked the intent's class name; this checks the activity that was
        // actually built.
        assertTrue(main instanceof MainActivity);
    }
}
