/*
 * Drives the app-info, help-centre and feedback screens under Robolectric on a fixed 360x640dp
 * xhdpi screen, with replies served by a stub API started through AppHost. Each test opens a
 * screen and taps rows by their visible text. It then reads the intent the app started next and
 * opens that screen from it, so the started-activity queue links one step to the next. Results are
 * checked through visible texts, the HTML given to a WebView, the latest dialog and toast, and the
 * parameters the stub server recorded.
 */
package com.zaltevex.corelibrary.activities.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStubServer;

/** App info, about, agreement, privacy policy, help centre, feedback and customer service (jobs.md section 13: MY-17..MY-22, MY-24). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppInfoJobsTest {

    /**
     * The Robolectric application shared by the helpers; its shadow holds the queue of started
     * intents that next() drains.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the caller looks them up.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the app starts next. */
    private Intent next() {
        // Each call removes the intent from the queue as it returns it, so a test that taps twice
        // must call this once per tap, in order.
        return shadowOf(app).getNextStartedActivity();
    }

    private String loadedPage(Activity a) {
        // Returns the body the screen passed to its WebView through loadDataWithBaseURL; the
        // agreement and policy checks search this string rather than text views.
        return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * MY-17 with MY-18, MY-19, MY-20: each row of the app info menu opens its page; about shows the app, its version and
     * the build's company; the agreement and the privacy policy name the app and the company.
     */
    @Test
    public void appInfoRowsOpenAboutAgreementAndPolicyWithTheCompanyName() throws Exception {
        Activity menu = open(AppInfoActivity.class, new Intent(app, AppInfoActivity.class));
        View rows = menu.getWindow().getDecorView();
        // The menu stays open while the other screens are built, so its decor view is tapped again
        // for each row; the help centre's intent is only checked, not opened.
        AppHost.tap(rows, "帮助中心");
        assertEquals(PersonInfoHelpCenterActivity.class.getName(), next().getComponent().getClassName());
        AppHost.tap(rows, "关于我们");
        Activity about = open(PersonInfoAboutActivity.class, next());
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(about).contains("版权所有：Zaltevex"), 5000));
        // The expected version comes from the package manager, so the check follows whatever
        // versionName the build sets.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertTrue(AppHost.visibleTexts(about).containsAll(List.of("头像壁纸", version, "检查新版本")));

        AppHost.tap(rows, "用户服务协议");
        Activity agreement = open(PersonInfoServiceActivity.class, next());
        assertTrue(AppHost.visibleTexts(agreement).contains("头像壁纸服务协议"));
        assertTrue(loadedPage(agreement).contains("本协议是您（以下也称 “用户 ”）与Zaltevex之间"));
        AppHost.tap(rows, "隐私政策");
        Activity policy = open(PrivacyPolicyActivity.class, next());
        assertTrue(loadedPage(policy).contains("Zaltevex（以下简称“我们”、 “Zaltevex”或“本公司”）"));
    }

    /**
     * MY-21 with MY-22 and MY-24: the help centre shows its five entries; a feedback entry opens the feedback form of its
     * type; customer service shows the QQ number of the reply, and its button copies it and opens QQ.
     */
    @Test
    public void helpCentreEntriesOpenFeedbackAndCustomerService() throws Exception {
        // The stub answers the customer-service path with the number 800123; that same number must
        // come back both in the dialog text and in the chat link.
        AppHost.startApi(AppHost.replies("app/customer-service", "{\"c\":0,\"m\":\"\",\"d\":{\"qq\":\"800123\",\"wechat\":\"kefu01\"}}"));
        Activity help = open(PersonInfoHelpCenterActivity.class, new Intent(app, PersonInfoHelpCenterActivity.class));
        // Waits for the last of the five entries before reading the list, so the check runs on the
        // filled screen.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(help).contains("客服中心"), 5000));
        List<String> texts = AppHost.visibleTexts(help);
        assertTrue(texts.toString(), texts.containsAll(List.of("常见问题", "订单&奖品", "改进意见", "投诉退款", "客服中心")));
        AppHost.tap(help.getWindow().getDecorView(), "改进意见");
        Intent advice = next();
        assertEquals(PersonInfoAdviceActivity.class.getName(), advice.getComponent().getClassName());
        // The form's type travels as an int extra; the feedback test opens the form with this same
        // 2 and expects it sent as the string "2".
        assertEquals(2, advice.getIntExtra("feedbackType", -1));
        assertEquals("改进意见", advice.getStringExtra("feedbackTitle"));

        AppHost.tap(help.getWindow().getDecorView(), "客服中心");
        // The dialog appears only after the customer-service reply, so the latest dialog is
        // awaited for up to 10000 ms and must be showing.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Dialog service = ShadowDialog.getLatestDialog();
        // The expected line is the hint resource followed directly by the reply's 800123, with
        // nothing between them.
        assertTrue(AppHost.visibleTexts(service).toString(), AppHost.visibleTexts(service).contains(app.getString(R.string.contact_qq_customer_service_hint) + "800123"));
        service.findViewById(R.id.btn_confirm).performClick();
        assertEquals("已复制QQ号", ShadowToast.getTextOfLatestToast());
        // Reads the data URI of the intent the confirm click started; uin=800123 shows the link is
        // built from the reply's number.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800123", String.valueOf(next().getData()));
    }

    /** MY-22: an empty form is refused with the form's own message; a filled one sends text, contact and type, thanks and closes. */
    @Test
    public void feedbackRefusesAnEmptyFormAndSendsAFilledOne() throws Exception {
        // The server handle is kept so the request sent by the commit can be read back at the end.
        ApiStubServer api = AppHost.startApi(AppHost.replies("app/feedback", "{\"c\":0,\"m\":\"\",\"d\":{}}"));
        Intent intent = new Intent(app, PersonInfoAdviceActivity.class).putExtra("feedbackType", 2).putExtra("feedbackTitle", "改进意见");
        PersonInfoAdviceActivity form = open(PersonInfoAdviceActivity.class, intent);
        // The commit field may still be null right after setup, so the test polls until it is set
        // before clicking.
        assertTrue(AppHost.runUntil(() -> form.mCommit != null, 5000));
        assertTrue(AppHost.visibleTexts(form).contains("改进意见"));
        form.mCommit.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.person_info_advice_content)).setText("希望增加夜间模式");
        ((EditText) form.findViewById(R.id.person_info_advice_contact)).setText("qq 10001");
        // This second click, with content and contact filled, sends the request; the form
        // finishing is the sign that the reply was handled.
        form.mCommit.performClick();
        assertTrue(AppHost.runUntil(form::isFinishing, 10000));
        // get(0) takes the first recorded feedback request; had the refused empty click sent one,
        // its empty content would come first and these checks would fail.
        Map<String, String> sent = api.getRequests("app/feedback").get(0).params;
        assertEquals("希望增加夜间模式", sent.get("content"));
        assertEquals("qq 10001", sent.get("contact"));
        assertEquals("2", sent.get("type"));
        assertEquals("提交成功，感谢你的反馈", ShadowToast.getTextOfLatestToast());
    }
}
