// Stand-in for the QQ wallet SDK factory (not served by any registry): every order is answered as cancelled (unpaid) unless a test calls setPaidForTest(true).
package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public class OpenApiFactory {
    public static boolean paid;
    public static PayApi lastOrder;

    /** Test hook: the next answers report the order as paid (true) or cancelled (false). */
    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    public static IOpenApi getInstance(Context context, String appId) {
        return new IOpenApi() {
            @Override
            public boolean isMobileQQInstalled() {
                // Always true here, unlike the SDK, which checks for QQ.
                return true;
            }

            @Override
            public boolean isMobileQQSupportApi(String api) {
                return "pay".equals(api);
            }

            @Override
            public boolean execApi(PayApi api) {
                // Only stores the order; the SDK launches QQ to pay.
                if (!api.checkParams()) {
                    return false;
                }
                lastOrder = api;
                return true;
            }

            @Override
            public void handleIntent(Intent intent, IOpenApiListener listener) {
                // Ignores the intent, which the SDK parses for QQ's reply.
                PayResponse response = new PayResponse();
                if (lastOrder != null) {
                    response.serialNumber = lastOrder.serialNumber;
                }
                if (paid && lastOrder != null) {
                    response.retCode = 0;
                    response.retMsg = "支付成功";
                    response.transactionId = lastOrder.tokenId;
                    response.payTime = String.valueOf(System.currentTimeMillis() / 1000);
                } else {
                    response.retCode = -1;
                    response.retMsg = "用户取消";
                }
                lastOrder = null;
                listener.onOpenResponse(response);
            }
        };
    }
}
