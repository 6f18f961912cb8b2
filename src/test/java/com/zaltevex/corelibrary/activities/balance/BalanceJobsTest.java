package com.zaltevex.corelibrary.activities.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.BalancedRechargeSuccessForAdvancedLiBaoActivity;
import com.zaltevex.corelibrary.activities.libao.AdvancedLiBaoActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BalanceJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static String diamondPack(String id, String title, String libaoId, String price) {
        return AppHost.contentItem(id, title, 5, "{\"libao_id\":\"" + libaoId + "\",\"libaoname\":\"" + title + "\",\"surplus\":\"" + price
                + "\",\"coin\":\"0\",\"percent\":\"30%\",\"begin_time\":\"2026-12-01\",\"status\":\"猛击抢号\",\"receive_type\":1,\"can_free\":false}");
    }

    /** LB-8, BL-3, BL-11: short of diamonds for an advanced pack, "go recharge" asks for the shortfall; when the paid
     *  recharge's result page (balance from the reply) closes, the main screen shows the recharge-success dialog. */
    @Test
    public void rechargeFromDiamondShortageEndsInSuccessDialog() throws Exception {
        AppHost.logIn(100);
        AppHost.startMain(AppHost.LOGIN_CHECK_KEY, AppHost.loginReply(100),
                "libao/advanced", AppHost.ok("{\"data\":[" + diamondPack("601", "星辰钻石礼包", "9101", "12.5") + ","
                        + diamondPack("602", "海岛钻石礼包", "9102", "3") + "]}"),
                "account/currency", AppHost.ok("{\"coin\":100,\"balance\":\"20.00\",\"available_balance\":\"18.00\",\"unavailable_balance\":\"2.00\"}"));
        Activity list = Robolectric.buildActivity(AdvancedLiBaoActivity.class).setup().get();
        assertTrue(AppHost.visibleTexts(list).toString(), AppHost.runUntil(() -> AppHost.visibleTexts(list).contains("海岛钻石礼包"), 10000));
        assertTrue(AppHost.visibleTexts(list).toString(), AppHost.visibleTexts(list).containsAll(List.of("星辰钻石礼包", "-12.5金币", "30%")));

        AppHost.click(list.getWindow().getDecorView(), "抢礼包");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_recharge).performClick();
        Intent recharge = shadowOf(app).getNextStartedActivity();
        assertEquals(BalanceRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("12.50", recharge.getStringExtra("rechargeNum"));

        // The recharge screen, once paid, opens the result page with the amount and the pay way (1: QQ wallet).
        Intent paid = new Intent(app, BalanceRechargeResultActivity.class).putExtra("rechargeNum", "12.50")
                .putExtra("rechargeWay", 1).putExtra("payResult", true);
        ActivityController<BalanceRechargeResultActivity> page = Robolectric.buildActivity(BalanceRechargeResultActivity.class, paid).setup();
        Activity result = page.get();
        // The page waits 2.5 s before it asks for the balance.
        assertTrue(AppHost.visibleTexts(result).toString(), AppHost.runUntil(() -> AppHost.visibleTexts(result).contains("12.50"), 60000));
        assertTrue(AppHost.visibleTexts(result).contains(app.getString(R.string.pay_way_qq)));
        assertEquals("18.00", UserSession.getAvailableBalance(app));
        result.findViewById(R.id.btn_complete).performClick();
        assertTrue(result.isFinishing());
        page.pause().stop().destroy();
        assertEquals(BalancedRechargeSuccessForAdvancedLiBaoActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
