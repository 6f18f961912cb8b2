/*
 * Checks the two debug screens, each built directly with Robolectric. The server chooser fills in
 * draw-timing defaults when it is created, and each server button changes the base URL that
 * `ApiConfig` returns and starts the splash. A fourth button opens the config editor. The test
 * screen sets the `MobSDK` policy flag when it is created and opens the share panel from its
 * button.
 */
package com.zaltevex.corelibrary.activities.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mob.MobSDK;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.SharePanelDialogActivity;
import com.zaltevex.corelibrary.activities.SplashActivity;
import com.zaltevex.corelibrary.activities.main.TestActivity;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ApiConfig;
import unnamed.DataCache;

/** The debug screens, reached through their manifest entries (nothing in the app starts them). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DebugJobsTest {

    /** DB-1: test, gray and online each point the app at its own server root and relaunch the splash; a draw timing left at 0 counts as unset and gets its default. */
    @Test
    public void serverButtonsSwitchTheRootAndRelaunchTheSplash() {
        // A stored value of 0 must be replaced by the default once the chooser is created, so the
        // key is set to 0 before the activity is built.
        DataCache.putInt(ConfigModifyActivity.KEY_DRAW_SLEEP_TIME, 0);
        ChooseServerActivity choose = Robolectric.buildActivity(ChooseServerActivity.class).setup().get();
        // Creating the chooser rewrote the 0 as 20, and it also stored an increment of 1.
        assertEquals(20, DataCache.getInt(ConfigModifyActivity.KEY_DRAW_SLEEP_TIME));
        assertEquals(1, DataCache.getInt(ConfigModifyActivity.KEY_DRAW_SLEEP_TIME_INCREMENT));

        // Each base URL is read right after its own click, because the next click overwrites it.
        choose.findViewById(R.id.btn_test_server).performClick();
        String test = ApiConfig.getBaseUrl();
        choose.findViewById(R.id.btn_gray_test_server).performClick();
        String gray = ApiConfig.getBaseUrl();
        choose.findViewById(R.id.btn_online_server).performClick();
        // Putting the three URLs in a set catches any two that are the same: three distinct roots
        // give size 3, and a shared root would give 2 or 1.
        assertEquals(3, Set.of(test, gray, ApiConfig.getBaseUrl()).size());
        // The started intent is read from the chooser's shadow, which records starts without
        // running them, so the splash never launches here.
        assertEquals(SplashActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());

        // The config editor opens through a normal start, and the test checks that start in the
        // same way.
        choose.findViewById(R.id.btn_config_modify).performClick();
        assertEquals(ConfigModifyActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
    }

    /** DB-3: the test screen grants the Mob privacy policy, and its button opens the share panel. */
    @Test
    public void testScreenButtonOpensTheSharePanel() {
        // The flag is cleared first so that the assertion after setup can only pass if creating
        // the screen set it.
        MobSDK.policyGranted = false;
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertTrue(MobSDK.policyGranted);
        // `mobIdButton` is reached as a field of the screen, not through a view id lookup.
        screen.mobIdButton.performClick();
        assertEquals(SharePanelDialogActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
