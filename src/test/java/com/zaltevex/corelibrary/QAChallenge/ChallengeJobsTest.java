/*
 * Tests the answer-challenge entry page and the match, stamina and reward-video pages it opens,
 * each against ApiStubServer. The stub is loaded with the entry's index reply plus whatever
 * replies a test adds. openEntry logs in with a coin count, starts the stub and waits for the
 * entry to show the nickname from that reply. Each test then clicks views, builds the pages from
 * the intents the entry recorded, and checks the requests the stub recorded and the texts on
 * screen.
 */
package com.zaltevex.corelibrary.QAChallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.QAChallenge.QAChallengeEntry.QAChallengeEntryActivity;
import com.zaltevex.corelibrary.QAChallenge.QAChallengePage.QAChallengeActivity;
import com.zaltevex.corelibrary.QAChallenge.reward.RewardVideoAdOfQAChallengeActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStubServer;
import unnamed.QacStaminaRequest;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChallengeJobsTest {

    /** The screens a test opened end with it, so that their pages leave the event bus. */
    @After
    public void closeScreens() {
        AppHost.closeAll();
    }

    /**
     * The index reply: no stamina, power_coin 20 as the price of one point, one of each game prop
     * at 5 coins each, and the nickname that openEntry waits for.
     */
    static final String ENTRY = "{\"c\":0,\"m\":\"\",\"d\":{\"power\":0,\"power_coin\":20,"
            + "\"user_info\":{\"avatar\":\"\",\"nickname\":\"答题王\"},\"user_game_props\":{\"resurrection\":{\"cnt\":1,\"coin\":5},"
            + "\"double\":{\"cnt\":1,\"coin\":5},\"back\":{\"cnt\":1,\"coin\":5},\"exclude\":{\"cnt\":1,\"coin\":5},"
            + "\"change\":{\"cnt\":1,\"coin\":5}},\"current_challenge\":null,\"goal\":null}}";
    /**
     * A request built with empty arguments, used only for its interface key. That key names the
     * stamina reply and also looks up the recorded stamina requests.
     */
    static final String STAMINA_KEY = new QacStaminaRequest("", "").getInterfaceKey();
    /**
     * The stamina reply: a new stamina of 1, which the entry then shows, and a coin balance of 10.
     */
    static final String STAMINA = "{\"c\":0,\"m\":\"\",\"d\":{\"power\":1,\"currency\":{\"coin\":10}}}";

    /**
     * Set by openEntry so the tests can read the requests it recorded.
     */
    ApiStubServer api;

    private QAChallengeEntryActivity openEntry(int coins, String... replies) throws Exception {
        AppHost.logIn(coins);
        // Key/reply pairs for AppHost.replies, with the index pair first and then the test's own;
        // openEntry(30, K, R) gives {"qagame/index", ENTRY, K, R}.
        String[] all = new String[replies.length + 2];
        all[0] = "qagame/index";
        all[1] = ENTRY;
        System.arraycopy(replies, 0, all, 2, replies.length);
        api = AppHost.startApi(AppHost.replies(all));
        QAChallengeEntryActivity entry = AppHost.open(QAChallengeEntryActivity.class, null);
        // Waiting for the nickname from ENTRY makes sure the index reply has been applied before
        // the test clicks anything.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(entry).contains("答题王"), 10000));
        return entry;
    }

    /** QC-2: the practice entry opens the match, which plays its start animation, starts it (qagame/match/start) and shows its first question. */
    @Test
    public void practiceStartsTheMatchAndShowsTheFirstQuestion() throws Exception {
        // The start reply holds two questions, which gives the counter 第1题 共2题 checked below.
        QAChallengeEntryActivity entry = openEntry(30, "qagame/match/start", "{\"c\":0,\"m\":\"\",\"d\":{\"current_combo\":0,"
                + "\"max_combo\":0,\"score\":0,\"max_score\":100,\"success_score\":60,\"power\":0,\"match\":{\"id\":\"m1\",\"question_cnt\":2},"
                + "\"questions\":[{\"id\":11,\"title\":\"哪位英雄会飞？\",\"options\":[{\"option\":\"A\",\"value\":\"鹰眼\"},"
                + "{\"option\":\"B\",\"value\":\"飞鸟\"}]},{\"id\":12,\"title\":\"一局几分钟？\",\"options\":[{\"option\":\"A\",\"value\":\"15\"},"
                + "{\"option\":\"B\",\"value\":\"30\"}]}]}}");
        entry.findViewById(R.id.tv_simulation_mode).performClick();
        // Robolectric only records the start, so the match page is built from this intent next.
        Intent sent = shadowOf(entry).getNextStartedActivity();
        assertEquals(QAChallengeActivity.class.getName(), sent.getComponent().getClassName());

        Activity match = AppHost.open(QAChallengeActivity.class, sent);
        // The start animation plays its frames before the first question.
        android.widget.ImageView begin = match.findViewById(R.id.gif_begin_anim);
        // More than one frame means the start animation was decoded frame by frame through
        // ShadowGifInfoHandle rather than as a single still frame.
        assertTrue(((pl.droidsonroids.gif.GifDrawable) begin.getDrawable()).getNumberOfFrames() > 1);
        assertTrue(AppHost.visibleTexts(match).toString(), AppHost.runUntil(() -> AppHost.visibleTexts(match).contains("哪位英雄会飞？"), 5000));
        assertTrue(AppHost.visibleTexts(match).contains("第1题 共2题"));
        // The question and its options lie whole on the screen, under the countdown.
        for (int id : new int[]{R.id.tv_question_title, R.id.rv_answer_options}) {
            android.view.View view = match.findViewById(id);
            android.graphics.Rect shown = new android.graphics.Rect();
            // getGlobalVisibleRect is true when any part of the view is visible; a visible height
            // equal to the view's own height means no part is clipped.
            assertTrue(view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
        }
        // Exactly one start request, so the match was not started twice.
        assertEquals(1, api.getRequests("qagame/match/start").size());
    }

    /** QC-3: "+" by the stamina, then paying coins for one point, asks for stamina (type 1) and shows the new value. */
    @Test
    public void staminaBoughtWithCoinsIsAskedForAndShown() throws Exception {
        // 30 coins is more than the price of 20, so the coin button goes on to send its request.
        QAChallengeEntryActivity entry = openEntry(30, STAMINA_KEY, STAMINA);
        entry.findViewById(R.id.img_get_stamina).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.visibleTexts(dialog).contains("获取1点体力"));
        // The first button pays coins for one point of stamina.
        dialog.findViewById(R.id.ll_btn_1).performClick();

        assertTrue(AppHost.runUntil(() -> !api.getRequests(STAMINA_KEY).isEmpty(), 5000));
        assertEquals("1", api.getRequests(STAMINA_KEY).get(0).params.get("type"));
        // The value shown comes from the power field of STAMINA.
        assertTrue(AppHost.runUntil(() -> "1".equals(((android.widget.TextView) entry.findViewById(R.id.tv_stamina)).getText().toString()), 5000));
    }

    /** QC-4: "看广告获得体力" plays the challenge reward video; its verified reward asks for stamina (type 2). */
    @Test
    public void rewardVideoForStaminaAsksForStamina() throws Exception {
        QAChallengeEntryActivity entry = openEntry(30, STAMINA_KEY, STAMINA);
        entry.findViewById(R.id.img_get_stamina).performClick();
        // The second button of the stamina dialog is the ad option.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_btn_2).performClick();
        Intent sent = shadowOf(entry).getNextStartedActivity();
        assertEquals(RewardVideoAdOfQAChallengeActivity.class.getName(), sent.getComponent().getClassName());

        Activity ad = AppHost.open(RewardVideoAdOfQAChallengeActivity.class, sent);
        assertTrue(AppHost.runUntil(() -> !api.getRequests(STAMINA_KEY).isEmpty(), 5000));
        Map<String, String> params = api.getRequests(STAMINA_KEY).get(0).params;
        assertEquals("2", params.get("type"));
        // The timestamp the entry put in the intent reaches the stamina request unchanged.
        assertEquals(sent.getStringExtra("timestamp"), params.get("timestamp"));
        // The user closes the ad after its video; the page ends with the verified reward as its result.
        assertTrue(AppHost.runUntil(ad::isFinishing, 20000));
        assertTrue(shadowOf(ad).getResultIntent().getBooleanExtra("rewardVerify", false));
    }

    /** QC-3, a mistake: with no more coins than a point of stamina costs, the coin button shows "not enough" and asks nothing. */
    @Test
    public void tooFewCoinsForStaminaShowsNotEnough() throws Exception {
        // 20 coins equals power_coin 20, and the test expects that equality to count as too few.
        QAChallengeEntryActivity entry = openEntry(20, STAMINA_KEY, STAMINA);
        entry.findViewById(R.id.img_get_stamina).performClick();
        Dialog stamina = ShadowDialog.getLatestDialog();
        stamina.findViewById(R.id.ll_btn_1).performClick();
        Dialog notEnough = ShadowDialog.getLatestDialog();
        // A different dialog that is showing proves the not-enough dialog opened over the stamina
        // one.
        assertTrue(notEnough != stamina && notEnough.isShowing());
        assertTrue(AppHost.visibleTexts(notEnough).toString(), AppHost.visibleTexts(notEnough).contains(
                entry.getString(R.string.gift_detail_get_coin)));
        // The condition never holds, so this just runs 300 ms of pending work and gives any wrong
        // request time to reach the stub before the check.
        AppHost.runUntil(() -> false, 300);
        assertTrue(api.getRequests(STAMINA_KEY).isEmpty());
    }
}
