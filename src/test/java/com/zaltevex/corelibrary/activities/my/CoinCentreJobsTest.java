/*
 * Exercises the coin centre, the coin record and the daily sign-in flow with a logged-in user and
 * stubbed replies, under Robolectric at 360x640dp xhdpi. The sign-in tests click, wait until
 * UserSession holds the coin total of the reply, then check the request count and the updated
 * views or the next started screen. The coin record test also renders the list onto an off-screen
 * canvas to capture text that is drawn rather than held in views. The login test relies on logging
 * in itself starting the sign-in dialog, so the stub must be running before AppHost.logIn is
 * called.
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
import android.graphics.Paint;
import android.widget.Button;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.SignDialogActivity;
import com.zaltevex.corelibrary.activities.SignSuccessActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apistub.ApiStubServer;
import unnamed.UserSession;

/** Coin centre, coin record and daily sign-in (jobs.md section 13: MY-4, MY-5, MY-6). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CoinCentreJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** MY-4: the sign-in button sends the sign-in, keeps the coins of the reply and shows the day as signed; the header opens the coin record. */
    @Test
    public void coinCentreSignInKeepsTheCoinsAndMarksTheDaySigned() throws Exception {
        AppHost.logIn(100);
        AppHost.storeSwitches(AppHost.sampleSwitches());
        // The sign-in reply adds 10 coins for a total of 110; that total is the value the test
        // later waits for in UserSession.
        ApiStubServer api = AppHost.startApi(AppHost.replies(AppHost.coinCentre("sign/sign-in",
                "{\"c\":0,\"m\":\"\",\"d\":{\"add_coin\":10,\"sign_num\":1,\"currency\":{\"coin\":110}}}")));
        PersonInfoCoinInstructionActivity centre = Robolectric.buildActivity(PersonInfoCoinInstructionActivity.class).setup().get();
        // The centre is filled from the reply, so the test waits up to 10000 ms until the sign
        // list exists in the layout.
        assertTrue(AppHost.runUntil(() -> centre.findViewById(R.id.coin_sign_list) != null, 10000));
        // Searching only the sign list's parent picks the button in that section rather than the
        // first view with this id anywhere in the activity.
        Button sign = (Button) ((android.view.View) centre.findViewById(R.id.coin_sign_list).getParent()).findViewById(R.id.coin_instruction_btn);
        assertTrue(AppHost.visibleTexts(centre).contains("每日签到可依次获得10/10/10/10/10/10/10金币"));
        assertEquals("未签到", sign.getText().toString());
        sign.performClick();
        // The click's result is asynchronous: the test waits until the stored coin total equals
        // the reply's 110 before checking the button.
        assertTrue(AppHost.runUntil(() -> UserSession.getCoin(app) == 110, 10000));
        // Exactly one sign-in request shows the click sent it only once.
        assertEquals(1, api.getRequests("sign/sign-in").size());
        assertEquals("已签到", sign.getText().toString());
        // Besides the label change, the signed state also turns off clickability.
        assertFalse(sign.isClickable());

        // extensionLayout is the header view; tapping it must start the coin record screen.
        centre.extensionLayout.performClick();
        assertEquals(PersonInfoCoinRecordActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** MY-5: the coin record lists the records of the reply under a header for each month. */
    @Test
    public void coinRecordShowsRecordsUnderMonthHeaders() throws Exception {
        AppHost.logIn(100);
        // Two records from different months: is_plus true turns coin "10" into "+10", and false
        // turns "30" into "-30".
        AppHost.startApi(AppHost.replies("coin/records", "{\"c\":0,\"m\":\"\",\"d\":["
                + "{\"coin\":\"10\",\"create_time\":\"2021-06-02 10:00\",\"type_desc\":\"每日签到\",\"datetime\":202106,\"is_plus\":true},"
                + "{\"coin\":\"30\",\"create_time\":\"2021-05-20 09:00\",\"type_desc\":\"兑换礼包\",\"datetime\":202105,\"is_plus\":false}]}"));
        PersonInfoCoinRecordActivity record = Robolectric.buildActivity(PersonInfoCoinRecordActivity.class,
                new Intent(app, PersonInfoCoinRecordActivity.class)).setup().get();
        // Waits for the second record's text, so both rows are bound before the list is read.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(record).contains("兑换礼包"), 10000));
        List<String> texts = AppHost.visibleTexts(record);
        assertTrue(texts.toString(), texts.containsAll(List.of("每日签到", "+10", "兑换礼包", "-30")));
        // The sticky headers are drawn over the list, not laid out in it: the texts drawn are what a person sees.
        StringBuilder drawn = new StringBuilder();
        // 720x1280 pixels matches the configured 360x640dp at xhdpi's 2x density, so the whole
        // list area is drawn.
        record.recordList.draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                drawn.append(text.subSequence(start, end)).append('|');
            }

            @Override
            public void drawText(String text, int start, int end, float x, float y, Paint paint) {
                drawn.append(text, start, end).append('|');
            }

            @Override
            public void drawTextRun(CharSequence text, int start, int end, int cs, int ce, float x, float y, boolean rtl, Paint paint) {
                drawn.append(text.subSequence(start, end)).append('|');
            }

            @Override
            public void drawTextRun(char[] text, int index, int count, int cs, int cc, float x, float y, boolean rtl, Paint paint) {
                // The char-array form gives the span as index and count, which append(char[],
                // offset, len) takes as they are.
                drawn.append(text, index, count).append('|');
            }
        });
        // The '|' after each expected month header makes the match end where the header ends, so a
        // longer text that merely starts with it does not count.
        assertTrue(drawn.toString(), drawn.toString().contains("2021年06月|") && drawn.toString().contains("2021年05月|"));
    }

    /** MY-6: a verified login that has not signed today opens the sign-in dialog; signing without the video shows the success of the reply. */
    @Test
    public void loginOpensTheDailySignInAndSigningShowsTheSuccess() throws Exception {
        // Builds seven days: day i is worth 10*i coins and only days 1 and 2 are signed, so day 3,
        // worth 30, is next; this matches signed 2 and lastest 30 in the reply.
        StringBuilder days = new StringBuilder();
        for (int i = 1; i <= 7; i++) {
            days.append(i > 1 ? "," : "").append("{\"title\":\"第").append(i).append("天\",\"coin\":").append(10 * i)
                    .append(",\"is_sign\":").append(i <= 2).append(",\"coin_pic\":1}");
        }
        // The first key is passed to the stub exactly as written; the second answers sign/sign
        // with 30 added coins, a total of 130 and a sign count of 3.
        ApiStubServer api = AppHost.startApi(AppHost.replies("YXBpL3NpZ24vc2lnbi1iZWZvcmU=", "{\"c\":0,\"m\":\"\",\"d\":{\"signed\":2,"
                + "\"lastest\":30,\"already_sign\":false,\"sign_record\":[" + days + "]}}",
                "sign/sign", "{\"c\":0,\"m\":\"\",\"d\":{\"add_coin\":30,\"sign_num\":3,\"currency\":{\"coin\":130}}}"));
        // The stub is started before logging in because the login itself leads to the dialog being
        // opened.
        AppHost.logIn(100);
        // peek waits without consuming the intent; the get that follows then takes that same
        // intent off the queue.
        assertTrue(AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent signIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(SignDialogActivity.class.getName(), signIntent.getComponent().getClassName());
        SignDialogActivity dialog = Robolectric.buildActivity(SignDialogActivity.class, signIntent).setup().get();
        // 30 is the reward of day 3, the next unsigned day.
        assertTrue(AppHost.visibleTexts(dialog).contains("30"));
        // The watch-ad wrap is tapped before the sign button; the final assertion then checks that
        // no doubled-coins text appears.
        dialog.findViewById(R.id.ll_watch_ad_explain_wrap).performClick();
        dialog.findViewById(R.id.iv_click_sign).performClick();
        // The dialog's shadow is polled for the screen it starts once the sign reply is handled.
        assertTrue(AppHost.runUntil(() -> shadowOf(dialog).peekNextStartedActivity() != null, 10000));
        // 130 is the currency total of the sign reply, stored as the user's coins.
        assertEquals(130, UserSession.getCoin(app));
        assertEquals(1, api.getRequests("sign/sign").size());
        Intent success = shadowOf(dialog).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(SignSuccessActivity.class, success).setup().get();
        // The success screen must show sign_num 3 and add_coin 30 from the sign reply.
        assertTrue(AppHost.visibleTexts(shown).toString(), AppHost.visibleTexts(shown).containsAll(List.of("已连续签到3天", "+30金币")));
        assertFalse(AppHost.visibleTexts(shown).contains("金币已翻倍"));
    }
}
