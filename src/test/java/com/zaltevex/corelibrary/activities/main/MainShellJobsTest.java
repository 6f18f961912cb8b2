package com.zaltevex.corelibrary.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.activities.DoEventDialogActivity;
import com.zaltevex.corelibrary.activities.debug.ConfigModifyActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.bean.DoEventBean;
import com.zaltevex.corelibrary.bean.login.LoginBean;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.fragment.MainTabDiscoverFragment;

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

import unnamed.DataCache;
import unnamed.MainFragmentFactory;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainShellJobsTest {

    /** Starts the stand-in with the sample replies plus the given ones, then MainActivity until its tabs exist. */
    private static MainActivity startMain(String... keyAndJson) throws Exception {
        File replies = AppHost.replies(keyAndJson);
        for (File f : AppHost.REPLIES.listFiles()) {
            File to = new File(replies, f.getName());
            if (!to.exists()) {
                Files.copy(f.toPath(), to.toPath());
            }
        }
        AppHost.startApi(replies);
        DataCache.putBoolean("FirstRun", false);
        DataCache.putBoolean(MainActivity.ASKED_PERMISSION_KEY, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> main.tabLayout != null && main.tabLayout.getTabCount() > 0, 10000));
        return main;
    }

    private static void logIn() {
        LoginBean bean = new Gson().fromJson("{\"uid\":\"77\",\"nickname\":\"阿星\",\"avatar\":\"\",\"mobile\":\"13800000000\","
                + "\"valid_mobile\":true,\"level\":{\"lv\":3},\"balance\":{\"balance\":\"0\",\"available_balance\":\"0\","
                + "\"unavailable_balance\":\"0\"},\"umeng\":{\"tags\":{\"add\":[],\"remove\":[]}}}", LoginBean.class);
        UserSession.saveLoginUser(RuntimeEnvironment.getApplication(), bean);
    }

    private static void pressBack(MainActivity main) {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** ST-4, ST-12: tabs after the challenge tab show the page one before them; the challenge tab keeps the page and sends a logged-out user to login. */
    @Test
    public void tabsSwitchPagesAndTheChallengeTabAsksForLogin() throws Exception {
        MainActivity main = startMain();
        assertEquals(List.of("首页", "抽奖", "问答挑战", "热点", "动态", "我的"), List.of(main.tabTitles));
        assertEquals(2, main.pagerAdapter.getChallengeIndex());
        assertEquals(5, main.pagerAdapter.getCount());
        Application app = RuntimeEnvironment.getApplication();

        main.tabLayout.getTabAt(3).select();
        AppHost.runUntil(() -> false, 300);
        assertEquals(2, MainActivity.getMainPager().getCurrentItem());
        main.tabLayout.getTabAt(5).select();
        AppHost.runUntil(() -> false, 300);
        assertEquals(4, MainActivity.getMainPager().getCurrentItem());

        shadowOf(app).clearNextStartedActivities();
        main.tabLayout.getTabAt(2).select();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, MainActivity.getMainPager().getCurrentItem());
    }

    /** ST-4: switching through every tab and back shows each page again (pages the pager drops are made anew). */
    @Test
    public void tabsSwitchThroughAndBack() throws Exception {
        MainActivity main = startMain();
        for (int tab : new int[] {1, 3, 4, 5, 4, 3, 1, 0}) {
            main.tabLayout.getTabAt(tab).select();
            AppHost.runUntil(() -> false, 300);
            int page = tab > main.pagerAdapter.getChallengeIndex() ? tab - 1 : tab;
            assertEquals(page, MainActivity.getMainPager().getCurrentItem());
            androidx.fragment.app.Fragment shown = main.pagerAdapter.getItem(page);
            assertTrue("page " + page, shown.isAdded() && shown.getView() != null && shown.getView().isShown());
        }
    }

    /** ST-5: one back press does nothing, a second within 2 s opens the exit dialog; logged in, it shows the unclaimed coins from the reply. */
    @Test
    public void secondBackWithinTwoSecondsOpensTheExitDialogWithUnclaimedCoins() throws Exception {
        logIn();
        MainActivity main = startMain("app/exit-dialog", "{\"c\":0,\"m\":\"\",\"d\":{\"coin\":\"30\",\"complete_adv\":\"0\"}}");
        pressBack(main);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        main.lastBackPressTime -= 2100; // the press clock is the wall clock: move the first press 2.1 s back
        pressBack(main);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        pressBack(main);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(dialog).contains("30金币待领取"), 10000));
        List<String> texts = AppHost.visibleTexts(dialog);
        assertTrue(texts.toString(), texts.containsAll(List.of("确定要退出应用吗？", "领取金币", "确定")));

        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(main.isFinishing());
    }

    /** ST-6: 6 s after start each server popup opens the event dialog once; the next start does not show it again. */
    @Test
    public void eventPopupFromTheReplyShowsOnce() throws Exception {
        String events = "{\"c\":0,\"m\":\"\",\"d\":[{\"is_popup\":true,\"image\":\"\",\"link\":\"\","
                + "\"popups\":{\"target_id\":\"12\",\"extra_id\":\"3\",\"content\":[\"5元现金\",\"100金币\"]}},"
                + "{\"is_popup\":false,\"image\":\"\",\"link\":\"\",\"popups\":{\"target_id\":\"13\"}}]}";
        Application app = RuntimeEnvironment.getApplication();
        startMain("", events);
        shadowOf(app).clearNextStartedActivities();
        assertTrue(AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 7000));
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(DoEventDialogActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("12", ((DoEventBean.PopupsBean) popup.getSerializableExtra("popupsBean")).getTarget_id());
        assertNull(shadowOf(app).getNextStartedActivity());
        DoEventDialogActivity dialog = Robolectric.buildActivity(DoEventDialogActivity.class, popup).setup().get();
        assertTrue(AppHost.visibleTexts(dialog).containsAll(List.of("5元现金", "100金币")));

        startMain("", events);
        AppHost.runUntil(() -> false, 7000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** ST-15: the explore tab shows the discover grid with one entry per enabled switch; the QA-challenge entry asks a logged-out user to log in. */
    @Test
    public void discoverTabShowsTheSwitchedEntriesAndGatesTheChallenge() throws Exception {
        MainActivity main = startMain();
        main.tabLayout.getTabAt(4).select();
        assertTrue(AppHost.runUntil(() -> discoverRows() > 0, 10000));
        MainTabDiscoverFragment discover = (MainTabDiscoverFragment) MainFragmentFactory.getInstance().getFragment(3);
        assertEquals(List.of(R.drawable.item_square, R.drawable.item_qa, R.drawable.item_minivideo, R.drawable.item_minigame,
                R.drawable.item_qa_challenge, R.drawable.item_coin_draw), discover.functionIcons);

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        discover.recyclerView.scrollToPosition(4);
        assertTrue(AppHost.runUntil(() -> discover.recyclerView.findViewHolderForAdapterPosition(4) != null, 3000));
        discover.recyclerView.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** DB-2: the config editor shows the stored draw timings and Save writes the edited ones and closes. */
    @Test
    public void configEditorSavesTheDrawTimings() {
        DataCache.putInt(ConfigModifyActivity.KEY_DRAW_SLEEP_TIME, 30);
        ConfigModifyActivity edit = Robolectric.buildActivity(ConfigModifyActivity.class).setup().get();
        assertEquals("30", edit.sleepTimeEdit.getText().toString());
        assertEquals("1", edit.sleepTimeIncrementEdit.getText().toString());
        edit.sleepTimeEdit.setText("15");
        edit.sleepTimeIncrementEdit.setText("3");
        findText(edit.getWindow().getDecorView(), "保存").performClick();
        assertEquals(15, DataCache.getInt(ConfigModifyActivity.KEY_DRAW_SLEEP_TIME, 0));
        assertEquals(3, DataCache.getInt(ConfigModifyActivity.KEY_DRAW_SLEEP_TIME_INCREMENT, 0));
        assertTrue(edit.isFinishing());
    }

    private static android.view.View findText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int discoverRows() {
        androidx.fragment.app.Fragment f = MainFragmentFactory.getInstance().getFragment(3);
        if (!(f instanceof MainTabDiscoverFragment) || ((MainTabDiscoverFragment) f).recyclerView == null) {
            return -1;
        }
        return ((MainTabDiscoverFragment) f).recyclerView.getChildCount();
    }
}
