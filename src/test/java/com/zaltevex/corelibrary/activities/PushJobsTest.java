/*
 * Exercises push messages and deep links: silent payloads handed to
 * BaseApplication.handlePushPayload, channel registration at first run, the notification landing
 * screen, a medal queued while the app is in the background, the notification-settings prompt, a
 * coin-centre task button and a MobLink invite scene. Several tests rely on static state shared
 * across the JVM, such as BaseApplication.umengInitialized, VendorPush.tokens,
 * BaseActivity.currentActivity and DataCache, and some reset it first. Tests that send pushes let
 * the main looper run briefly afterwards, because the handler's effects appear only after the
 * looper has run.
 */
package com.zaltevex.corelibrary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.activities.moment.MomentDetailActivity;
import com.zaltevex.corelibrary.activities.my.PersonInfoCoinInstructionActivity;
import com.zaltevex.corelibrary.activities.subindex.HotLiBaoActivity;
import com.zaltevex.corelibrary.application.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.android.agoo.VendorPush;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.DataCache;
import unnamed.DrawDialogs;
import unnamed.InviteInfo;

/** Push and deep links (jobs.md section 19). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushJobsTest {

    /**
     * Robolectric's application, used as the push handler's context and to read the activities
     * that are started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A custom (silent) Umeng message as the push SDK hands it to the app's message handler. */
    private void push(int redirectType, String targetJson) {
        // The target JSON is quoted into a string field of an inner object, and that object is
        // quoted again as field "d" of the outer one. The handler must therefore unwrap two levels
        // of JSON strings. For example, push(64, "{\"fans_num\":\"15\"}") sends an outer object
        // whose "d" string holds redirect_type 64 and a "target" string holding fans_num "15".
        String d = "{\"redirect_type\":" + redirectType + ",\"target\":" + org.json.JSONObject.quote(targetJson) + "}";
        ((BaseApplication) app).handlePushPayload(app, "{\"d\":" + org.json.JSONObject.quote(d) + "}");
    }

    /** PU-1: the first run's SDK start registers Umeng push and every vendor channel whose id the build's manifest gives. */
    @Test
    public void firstRunRegistersUmengAndTheVendorPushChannels() throws Exception {
        // The flag is cleared so that firstRunToMain runs the SDK start again even if an earlier
        // test in the same JVM already did. The tokens are cleared so that the check sees only
        // this run's registrations.
        BaseApplication.umengInitialized = false;
        VendorPush.tokens.clear();
        AppHost.firstRunToMain();
        // Each channel in the list must hold a token, and the channel name is the failure message.
        for (String channel : List.of("huawei", "meizu", "xiaomi", "oppo", "vivo")) {
            assertNotNull(channel, VendorPush.getToken(channel));
        }
    }

    /** PU-3: a fans-count push (type 64) shows the new count and its badge in the Me tab's header. */
    @Test
    public void fansCountPushUpdatesTheMeTabHeader() throws Exception {
        AppHost.logIn(100);
        // The main screen is stubbed with a login reply and a user-info reply, keyed by an encoded
        // string, whose fans_num is "12".
        MainActivity main = AppHost.startMain("stub-getLoginVerifyKey", "{\"c\":0,\"m\":\"\",\"d\":" + AppHost.LOGIN + "}",
                "djMvYWNjb3VudC91c2VyLWluZm8=", "{\"c\":0,\"m\":\"\",\"d\":{\"uid\":77,\"nickname\":\"阿星\",\"fans_num\":\"12\","
                        + "\"liked\":\"34\",\"level_rank\":\"56\",\"rate\":\"3\",\"sex\":1,\"level\":{\"lv\":3}}}");
        // Switching to the Me tab binds the header that the push updates.
        AppHost.tap(main.getWindow().getDecorView(), "我的");
        // Passes the visible texts as the failure message, so a failed wait shows what was on
        // screen.
        assertTrue(AppHost.visibleTexts(main).toString(), AppHost.runUntil(() -> AppHost.visibleTexts(main).contains("12"), 10000));
        push(64, "{\"fans_num\":\"15\"}");
        // The condition never holds, so this only runs the main looper for 200 ms, letting work
        // posted by the push handler run.
        AppHost.runUntil(() -> false, 200);
        // The count shown is replaced by "15" from the payload.
        assertEquals("15", ((TextView) main.findViewById(R.id.user_fans_num)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_fans_badge).getVisibility());
    }

    /** PU-4: a vendor-channel notification's body opens main first, then the page it names. */
    @Test
    public void vendorPushLandingOpensMainThenTheTargetPage() throws Exception {
        AppHost.storeSwitches(AppHost.sampleSwitches());
        // The landing body holds redirect_type 51 and target_id 777 under "extra", the same type
        // that opens a moment detail in the web bridge test.
        Intent click = new Intent(app, UmengPushTestActivity.class)
                .putExtra("body", "{\"extra\":{\"redirect_type\":51,\"target_id\":\"777\"}}");
        UmengPushTestActivity landing = Robolectric.buildActivity(UmengPushTestActivity.class, click).setup().get();
        // onMessage is called directly with the click intent, as the push SDK would deliver it.
        landing.onMessage(click);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(MomentDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("777", page.getStringExtra("momentId"));
        // Both the moment page with id "777" and main must have been started.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** PU-4, a malformed body: the landing shows the parse error and opens nothing. */
    @Test
    public void malformedPushBodyShowsTheErrorAndOpensNothing() throws Exception {
        // The body breaks off after "extra", so it cannot be parsed.
        Intent click = new Intent(app, UmengPushTestActivity.class).putExtra("body", "{\"extra\":");
        UmengPushTestActivity landing = Robolectric.buildActivity(UmengPushTestActivity.class, click).setup().get();
        landing.onMessage(click);
        // Only checks that some toast text was shown.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** PU-8: a medal pushed while no screen is up waits, and shows when main's window gets focus. */
    @Test
    public void medalPushedWithNoScreenShowsWhenMainGetsFocus() throws Exception {
        // Clearing the current activity means no screen is up to show the medal at once.
        BaseActivity.currentActivity = null;
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(app.getPackageName(),
                android.os.Process.myPid(), null);
        // A process entry at cached importance makes the app's own process read as being in the
        // background.
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(background));
        // Medal payload: badge_detail is itself a JSON string, holding the description and the
        // star name shown in the popup.
        push(123, "{\"badge_group_name\":\"签到\",\"time\":\"2026-12-01\",\"badge_snapshot\":{\"badge_name\":\"签到达人\","
                + "\"badge_detail\":\"{\\\"describe\\\":\\\"连续签到7天\\\",\\\"star_name\\\":\\\"一星\\\"}\",\"badge_pic\":\"\",\"id\":\"5\"}}");
        AppHost.runUntil(() -> false, 200);
        MainActivity main = AppHost.startMain();
        // The focus change is what triggers the queued medal.
        main.onWindowFocusChanged(true);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(AppHost.visibleTexts(popup.getContentView()).containsAll(List.of("恭喜获得新勋章", "签到达人", "连续签到7天")));
    }

    /** PU-9: the notification prompt's open button leads to the app's notification settings. */
    @Test
    public void notificationPromptOpensTheNotificationSettings() throws Exception {
        // A bare activity is enough to host the prompt dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DrawDialogs.showNotificationPermissionDialog(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_open_notification_permission).performClick();
        // The settings intent is read from the host activity's shadow, because the dialog starts
        // it from that activity.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    /** PU-12: in the coin centre, a task's button opens the section of its id (11: the gift list). */
    @Test
    public void coinCentreTaskButtonOpensItsSection() throws Exception {
        AppHost.logIn(100);
        AppHost.storeSwitches(AppHost.sampleSwitches());
        // Stubs the coin centre's replies from AppHost.coinCentre.
        AppHost.startApi(AppHost.replies(AppHost.coinCentre()));
        PersonInfoCoinInstructionActivity centre = Robolectric.buildActivity(PersonInfoCoinInstructionActivity.class).setup().get();
        // recyclerView stays null until the screen sets it, so the test waits for it.
        assertTrue(AppHost.runUntil(() -> centre.recyclerView != null, 10000));
        // Scrolls so that the row with the gift-exchange task is bound.
        centre.recyclerView.scrollToPosition(4);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(centre).contains("兑换礼包"), 5000));
        // Climbs from the title until an ancestor contains the task button, which gives the row
        // holding both.
        View title = findText(centre.getWindow().getDecorView(), "兑换礼包");
        while (title.findViewById(R.id.coin_instruction_btn) == null) {
            title = (View) title.getParent();
        }
        title.findViewById(R.id.coin_instruction_btn).performClick();
        assertEquals(HotLiBaoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the first view whose text matches, as found by findViewsWithText. It throws when
     * nothing matches, because found is then empty.
     */
    private static View findText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** PU-13: an invite link opened into the running app restores main and keeps the inviter and the gift. */
    @Test
    public void inviteLinkRestoresMainAndKeepsTheInviter() throws Exception {
        // Runs the first-run flow and takes the intent it uses to start main, so main here is the
        // running app.
        Intent mainIntent = AppHost.firstRunToMain();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        // The invite scene carries path /invite/share with inviter id 1001 and gift id 88.
        Scene invite = new Scene();
        invite.setPath("/invite/share");
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", "1001");
        params.put("gift_id", "88");
        invite.setParams(params);
        // The listener fills this one-element array, because an anonymous class cannot assign a
        // local variable.
        String[] mobId = new String[1];
        MobLink.getMobID(invite, new ActionListener<String>() {
            @Override
            public void onResult(String id) {
                mobId[0] = id;
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
        // Waits up to a second for MobLink to return the id of the scene.
        AppHost.runUntil(() -> mobId[0] != null, 1000);
        // The link reaches the existing main through newIntent, as it would if the app were
        // already running.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("zaltevex://open?mobid=" + mobId[0])));
        // Main must store the inviter and the gift from the scene in DataCache.
        assertEquals("1001", DataCache.get(InviteInfo.inviterIdKey));
        assertEquals("88", DataCache.get(InviteInfo.giftIdKey));
    }
}
