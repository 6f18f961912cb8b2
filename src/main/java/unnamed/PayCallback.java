/*
 * Holds the application context, so it can outlive the screen that created it. It sends the result
 * as a broadcast limited to this app's package.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Reports a payment's result to the recharge screen with the in-app "payResult" broadcast: 0 paid,
 * 1 not paid.
 */
public class PayCallback {

    public final Context context;

    public PayCallback(Context context) {
        this.context = context.getApplicationContext();
    }

    public void onPayResult(boolean paid) {
        Intent intent = new Intent("payResult");
        intent.setPackage(context.getPackageName());
        intent.putExtra("payResult", paid ? 0 : 1);
        context.sendBroadcast(intent);
    }
}
