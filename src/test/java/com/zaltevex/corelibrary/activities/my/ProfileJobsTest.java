/*
 * Robolectric tests that take the app from its splash screen into the main screen's Me tab against
 * canned API replies, then check what the tab shows and where its taps lead. openMeTab lays the
 * given replies over the shared sample reply directory and starts the local API. It then follows
 * the intent the splash starts into MainActivity and taps the tab. Calling logIn first stores a
 * parsed login reply in the session, so the tab renders the logged-in header. Without it, a tap on
 * a tab entry routes to LoginActivity.
 */
package com.zaltevex.corelibrary.activities.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltevex.avatar_wallpaper.activitys.MySplashActivity;
import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.bean.login.LoginBean;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.DataCache;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileJobsTest {

    /**
     * A login reply body. Its uid and nickname form the header's "(ID:1001)" line, and its
     * coin.base "321" is the coin count the header is expected to show.
     */
    private static final String LOGIN = "{\"uid\":\"1001\",\"nickname\":\"小明\",\"avatar\":\"default\","
            + "\"coin\":{\"base\":\"321\",\"accumulation\":\"500\"},\"balance\":{\"balance\":\"8\",\"available_balance\":\"6\","
            + "\"unavailable_balance\":\"2\"},\"level\":{\"lv\":2},\"mobile\":\"\",\"social_number\":\"\",\"social_type\":1,"
            + "\"valid_mobile\":false,\"umeng\":{\"tags\":{\"add\":[],\"remove\":[]}}}";

    private final Application app = RuntimeEnvironment.getApplication();

    /** The way LoginActivity stores a login reply. */
    private void logIn() {
        LoginBean bean = new Gson().fromJson(LOGIN, LoginBean.class);
        // The save has to succeed, or the later checks would be made against a logged-out screen.
        assertTrue(UserSession.saveLoginUser(app, bean));
        // Coins are stored as ints parsed from the reply's strings: base "321" becomes 321 and
        // accumulation "500" becomes 500. A non-numeric value would throw NumberFormatException
        // here.
        UserSession.setCoinAmounts(app, Integer.parseInt(bean.getCoin().getBase()), Integer.parseInt(bean.getCoin().getAccumulation()));
    }

    /** Splash to MainActivity with the sample replies plus the given ones, then a tap on the Me tab. */
    private Activity openMeTab(String... keyAndJson) throws Exception {
        // Builds a fresh reply directory from the given key and JSON pairs. An empty call gives
        // the sample replies alone.
        File replies = AppHost.replies(keyAndJson);
        for (File f : AppHost.REPLIES.listFiles()) {
            File to = new File(replies, f.getName());
            // A sample file is copied only when no file of that name exists yet, so a reply passed
            // in by the caller wins over the default for the same key.
            if (!to.exists()) {
                Files.copy(f.toPath(), to.toPath());
            }
        }
        AppHost.startApi(replies);
        // Sets the FirstRun flag to false before the splash is built, so the splash sees a run
        // that is not the first.
        DataCache.putBoolean("FirstRun", false);
        Robolectric.buildActivity(MySplashActivity.class).setup();
        // The splash starts its next activity asynchronously, so the test waits up to 10000 ms for
        // an intent to be recorded and fails if none comes.
        assertTrue(AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        // MainActivity is built from the exact intent the splash sent, so any extras the splash
        // put on it reach the activity.
        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The result is not asserted: if the tab label never shows within 5000 ms, the tap below
        // fails instead.
        AppHost.runUntil(() -> AppHost.visibleTexts(main).contains("我的"), 5000);
        AppHost.tap(main.getWindow().getDecorView(), "我的");
        // Waiting for the grid entry text confirms the Me tab is in front. The visible texts are
        // the failure message, so a failure shows what was rendered instead.
        assertTrue(AppHost.visibleTexts(main).toString(), AppHost.runUntil(() -> AppHost.visibleTexts(main).contains("我的消息"), 10000));
        return main;
    }

    /** MY-1: a logged-out user who taps a grid entry of the Me tab is sent to login. */
    @Test
    public void meTabSendsLoggedOutUserToLogin() throws Exception {
        Activity main = openMeTab();
        // Drops the intents recorded during startup, so the next started activity read below is
        // the one the tap caused.
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(main.getWindow().getDecorView(), "我的消息");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** MY-1/MY-2: for a logged-in user the header shows name, ID and coins, and the counts from the profile reply (the liked count beside its word). */
    @Test
    public void meTabShowsLoggedInUserFromTheReplies() throws Exception {
        logIn();
        // MainActivity's login check (LoginVerifyProtocol, the key stand-in's key) confirms the saved login.
        Activity main = openMeTab("stub-getLoginVerifyKey", "{\"c\":0,\"m\":\"\",\"d\":" + LOGIN + "}",
                "djMvYWNjb3VudC91c2VyLWluZm8=", "{\"c\":0,\"m\":\"\",\"d\":{\"uid\":1001,\"nickname\":\"小明\",\"fans_num\":\"12\","
                        + "\"liked\":\"34\",\"level_rank\":\"56\",\"rate\":\"3\",\"sex\":1,\"level\":{\"lv\":2}}}");
        // The fans count "12" comes only from the profile reply, so seeing it means that second
        // reply has been applied. Only then are the header fields checked together.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(main).contains("12"), 10000));
        List<String> texts = AppHost.visibleTexts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("小明(ID:1001)", "321", "12", "34", "获赞", "56")));
    }
}
