/*
 * Checks main-screen behaviour that depends on build settings. AppHost.buildForChannel picks the
 * channel's build, and a stored switch config decides which tabs exist. The tests read
 * MainActivity.tabTitles and the fragments MainFragmentFactory holds. The trial-app test installs
 * a package in the shadow package manager, follows the Me tab row to the market intent, then
 * pauses and resumes main to have the reward credited.
 */
package com.zaltevex.corelibrary.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.yilan.sdk.ui.littlevideo.LittleVideoFragment;
import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.bean.SwitchBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStubServer;
import unnamed.MainFragmentFactory;
import unnamed.UserSession;

/**
 * Jobs that rest on the build's settings. The main tabs of builds for other channels (ST-10, ST-14) reach their branch
 * through the launcher manifest's APP_CHANNEL, as that channel's build has it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BuildSettingsJobsTest {

    /** ST-14, channel 1: with the mini game on, the game tab takes the explore tab's place. */
    @Test
    public void channelOneBuildShowsTheGameTab() throws Exception {
        // The channel is set before main starts, because the tabs are built during the start.
        AppHost.buildForChannel(1);
        SwitchBean switches = AppHost.sampleSwitches();
        // Switches are edited on the sample config and stored before startMain reads them.
        switches.getTab().mini_game.status = true;
        AppHost.storeSwitches(switches);
        MainActivity main = AppHost.startMain();
        assertEquals(List.of("首页", "抽奖", "问答挑战", "热点", "游戏", "我的"), List.of(main.tabTitles));
    }

    /** ST-14, channel 8: with the mini video on, the mini-video tab shows the video SDK's page. */
    @Test
    public void channelEightBuildShowsTheMiniVideoTab() throws Exception {
        AppHost.buildForChannel(8);
        SwitchBean switches = AppHost.sampleSwitches();
        switches.getTab().mini_video.status = true;
        AppHost.storeSwitches(switches);
        MainActivity main = AppHost.startMain();
        assertEquals(List.of("首页", "抽奖", "问答挑战", "热点", "小视频", "我的"), List.of(main.tabTitles));
        AppHost.tap(main.getWindow().getDecorView(), "小视频");
        // Tab title 4 maps to fragment index 3, because the challenge tab at title index 2 has no
        // page of its own.
        assertTrue(AppHost.runUntil(() -> MainFragmentFactory.getInstance().fragments.get(3) instanceof LittleVideoFragment, 5000));
    }

    /** MY-15: the Me tab's trial-app row opens the build's trial app; back in the app with it installed, the reward is credited. */
    @Test
    public void trialAppRowOpensTheBuildsTrialAppAndCreditsTheReward() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.logIn(100);
        PackageInfo trial = new PackageInfo();
        trial.packageName = "com.zaltevex.trialapp";
        // Installs the trial package so the app finds it installed when main resumes.
        shadowOf(app.getPackageManager()).installPackage(trial);
        // startMain takes key and reply pairs: the login check, and a reward reply whose base of
        // 150 becomes the user's coins.
        MainActivity main = AppHost.startMain("stub-getLoginVerifyKey", "{\"c\":0,\"m\":\"\",\"d\":" + AppHost.LOGIN + "}",
                "coin/experience-app-reward", "{\"c\":0,\"m\":\"\",\"d\":{\"base\":150,\"accumulation\":600}}");
        ApiStubServer api = AppHost.api;
        AppHost.tap(main.getWindow().getDecorView(), "我的");
        assertTrue(AppHost.runUntil(() -> AppHost.findText(main.getWindow().getDecorView(), "体验应用领金币") != null, 10000));
        AppHost.tap(main.getWindow().getDecorView(), "体验应用领金币");
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The row opens the trial package's market details page.
        assertEquals("market://details?id=com.zaltevex.trialapp", String.valueOf(opened.getData()));
        // Pausing and resuming main acts as coming back from the market, which leads to the one
        // reward request and the 150 coins.
        AppHost.mainController.pause().resume();
        assertTrue(AppHost.runUntil(() -> UserSession.getCoin(app) == 150, 10000));
        assertEquals(1, api.getRequests("coin/experience-app-reward").size());
    }
}
