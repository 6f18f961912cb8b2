/*
 * Exercises MainActivity's shell: tab to page mapping, the back-press exit dialog, server event
 * popups, the discover grid, the config editor, first-run and guide flows, and channel routes.
 * startMain merges a test's own replies over the sample reply files, starts the API stub, marks
 * first run and the permission prompt as done, and waits until the tab layout has tabs. Most
 * checks poll AppHost.runUntil and then read pager positions, MainFragmentFactory fragments,
 * visible texts, DataCache values, or the intents the shadow application saw started.
 */
package com.zaltevex.corelibrary.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.google.gson.Gson;
import com.zaltevex.avatar_wallpaper.activitys.MySplashActivity;
import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.activities.DoEventDialogActivity;
import com.zaltevex.corelibrary.activities.GuideActivity;
import com.zaltevex.corelibrary.activities.debug.ConfigModifyActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.news.ContentFragment;
import com.zaltevex.corelibrary.bean.DoEventBean;
import com.zaltevex.corelibrary.bean.SwitchBean;
import com.zaltevex.corelibrary.bean.login.LoginBean;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.fragment.MainTabDiscoverFragment;
import com.zaltevex.corelibrary.fragment.MainTabLibaoListFragment;
import com.zaltevex.corelibrary.fragment.ShoppingFragment;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStubServer;
import unnamed.DataCache;
import unnamed.MainFragmentFactory;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainShellJobsTest {

    /** Starts the stand-in with the sample replies plus the given ones, then MainActivity until its tabs exist. */
    private static MainActivity startMain(String... keyAndJson) throws Exception {
        // The test's own replies are written first. A sample file is copied only where no file of
        // that name exists yet, so a given reply overrides the sample for its key.
        File replies = AppHost.replies(keyAndJson);
        for (File f : AppHost.REPLIES.listFiles()) {
            File to = new File(replies, f.getName());
            if (!to.exists()) {
                Files.copy(f.toPath(), to.toPath());
            }
        }
        AppHost.startApi(replies);
        // Skips the first-run privacy flow and the permission prompt, so main goes straight to
        // building its tabs.
        DataCache.putBoolean("FirstRun", false);
        DataCache.putBoolean(MainActivity.ASKED_PERMISSION_KEY, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tabs come from an asynchronous config load, so this waits up to 10 s for the first one.
        assertTrue(AppHost.runUntil(() -> main.tabLayout != null && main.tabLayout.getTabCount() > 0, 10000));
        return main;
    }

    private static void logIn() {
        // A minimal user with no coin block, saved directly without any server call.
        LoginBean bean = new Gson().fromJson("{\"uid\":\"77\",\"nickname\":\"阿星\",\"avatar\":\"\",\"mobile\":\"13800000000\","
                + "\"valid_mobile\":true,\"level\":{\"lv\":3},\"balance\":{\"balance\":\"0\",\"available_balance\":\"0\","
                + "\"unavailable_balance\":\"0\"},\"umeng\":{\"tags\":{\"add\":[],\"remove\":[]}}}", LoginBean.class);
        UserSession.saveLoginUser(RuntimeEnvironment.getApplication(), bean);
    }

    private static void pressBack(MainActivity main) {
        // Calls onKeyDown directly rather than dispatching the event, so only MainActivity's own
        // back handling runs.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** ST-4, ST-12: tabs after the challenge tab show the page one before them; the challenge tab keeps the page and sends a logged-out user to login. */
    @Test
    public void tabsSwitchPagesAndTheChallengeTabAsksForLogin() throws Exception {
        MainActivity main = startMain();
        assertEquals(List.of("首页", "抽奖", "问答挑战", "热点", "发现", "我的"), List.of(main.tabTitles));
        // Six titles but five pages: the challenge tab at index 2 has no page of its own.
        assertEquals(2, main.pagerAdapter.getChallengeIndex());
        assertEquals(5, main.pagerAdapter.getCount());
        assertTrue(AppHost.visibleTexts(main.tabLayout.getTabAt(2).getCustomView()).contains("问答挑战"));
        // The last tab is left out, because only its badge may show.
        for (int i = 0; i < main.tabLayout.getTabCount() - 1; i++) { // only the last tab's badge shows a count (refreshBadge)
            View badge = main.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.main_tab_badge);
            assertTrue("tab " + i, badge == null || !badge.isShown());
        }
        Application app = RuntimeEnvironment.getApplication();

        // Tab 3 lands on page 2 and tab 5 on page 4, one before the tab index, because they come
        // after the challenge tab.
        main.tabLayout.getTabAt(3).select();
        // A condition that never holds just runs the main looper for 300 ms, letting the pager
        // settle.
        AppHost.runUntil(() -> false, 300);
        assertEquals(2, MainActivity.getMainPager().getCurrentItem());
        main.tabLayout.getTabAt(5).select();
        AppHost.runUntil(() -> false, 300);
        assertEquals(4, MainActivity.getMainPager().getCurrentItem());

        // Clears older starts so that the next intent read is the one the challenge tab caused.
        shadowOf(app).clearNextStartedActivities();
        main.tabLayout.getTabAt(2).select();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The pager stays on the previous page while login is asked for.
        assertEquals(4, MainActivity.getMainPager().getCurrentItem());
    }

    /** ST-4: switching through every tab and back shows each page again (pages the pager drops are made anew). */
    @Test
    public void tabsSwitchThroughAndBack() throws Exception {
        MainActivity main = startMain();
        // Goes out to the last tab and back again, so pages the pager had dropped must be built
        // anew.
        for (int tab : new int[] {1, 3, 4, 5, 4, 3, 1, 0}) {
            main.tabLayout.getTabAt(tab).select();
            AppHost.runUntil(() -> false, 300);
            // Example: tab 4 maps to page 3, since 4 is past challenge index 2, while tab 1 maps
            // to page 1.
            int page = tab > main.pagerAdapter.getChallengeIndex() ? tab - 1 : tab;
            assertEquals(page, MainActivity.getMainPager().getCurrentItem());
            androidx.fragment.app.Fragment shown = main.pagerAdapter.getItem(page);
            // The page must be attached and have a shown view, not merely exist.
            assertTrue("page " + page, shown.isAdded() && shown.getView() != null && shown.getView().isShown());
        }
    }

    /** ST-5: one back press does nothing, a second within 2 s opens the exit dialog; logged in, it shows the unclaimed coins from the reply. */
    @Test
    public void secondBackWithinTwoSecondsOpensTheExitDialogWithUnclaimedCoins() throws Exception {
        logIn();
        // The exit-dialog reply reports 30 unclaimed coins.
        MainActivity main = startMain("app/exit-dialog", "{\"c\":0,\"m\":\"\",\"d\":{\"coin\":\"30\",\"complete_adv\":\"0\"}}");
        // The first press only records its time.
        pressBack(main);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // After moving the first press 2.1 s back, the second press falls outside the 2 s window
        // and counts as a new first press.
        main.lastBackPressTime -= 2100; // the press clock is the wall clock: move the first press 2.1 s back
        pressBack(main);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // This third press comes within 2 s of the second, so the dialog opens.
        pressBack(main);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The coin line is filled in once the exit-dialog reply arrives, so it is polled.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(dialog).contains("30金币待领取"), 10000));
        List<String> texts = AppHost.visibleTexts(dialog);
        assertTrue(texts.toString(), texts.containsAll(List.of("确定要退出应用吗？", "领取金币", "确定")));

        // Confirming finishes main.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(main.isFinishing());
    }

    /** ST-6: 6 s after start each server popup opens the event dialog once; the next start does not show it again. */
    @Test
    public void eventPopupFromTheReplyShowsOnce() throws Exception {
        // Two events, of which only the first has is_popup true. Exactly one dialog should start,
        // for target_id 12.
        String events = "{\"c\":0,\"m\":\"\",\"d\":[{\"is_popup\":true,\"image\":\"\",\"link\":\"\","
                + "\"popups\":{\"target_id\":\"12\",\"extra_id\":\"3\",\"content\":[\"5元现金\",\"100金币\"]}},"
                + "{\"is_popup\":false,\"image\":\"\",\"link\":\"\",\"popups\":{\"target_id\":\"13\"}}]}";
        Application app = RuntimeEnvironment.getApplication();
        // The events reply is passed in under an empty key, like any other key and reply pair.
        startMain("", events);
        shadowOf(app).clearNextStartedActivities();
        // The 7 s wait covers the 6 s delay after start.
        assertTrue(AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 7000));
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(DoEventDialogActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("12", ((DoEventBean.PopupsBean) popup.getSerializableExtra("popupsBean")).getTarget_id());
        // The event with is_popup false starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The popup activity is built by hand from the intent to check the contents it shows.
        DoEventDialogActivity dialog = Robolectric.buildActivity(DoEventDialogActivity.class, popup).setup().get();
        assertTrue(AppHost.visibleTexts(dialog).containsAll(List.of("5元现金", "100金币")));

        // A second start with the same stored data must record no popup, even after 7 s.
        startMain("", events);
        AppHost.runUntil(() -> false, 7000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** ST-15: the explore tab shows the discover grid with one entry per enabled switch; the QA-challenge entry asks a logged-out user to log in. */
    @Test
    public void discoverTabShowsTheSwitchedEntriesAndGatesTheChallenge() throws Exception {
        MainActivity main = startMain();
        // Tab 4 shows page 3, where the factory holds the discover fragment.
        main.tabLayout.getTabAt(4).select();
        assertTrue(AppHost.runUntil(() -> discoverRows() > 0, 10000));
        MainTabDiscoverFragment discover = (MainTabDiscoverFragment) MainFragmentFactory.getInstance().getFragment(3);
        // One icon per enabled entry, in grid order.
        assertEquals(List.of(R.drawable.item_square, R.drawable.item_qa, R.drawable.item_minivideo, R.drawable.item_minigame,
                R.drawable.item_qa_challenge, R.drawable.item_coin_draw), discover.functionIcons);

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        // Position 4 is the QA-challenge icon in that list. Scrolling there makes sure its view
        // holder is bound before the click.
        discover.recyclerView.scrollToPosition(4);
        assertTrue(AppHost.runUntil(() -> discover.recyclerView.findViewHolderForAdapterPosition(4) != null, 3000));
        discover.recyclerView.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** DB-2: the config editor shows the stored draw timings and Save writes the edited ones and closes. */
    @Test
    public void configEditorSavesTheDrawTimings() {
        // Only the sleep time is stored here; the increment field then shows 1.
        DataCache.putInt(ConfigModifyActivity.KEY_DRAW_SLEEP_TIME, 30);
        ConfigModifyActivity edit = Robolectric.buildActivity(ConfigModifyActivity.class).setup().get();
        assertEquals("30", edit.sleepTimeEdit.getText().toString());
        assertEquals("1", edit.sleepTimeIncrementEdit.getText().toString());
        edit.sleepTimeEdit.setText("15");
        edit.sleepTimeIncrementEdit.setText("3");
        // Taps the save button by its text rather than by id.
        AppHost.tap(edit.getWindow().getDecorView(), "保存");
        assertEquals(15, DataCache.getInt(ConfigModifyActivity.KEY_DRAW_SLEEP_TIME, 0));
        assertEquals(3, DataCache.getInt(ConfigModifyActivity.KEY_DRAW_SLEEP_TIME_INCREMENT, 0));
        assertTrue(edit.isFinishing());
    }

    /** ST-4, a new process whose config was kept by an earlier run and gets no config reply: main builds its tabs from the kept one. */
    @Test
    public void newProcessBuildsTheTabsFromTheKeptConfig() throws Exception {
        File replies = AppHost.replies();
        for (File f : AppHost.REPLIES.listFiles()) {
            // Copies every sample except the switch config reply, so the config request goes
            // unanswered.
            if (!f.getName().equals(ApiStubServer.fileNameForKey(new SwitchProtocol().getInterfaceKey()))) {
                Files.copy(f.toPath(), new File(replies, f.getName()).toPath());
            }
        }
        AppHost.startApi(replies);
        DataCache.putBoolean("FirstRun", false);
        DataCache.putBoolean(MainActivity.ASKED_PERMISSION_KEY, true);
        // Earlier runs keep the config under saveSwitch.
        DataCache.putString("saveSwitch", new Gson().toJson(AppHost.sampleSwitches()));
        // Clears the static switch bean, so main cannot reuse a config from an earlier test and
        // must read the kept copy.
        MainActivity.setSwitchBean(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> main.tabLayout != null && main.tabLayout.getTabCount() > 0, 10000));
        assertEquals(List.of("首页", "抽奖", "问答挑战", "热点", "发现", "我的"), List.of(main.tabTitles));
    }

    /** ST-2: a first run shows the privacy dialog; refusing keeps it up, agreeing stores the first run and opens main without the switch config. */
    @Test
    public void firstRunOpensMainOnlyAfterThePrivacyPolicyIsAccepted() throws Exception {
        // All sample replies, with no overrides.
        ApiStubServer api = AppHost.startApi(AppHost.REPLIES);
        Application app = RuntimeEnvironment.getApplication();
        // FirstRun is not set here, so the splash screen takes the first-run path and shows the
        // privacy dialog.
        Robolectric.buildActivity(MySplashActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.visibleTexts(privacy).containsAll(List.of("暂不使用", "同意")));
        privacy.findViewById(R.id.btn_go_watch_ad).performClick();
        // Waits 3 s to show that refusing starts nothing later either.
        AppHost.runUntil(() -> false, 3000);
        assertTrue(privacy.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        privacy.findViewById(R.id.btn_confirm).performClick();
        // Agreeing clears the first-run flag, which defaults to true when absent.
        assertFalse(DataCache.getBoolean(MainActivity.FIRST_RUN_KEY, true));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // No switch config request is sent on this path.
        assertTrue(api.getRequests(new SwitchProtocol().getInterfaceKey()).isEmpty());
    }

    /** ST-3: the guide (reached through its manifest entry) marks the guide shown; a tap on its last page opens main with the guide's extras. */
    @Test
    public void guideTapOnTheLastPageOpensMain() {
        // redirectType 21 must be carried over into the main intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class).putExtra("redirectType", 21);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        assertEquals("guided", DataCache.getString("has_guided"));
        ViewPager pager = guide.findViewById(R.id.pager);
        pager.getChildAt(0).performClick();
        // Reads the starts recorded on the guide activity itself.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(21, next.getIntExtra("redirectType", -1));
    }

    /** ST-7: the first main start stores the OAID and, the storage permission being granted here, runs the login check at once, whose reply sets the coins. */
    @Test
    public void firstMainStartStoresTheOaidAndRunsTheLoginCheck() throws Exception {
        // Saves a logged-in user, so the login check has a session to verify.
        AppHost.logIn(0);
        String verifyKey = "stub-getLoginVerifyKey";
        // The check's reply is AppHost.LOGIN with a coin block of 120 and 300 inserted before
        // "umeng".
        ApiStubServer api = AppHost.startApi(AppHost.withSamples(verifyKey, "{\"c\":0,\"m\":\"\",\"d\":"
                + AppHost.LOGIN.replace("\"umeng\"", "\"coin\":{\"base\":\"120\",\"accumulation\":\"300\"},\"umeng\"") + "}"));
        // ASKED_PERMISSION_KEY is left unset, so the permission step runs on this start. The last
        // assertion checks that it was recorded.
        DataCache.putBoolean(MainActivity.FIRST_RUN_KEY, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> UserSession.getCoin(main) == 120, 10000));
        // Exactly one login check was made.
        assertEquals(1, api.getRequests(verifyKey).size());
        // The OAID stored under jfqoaid equals MdidSdkHelper's OAID constant.
        assertEquals(MdidSdkHelper.OAID, DataCache.getString("jfqoaid"));
        assertTrue(DataCache.getBoolean(MainActivity.ASKED_PERMISSION_KEY, false));
    }

    /** ST-10: the gift home (of a build for a channel other than 10 and 16) asks for every section, the all-net one too, and lists its gifts under 全网礼包. */
    @Test
    public void giftHomeListsTheAllNetSection() throws Exception {
        // Channel 1 is neither 10 nor 16, so the gift home asks for the all-net section too.
        AppHost.buildForChannel(1);
        AppHost.startMain();
        MainTabLibaoListFragment home = (MainTabLibaoListFragment) MainFragmentFactory.getInstance().getFragment(0);
        // Waits until the all-net data has reached the adapter before scrolling to it.
        assertTrue(AppHost.runUntil(() -> home.libaoAdapter != null && home.libaoAdapter.allNetData != null, 10000));
        // Scrolling to position 6 makes the rows from that position onward bind, so their texts
        // become visible.
        home.recyclerView.scrollToPosition(6);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(home.recyclerView).contains("全网礼包：蛋仔派对"), 5000));
        assertTrue(AppHost.visibleTexts(home.recyclerView).containsAll(List.of("全网礼包", "全网礼包：第五人格")));
    }

    /** ST-4, ST-11, ST-13: the content tab shows its channels and the search icon, which opens search; the draw tab shows the draw hub and hides the icon. */
    @Test
    public void contentTabShowsTheSearchIconAndTheDrawTabHidesIt() throws Exception {
        // The channels reply lists two channels, and both must appear on the content tab.
        MainActivity main = AppHost.startMain("content/channels", "{\"c\":0,\"m\":\"\",\"d\":[{\"id\":1,\"name\":\"推荐\"},{\"id\":7,\"name\":\"攻略\"}]}");
        main.tabLayout.getTabAt(3).select();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(main).contains("攻略"), 10000));
        assertTrue(AppHost.visibleTexts(main).contains("推荐"));
        // The search icon is visible on the content tab, and tapping it starts SearchActivity.
        assertEquals(View.VISIBLE, main.searchIcon.getVisibility());
        main.searchIcon.performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Tab 1 comes before the challenge tab, so its page index equals its tab index.
        main.tabLayout.getTabAt(1).select();
        assertEquals(1, MainActivity.getMainPager().getCurrentItem());
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(main).contains("开心扭蛋"), 10000));
        assertTrue(AppHost.visibleTexts(main).containsAll(List.of("金币乐园", "开心扭蛋", "幸运抽奖")));
        // The draw tab hides the icon as INVISIBLE, not GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, main.searchIcon.getVisibility());
    }

    /** ST-14, ST-18: a channel-1 build with the mini game on has the shopping page under its game tab; the mini-game route with the account's mini game off (PageNavigator 127) brings main to that tab. */
    @Test
    public void channelOneGameTabHoldsTheShoppingPageThatTheMiniGameRouteOpens() throws Exception {
        AppHost.buildForChannel(1);
        SwitchBean switches = AppHost.sampleSwitches();
        switches.getTab().mini_game.status = true;
        // The tab-level mini game is on while the account-level one is off. That combination makes
        // route 127 lead to the shopping page.
        switches.getTab().getAccount().mini_game.status = false;
        AppHost.storeSwitches(switches);
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = AppHost.startMain();
        assertEquals("游戏", main.tabTitles[4]);
        shadowOf(app).clearNextStartedActivities();
        // Delivers a new intent with redirectType 127 through pause, newIntent and resume. Main
        // answers by starting an intent flagged ShoppingPage.
        AppHost.mainController.pause().newIntent(new Intent(app, MainActivity.class).putExtra("redirectType", 127)).resume();
        Intent route = shadowOf(app).getNextStartedActivity();
        assertTrue(route.getBooleanExtra("ShoppingPage", false));

        // Feeding that intent back to main switches it to the game tab.
        AppHost.mainController.pause().newIntent(route).resume();
        assertEquals(3, MainActivity.getMainPager().getCurrentItem());
        // The pager item is 3 while the adapter's selectedPosition is the tab index 4, one apart
        // because of the challenge tab.
        assertEquals(4, main.pagerAdapter.selectedPosition);
        assertTrue(MainFragmentFactory.getInstance().getFragment(3) instanceof ShoppingFragment);
    }

    /**
     * Returns -1 until the discover fragment exists and has its list, and the bound row count
     * after that. This makes it usable as a polling condition.
     */
    private static int discoverRows() {
        androidx.fragment.app.Fragment f = MainFragmentFactory.getInstance().getFragment(3);
        if (!(f instanceof MainTabDiscoverFragment) || ((MainTabDiscoverFragment) f).recyclerView == null) {
            return -1;
        }
        return ((MainTabDiscoverFragment) f).recyclerView.getChildCount();
    }
}
