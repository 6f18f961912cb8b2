/*
 * Launches the app from MySplashActivity to MainActivity twice, once as a first run and once as a
 * later one. Each run prints every screen's texts, a screenshot path and every API request the
 * stub recorded. Both tests share run, which differs only in whether FirstRun is cleared and
 * whether the privacy dialog must be confirmed before the splash moves on.
 */
package com.zaltevex.corelibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.zaltevex.avatar_wallpaper.activitys.MySplashActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStubServer;
import unnamed.DataCache;

/**
 * The start command (README): runs the app in Robolectric as the manifest declares it, against the API stand-in with
 * the sample replies in stubs/replies, on a first run and on a later one, and prints and draws each screen.
 * Not named *Test, so `mvn test` leaves it to: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void firstRun() throws Exception {
        run("first-run", true);
    }

    @Test
    public void laterRun() throws Exception {
        run("later-run", false);
    }

    private void run(String name, boolean firstRun) throws Exception {
        ApiStubServer api = AppHost.startApi(AppHost.REPLIES);
        // Left unset on the first run, so the splash shows its privacy dialog.
        if (!firstRun) {
            DataCache.putBoolean("FirstRun", false);
        }
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        show(name + "-splash", splash);
        if (firstRun) {
            Dialog privacy = ShadowDialog.getLatestDialog();
            System.out.println("[privacy dialog] " + AppHost.visibleTexts(privacy));
            AppHost.screenshot(privacy.getWindow().getDecorView(), name + "-privacy");
            // Confirming the dialog lets the splash go on to start the main screen.
            privacy.findViewById(R.id.btn_confirm).performClick();
        }
        // The wait's result is not checked; this run prints what happened rather than asserting
        // it.
        AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        Intent next = shadowOf(app).getNextStartedActivity();
        // Built from the recorded intent, because Robolectric only records the start.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // 樱花少女 is a sample row from the replies, so seeing it means the first tab has loaded.
        AppHost.runUntil(() -> AppHost.visibleTexts(main).contains("樱花少女"), 10000);
        show(name + "-main", main);
        for (ApiStubServer.Recorded r : api.getRequests()) {
            System.out.println("[api] " + r);
        }
        // The stub is stopped once its requests have been printed.
        api.stop();
    }

    private void show(String name, Activity activity) throws Exception {
        System.out.println("[" + name + "] " + activity.getClass().getSimpleName() + ": " + AppHost.visibleTexts(activity));
        // Prints AppHost.screenshot's return value; the NATIVE graphics mode on the class lets the
        // views draw real pixels.
        System.out.println("[" + name + "] screenshot " + AppHost.screenshot(activity.getWindow().getDecorView(), name));
    }
}
